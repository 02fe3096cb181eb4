/*
 * Resets a password: the user enters a phone number, asks for a verification code, then submits
 * the phone, code and new password through the presenter. A successful code request starts a
 * 60-second countdown that makes the get-code text unclickable until it ends, and a successful
 * reset closes the screen. onDestroy cancels the countdown.
 */
package com.talvonia.glasses.home.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.util.AppUtils;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeForgetPwdPresenter;

import nucleus5.factory.RequiresPresenter;

@Route(path = "/home/forgePwdActivity")
@RequiresPresenter(HomeForgetPwdPresenter.class)
public class HomeForgetPwdActivity extends NucleusAppCompatActivity<HomeForgetPwdPresenter> {

    // Views bound by HomeForgetPwdActivity_ViewBinding
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    TextView getCode;
    ImageView imageView;
    TextView tvButton;

    /**
     * Created in init and cancelled in onDestroy, so ticks stop touching the views once the screen
     * is gone.
     */
    private CountDownTimerUtils countDownTimerUtils;

    /**
     * Click handler for the get-code text: an empty phone number, or one that
     * AppUtils.validateMobilePhone rejects, gets a toast; otherwise the presenter is asked for a
     * code.
     */
    public void getCode() {
        if (etPhone.getText().toString().isEmpty()) {
            ToastUtils.showShort(getResources().getString(R.string.home_phone_cannot_empty));
        } else {
            if (AppUtils.validateMobilePhone(etPhone.getText().toString())) {
                getPresenter().getValidateCode(etPhone.getText().toString());
            } else {
                ToastUtils.showShort(getResources().getString(R.string.home_correct_phone));
            }
        }
    }

    public void forgetPwd(){
        // Only checks that all three fields are non-empty; nothing else is validated here.
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())){
            getPresenter().forgetPwd(etPhone.getText().toString(), etCode.getText().toString(), etPwd.getText().toString());
        } else {
            ToastUtils.showShort(getString(R.string.home_cannot_empty));
        }
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.home_activity_forget_pwd;
    }

    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.home_forget_password_yes));
        // Counts 60000 ms in 1000 ms steps on the getCode text view (the field, not the method of
        // the same name).
        countDownTimerUtils = new CountDownTimerUtils(60000, 1000, getCode);

        // Loads the submit image with its corners rounded at radius 80.
        Glide.with(this)
                .load(R.mipmap.home_img_submit)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
                .into(imageView);
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.common_login_color_white)
                .statusBarDarkFont(true).init();
    }

    /**
     * The countdown starts only after the code request succeeds, not on click.
     */
    public void onGetCodeSuccess() {
        ToastUtils.showShort(R.string.home_get_code_succeed);
        countDownTimerUtils.start();
    }

    public void onGetCodeFialed(int error){
        // Error 4405 gets its own message; every other code gets the general one.
        if (error == 4405){
            ToastUtils.showShort(R.string.home_getCode_error_unregister);
        } else {
            ToastUtils.showShort(R.string.home_getCode_error);
        }
    }

    public void onResetPwdSuccess() {
        ToastUtils.showShort(R.string.home_reset_pwd_success);
        finish();
    }

    public void onResetPwdError() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    /**
     * A non-static inner class, so its callbacks can use the activity's resources.
     */
    public class CountDownTimerUtils extends CountDownTimer {
        private TextView textView;

        /**
         * @param millisInFuture 从开始调用start到倒计时完成并onFinish方法的时间
         * @param countDownInterval 接收onTick回调的间隔时间
         */
        public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView mTExtView) {
            super(millisInFuture, countDownInterval);
            this.textView = mTExtView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            textView.setTextColor(getResources().getColor(R.color.home_color_red));
            textView.setText((millisUntilFinished / 1000) + "秒后可重新发送");
        }

        @Override
        public void onFinish() {

            textView.setText("重新获取验证码");
            textView.setTextColor(getResources().getColor(R.color.home_color_blue));
            textView.setClickable(true);
        }
    }
}
