/*
 * Collects a phone number, a name and a verification code to add a share user through
 * MineAddShareUserPresenter. getCode passes the phone to the presenter, and toConfirm passes all
 * three inputs. onGetCodeSuccess starts a 60 second countdown that makes the get-code text
 * unclickable until it ends. The countdown is built in init around the getCode view, so views must
 * be bound before init.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.mvp.presenter.MineAddShareUserPresenter;

import nucleus5.factory.RequiresPresenter;

@Route(path = "/mine/addUserActivity")
@RequiresPresenter(MineAddShareUserPresenter.class)
public class MineUserAddActivity extends NucleusAppCompatActivity<MineAddShareUserPresenter> {

    EditText inputPhone;

    EditText inputParentName;

    EditText inputCode;

    ImageView imageView;

    TextView tvButton;

    TextView getCode;

    private CountDownTimerUtils countDownTimerUtils;

    private UserInfo userInfo;

    void getCode() {
        // Whatever the field holds is sent, including an empty string, with no checks here.
        String phone = inputPhone.getText().toString();
        getPresenter().getCode(this, phone);
    }

    void toConfirm() {
        // Arguments go as name, code, phone, then a fixed literal last.
        getPresenter().addShareUser(this, inputParentName.getText().toString(), inputCode.getText().toString(), inputPhone.getText().toString(), "password");
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_adduser;
    }

    @Override
    public void init() {
        tvButton.setText(this.getResources().getString(R.string.mine_confirm));
        Glide.with(this).
                load(R.mipmap.mine_img_submit).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(80))).
                into(imageView);
        // 60000 ms with 1000 ms ticks gives about one tick per second for a minute. The timer
        // keeps the getCode TextView, so that field must be set before this line.
        countDownTimerUtils = new CountDownTimerUtils(60000, 1000, getCode);
        userInfo = DataCenter.get().getUserInfo();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }

    public void onGetCodeSuccess() {
        ToastUtils.showToast(getString(R.string.common_get_code_success));
        // Once the timer starts, each tick disables clicks on the get-code text.
        countDownTimerUtils.start();
    }

    public void onGetCodeError() {
        ToastUtils.showToast(getString(R.string.common_get_code_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops ticks but does not call onFinish, so onFinish is called directly to restore
        // the text, colour and clickability.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
    }

    public class CountDownTimerUtils extends CountDownTimer {
        private TextView textView;

        public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            textView.setTextColor(getResources().getColor(R.color.mine_color_red));
            // Integer division gives whole seconds: 59500 ms shows 59.
            textView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            textView.setText("重新获取验证码");
            textView.setTextColor(getResources().getColor(R.color.mine_color_blue));
            textView.setClickable(true);
        }
    }
}
