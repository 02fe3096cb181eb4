/*
 * Shows one day's detail for a single metric chosen by the integer EXTRA_TYPE, from 1 to 7. The
 * detail has a HomeMonitorView with a title, notes and a risk level, and a line chart of today's
 * per-row distance or angle readings for the current user. For type 7 it also shows a step
 * ranking. init sets labels and visibility, requests the day's stats and renders at once with zero
 * defaults; onGetMonitorSuccess later stores the stats and re-runs the same show*Detail method,
 * and every show*Detail ends in initChart. The title bar's right text mirrors the device state
 * held in DataCenter, and syncDevice, the RxBus event and onResume update it.
 */
package com.talvonia.glasses.monitor.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.base.mvp.RxLifecycleUtils;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.http.reponse.TopListEntity;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.ConvertUtils;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.TimeRoundNumberFormatter;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.commonres.LevelUtils;
import com.talvonia.commonres.entity.StringEntity;
import com.talvonia.commonres.view.HomeMarkerView;
import com.talvonia.commonres.view.HomeMonitorView;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.monitor.R;
import com.talvonia.glasses.monitor.mvp.MonitorInNormalPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nucleus5.factory.RequiresPresenter;

@Route(path = "/monitor/innormalActivity")
@RequiresPresenter(MonitorInNormalPresenter.class)
public class MonitorInNormalActivity extends NucleusAppCompatActivity<MonitorInNormalPresenter> {

    HomeMonitorView progressView;//主要进度

    LineChart mLineChart;

    /**
     * Marker popup for the chart. initChart creates a new one on every render, and initxAiax hands
     * it the x labels.
     */
    private HomeMarkerView mv;

    /**
     * Set once in init and not refreshed afterwards; initChart queries DataCenter for this day
     * only.
     */
    private String date;//格式 yyyy-MM-dd


    TextView tvHealthTips;

    TitleBar titleBar;

    TextView monitorTvChartTitle;
    TextView monitorTvChartUnit;

    /**
     * Day totals passed to onGetMonitorSuccess. Until then it is null, and every show*Detail
     * method uses zero, or "0min" or "0倍" in titles, in its place.
     */
    private UploadDayStatRequest uploadDayStatRequest;

    /**
     * Snapshot of the user taken in init. While it is null the chart query and the rank request
     * are skipped, and syncDevice opens the bind screen.
     */
    private UserInfo userInfo;

    /**
     * Set by MonitorInNormalActivity$$ARouter$$Autowired from the DeviceController service route;
     * only syncDevice uses it, to connect to the bound device.
     */
    DeviceController deviceController;

    LinearLayout llRank;

