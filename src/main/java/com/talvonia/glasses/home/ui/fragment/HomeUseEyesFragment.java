/*
 * Shows one day of eye-use monitoring in a mode picked by the EXTRA_TYPE argument: type 0 fills a
 * three-bar chart and four HomeMonitorView cards, type 1 shows three cards plus a pager of three
 * HomeRankingFragment pages. init reads the arguments, loads today's stored StatisticsBleData,
 * subscribes to sync events, builds the layout for the mode and seeds the cards, then asks the
 * parent HomeMonitorFragment's presenter for the day's stats. setMonitorData later refreshes the
 * cards and, in type 0, the chart through setCharts, which also keeps the request that the click
 * handlers pass on as JSON.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.talvonia.common.base.BaseWrapperFragment;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.util.ConvertUtils;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.XValueFormatter;
import com.talvonia.commonres.LevelUtils;
import com.talvonia.commonres.view.HomeMonitorView;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.adapter.HomeMonitorPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomeUseEyesFragment extends BaseWrapperFragment implements  ViewPager.OnPageChangeListener{

    @BindView(R.id.home_barchart_usereyes)
    BarChart barChart;

    @BindView(R.id.home_monitor_protecteyes_viewpager)
    ViewPager viewPager;

    @BindView(R.id.home_monitor_container_usereyes)
    LinearLayout container;

    @BindView(R.id.home_monitor_protecteyes_container)
    LinearLayout protectEyesContainer;

    /**
     * Serialises the request last stored by setCharts (Gson writes the text null when none has
     * arrived) and opens the detail route; this card maps to detail type 1 when type is 0 and to 5
     * otherwise.
     */
    @OnClick(R.id.home_monitor_normal)
    public void toNormalDetail() {
        String testData = gson.toJson(uploadDayStatRequest);
        if (type == 0) {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 1).withString("monitor_data", testData).navigation();
        } else {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 5).withString("monitor_data", testData).navigation();
        }
    }

    /**
     * Same pattern as toNormalDetail, with detail type 2 when type is 0 and 6 otherwise.
     */
    @OnClick(R.id.home_monitor_innormal)
    public void toAbnormalDetail() {
        String testData = gson.toJson(uploadDayStatRequest);
        if (type == 0) {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 2).withString("monitor_data", testData).navigation();
        } else {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 6).withString("monitor_data", testData).navigation();
        }
    }

    /**
     * Same pattern again, with detail type 3 when type is 0 and 7 otherwise.
     */
    @OnClick(R.id.home_monitor_distance)
    public void toDistanceDetail() {
        String testData = gson.toJson(uploadDayStatRequest);
        if (type == 0) {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 3).withString("monitor_data", testData).navigation();
        } else {
            ARouter.getInstance().build("/monitor/innormalActivity")
                    .withInt("EXTRA_TYPE", 7).withString("monitor_data", testData).navigation();
        }
    }

    /**
     * Sends detail type 4 whatever the type, because initProgress hides this card whenever type is
     * not 0, so it can only be clicked in type 0.
     */
    @OnClick(R.id.home_monitor_burden)
    public void toBurdenDetail() {
        String testData = gson.toJson(uploadDayStatRequest);
        ARouter.getInstance().build("/monitor/innormalActivity")
                .withInt("EXTRA_TYPE", 4).withString("monitor_data", testData).navigation();
    }

    /**
     * Tab labels above the ranking pager; label i belongs to pager page i, which onPageSelected
     * relies on.
     */
    @BindViews({R.id.home_monitor_type_one, R.id.home_monitor_type_two, R.id.home_monitor_type_three})
    List<TextView> viewList;

    /**
     * Four cards in fixed order: normal reading, abnormal reading, near work and eye burden in
     * type 0; other types reuse the first three for outdoor time, sunshine and steps and hide the
     * fourth.
     */
    @BindViews({R.id.home_monitor_normal, R.id.home_monitor_innormal, R.id.home_monitor_distance, R.id.home_monitor_burden})
    List<HomeMonitorView> homeMonitorViews;

    /**
     * Today's locally stored record for userInfo; it stays null when no user was passed or nothing
     * is stored, and every reader then uses 0 instead.
     */
    private StatisticsBleData bleData;
    private DataCenter dataCenter;
    private UserInfo userInfo;
    /**
     * Display mode from EXTRA_TYPE; it is 0 when the argument or the whole bundle is missing,
     * because Bundle.getInt defaults to 0.
     */
    private int type;
    /**
     * Today's date as yyyy-MM-dd, computed once in init and reused as the lookup key by
     * onDataSyncFinished.
     */
    private String date;
    private HomeRankingFragment homeRankingTimeFragment, homeRankingOutSideFragment, homeRankWalkStepFragment;

    /**
     * EXTRA_TYPE values handed to the three ranking pages, matching their order in the pager.
     */
    private int RANKING_TIME = 0, RANKING_OUTSIDE = 1, RANKING_WALKSTEP = 2;
    private Gson gson = new Gson();

    @Override
    public int createView() {
        return R.layout.home_monitor_fragment_useeyes;
    }

    @Override
    public void init() {
        // Without EXTRA_USER_INFO (no user stored) there is no local record to read.
        Bundle extras = getArguments();
        // With no arguments, userInfo stays null and type stays 0.
        if (extras != null) {
            userInfo = extras.getParcelable("EXTRA_USER_INFO");
            type = extras.getInt("EXTRA_TYPE");
            LogUtils.d("init type : " + type);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        date = simpleDateFormat.format(System.currentTimeMillis());
        dataCenter = DataCenter.get();
        // The database lookup is skipped when there is no user, which leaves bleData null.
        bleData = userInfo == null ? null : dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
        LogUtils.d("HomeUseEyesFragment bleData : " + bleData);
        // Listens for BLE messages until the fragment is destroyed and handles them on the main
        // thread; only the sync-finished type reloads bleData.
        RxBus.get().getEvent(BleDataMessage.class)
                .compose(bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bleDataMessage -> {
                    if (bleDataMessage.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED) {
                        onDataSyncFinished();
                    }
                });
        // Only types 0 and 1 change the layout; any other value leaves both containers as
        // inflated.
        switch (type) {
            case 0:
                container.setVisibility(View.VISIBLE);
                protectEyesContainer.setVisibility(View.GONE);
                // Bar i takes label i from this array, and initChartData reads one value per
                // label, so the array must not hold more entries than the three values added here.
                String[] xAxisValues = getResources().getStringArray(R.array.home_monitor_usertype);
                ArrayList<String> xAxisLabel = new ArrayList<>();
                ArrayList<Integer> yAxisValue = new ArrayList<>();
                xAxisLabel.addAll(Arrays.asList(xAxisValues));
                yAxisValue.add(bleData == null ? 0 : bleData.pcTime);
                yAxisValue.add(bleData == null ? 0 : bleData.tvTime);
                // The reading bar sums normal and abnormal reading time from the local record.
                yAxisValue.add(bleData == null ? 0 : (bleData.normalReadTime + bleData.abnormalReadTime));
                initChart(xAxisLabel, yAxisValue);
                break;
            case 1:
                container.setVisibility(View.GONE);
                protectEyesContainer.setVisibility(View.VISIBLE);
                initViewPager();
                break;
        }
        // initProgress comes after the switch because it reads type and bleData; requestDayStat
        // then fetches server stats, which setMonitorData can write over these first values.
        initProgress();
        requestDayStat();
    }

    /**
     * Seeds the cards before server data arrives: type 0 shows zeros, with the type-one label set
     * on the first card and type-two on the rest, while other types show today's local outdoor,
     * light and step values against type-one labels and hide the burden card.
     */
    void initProgress() {
        String[] progressLabels = getResources().getStringArray(R.array.common_monitor_level_typeone);
        String[] progressLabels2 = getResources().getStringArray(R.array.common_monitor_level_typetwo);
        if (type == 0) {
            homeMonitorViews.get(0).initProgressImg(R.mipmap.home_img_risk_begin_withred);
            homeMonitorViews.get(1).initProgressImg(R.mipmap.home_img_risk_begin_withblue);
            homeMonitorViews.get(2).initProgressImg(R.mipmap.home_img_risk_begin_withblue);
            homeMonitorViews.get(3).initProgressImg(R.mipmap.home_img_risk_begin_withblue);
            setNormalReadTime(0);
            setAbNormalReadTime(0);
            setCloseTime(0);
            setPressure(0.0);
            homeMonitorViews.get(0).setContent(getString(R.string.common_monitor_normal_notes));
            homeMonitorViews.get(1).setContent(getString(R.string.common_monitor_innormal_notes));
            homeMonitorViews.get(2).setContent(getString(R.string.common_monitor_nearwork_notes));
            homeMonitorViews.get(3).setContent(getString(R.string.common_monitor_eyeburden_notes));
            homeMonitorViews.get(0).setLevels(progressLabels);
            homeMonitorViews.get(1).setLevels(progressLabels2);
            homeMonitorViews.get(2).setLevels(progressLabels2);
            homeMonitorViews.get(3).setLevels(progressLabels2);
        } else {
            homeMonitorViews.get(3).setVisibility(View.GONE);
            setOutdoorTime(bleData == null ? 0 : bleData.outdoorTime);
            setOutdoorLight(bleData == null ? 0 : bleData.outdoorLight);
            setStepCount(bleData == null ? 0 : bleData.stepCount);
            homeMonitorViews.get(0).setContent(getString(R.string.common_monitor_outdoor_notes));
            homeMonitorViews.get(1).setContent(getString(R.string.common_monitor_sunshine_notes));
            homeMonitorViews.get(2).setContent(getString(R.string.common_monitor_step_notes));
            homeMonitorViews.get(0).setLevels(progressLabels);
            homeMonitorViews.get(1).setLevels(progressLabels);
            homeMonitorViews.get(2).setLevels(progressLabels);
        }
    }

    /**
     * Each setter writes a formatted title and a progress level into one fixed card index; a
     * LevelUtils function picks the progress step from the raw value.
     */
    private void setNormalReadTime(int value) {
        homeMonitorViews.get(0).setTitle(getString(R.string.home_monitor_normal, value));
        homeMonitorViews.get(0).setProgress(LevelUtils.getTimeTopLevel(value));
    }
    private void setAbNormalReadTime(int value) {
        homeMonitorViews.get(1).setTitle(getString(R.string.home_monitor_innormal, value));
        homeMonitorViews.get(1).setProgress(LevelUtils.getAbnormalTimeRisk(value));
    }
    private void setCloseTime(int value) {
        homeMonitorViews.get(2).setTitle(getString(R.string.home_monitor_nearwork, value));
        homeMonitorViews.get(2).setProgress(LevelUtils.getShortRangeLevel(value));
    }
    /**
     * The value is cut to int before LevelUtils.getPressure converts it, so 3.7 becomes 3; the
     * title shows the converted result rounded by ConvertUtils.getRounded2, and the risk level
     * comes from that same converted value.
     */
    private void setPressure(double value) {
        homeMonitorViews.get(3).setTitle(getString(R.string.home_monitor_eyeburden, ConvertUtils.getRounded2(LevelUtils.getPressure((int)value))));
        homeMonitorViews.get(3).setProgress(LevelUtils.getPressureRisk(LevelUtils.getPressure((int) value)));
    }

    private void setOutdoorTime(int value) {
        homeMonitorViews.get(0).setTitle(getString(R.string.home_monitor_outdoor, value));
        homeMonitorViews.get(0).setProgress(LevelUtils.getOuterTimeLevel(value));
    }
    private void setOutdoorLight(int value) {
        homeMonitorViews.get(1).setTitle(getString(R.string.common_monitor_sunshine_title, value));
        homeMonitorViews.get(1).setProgress(LevelUtils.getSunshineTopLevel(value));
    }
    private void setStepCount(int value) {
        homeMonitorViews.get(2).setTitle(getString(R.string.home_monitor_step, value));
        homeMonitorViews.get(2).setProgress(LevelUtils.getWalkStepTopLevel(value));
    }

    /**
     * Builds three ranking pages that differ only in EXTRA_TYPE 0, 1 and 2, selects the first tab
     * to match the pager's starting page, and registers this fragment so the highlighted tab
     * follows swipes. The pages go through the child fragment manager, so they belong to this
     * fragment.
     */
    void initViewPager() {
        viewList.get(0).setSelected(true);
        homeRankingTimeFragment = new HomeRankingFragment();
        Bundle homeRankingTime = new Bundle();
        homeRankingTime.putInt("EXTRA_TYPE", RANKING_TIME);
        homeRankingTimeFragment.setArguments(homeRankingTime);

        homeRankingOutSideFragment = new HomeRankingFragment();
        Bundle homeRankingOutSideTime = new Bundle();
        homeRankingOutSideTime.putInt("EXTRA_TYPE", RANKING_OUTSIDE);
        homeRankingOutSideFragment.setArguments(homeRankingOutSideTime);

        homeRankWalkStepFragment = new HomeRankingFragment();
        Bundle homeRankWalkStep = new Bundle();
        homeRankWalkStep.putInt("EXTRA_TYPE", RANKING_WALKSTEP);
        homeRankWalkStepFragment.setArguments(homeRankWalkStep);

        List<HomeRankingFragment> fragments = new ArrayList<>();
        fragments.add(homeRankingTimeFragment);
        fragments.add(homeRankingOutSideFragment);
        fragments.add(homeRankWalkStepFragment);
        HomeMonitorPagerAdapter adapter = new HomeMonitorPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Makes the chart display-only, with no touch, description, legend, grid background or border;
     * the axes are set up before initChartData, which ends with invalidate to redraw.
     */
    void initChart(ArrayList<String> xAxisLabel, ArrayList<Integer> yAxisValue) {
        barChart.setTouchEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        barChart.getLegend().setEnabled(false);  //不显示标签
        inityAiay();
        initxAiax(xAxisLabel);

        initChartData(xAxisLabel, yAxisValue);
    }

    /**
     * Granularity 1 keeps x labels on whole indexes, so the formatter maps x 0, 1 and 2 onto the
     * entries of the label list.
     */
    void initxAiax(ArrayList<String> xAxisLabel) {

        XValueFormatter valueFormatter = new XValueFormatter(xAxisLabel);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGridLineWidth(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(valueFormatter);
        xAxis.setTextSize(10f);
    }

    /**
     * Hides the right axis and pins the left axis at 0, so bars for zero values sit on the
     * baseline and the scale never starts below zero.
     */
    void inityAiay() {
        YAxis yAxis = barChart.getAxisRight();
        yAxis.setDrawAxisLine(false);
        yAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * Pairs x index i with value i. The first call creates the gradient dataset with bar width
     * 0.35 and no value labels; later calls swap the values into the existing dataset and notify
     * the chart, keeping its styling. yAxisValue needs at least as many items as xAxisLabel, or
     * get(i) throws.
     */
    void initChartData(ArrayList<String> xAxisLabel, ArrayList<Integer> yAxisValue) {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < xAxisLabel.size(); i++) {
            yVals.add(new BarEntry(i, yAxisValue.get(i)));
        }
        // setCharts calls initChart again after the first draw, so this branch is the one that
        // updates the bars.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();

        } else {
            BarDataSet set = new BarDataSet(yVals, "");
            set.setDrawIcons(false);
            set.setGradientColor(Color.parseColor("#395EFD"),Color.parseColor("#4AA6FE"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setBarWidth(0.35f);
            barChart.setData(data);
            barChart.invalidate();
        }
    }


    /**
     * Latest server stats; null until setCharts runs, and setMonitorData calls setCharts only in
     * type 0, so type 1 clicks pass the JSON text null.
     */
    UploadDayStatRequest uploadDayStatRequest = null;
    /**
     * Stores the request for the click handlers, then redraws the three bars from its computer, TV
     * and reading mode times; a null request gives three zero bars.
     */
    public void setCharts(UploadDayStatRequest uploadDayStatRequest) {
        this.uploadDayStatRequest = uploadDayStatRequest;
        String[] xAxisValues = getResources().getStringArray(R.array.home_monitor_usertype);
        ArrayList<String> xAxisLabel = new ArrayList<>();
        ArrayList<Integer> yAxisValue = new ArrayList<>();
        xAxisLabel.addAll(Arrays.asList(xAxisValues));
        yAxisValue.add(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.modetimeComputer);
        yAxisValue.add(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.modetimeTv);
        yAxisValue.add(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.modetimeRead);
        initChart(xAxisLabel, yAxisValue);
    }

    /**
     * Reloads today's record after a device sync; only the field changes, and the cards and chart
     * keep what they show until a setter runs again.
     */
    private void onDataSyncFinished() {
        bleData = userInfo == null ? null : dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Clears all three tab labels, then selects the one for the new page, so exactly one stays
     * highlighted; position has to be 0 to 2 to match the three pages.
     */
    @Override
    public void onPageSelected(int position) {
        viewList.get(0).setSelected(false);
        viewList.get(1).setSelected(false);
        viewList.get(2).setSelected(false);
        viewList.get(position).setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Refetches stats each time the fragment is shown again through show and hide switching,
     * because onResume does not fire in that case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.dTag(TAG,"HomeUseEyesFragment onHiddenChanged onHiddenChanged -> type = " + type);
            requestDayStat();
        }
    }

    /**
     * Refetches on resume only while visible, so a hidden sibling fragment does not send its own
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            LogUtils.dTag(TAG,"HomeUseEyesFragment onResume onHiddenChanged -> type = " + type);
            requestDayStat();
        }
    }

    /**
     * Stats come from the parent's presenter; under any other parent, or with no parent,
     * instanceof fails and nothing is requested.
     */
    private void requestDayStat() {
        Fragment parent = getParentFragment();
        if(parent instanceof HomeMonitorFragment){
            ((HomeMonitorFragment)parent).getPresenter().getDayStat();
        }
    }

    /**
     * Receives the fetched stats and routes them by type: type 0 updates four cards and the chart,
     * other types the three outdoor cards. data must not be null, and in the else branch
     * data.sport must be set, because intValue is called on it.
     */
    public void setMonitorData(UploadDayStatRequest data) {
        LogUtils.d("setMonitorDatatype : " + type);
        if (type == 0) {
            setNormalReadTime(data.normalreadTime);
            setAbNormalReadTime(data.abnormalreadTime);
            setCloseTime(data.closeEyeTime);
            setPressure(data.cervicalVertebra);
            setCharts(data);
        } else {
            setOutdoorTime(data.sport.intValue());
            // The casts to int drop any fraction of sunLight and steps.
            setOutdoorLight((int)data.sunLight);
            setStepCount((int)data.steps);
        }
    }
}
