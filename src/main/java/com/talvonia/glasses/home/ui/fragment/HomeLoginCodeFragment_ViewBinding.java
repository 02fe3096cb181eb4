/*
 * Connects HomeLoginCodeFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and routes clicks on four views to the matching
 * fragment methods through debouncing listeners. The binding keeps its own references to the
 * clickable views so unbind can detach their listeners. unbind may run only once; a second call
 * throws because target is already cleared.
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

public class HomeLoginCodeFragment_ViewBinding implements Unbinder {
  private HomeLoginCodeFragment target;

  private View getCodeView;

  private View toRegisterView;

  private View forgetPwdView;

  private View loginButtonView;

  public HomeLoginCodeFragment_ViewBinding(final HomeLoginCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must stay in step.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.home_login_phone, "field 'inputPhone'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.home_login_code, "field 'inputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_login_getcode, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.home_login_getcode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap requests the code
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_login_toregister, "field 'toRegister' and method 'toRegister'");
    target.toRegister = Utils.castView(view, R.id.home_login_toregister, "field 'toRegister'", TextView.class);
    toRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_login_forget, "field 'forgetPwd' and method 'toResetPwd'");
    target.forgetPwd = Utils.castView(view, R.id.home_login_forget, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResetPwd();
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.home_common_txt, "field 'tvButton'", TextView.class);
    // The login button is wired only for clicks and is stored in no fragment field, so unbind just
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'toLogin'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLoginCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.inputPhone = null;
    target.inputCode = null;
    target.getCode = null;
    target.toRegister = null;
    target.forgetPwd = null;
    target.imageView = null;
    target.tvButton = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
