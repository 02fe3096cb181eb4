/*
 * Binds six views of the bind-result layout onto MineEqBindFinalActivity's fields and routes taps
 * on the next view to toSyncData. unbind clears those fields and the listener, and it can run only
 * once. The one-argument form searches the activity's decor view, so the layout must already be in
 * the window.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.mine.R;

public class MineEqBindFinalActivity_ViewBinding implements Unbinder {
  private MineEqBindFinalActivity target;

  private View view2131427504;

  public MineEqBindFinalActivity_ViewBinding(MineEqBindFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineEqBindFinalActivity_ViewBinding(final MineEqBindFinalActivity target, View source) {
    this.target = target;

    View view;
    // imageView and tvButton use the same common ids as the other binding steps, while the tap
    // target here is the separate mine_bind_next view.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.mine_common_txt, "field 'tvButton'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.home_eqbind_txt_user_situation, "field 'tvSituation'", TextView.class);
    target.tvEqName = Utils.findRequiredViewAsType(source, R.id.home_eqbind_txt_equipment, "field 'tvEqName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.home_eqbind_txt_state, "field 'tvState'", TextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.home_eqbind_txt_electric, "field 'tvElectric'", TextView.class);
    // Only the click is bound for mine_bind_next; the view is kept in a field solely so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mine_bind_next, "method 'toSyncData'");
    view2131427504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSyncData();
      }
    });
  }

  @Override
  public void unbind() {
    MineEqBindFinalActivity target = this.target;
    // A repeated call fails here rather than nulling fields of an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvButton = null;
    target.tvSituation = null;
    target.tvEqName = null;
    target.tvState = null;
    target.tvElectric = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131427504.setOnClickListener(null);
    view2131427504 = null;
  }
}
