/*
 * Connects HomeWelcomeActivity to its layout by attaching a debounced click listener to the
 * startup view that calls toLogin. The view is kept so unbind can remove the listener. Because the
 * view is required, a layout without it fails when binding. unbind may run only once and throws on
 * a repeat.
 */
package com.talvonia.glasses.home.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeWelcomeActivity_ViewBinding implements Unbinder {
  private HomeWelcomeActivity target;

  private View view2131427544;

  public HomeWelcomeActivity_ViewBinding(HomeWelcomeActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWelcomeActivity_ViewBinding(final HomeWelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_tv_welcome_startup, "method 'toLogin'");
    view2131427544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    HomeWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131427544.setOnClickListener(null);
    view2131427544 = null;
  }
}
