/*
 * Connects HomeMonitorFragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's fields and attaches debouncing click listeners that call toReport or
 * onViewClicked. unbind reverses this once: it clears the fragment's view fields and removes the
 * listeners so that the views stop referring to the fragment.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.view.HomeProgressBarView;
import com.talvonia.glasses.home.ui.view.RoundProgressBar;

public class HomeMonitorFragment_ViewBinding implements Unbinder {
  private HomeMonitorFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewCommonImg;

  private View viewUseEyes;

  private View viewProtectEyes;

  public HomeMonitorFragment_ViewBinding(final HomeMonitorFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, and the message names the field or
    // method involved.
    view = Utils.findRequiredView(source, R.id.home_common_img, "field 'imageView' and method 'toReport'");
    target.imageView = Utils.castView(view, R.id.home_common_img, "field 'imageView'", ImageView.class);
    viewCommonImg = view;
    // Debouncing listeners ignore a click that arrives while another is still being handled, so
    // rapid taps do not repeat navigation or tab switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReport();
      }
    });
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.home_common_txt, "field 'tvButton'", TextView.class);
    target.img_progress = Utils.findRequiredViewAsType(source, R.id.home_img_progress, "field 'img_progress'", ImageView.class);
    target.homeProgressBarView = Utils.findRequiredViewAsType(source, R.id.home_monitor_homeprogress, "field 'homeProgressBarView'", HomeProgressBarView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.home_roundprogress, "field 'roundProgressBar'", RoundProgressBar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.home_mine_titlebar, "field 'titleBar'", TitleBar.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvReadPosture = Utils.findRequiredViewAsType(source, R.id.tv_read_posture, "field 'tvReadPosture'", TextView.class);
    target.tvReadDistance = Utils.findRequiredViewAsType(source, R.id.tv_read_distance, "field 'tvReadDistance'", TextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    // The same two container ids serve both as click targets and as elements of linearLayoutList.
    view = Utils.findRequiredView(source, R.id.home_monitor_useeyes, "method 'onViewClicked'");
    viewUseEyes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_monitor_protecteyes, "method 'onViewClicked'");
    viewProtectEyes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list order puts use-eyes at index 0 and protect-eyes at index 1, which switchMenu relies
    // on along with the USEEYES and PROTECTEYES values.
    target.linearLayoutList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_monitor_useeyes, "field 'linearLayoutList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_protecteyes, "field 'linearLayoutList'", LinearLayout.class));
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_monitor_tv_useeyes, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_monitor_tv_protecteyes, "field 'textViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    HomeMonitorFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvButton = null;
    target.img_progress = null;
    target.homeProgressBarView = null;
    target.roundProgressBar = null;
    target.titleBar = null;
    target.tvRank = null;
    target.tvReadPosture = null;
    target.tvReadDistance = null;
    target.tvLight = null;
    target.linearLayoutList = null;
    target.textViewList = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    viewCommonImg.setOnClickListener(null);
    viewCommonImg = null;
    viewUseEyes.setOnClickListener(null);
    viewUseEyes = null;
    viewProtectEyes.setOnClickListener(null);
    viewProtectEyes = null;
  }
}
