/*
 * Binds HomeForgetPwdActivity's three input fields, the get-code text, the image and the submit
 * text, and routes clicks on the get-code text to getCode and clicks on the submit text to
 * forgetPwd. unbind nulls every bound field, detaches both listeners, and may run only once.
 */
package com.talvonia.glasses.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeForgetPwdActivity_ViewBinding implements Unbinder {
  private HomeForgetPwdActivity target;

  private View getCodeView;

  private View tvButtonView;

  public HomeForgetPwdActivity_ViewBinding(HomeForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeForgetPwdActivity_ViewBinding(final HomeForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.home_retred_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.home_retred_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.home_retred_pwd, "field 'etPwd'", EditText.class);
    // The get-code view is both a bound field and a click target; castView checks that it is a
    // TextView, and the debouncing listener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.home_retred_getcode, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.home_retred_getcode, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_common_img, "field 'imageView'", ImageView.class);
    // Clicks on the submit text run forgetPwd, and the same view is bound as tvButton so init can
    // set its label.
    view = Utils.findRequiredView(source, R.id.home_common_txt, "field 'tvButton' and method 'forgetPwd'");
    target.tvButton = Utils.castView(view, R.id.home_common_txt, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    HomeForgetPwdActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.getCode = null;
    target.imageView = null;
    target.tvButton = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
