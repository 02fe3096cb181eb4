/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again on
 * unbind. The constructor looks up each id as a required view of the expected type and collects
 * the seven panels into layoutList in the same order as the fragment's @BindViews ids, which its
 * index-based logic relies on.
 */
package com.talvonia.glasses.monitor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.talvonia.glasses.monitor.R;

public class MonitorReportFragment_ViewBinding implements Unbinder {
  private MonitorReportFragment target;

  public MonitorReportFragment_ViewBinding(MonitorReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.horizontalBarChart = Utils.findRequiredViewAsType(source, R.id.monitor_report_conditon, "field 'horizontalBarChart'", HorizontalBarChart.class);
    target.layoutList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.monitor_report_read_normal, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_read_innormal, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_read_distance, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_read_burden, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_protect_outside, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_protect_sunlight, "field 'layoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_protect_count, "field 'layoutList'", LinearLayout.class));
    target.textViews = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.monitor_report_useeyes, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_protecteyes, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.monitor_report_usecondition, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    MonitorReportFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalBarChart = null;
    target.layoutList = null;
    target.textViews = null;
  }
}
