/*
 * Connects the activity's view fields to the views in its layout by id, and wires the button's
 * click to toNext. unbind can run only once; it clears those fields and the click listener.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.mine.R;

public class MineMyBabyActivity_ViewBinding implements Unbinder {
  private MineMyBabyActivity target;

  private View view2131427528;

  @UiThread
  public MineMyBabyActivity_ViewBinding(MineMyBabyActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMyBabyActivity_ViewBinding(final MineMyBabyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up when the screen opens.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_mybaby_list, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.mine_common_txt, "field 'tvButton'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.mine_framelayout_button, "method 'toNext'");
    view2131427528 = view;
    // Debounced, so a quick burst of taps does not run toNext more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMyBabyActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.tvButton = null;
    target.titleBar = null;

    // The listener is detached before its view reference is dropped, so the button no longer calls
    // into the activity.
    view2131427528.setOnClickListener(null);
    view2131427528 = null;
  }
}
