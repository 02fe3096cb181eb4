/*
 * Connects HomeToRegisterActivity to its layout with Butter Knife. It fills the image, button text
 * and get-code fields and collects the four input fields into editTextList. It also wires clicks
 * on the get-code view to getCode() and on the submit frame to toRegister(). unbind nulls the
 * fields and removes both listeners, and a second call throws.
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

public class HomeToRegisterActivity_ViewBinding implements Unbinder {
  private HomeToRegisterActivity target;

  /**
   * Kept so unbind can detach the get-code click listener.
   */
  private View view2131427536;

  /**
   * Kept so unbind can detach the submit click listener.
   */
  private View view2131427591;

  public HomeToRegisterActivity_ViewBinding(HomeToRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeToRegisterActivity_ViewBinding(final HomeToRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.home_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.home_common_txt, "field 'tvButton'", TextView.class);
    // The same view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.home_register_getcode, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.home_register_getcode, "field 'getCode'", TextView.class);
    view2131427536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'toRegister'");
    view2131427591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    // This order defines the indices the activity reads: 0 phone, 1 child name, 2 code, 3
    // password.
    target.editTextList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_register_phone, "field 'editTextList'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.home_register_childname, "field 'editTextList'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.home_register_code, "field 'editTextList'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.home_register_pwd, "field 'editTextList'", EditText.class));
  }

  @Override
  public void unbind() {
    HomeToRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call hits the check above.
    this.target = null;

    target.imageView = null;
    target.tvButton = null;
    target.getCode = null;
    target.editTextList = null;

    view2131427536.setOnClickListener(null);
    view2131427536 = null;
    view2131427591.setOnClickListener(null);
    view2131427591 = null;
  }
}
