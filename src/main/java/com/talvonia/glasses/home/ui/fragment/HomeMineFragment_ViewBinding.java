package com.talvonia.glasses.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.home.R;

/**
 * Binds layout views to the fragment's fields and wires click handlers. The findRequired calls
 * throw if an id is missing from the layout.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  /**
   * The click targets are kept so unbind can detach their listeners.
   */
  private View syncDataView;
  private View shareView;
  private View bindView;
  private View addBabyView;
  private View msgView;
  private View settingView;

  public HomeMineFragment_ViewBinding(HomeMineFragment target, View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.home_img_icon, "field 'imgIcon'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.home_mine_titlebar, "field 'titleBar'", TitleBar.class);
    target.rlMsgContainer = Utils.findRequiredViewAsType(source, R.id.home_msg_container, "field 'rlMsgContainer'", RelativeLayout.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.home_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.home_mine_name, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.home_mine_sex, "field 'tvUserAge'", TextView.class);
    // tv_sync_data is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_sync_data, "field 'tvSyncData' and method 'syncData'");
    target.tvSyncData = Utils.castView(view, R.id.tv_sync_data, "field 'tvSyncData'", TextView.class);
    syncDataView = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncData();
      }
    });
    target.tvConnectDeviceNotes = Utils.findRequiredViewAsType(source, R.id.rl_connect_device_notes, "field 'tvConnectDeviceNotes'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_mine_rl_share, "method 'toAddShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine_rl_bind, "method 'toEqBind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEqBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine_rl_addbaby, "method 'toBaby'");
    addBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBaby();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine_rl_msg, "method 'toCustomerMsg'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCustomerMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine_toseeting, "method 'toSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.titleBar = null;
    target.rlMsgContainer = null;
    target.tvMsgCount = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvSyncData = null;
    target.tvConnectDeviceNotes = null;

    // Removing the listeners stops these views from holding the anonymous handlers, which
    // reference the fragment.
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    addBabyView.setOnClickListener(null);
    addBabyView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
