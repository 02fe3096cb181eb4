/*
 * Binds MonitorReportActivity's title bar and its two report tabs. Clicks on either tab go through
 * debouncing listeners into onViewClicked, which tells the tabs apart by view id. The same two
 * views are also collected into lists in week-then-month order. The clicked views are kept so that
 * unbind can detach their listeners.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.monitor.R;

public class MonitorReportActivity_ViewBinding implements Unbinder {
  private MonitorReportActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewReportWeek;

  private View viewReportMonth;

  public MonitorReportActivity_ViewBinding(MonitorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitorReportActivity_ViewBinding(final MonitorReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.monitor_report_week, "method 'onViewClicked'");
    viewReportWeek = view;
    // Butterknife's debouncing listener filters rapid repeated clicks, then passes the tapped view
    // itself to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_report_month, "method 'onViewClicked'");
    viewReportMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of this list is relied on: the activity treats index 0 as the week tab and index 1
    // as the month tab.
    target.lists = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.monitor_report_week, "field 'lists'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.monitor_report_month, "field 'lists'", TextView.class));
  }

  @Override
  public void unbind() {
    MonitorReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lists = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    viewReportWeek.setOnClickListener(null);
    viewReportWeek = null;
    viewReportMonth.setOnClickListener(null);
    viewReportMonth = null;
  }
}
