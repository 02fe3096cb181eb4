/*
 * Registration screen where the user enters phone, child name, verification code and password,
 * requests a code, and submits. Input checks happen here, while code requests and registration go
 * through HomeRegisterPresenter. Outcomes arrive through onGetCodeSuccess, getCodeError and
 * toRegisterSucceed. A successful code request starts a 60-second countdown that disables the
 * get-code view. A successful registration stores the returned user data in DataCenter and closes
 * the screen.
 */
package com.talvonia.glasses.home.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.base.mvp.IView;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.AppUtils;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeRegisterPresenter;

import java.util.List;

import nucleus5.factory.PresenterFactory;
import nucleus5.factory.RequiresPresenter;

@Route(path = "/home/loginRegisetActivity")
@RequiresPresenter(HomeRegisterPresenter.class)
public class HomeToRegisterActivity extends NucleusAppCompatActivity<HomeRegisterPresenter> implements
    IView {

  ImageView imageView;
  TextView tvButton;
  TextView getCode;
  /**
   * Filled by the view binding in the order phone, child name, code, password; every index used
   * below depends on that order.
   */
  List<EditText> editTextList;
  /**
   * Null until the first successful code request; onDestroy checks for that.
   */
  private CountDownTimer countDownTimerUtils;

  /**
   * Checks only the phone field. Empty and malformed numbers each show their own message, and only
   * a valid number reaches the presenter, together with the value 2.
   */
  void getCode() {
    if (editTextList.get(0).getText().toString().isEmpty()) {
      ToastUtils.showShort(getResources().getString(R.string.home_phone_cannot_empty));
    } else if (AppUtils.validateMobilePhone(editTextList.get(0).getText().toString())) {
      getCode(2, editTextList.get(0).getText().toString());
    } else {
      ToastUtils.showShort(getResources().getString(R.string.home_correct_phone));
    }
  }

  /**
   * Requires all four fields to be non-empty. The presenter receives them reordered as code, child
   * name, phone, password, so index 2 goes first and index 0 third.
   */
  void toRegister() {
    if (isAnyEmpty()) {
      ToastUtils.showLong(getResources().getString(R.string.home_cannot_empty));
    } else {
      register(editTextList.get(2).getText().toString(), editTextList.get(1).getText().toString(),
          editTextList.get(0).getText().toString(),
          editTextList.get(3).getText().toString());
    }
  }

  @Override
  public int createRootView(Bundle savedInstanceState) {
    return R.layout.home_activity_register;
  }

  @Override
  public void init() {
    tvButton.setText(getResources().getString(R.string.home_login_register_down));
    // Loads the submit image with an 80-pixel corner radius.
    Glide.with(this)
        .load(R.mipmap.home_img_submit)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
        .into(imageView);
  }

  @Override
  public void initBar() {
    ImmersionBar.with(this)
        .navigationBarColor(R.color.common_login_color_white)
        .statusBarDarkFont(true)
        .init();
  }

  private void register(String code, String childName, String phone, String pwd) {
    getPresenter().register(code, childName, phone, pwd);
  }


  @Override
  public void showMessage(String msg) {
    ToastUtils.showShort(msg);
  }

  public void onGetCodeSuccess() {
    ToastUtils.showShort(getString(R.string.home_get_code_succeed));
    // Counts down 60000 ms in 1000 ms steps on the getCode view.
    countDownTimerUtils = new CountDownTimerUtils(60000, 1000, getCode);
    countDownTimerUtils.start();
  }

  public void toRegisterSucceed(StudentData studentData, String phone, String password) {
    ToastUtils.showShort(getString(R.string.home_register_success));
    // Stores the returned data together with the phone and password supplied with the result,
    // before the screen finishes.
    DataCenter.get().updateUserInfo(studentData, phone, password);
    DataCenter.get().getUserInfo();
    finish();
  }

  /**
   * Returns true at the first empty field; an empty list returns false.
   */
  private boolean isAnyEmpty() {
    for (int i = 0; i < editTextList.size(); i++) {
      if (editTextList.get(i).getText().toString().isEmpty()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void setPresenterFactory(PresenterFactory<HomeRegisterPresenter> factory) {
    super.setPresenterFactory(factory);
  }

  private void getCode(int registerCode, String phone) {
    getPresenter().getCode(registerCode,
        phone
    );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops a running countdown and calls onFinish so the get-code view is restored to its
    // clickable state.
    if (countDownTimerUtils != null) {
      countDownTimerUtils.cancel();
      countDownTimerUtils.onFinish();
    }
  }

  public void getCodeError() {
    ToastUtils.showShort(getResources().getString(R.string.home_getCode_error));
  }

  public void toRegisterError() {
  }

  /**
   * Drives the resend countdown on one TextView. While running, the view is not clickable and
   * shows the remaining seconds; when finished, it becomes clickable again with a prompt text and
   * a different color.
   */
  public class CountDownTimerUtils extends CountDownTimer {
    private TextView textView;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, TextView textView) {
      super(millisInFuture, countDownInterval);
      this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      textView.setClickable(false);
      textView.setTextColor(getResources().getColor(R.color.home_color_red));

      // Integer division drops the remainder, so 59400 ms shows 59.
      textView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
    }

    @Override
    public void onFinish() {

      textView.setText("重新获取验证码");
      textView.setTextColor(getResources().getColor(R.color.home_color_blue));
      textView.setClickable(true);
    }
  }
}
