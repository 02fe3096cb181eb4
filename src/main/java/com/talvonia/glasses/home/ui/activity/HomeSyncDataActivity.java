/*
 * Shows the sync-data dialog layout and closes it from either of two views. Only the "now" view
 * sets result code 100 before finishing. This lets the caller tell it apart from the close view,
 * which leaves the default result.
 */
package com.talvonia.glasses.home.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.glasses.home.R;

public class HomeSyncDataActivity extends NucleusAppCompatActivity {

  TextView mineDialogWatchingNow;
  ImageView mineDialogWatchingClose;

  @Override
  public int createRootView(Bundle savedInstanceState) {
    return R.layout.home_dialog_syncdata;
  }

  @Override
  public void init() {
    mineDialogWatchingNow.setOnClickListener(view-> {
      setResult(100);
      finish();
    });
    mineDialogWatchingClose.setOnClickListener(view-> finish());
  }

  @Override
  public void initBar() {

  }

}
