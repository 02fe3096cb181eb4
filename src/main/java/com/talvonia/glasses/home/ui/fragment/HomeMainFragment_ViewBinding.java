/*
 * Connects HomeMainFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that call
 * syncData, toCustomerService, toRisk and toGlassesDetail, plus a long-click that calls
 * clearDeviceData. Views that carry listeners are kept here so that unbind can detach them. unbind
 * nulls every fragment view field and listener and may run only once; a second call throws.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.view.BatteryView;
import com.talvonia.glasses.home.ui.view.HomeProgressBarView;
import com.talvonia.glasses.home.ui.view.RoundProgressBar;
import com.youth.banner.Banner;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private HomeMainFragment target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View syncDataView;

  private View customerServiceView;

  private View managementView;

  private View glassView;

  private View deviceStatusView;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type, so the layout and these fields must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner_home, "field 'banner'", Banner.class);
    target.homeProgressBarView = Utils.findRequiredViewAsType(source, R.id.home_main_homeprogress, "field 'homeProgressBarView'", HomeProgressBarView.class);
    target.tvCurrentRanking = Utils.findRequiredViewAsType(source, R.id.home_txt_current_rank, "field 'tvCurrentRanking'", TextView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.home_img_progress, "field 'imgProgress'", ImageView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.home_roundprogress, "field 'roundProgressBar'", RoundProgressBar.class);
    target.tvUserSituation = Utils.findRequiredViewAsType(source, R.id.home_txt_user_situation, "field 'tvUserSituation'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.home_txt_equipment, "field 'tvEquipment'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.home_txt_state, "field 'tvState'", TextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'batteryView'", BatteryView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.home_txt_electric, "field 'tvElectric'", TextView.class);
    target.tvReadPosture = Utils.findRequiredViewAsType(source, R.id.tv_read_posture, "field 'tvReadPosture'", TextView.class);
    target.tvReadDistance = Utils.findRequiredViewAsType(source, R.id.tv_read_distance, "field 'tvReadDistance'", TextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    // The sync view is fetched once and serves both as the tvSyncData field and as the click
    // target for syncData.
    view = Utils.findRequiredView(source, R.id.home_main_syncdata, "field 'tvSyncData' and method 'syncData'");
    target.tvSyncData = Utils.castView(view, R.id.home_main_syncdata, "field 'tvSyncData'", TextView.class);
    syncDataView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot start two connects or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncData();
      }
    });
    target.tvDefeatCount = Utils.findRequiredViewAsType(source, R.id.tv_defeat_count, "field 'tvDefeatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll_customer, "method 'toCustomerService'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_management, "method 'toRisk'");
    managementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRisk();
      }
    });
    // The glasses panel has two handlers: a tap posts the glasses event, and a long press clears
    // device data and consumes the press.
    view = Utils.findRequiredView(source, R.id.home_ll_glass, "method 'toGlassesDetail' and method 'clearDeviceData'");
    glassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGlassesDetail();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clearDeviceData();
      }
    });
    // The device-status area triggers the same toGlassesDetail as the glasses panel.
    view = Utils.findRequiredView(source, R.id.rl_device_status, "method 'toGlassesDetail'");
    deviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGlassesDetail();
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null check on tvSyncData in the fragment's StringEntity subscriber depends on these
    // fields being nulled here.
    target.banner = null;
    target.homeProgressBarView = null;
    target.tvCurrentRanking = null;
    target.imgProgress = null;
    target.roundProgressBar = null;
    target.tvUserSituation = null;
    target.tvEquipment = null;
    target.tvState = null;
    target.batteryView = null;
    target.tvElectric = null;
    target.tvReadPosture = null;
    target.tvReadDistance = null;
    target.tvLight = null;
    target.tvSyncData = null;
    target.tvDefeatCount = null;

    // Listeners are removed so that these views no longer reach the fragment through the
    // callbacks.
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    managementView.setOnClickListener(null);
    managementView = null;
    glassView.setOnClickListener(null);
    // The glasses panel also drops its long-click listener, the only long-click bound in this
    // class.
    glassView.setOnLongClickListener(null);
    glassView = null;
    deviceStatusView.setOnClickListener(null);
    deviceStatusView = null;
  }
}
