/*
 * Binds the views of a MonitorInNormalActivity layout to that activity's fields, and later clears
 * them. The one-argument constructor searches under the window's decor view and delegates to the
 * two-argument one. That constructor looks up each view by id and casts it to its field's type.
 * Every lookup is required: Utils.findRequiredViewAsType throws when an id is absent or the view
 * has another class, so the layout and these field types must change together. unbind nulls every
 * bound field and the held target, so a second unbind throws IllegalStateException.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.bar.TitleBar;
import com.talvonia.commonres.view.HomeMonitorView;
import com.talvonia.glasses.monitor.R;

public class MonitorInNormalActivity_ViewBinding implements Unbinder {
  private MonitorInNormalActivity target;

  /**
   * Searching the decor view only finds the layout's views once the activity's content view has
   * been set; any earlier call fails on the first required lookup.
   */
  public MonitorInNormalActivity_ViewBinding(MonitorInNormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitorInNormalActivity_ViewBinding(MonitorInNormalActivity target, View source) {
    this.target = target;

    // The string passed with each lookup names the field, and it appears only in the exception
    // thrown when the view is missing or of the wrong type.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.monitor_innormal_barchart, "field 'mLineChart'", LineChart.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", HomeMonitorView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.home_mine_titlebar, "field 'titleBar'", TitleBar.class);
    target.tvHealthTips = Utils.findRequiredViewAsType(source, R.id.tv_health_tips, "field 'tvHealthTips'", TextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.home_ll_rank, "field 'llRank'", LinearLayout.class);
    target.homeRankingSecond = Utils.findRequiredViewAsType(source, R.id.home_ranking_second, "field 'homeRankingSecond'", ImageView.class);
    target.homeRankingThird = Utils.findRequiredViewAsType(source, R.id.home_ranking_third, "field 'homeRankingThird'", ImageView.class);
    target.homeRankingFirst = Utils.findRequiredViewAsType(source, R.id.home_ranking_first, "field 'homeRankingFirst'", ImageView.class);
    target.homeLayoutRankSecond = Utils.findRequiredViewAsType(source, R.id.home_layout_rank_second, "field 'homeLayoutRankSecond'", TextView.class);
    target.homeLayoutRankThird = Utils.findRequiredViewAsType(source, R.id.home_layout_rank_third, "field 'homeLayoutRankThird'", TextView.class);
    target.homeLayoutRankFirst = Utils.findRequiredViewAsType(source, R.id.home_layout_rank_first, "field 'homeLayoutRankFirst'", TextView.class);
    target.homeTvStepRank = Utils.findRequiredViewAsType(source, R.id.home_tv_step_rank, "field 'homeTvStepRank'", TextView.class);
    target.monitorTvChartTitle = Utils.findRequiredViewAsType(source, R.id.monitor_tv_chart_title, "field 'monitorTvChartTitle'", TextView.class);
    target.monitorTvChartUnit = Utils.findRequiredViewAsType(source, R.id.monitor_tv_chart_unit, "field 'monitorTvChartUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields, so a repeated
    // or concurrent second call hits the null check instead of clearing twice.
    MonitorInNormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree; any activity code
    // that runs after unbind and reads these fields gets null.
    target.mLineChart = null;
    target.progressView = null;
    target.titleBar = null;
    target.tvHealthTips = null;
    target.llChart = null;
    target.llRank = null;
    target.homeRankingSecond = null;
    target.homeRankingThird = null;
    target.homeRankingFirst = null;
    target.homeLayoutRankSecond = null;
    target.homeLayoutRankThird = null;
    target.homeLayoutRankFirst = null;
    target.homeTvStepRank = null;
    target.monitorTvChartTitle = null;
    target.monitorTvChartUnit = null;
  }
}
