/*
 * Binds HomeUseEyesFragment's fields and click handlers to views in an inflated root and undoes
 * the binding in unbind. Four card views get DebouncingOnClickListener wrappers that call the
 * fragment's detail methods, and each view is kept in a field so unbind can detach its listener.
 * The same four views are also gathered into homeMonitorViews, so each card is both a list entry
 * and a click target.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.talvonia.commonres.view.HomeMonitorView;
import com.talvonia.glasses.home.R;

public class HomeUseEyesFragment_ViewBinding implements Unbinder {
  private HomeUseEyesFragment target;

  /**
   * Kept only so that unbind can remove the listener from the normal card; the next three fields
   * do the same for the other cards.
   */
  private View view2131427515;

  private View view2131427511;

  private View view2131427509;

  private View view2131427506;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws at bind time
   * instead of leaving a null field.
   */
  public HomeUseEyesFragment_ViewBinding(final HomeUseEyesFragment target, View source) {
    this.target = target;

    View view;
    target.barChart = Utils.findRequiredViewAsType(source, R.id.home_barchart_usereyes, "field 'barChart'", BarChart.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_monitor_protecteyes_viewpager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.home_monitor_container_usereyes, "field 'container'", LinearLayout.class);
    target.protectEyesContainer = Utils.findRequiredViewAsType(source, R.id.home_monitor_protecteyes_container, "field 'protectEyesContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_monitor_normal, "method 'toNormalDetail'");
    view2131427515 = view;
    // The debouncing wrapper filters rapid repeated clicks, so a quick double tap does not open
    // the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNormalDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_monitor_innormal, "method 'toAbnormalDetail'");
    view2131427511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbnormalDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_monitor_distance, "method 'toDistanceDetail'");
    view2131427509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDistanceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_monitor_burden, "method 'toBurdenDetail'");
    view2131427506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBurdenDetail();
      }
    });
    // List order sets the index meaning the fragment uses: tab i for page i, and cards 0 to 3 as
    // normal, abnormal, distance and burden.
    target.viewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_monitor_type_one, "field 'viewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_type_two, "field 'viewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_type_three, "field 'viewList'", TextView.class));
    target.homeMonitorViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_monitor_normal, "field 'homeMonitorViews'", HomeMonitorView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_innormal, "field 'homeMonitorViews'", HomeMonitorView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_distance, "field 'homeMonitorViews'", HomeMonitorView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_burden, "field 'homeMonitorViews'", HomeMonitorView.class));
  }

  /**
   * A second call throws, because the first call already cleared target.
   */
  @Override
  public void unbind() {
    HomeUseEyesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.viewPager = null;
    target.container = null;
    target.protectEyesContainer = null;
    target.viewList = null;
    target.homeMonitorViews = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which the
    // views would otherwise keep holding.
    view2131427515.setOnClickListener(null);
    view2131427515 = null;
    view2131427511.setOnClickListener(null);
    view2131427511 = null;
    view2131427509.setOnClickListener(null);
    view2131427509 = null;
    view2131427506.setOnClickListener(null);
    view2131427506 = null;
  }
}
