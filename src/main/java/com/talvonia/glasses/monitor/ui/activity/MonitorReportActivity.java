/*
 * Shows a week report and a month report in one container and switches between them from two tab
 * TextViews. Each report is a MonitorReportFragment, told its kind by an "EXTRA_TYPE" argument of
 * 0 for week or 1 for month. init builds both fragments into a map keyed by those same ints and
 * hands it to a FragmentAdapter and a FragmentNavigator, which show a fragment by position.
 * onViewClicked is wired to both tabs by the ViewBinding. It toggles which tab is selected, shows
 * the matching fragment and retitles the bar. titleBar and lists must already be bound when init
 * and initBar run.
 */
package com.talvonia.glasses.monitor.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseFragment;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.util.FragmentAdapter;
import com.talvonia.glasses.monitor.R;
import com.talvonia.glasses.monitor.ui.fragment.MonitorReportFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/monitor/reportActivity")
public class MonitorReportActivity extends BaseWrapperActivity {
    /**
     * Filled by MonitorReportActivity_ViewBinding; lists holds the week tab at index 0 and the
     * month tab at index 1.
     */
    TitleBar titleBar;
    List<TextView> lists;
    /**
     * 周报、月报 fragment 列表
     */
    private Map<Integer, BaseFragment> fragmentList;
    private FragmentAdapter fragmentAdapter;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Each constant serves as the fragment's "EXTRA_TYPE" argument, its key in fragmentList and
     * the navigator position, so all three uses must stay in step.
     */
    private int REPORT_WEEK = 0;
    private MonitorReportFragment monitorWeekReportFragment;
    private int REPORT_MONTH = 1;
    private MonitorReportFragment monitorMonthReportFragment;

    /**
     * Only the two tab ids react; a click from any other view changes nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.monitor_report_week) {
            lists.get(0).setSelected(true);
            lists.get(1).setSelected(false);
            switchMenu(REPORT_WEEK);
            titleBar.setTitle(getResources().getString(R.string.monitor_report_watchweek));

        } else if (id == R.id.monitor_report_month) {
            lists.get(0).setSelected(false);
            lists.get(1).setSelected(true);
            switchMenu(REPORT_MONTH);
            titleBar.setTitle(getResources().getString(R.string.monitor_report_watchmonth));
        }
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.monitor_activity_report;
    }

    @Override
    public void init() {
        initFragment();

    }

    /**
     * 初始化周报、月报Fragment
     */
    private void initFragment() {
        // The double-brace anonymous HashMap also assigns the activity's two fragment fields from
        // inside its initializer, and as an inner class it captures this activity.
        fragmentList = new HashMap<Integer, BaseFragment>() {
            {
                monitorWeekReportFragment = new MonitorReportFragment();
                Bundle weekBundle = new Bundle();
                weekBundle.putInt("EXTRA_TYPE", REPORT_WEEK);
                monitorWeekReportFragment.setArguments(weekBundle);
                monitorMonthReportFragment = new MonitorReportFragment();
                Bundle monthBundle = new Bundle();
                monthBundle.putInt("EXTRA_TYPE", REPORT_MONTH);
                monitorMonthReportFragment.setArguments(monthBundle);

                put(REPORT_WEEK, monitorWeekReportFragment);
                put(REPORT_MONTH, monitorMonthReportFragment);
            }
        };
        // Marks the week tab as selected to match the week default position set on the navigator
        // below.
        lists.get(0).setSelected(true);
        fragmentAdapter = new FragmentAdapter();
        fragmentAdapter.setFragments(fragmentList, TAG);
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), fragmentAdapter, R.id.monitor_report_container);
        mFragmentNavigator.setDefaultPosition(REPORT_WEEK);
        // 初始化fragment navigate
        mFragmentNavigator.onCreate(savedInstanceState);
        // 当前显示哪个Fragment
        switchMenu(mFragmentNavigator.getCurrentPosition());
    }



    @Override
    public void initBar() {
        ImmersionBar.with(this)
                .init();
        // The week title is set here to match the week tab that initFragment marks as selected.
        titleBar.setTitle(getResources().getString(R.string.monitor_report_watchweek));
    }

    /**
     * position must be a key in fragmentList, i.e. 0 for week or 1 for month.
     */
    private void switchMenu(int position) {
        mFragmentNavigator.showFragment(position);
    }



}
