/*
 * Wires clicks on the R.id.home_tv_welcome_startup view to WelcomeActivity.toLogin through
 * ButterKnife's debouncing listener, which ignores rapid repeat clicks. It keeps that view in a
 * field so unbind can detach the listener.
 */
package com.talvonia.glasses.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view2131296486;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_tv_welcome_startup, "method 'toLogin'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity alive.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
