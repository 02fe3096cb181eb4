/*
 * Looks up the ranking screen's views in an inflated root and stores them on a
 * HomeRankingFragment, then clears those fields again in unbind. The constructor needs a layout
 * that holds every listed id, and unbind can run once, since a second call finds target null and
 * throws.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonia.glasses.home.R;

public class HomeRankingFragment_ViewBinding implements Unbinder {
  private HomeRankingFragment target;

  public HomeRankingFragment_ViewBinding(HomeRankingFragment target, View source) {
    this.target = target;

    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.home_ranking_second, "field 'secondIcon'", ImageView.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.home_ranking_third, "field 'thirdIcon'", ImageView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.home_ranking_first, "field 'firstIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_rank_title, "field 'tvTitle'", TextView.class);
    target.userCurrentRank = Utils.findRequiredViewAsType(source, R.id.home_rank_currentrank, "field 'userCurrentRank'", TextView.class);
    // List order carries meaning: index 0 is the first-place label, 1 the second and 2 the third,
    // so code indexing textViews gets rank order.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.home_layout_rank_first, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_layout_rank_second, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.home_layout_rank_third, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    HomeRankingFragment target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated unbind fail at once
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondIcon = null;
    target.thirdIcon = null;
    target.firstIcon = null;
    target.tvTitle = null;
    target.userCurrentRank = null;
    target.textViews = null;
  }
}
