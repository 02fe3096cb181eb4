/*
 * Connects HomeLoginPwdFragment to its layout. The phone and password inputs and the submit image
 * and label are stored in fragment fields. Clicks on the login, register and forgot-password views
 * run toLogin, toRegister and toResetPwd. Only this binding keeps the three clickable views, so
 * unbind can remove their listeners; unbind is allowed once and throws on a repeat.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeLoginPwdFragment_ViewBinding implements Unbinder {
  private HomeLoginPwdFragment target;

  private View loginButtonView;

  private View registerView;

  private View forgetPwdView;

  public HomeLoginPwdFragment_ViewBinding(final HomeLoginPwdFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so the
    // layout must provide all seven ids.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.home_login_phone, "field 'inputPhone'", EditText.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.home_login_pwd, "field 'inputPwd'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.home_common_txt, "field 'tvButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'toLogin'");
    loginButtonView = view;
    // Debouncing keeps a fast double tap from calling toLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_login_register, "method 'toRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_login_forget, "method 'toResetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLoginPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind throw instead of touching views that
    // are already nulled.
    this.target = null;

    target.inputPhone = null;
    target.inputPwd = null;
    target.imageView = null;
    target.tvButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
