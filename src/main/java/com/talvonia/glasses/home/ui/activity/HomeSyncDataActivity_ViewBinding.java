/*
 * Fills the two view fields of HomeSyncDataActivity by id, checking each against its expected
 * type, and clears them again in unbind. Nothing here sets click listeners: the activity's init
 * attaches them itself, so these fields must be filled before init runs.
 */
package com.talvonia.glasses.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeSyncDataActivity_ViewBinding implements Unbinder {
  private HomeSyncDataActivity target;

  /**
   * Uses the window's decor view as the root for both lookups.
   */
  public HomeSyncDataActivity_ViewBinding(HomeSyncDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSyncDataActivity_ViewBinding(HomeSyncDataActivity target, View source) {
    this.target = target;

    target.mineDialogWatchingNow = Utils.findRequiredViewAsType(source, R.id.mine_dialog_watching_now, "field 'mineDialogWatchingNow'", TextView.class);
    target.mineDialogWatchingClose = Utils.findRequiredViewAsType(source, R.id.mine_dialog_watching_close, "field 'mineDialogWatchingClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSyncDataActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineDialogWatchingNow = null;
    target.mineDialogWatchingClose = null;
  }
}
