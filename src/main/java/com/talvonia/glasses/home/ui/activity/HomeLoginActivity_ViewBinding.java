/*
 * Connects HomeLoginActivity to its layout with Butter Knife. The constructor finds the password
 * and code selector views and sends their clicks to onViewClicked, then collects four text views
 * into the activity's list field. unbind undoes all of this. Every lookup is required, so the
 * layout must already be set when the constructor runs, and unbind may be called only once.
 */
package com.talvonia.glasses.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeLoginActivity_ViewBinding implements Unbinder {
  private HomeLoginActivity target;

  private View view2131427483;

  private View view2131427482;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public HomeLoginActivity_ViewBinding(HomeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeLoginActivity_ViewBinding(final HomeLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_login_selector_pwd, "method 'onViewClicked'");
    view2131427483 = view;
    // Both selectors share onViewClicked and pass the clicked view so it can tell them apart. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_login_selector_code, "method 'onViewClicked'");
    view2131427482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This order fixes the indices the activity sees: 0 password, 1 password line, 2 code, 3 code
    // line.
    target.list = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_login_pwd, "field 'list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_login_pwd_line, "field 'list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_login_code, "field 'list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_login_code_line, "field 'list'", TextView.class));
  }

  @Override
  public void unbind() {
    HomeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

    target.list = null;

    view2131427483.setOnClickListener(null);
    view2131427483 = null;
    view2131427482.setOnClickListener(null);
    view2131427482 = null;
  }
}
