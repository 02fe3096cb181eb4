/*
 * Handles sign-in with a phone number and password, passing both to the host activity only when
 * neither is empty. It also opens the register or reset-password screens through ARouter routes.
 * The host activity must implement loginPwdInterface, or the login click does nothing, not even a
 * toast. init needs tvButton and imageView already bound to style the submit button.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvonia.common.base.BaseWrapperFragment;
import com.talvonia.glasses.home.R;

public class HomeLoginPwdFragment extends BaseWrapperFragment {

    EditText inputPhone;
    EditText inputPwd;
    ImageView imageView;
    TextView tvButton;

    void toLogin(){
        String password = inputPwd.getText().toString();
        String phone = inputPhone.getText().toString();
        if (getActivity() instanceof loginPwdInterface){
            if (!password.isEmpty() && !phone.isEmpty()) {
                ((loginPwdInterface) getActivity()).getLoginPwdForActivity(password, phone);
            }else {
                ToastUtils.showShort(getResources().getString(R.string.home_cannot_empty));
            }
        }
    }

    void toRegister(){
        ARouter.getInstance().build("/home/loginRegisetActivity").navigation();
    }

    void toResetPwd(){
        ARouter.getInstance().build("/home/forgePwdActivity").navigation();
    }


    @Override
    public int createView() {
        return R.layout.home_fragment_login_by_pwd;
    }

    @Override
    public void init() {

        tvButton.setText(getResources().getString(R.string.home_login_down));
        // Glide rounds the corners of the submit image with an 80 pixel radius.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(80));
        Glide.with(this).load(R.mipmap.home_img_submit).apply(requestOptions).into(imageView);

    }


    public interface loginPwdInterface{
        void getLoginPwdForActivity(String pwd, String phoneNum);
    }


}
