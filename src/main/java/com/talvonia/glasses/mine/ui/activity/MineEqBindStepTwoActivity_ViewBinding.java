/*
 * Binds the scan step's image, refresh text, device list and progress bar onto
 * MineEqBindStepTwoActivity. Taps on the refresh text call refreshList. unbind clears the four
 * fields together with the listener, and it throws if it is called twice.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonia.glasses.mine.R;

public class MineEqBindStepTwoActivity_ViewBinding implements Unbinder {
  private MineEqBindStepTwoActivity target;

  private View view2131427511;

  public MineEqBindStepTwoActivity_ViewBinding(MineEqBindStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineEqBindStepTwoActivity_ViewBinding(final MineEqBindStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.mine_common_img, "field 'imageView'", ImageView.class);
    // The refresh text is fetched once and cast, so it serves both as tvButton and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.mine_common_txt, "field 'tvButton' and method 'refreshList'");
    target.tvButton = Utils.castView(view, R.id.mine_common_txt, "field 'tvButton'", TextView.class);
    view2131427511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshList();
      }
    });
    // A missing list or progress bar stops binding with an exception that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_bindeq_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MineEqBindStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvButton = null;
    target.recyclerView = null;
    target.loadingView = null;

    // Only this view got a listener, so it is the only one detached.
    view2131427511.setOnClickListener(null);
    view2131427511 = null;
  }
}
