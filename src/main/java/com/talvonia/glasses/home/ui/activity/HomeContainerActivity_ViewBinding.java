/*
 * Wires HomeContainerActivity's three tab views: each click goes to onViewClicked, and the same
 * views fill tabList in main, glass, mine order, which is the order the activity's tab constants
 * index. The one-argument constructor searches the whole window's decor view. unbind clears
 * tabList and detaches the listeners, and it can run only once.
 */
package com.talvonia.glasses.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeContainerActivity_ViewBinding implements Unbinder {
  private HomeContainerActivity target;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View homeMainView;

  private View homeGlassView;

  private View homeMineView;

  public HomeContainerActivity_ViewBinding(HomeContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeContainerActivity_ViewBinding(final HomeContainerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the debouncing listener drops rapid
    // repeat clicks, so a fast double tap switches tabs only once.
    view = Utils.findRequiredView(source, R.id.home_main, "method 'onViewClicked'");
    homeMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_glass, "method 'onViewClicked'");
    homeGlassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine, "method 'onViewClicked'");
    homeMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list holds the same views that received click listeners above, cast to LinearLayout.
    target.tabList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_main, "field 'tabList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.home_glass, "field 'tabList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.home_mine, "field 'tabList'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    HomeContainerActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabList = null;

    homeMainView.setOnClickListener(null);
    homeMainView = null;
    homeGlassView.setOnClickListener(null);
    homeGlassView = null;
    homeMineView.setOnClickListener(null);
    homeMineView = null;
  }
}
