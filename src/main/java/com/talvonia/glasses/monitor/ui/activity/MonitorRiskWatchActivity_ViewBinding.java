/*
 * Binds the single title bar of MonitorRiskWatchActivity, searched for under the window's decor
 * view or under a given root view, and clears it again on unbind. A second unbind throws
 * IllegalStateException because the target reference is already null.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.monitor.R;

public class MonitorRiskWatchActivity_ViewBinding implements Unbinder {
  private MonitorRiskWatchActivity target;

  public MonitorRiskWatchActivity_ViewBinding(MonitorRiskWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitorRiskWatchActivity_ViewBinding(MonitorRiskWatchActivity target, View source) {
    this.target = target;

    // Throws at binding time if the layout has no home_mine_titlebar view, or if that view is not
    // a TitleBar.
    target.homeMineTitlebar = Utils.findRequiredViewAsType(source, R.id.home_mine_titlebar, "field 'homeMineTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MonitorRiskWatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMineTitlebar = null;
  }
}