    LinearLayout llChart;


    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.monitor_activity_innormal;
    }

    /**
     * Metric selector read from EXTRA_TYPE: 1 normal, 2 abnormal, 3 close, 4 pressure, 5 outdoor,
     * 6 sunshine, 7 steps, following the string resources each case uses. A missing extra gives 0,
     * which the switch in init rejects.
     */
    private int type;

    /**
     * Level labels used by the normal, outdoor, sunshine and step views.
     */
    private String[] riskLevelOne;

    /**
     * Level labels used by the abnormal, close-distance and pressure views.
     */
    private String[] riskLeveTwo;


    TextView homeTvStepRank;
    ImageView homeRankingFirst;
    ImageView homeRankingSecond;
    ImageView homeRankingThird;
    TextView homeLayoutRankFirst;
    TextView homeLayoutRankSecond;
    TextView homeLayoutRankThird;


    @Override
    public void init() {
        riskLevelOne = this.getResources().getStringArray(R.array.common_monitor_level_typeone);
        riskLeveTwo = this.getResources().getStringArray(R.array.common_monitor_level_typetwo);

        dataCenter = DataCenter.get();
        userInfo = DataCenter.get().getUserInfo();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("EXTRA_TYPE", 0);
            // Stats are requested here, but the show*Detail call below still renders with
            // uploadDayStatRequest null, that is with zero values, until onGetMonitorSuccess runs.
            // Without an intent, type stays 0 and no request is made.
            getPresenter().getDayStat();
        }
        // A fixed locale keeps ASCII digits in the date string whatever the device language is.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());


        // Outdoor, sunshine and steps hide the chart section, although their show*Detail methods
        // still build the chart behind it.
        if (type == 5 || type == 6 || type == 7) {
            llChart.setVisibility(View.GONE);
        } else {
            llChart.setVisibility(View.VISIBLE);
        }

        // Only steps show the ranking, and the rank request needs a user id, so it is skipped when
        // no user is stored.
        if (type == 7) {
            if (userInfo != null) {
                getPresenter().getStepRank(userInfo.id);
            }
            llRank.setVisibility(View.VISIBLE);
        } else {
            llRank.setVisibility(View.GONE);
        }
        String chartTitle = null;
        String chartUnit = null;
        // Only type 4 plots angles; every other type plots distance, matching the y values
        // initChart reads for each type.
        if (type == 4) {
            chartTitle = getResources().getString(R.string.monitor_report_angle);
            chartUnit = getResources().getString(R.string.monitor_report_angle_unit);
        } else {
            chartTitle = getResources().getString(R.string.monitor_report_distance);
            chartUnit = getResources().getString(R.string.monitor_report_distance_unit);
        }
        monitorTvChartTitle.setText(chartTitle);
        monitorTvChartUnit.setText(chartUnit);

        // Each valid case sets the title and tips text, then renders its detail view once with
        // whatever stats are present.
        switch (type) {
            case 1:
                titleBar.setLeftTitle(getString(R.string.common_today_status_normal));
                tvHealthTips.setText(getString(R.string.common_health_tips_normal));
                showNormalDetail();
                break;
            case 2:
                titleBar.setLeftTitle(getString(R.string.common_today_status_abnormal));
                tvHealthTips.setText(getString(R.string.common_health_tips_normal));
                showAbnormalDetail();
                break;
            case 3:
                titleBar.setLeftTitle(getString(R.string.common_today_status_close));
                tvHealthTips.setText(getString(R.string.common_health_tips_close));
                showDistanceDetail();
                break;
            case 4:
                titleBar.setLeftTitle(getString(R.string.common_today_status_pressure));
                tvHealthTips.setText(getString(R.string.common_health_tips_pressure));
                showBurdenDetail();
                break;
            case 5:
                titleBar.setLeftTitle(getString(R.string.common_today_status_outdoor));
                tvHealthTips.setText(getString(R.string.common_health_tips_outdoor));
                showOutdoorDetail();
                break;
            case 6:
                titleBar.setLeftTitle(getString(R.string.common_today_status_sunshine));
                tvHealthTips.setText(getString(R.string.common_health_tips_sunshine));
                showSunshineDetail();
                break;
            case 7:
                titleBar.setLeftTitle(getString(R.string.common_today_status_step));
                // Steps hide the whole health-tips block, heading included, not only the text.
                findViewById(R.id.ll_health_tips_title).setVisibility(View.GONE);
                tvHealthTips.setVisibility(View.GONE);
                showStepDetail();
                break;
            default:
                // Types outside 1 to 7 are logged and the screen is closed; finish only schedules
                // closing, so the subscription and click listener below are still set up.
                LogUtils.dTag(TAG, "参数非法");
                finish();
        }

        // Any StringEntity on the bus refreshes the right title from the device state now held by
        // DataCenter, as onResume does. The subscription ends with this activity's lifecycle.
        RxBus.get().getEvent(StringEntity.class)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(entity -> {
                    notifySyncStatus();
                });

        // Order matters here. syncDevice may first write a new device state to DataCenter, and the
        // StringEntity broadcast then makes every subscriber, this screen included, re-read that
        // state.
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncDevice();
                RxBus.get().sendEvent(new StringEntity());
            }
        });
    }

    /**
     * Three outcomes. With no user or no MAC it opens the bind screen. If the stored device state
     * equals the home_data_sync text, it opens the sync-data screen. Otherwise it asks the
     * controller to connect and writes the connecting text to both the title bar and DataCenter,
     * so screens reading DataCenter show the same state.
     */
    void syncDevice() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.deviceMac)) {
            ARouter.getInstance().build("/mine/eqBindActivity").navigation();
        } else {
            if (TextUtils.equals(DataCenter.get().getDeviceState(), getString(R.string.home_data_sync))) {
                ARouter.getInstance().build("/mine/syncDataActivity").navigation();
            } else {
                deviceController.connect(userInfo.deviceMac);
                titleBar.setRightTitle(getString(R.string.home_mine_connecting));
                // The state is taken back from the title bar's text, so DataCenter holds exactly
                // the string shown, the same string later TextUtils.equals checks compare against.
                DataCenter.get().setDeviceState(titleBar.getRightTitle().toString());
            }
        }
    }


    /**
     * Reading minutes drive the title, level and tips alike. For example, normalreadTime 45 builds
     * the title with "45min", takes progress from getTimeTopLevel(45) and tips from
     * getNormalTips(45).
     */
    private void showNormalDetail() {
        progressView.setTitle(getString(R.string.common_monitor_normal_title,
                uploadDayStatRequest == null ? "0min" : uploadDayStatRequest.normalreadTime + "min"));
        progressView.setContent(getString(R.string.common_monitor_normal_notes));
        progressView.setLevels(riskLevelOne);

        progressView.setProgress(LevelUtils.getTimeTopLevel(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.normalreadTime));
        progressView.setNotes(LevelUtils.getNormalTips(this,
                uploadDayStatRequest == null ? 0 : uploadDayStatRequest.normalreadTime));

        initChart();
    }

    /**
     * Same shape as the normal view but fed by abnormalreadTime and using the second level scale.
     */
    public void showAbnormalDetail() {
        progressView.setTitle(getString(R.string.common_abnormal_title,
                uploadDayStatRequest == null ? "0min" : uploadDayStatRequest.abnormalreadTime + "min"));
        progressView.setContent(getString(R.string.common_monitor_normal_notes));
        progressView.setLevels(riskLeveTwo);

        progressView.setProgress(LevelUtils.getAbnormalTimeRisk(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.abnormalreadTime));
        progressView.setNotes(LevelUtils.getAbnormalTips(this,
                uploadDayStatRequest == null ? 0 : uploadDayStatRequest.abnormalreadTime));

        initChart();
    }

    /**
     * Close-range minutes from closeEyeTime drive the title, the short-range level and the close
     * tips, on the second level scale.
     */
    public void showDistanceDetail() {
        progressView.setTitle(getString(R.string.common_monitor_nearwork_title,
                uploadDayStatRequest == null ? "0min" : uploadDayStatRequest.closeEyeTime + "min"));
        progressView.setContent(getString(R.string.common_monitor_nearwork_notes));
        progressView.setLevels(riskLeveTwo);

        progressView.setProgress(LevelUtils.getShortRangeLevel(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.closeEyeTime));
        progressView.setNotes(LevelUtils.getCloseTips(this,
                uploadDayStatRequest == null ? 0 : uploadDayStatRequest.closeEyeTime));

        initChart();
    }

    /**
     * Pressure is LevelUtils.getPressure of cervicalVertebra truncated to int. The title shows it
     * through getRounded2 with the 倍 suffix, while the level and tips receive the unrounded value.
     */
    public void showBurdenDetail() {
        progressView.setTitle(getString(R.string.common_monitor_eyeburden_title, uploadDayStatRequest == null ? "0倍" :
                ConvertUtils.getRounded2(LevelUtils.getPressure((int) uploadDayStatRequest.cervicalVertebra)) + "倍"));

        progressView.setContent(getString(R.string.common_monitor_eyeburden_notes));
        progressView.setLevels(riskLeveTwo);

        progressView.setProgress(LevelUtils.getPressureRisk(uploadDayStatRequest == null ? 0.0 : LevelUtils.getPressure((int) uploadDayStatRequest.cervicalVertebra)));
        progressView.setNotes(LevelUtils.getPressureTips(this,
                uploadDayStatRequest == null ? 0.0 : LevelUtils.getPressure((int) uploadDayStatRequest.cervicalVertebra)));

        initChart();
    }

    /**
     * sport is a boxed number, and its intValue feeds the title, level and tips.
     */
    public void showOutdoorDetail() {
        progressView.setTitle(getString(R.string.common_monitor_outdoor_title, uploadDayStatRequest == null ? 0 : uploadDayStatRequest.sport.intValue()));
        progressView.setContent(getString(R.string.common_monitor_outdoor_notes));
        progressView.setLevels(riskLevelOne);
        progressView.setProgress(LevelUtils.getOuterTimeLevel(uploadDayStatRequest == null ? 0 : uploadDayStatRequest.sport.intValue()));
        progressView.setNotes(LevelUtils.getOutdoorTips(this,
                uploadDayStatRequest == null ? 0 : uploadDayStatRequest.sport.intValue()));

        initChart();
    }

    /**
     * The title rounds sunLight while the level and tips truncate it, so 12.6 shows 13 in the
     * title but computes the level and tips from 12.
     */
    public void showSunshineDetail() {
        progressView.setTitle(getString(R.string.common_monitor_sunshine_title,
                uploadDayStatRequest == null ? 0 : Math.round(uploadDayStatRequest.sunLight)));
        progressView.setContent(getString(R.string.common_monitor_sunshine_notes));
        progressView.setLevels(riskLevelOne);

        progressView.setProgress(LevelUtils.getSunshineTopLevel(uploadDayStatRequest == null ? 0 : (int) uploadDayStatRequest.sunLight));
        progressView.setNotes(LevelUtils.getSunshineTips(this,
                uploadDayStatRequest == null ? 0 : (int) uploadDayStatRequest.sunLight));

        initChart();
    }

    /**
     * steps is passed whole to the title and truncated to int for the level and tips.
     */
    public void showStepDetail() {
        progressView.setTitle(getString(R.string.common_monitor_step_title, uploadDayStatRequest == null ? 0L : uploadDayStatRequest.steps));
        progressView.setContent(getString(R.string.common_monitor_step_notes));
        progressView.setLevels(riskLevelOne);

        progressView.setProgress(LevelUtils.getWalkStepTopLevel(uploadDayStatRequest == null ? 0 : (int) uploadDayStatRequest.steps));
        progressView.setNotes(LevelUtils.getStepTips(this,
                uploadDayStatRequest == null ? 0 : (int) uploadDayStatRequest.steps));

        initChart();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Rebuilds the chart for today: styling, a new marker, the data rows, the axes, the entries
     * and then the fill. The fill must come last because setChartFillDrawable only acts once the
     * chart holds a dataset. Each show*Detail calls this, so it runs once from init and again
     * after the stats arrive.
     */
    void initChart() {

        mLineChart.setDrawGridBackground(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        mLineChart.setExtraRightOffset(25);
        mLineChart.setVisibleXRangeMaximum(5);
        //显示5个点

        mv = new HomeMarkerView(this, R.layout.commonres__marker_view);
        mv.setChartView(mLineChart);  // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        // The marker formats values as angles only for type 4, matching the angle1 readings loaded
        // below.
        mv.setIsAngle(type == 4);
        mLineChart.getLegend().setEnabled(false);
        ArrayList<String> xValues = new ArrayList<>();
        List<Integer> yValues = new ArrayList<>();
        // Rows for the fixed date, metric type and current user. No user, or a null or empty
        // result, leaves both lists empty and the chart gets an empty dataset.
        List<DetailBleData> detailBleDataByType = userInfo == null ? null : dataCenter.getDetailBleDataByType(date, type, userInfo.id);

        if (detailBleDataByType != null && !detailBleDataByType.isEmpty()) {
            LogUtils.dTag(TAG, "阅读时长：" + detailBleDataByType.size() + "min");

            // Labels and values are appended in the same loop, so index i pairs them. Two rows
            // with times a and b and distances 30 and 28 become entries (0,30) and (1,28),
            // labelled a and b.
            for (int i = 0; i < detailBleDataByType.size(); i++) {
                DetailBleData detailBleData = detailBleDataByType.get(i);
                xValues.add(detailBleData.time);

                if (type == 4) {
                    yValues.add(detailBleData.angle1);
                } else {
                    // stored in centimetres already (DeviceManager divides the device's value by 10)
                    yValues.add(detailBleData.distance);
                }
            }
        }

        // Axes are configured before the data is set. The x formatter is built from the same label
        // list the marker receives.
        initxAiax(xValues);
        inityAiay();
        ArrayList<Entry> values = new ArrayList<>();

        // x is the row index, not a time, so points are evenly spaced whatever the gap between
        // readings; an empty list gives an empty dataset.
        for (int i = 0; i < xValues.size(); i++) {
            // calculate next x and y, add as point
            float pointY = yValues.get(i);
            values.add(new Entry(i, pointY));
        }

        setData(values);

        Drawable drawable = getResources().getDrawable(R.drawable.monitor_shape_gradient);
        setChartFillDrawable(drawable);
    }

    /**
     * The marker and the axis formatter receive the same label list, so popup and axis text agree.
     * Granularity 1 keeps labels on whole indexes, one per data row.
     */
    void initxAiax(List<String> xValues) {

        mv.setSource(xValues);
        TimeRoundNumberFormatter formatter = new TimeRoundNumberFormatter(xValues);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(getResources().getColor(R.color.monitor_color_light_gray));//灰色
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(12f);//设置字体
        xAxis.setTextColor(getResources().getColor(R.color.monitor_color_light_black));//底部参数颜色
    }

    /**
     * Only the left axis is shown. It uses the same grid width as the x axis, with its own label
     * colour.
     */
    void inityAiay() {

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(getResources().getColor(R.color.monitor_color_light_gray));//参数线颜色

        leftAxis.setTextSize(12f);//设置字体
        leftAxis.setStartAtZero(true);//起始于0
        leftAxis.setTextColor(getResources().getColor(R.color.monitor_color_gray));//颜色
    }


    /**
     * The chart's first and only dataset; setData either creates it or reuses the one already in
     * the chart.
     */
    private LineDataSet set1;

    /**
     * On the first render it creates a cubic, gradient-coloured dataset without circles or value
     * labels. On later renders it keeps that dataset and swaps in the new entries, so the styling
     * is applied once. Both notify calls are needed: the data recomputes its min and max, then the
     * chart recomputes its axes.
     */
    private void setData(ArrayList<Entry> values) {

        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//圆滑线
            set1.setDrawCircles(false);//不需要点
            set1.setDrawValues(false);//不显示值
            set1.setLineWidth(2f);
            set1.setGradientColor(Color.parseColor("#395EFD"), Color.parseColor("#4AA6FE"));//渐变色

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);// set data
        }
    }

    /**
     * Turns on the area fill under the first dataset's line and redraws. It does nothing while the
     * chart has no data, so it must follow setData.
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            //设置渐变
            mLineChart.invalidate();
        }
    }


    /**
     * Null or empty messages are dropped instead of showing a blank toast.
     */
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    /**
     * Assigned in init; initChart reads per-row detail data from it.
     */
    private DataCenter dataCenter;


    /**
     * Fills up to three podium rows from the top list. With two entries only the first and second
     * rows change, and the third keeps its earlier text. All three avatars load the same image,
     * circle-cropped. The current user's rank line takes the name from DataCenter, not from the
     * userInfo field.
     */
    public void onGetWalkStepSuccess(TimerTopEntity timerTopEntity) {
        LogUtils.d("onGetWalkStepSuccess timerTopEntity : " + timerTopEntity);
        if (timerTopEntity != null) {
            List<TopListEntity> topListEntityList = timerTopEntity.getTopList();

            if (topListEntityList.size() > 0) {
                TopListEntity topListEntity0 = topListEntityList.get(0);
                String text0 = getResources().getString(R.string.common_ranking_name_and_step_rank,
                        topListEntity0.getStudentName(), topListEntity0.getUseTime() + "");
                homeLayoutRankFirst.setText(text0);
            }
            if (topListEntityList.size() > 1) {
                TopListEntity topListEntity1 = topListEntityList.get(1);
                String text1 = getResources().getString(R.string.common_ranking_name_and_step_rank,
                        topListEntity1.getStudentName(), topListEntity1.getUseTime() + "");
                homeLayoutRankSecond.setText(text1);
            }
            if (topListEntityList.size() > 2) {
                TopListEntity topListEntity2 = topListEntityList.get(2);
                String text2 = getResources().getString(R.string.common_ranking_name_and_step_rank,
                        topListEntity2.getStudentName(), topListEntity2.getUseTime() + "");
                homeLayoutRankThird.setText(text2);
            }


            Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(homeRankingFirst);
            Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(homeRankingSecond);
            Glide.with(this).load(R.mipmap.home_img_management).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(homeRankingThird);


            UserInfo userInfo = DataCenter.get().getUserInfo();
            LogUtils.d("userinfo : " + getResources().getString(R.string.common_ranking_time_currentuser, userInfo.babyName, timerTopEntity.getUserRank() + ""));

            homeTvStepRank.setText(getResources().getString(R.string.common_ranking_time_currentuser, userInfo.babyName, timerTopEntity.getUserRank() + ""));
        }
    }

    /**
     * Stores the stats and re-runs the show*Detail for the current type, which also rebuilds the
     * chart with updated entries. Unknown types fall through silently, since init has already
     * closed the screen for them.
     */
    public void onGetMonitorSuccess(UploadDayStatRequest uploadDayStatRequest) {
        this.uploadDayStatRequest = uploadDayStatRequest;
        LogUtils.d("onGetMonitorSuccess uploadDayStatRequest : " + uploadDayStatRequest);

        //更新UI
        switch (type) {
            case 1:

                showNormalDetail();
                break;
            case 2:
                showAbnormalDetail();
                break;
            case 3:
                showDistanceDetail();
                break;
            case 4:
                showBurdenDetail();
                break;
            case 5:
                showOutdoorDetail();
                break;
            case 6:
                showSunshineDetail();
                break;
            case 7:

                showStepDetail();
                break;
            default:
        }
    }

    /**
     * The device state may change while another screen is in front, so the title is re-read every
     * time this one returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        notifySyncStatus();
    }

    /**
     * Copies DataCenter's device state into the right title, and is skipped while titleBar is
     * null.
     */
    private void notifySyncStatus() {
        if (titleBar != null) {
            titleBar.setRightTitle(DataCenter.get().getDeviceState());
        }
    }
}
