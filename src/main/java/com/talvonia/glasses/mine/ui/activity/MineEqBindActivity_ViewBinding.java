/*
 * Binds the first binding step's image onto MineEqBindActivity and makes the same view call toNext
 * when tapped; unbind reverses both. The view is fetched once and then cast, so it must be an
 * ImageView in the layout.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.mine.R;

public class MineEqBindActivity_ViewBinding implements Unbinder {
  private MineEqBindActivity target;

  private View view2131427510;

  public MineEqBindActivity_ViewBinding(MineEqBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineEqBindActivity_ViewBinding(final MineEqBindActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.mine_common_img, "field 'imageView' and method 'toNext'");
    target.imageView = Utils.castView(view, R.id.mine_common_img, "field 'imageView'", ImageView.class);
    view2131427510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    MineEqBindActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131427510.setOnClickListener(null);
    view2131427510 = null;
  }
}
