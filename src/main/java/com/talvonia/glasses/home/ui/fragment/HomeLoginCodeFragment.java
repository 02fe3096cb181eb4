/*
 * Handles sign-in with a phone number and a one-time code. getCode validates the phone and asks
 * the host activity to send a code, and toLogin hands the entered code and phone to the activity.
 * The host activity must implement loginGetCode and loginCodeInterface, or those clicks do
 * nothing. Once the activity calls onGetCodeSuccess, a 60-second timer relabels the get-code view
 * each second and keeps it unclickable until it finishes. The matching binding class fills the
 * view fields.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvonia.common.base.BaseWrapperFragment;
import com.talvonia.common.util.AppUtils;
import com.talvonia.glasses.home.R;

public class HomeLoginCodeFragment extends BaseWrapperFragment {

    EditText inputPhone;
    EditText inputCode;
    TextView getCode;
    TextView toRegister;
    TextView forgetPwd;
    ImageView imageView;
    TextView tvButton;

    private CountDownTimerUtils countDownTimerUtils;


    /**
     * Passes the raw text with no empty or format check, code first and phone second, in the
     * interface's parameter order.
     */
    void toLogin(){
        String code = inputCode.getText().toString();
        String phone = inputPhone.getText().toString();
        if (getActivity() instanceof loginCodeInterface){
            ( (loginCodeInterface)getActivity()).getLoginCodeForActivity(code, phone);
        }
    }


    void toRegister(){
        ARouter.getInstance().build("/home/loginRegisetActivity").navigation();
    }

    /**
     * Checks run in order: empty phone first, then phone format. Only a valid number reaches the
     * activity, with type 1.
     */
    void getCode(){
        if (getActivity() instanceof loginGetCode){
            if (inputPhone.getText().toString().isEmpty()){
                ToastUtils.showShort(getResources().getString(R.string.home_phone_cannot_empty));
            }else if (AppUtils.validateMobilePhone(inputPhone.getText().toString())){
                ( (loginGetCode)getActivity()).getCodeForActivity(1,inputPhone.getText().toString());
            }else {
                ToastUtils.showShort(getResources().getString(R.string.home_correct_phone));
            }
        }

    }

    void toResetPwd(){
        ARouter.getInstance().build("/home/forgePwdActivity").navigation();
    }


    @Override
    public int createView() {
        return R.layout.home_fragment_login_by_code;
    }

    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.home_login_down));
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(80));
        Glide.with(this).load(R.mipmap.home_img_submit).apply(requestOptions).into(imageView);
        // The timer runs 60000 ms with 1000 ms ticks and captures the getCode view, so that view
        // must already be bound here.
        countDownTimerUtils = new CountDownTimerUtils(1*60*1000, 1000, getCode);
    }

    public interface loginCodeInterface{
         void getLoginCodeForActivity(String code ,String phoneNum);
    }

    public interface loginGetCode{
        void getCodeForActivity(int type, String phoneNum);
    }

    /**
     * Requires init to have run, since the timer is created there.
     */
    public void onGetCodeSuccess(){
        countDownTimerUtils.start();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and the direct onFinish call then restores the resend
        // label, the blue color and clickability.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
    }



    public class CountDownTimerUtils extends CountDownTimer {
        private TextView textView;
        /**
         * @param millisInFuture 以毫秒为单位
         * @param countDownInterval 倒计时间间隔
         * @param textView 显示倒计时的控件
         */
        public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so the view stays disabled for the whole
            // countdown.
            textView.setClickable(false);
            // Resources are read only while the fragment is attached to an activity, so a late
            // tick after detaching skips the color change.
            if (getActivity() != null){
                textView.setTextColor(HomeLoginCodeFragment.this.getResources().getColor(R.color.home_color_red));
            }

            // Integer division floors the seconds, so 59400 ms left shows 59.
            textView.setText(millisUntilFinished/1000+"秒后可重新发送");
        }

        @Override
        public void onFinish() {
            textView.setText("重新获取验证码");
            if (getActivity() != null){
                textView.setTextColor(HomeLoginCodeFragment.this.getResources().getColor(R.color.home_color_blue));
            }
           textView.setClickable(true);

        }
    }
}
