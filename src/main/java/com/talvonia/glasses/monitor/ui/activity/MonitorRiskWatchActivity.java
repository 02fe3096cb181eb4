/*
 * Shows a page whose title bar's left button closes the activity. The page's layout and status bar
 * are set up through the base-class hooks, and init registers this activity as the title bar's
 * listener. Title and right-button clicks do nothing. homeMineTitlebar is filled by the matching
 * ViewBinding and must be bound before init runs.
 */
package com.talvonia.glasses.monitor.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.glasses.monitor.R;

/**
 * 风险监测页
 */
@Route(path = "/monitor/riskWatchActivity")
public class MonitorRiskWatchActivity extends BaseWrapperActivity implements OnTitleBarListener {
    TitleBar homeMineTitlebar;

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.monitor_activity_riskwatch;
    }

    @Override
    public void init() {
        // Without this registration, onLeftClick is never called and the back button in the title
        // bar does nothing.
        homeMineTitlebar.setOnTitleBarListener(this);
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void onLeftClick(View v) {
        // Ends the activity, returning to whatever screen started it.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
