/*
 * Shows a weekly (type 0) or monthly (other types) eye-use report: one horizontal bar chart of
 * period averages and seven collapsible panels, each holding a vertical bar chart of one daily
 * metric. On init, local statistics from DataCenter are read for every date of the period into
 * seven date-keyed maps, and both charts are drawn from them. Whenever the fragment resumes while
 * visible, and also in init for a week report, the presenter is asked for server day records;
 * these arrive in getDayStatList, overwrite map entries and redraw both charts. The maps,
 * bleDateList, dateList and dayOfMonth are state shared by both paths, and the panel index ties
 * layoutList, the maps, the name array and the label cases together.
 */
package com.talvonia.glasses.monitor.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.talvonia.common.base.NucleusSupportFragment;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.commonres.LevelUtils;
import com.talvonia.glasses.monitor.R;
import com.talvonia.glasses.monitor.mvp.MonitorReportPresenter;
import com.talvonia.glasses.monitor.util.ChartHelper;
import com.talvonia.glasses.monitor.util.FindReportIndexUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.BindViews;
import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(MonitorReportPresenter.class)
public class MonitorReportFragment extends NucleusSupportFragment<MonitorReportPresenter> implements View.OnClickListener {

    /**
     * Title bars of the panels in layoutList order, filled by initControlPanel; onClick toggles
     * their selected state.
     */
    private List<RelativeLayout> relativeLayouts = new ArrayList<>();
    private DataCenter dataCenter;
    /**
     * Chart containers of the panels in the same order; onClick shows or hides them.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Period average for the user; when null, every bar of the horizontal chart is 0.
     */
    private StatisticsBleData avgBleData;
    /**
     * Period dates as "yyyy-MM-dd": keys into the maps below and the x order of every vertical
     * chart.
     */
    private ArrayList<String> bleDateList;
    /**
     * One date-keyed map per panel, in panel order: normal read, abnormal read, close time,
     * pressure (double), outdoor, sunshine, steps.
     */
    private Map<String, Integer> normalDataMap = new HashMap<>();
    private Map<String, Integer> abnaomalDataMap = new HashMap<>();
    private Map<String, Integer> closeDaraMap = new HashMap<>();

    private Map<String, Double> pressureDataMap = new HashMap<>();

    private Map<String, Integer> outdoorDataMap = new HashMap<>();
    private Map<String, Integer> sunshineDataMap = new HashMap<>();
    private Map<String, Integer> stepDataMap = new HashMap<>();

    private int type;
    /**
     * Same dates as bleDateList but formatted "MM/dd", used as axis labels.
     */
    private ArrayList<String> dateList;

    /**
     * Set only by getMonthDateList, so it stays 0 in a week report; passed on to
     * ChartHelper.setVerticalChart.
     */
    private int dayOfMonth;
    /**
     * Expanded flag per panel, indexed like layoutList; every panel starts collapsed.
     */
    private boolean[] isDevelop = {false, false, false, false, false, false, false};

    @BindView(R.id.monitor_report_conditon)
    HorizontalBarChart horizontalBarChart;

    /**
     * The order of these ids fixes the panel index j used in the map switch, the chart-name array
     * and the label cases.
     */
    @BindViews({R.id.monitor_report_read_normal, R.id.monitor_report_read_innormal, R.id.monitor_report_read_distance, R.id.monitor_report_read_burden, R.id.monitor_report_protect_outside, R.id.monitor_report_protect_sunlight, R.id.monitor_report_protect_count})
    List<LinearLayout> layoutList;

    @BindViews({R.id.monitor_report_useeyes, R.id.monitor_report_protecteyes, R.id.monitor_report_usecondition})
    List<TextView> textViews;

    @Override
    public int createView() {
        return R.layout.monitor_fragment_report;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle leaves type at 0, a week report.
            type = arguments.getInt("EXTRA_TYPE");
            LogUtils.d("MonitorReportFragment type : " + type);
        }

        dataCenter = DataCenter.get();
        userInfo = dataCenter.getUserInfo();

        // Only the week report asks the presenter here; both types ask again in onResume.
        if (type == 0) {
            getPresenter().getDayStatList();
            textViews.get(0).setText(getResources().getString(R.string.monitor_report_week_use_eyes));
            textViews.get(1).setText(getResources().getString(R.string.monitor_report_week_protect_eyes));
            textViews.get(2).setText(getResources().getString(R.string.monitor_report_week_use_conditon));
        } else if (type == 1) {
            textViews.get(0).setText(getResources().getString(R.string.monitor_report_month_use_eyes));
            textViews.get(1).setText(getResources().getString(R.string.monitor_report_month_protect_eyes));
            textViews.get(2).setText(getResources().getString(R.string.monitor_report_month_use_conditon));
        }

        // Panels get titles, labels and click handlers before getReportData fills their charts.
        initControlPanel();
        getReportData(userInfo.id, type);
    }

    /**
     * Average and report data are loaded per period; then each date gets an entry in every map, 0
     * when DataCenter has no record, so later lookups by any bleDateList date never find a missing
     * key.
     */
    public void getReportData(long babyId, int type) {
        // 获取周报表数据源
        if (type == 0) {
            dataCenter.getWeekReportData(babyId);
            // 获取当前user的周均数据
            avgBleData = dataCenter.getWeekAvgData(userInfo.id);
            bleDateList = getWeekDateList("yyyy-MM-dd");
            dateList = getWeekDateList("MM/dd");
        } else {
            dataCenter.getMonthReportData(babyId);
            // 获取当前user的月均数据
            avgBleData = dataCenter.getMonthAvgData(userInfo.id);
            bleDateList = getMonthDateList("yyyy-MM-dd");
            dateList = getMonthDateList("MM/dd");
        }
        // 获取每天的数据
        for (String date : bleDateList) {
            StatisticsBleData ble = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
            setMapData(date, normalDataMap, ble == null ? 0 : ble.normalReadTime);
            setMapData(date, abnaomalDataMap, ble == null ? 0 : ble.abnormalReadTime);
            setMapData(date, closeDaraMap, ble == null ? 0 : ble.closeTime);

            setMapDoubleData(date, pressureDataMap, ble == null ? 0 : ble.pressure);

            setMapData(date, outdoorDataMap, ble == null ? 0 : ble.outdoorTime);
            setMapData(date, sunshineDataMap, ble == null ? 0 : ble.outdoorLight);
            setMapData(date, stepDataMap, ble == null ? 0 : ble.stepCount);
        }

        initHorizontalBarChart();
        initVerticalBarChart();

    }

    /**
     * put replaces an earlier value for the same date, which lets server records overwrite local
     * ones.
     */
    private void setMapData(String date, Map<String, Integer> dataMap, int value) {
        dataMap.put(date, value);
    }

    private void setMapDoubleData(String date, Map<String, Double> pressureDataMap, double pressure) {
        pressureDataMap.put(date, pressure);
    }

    /**
     * Builds six bars in this order: normal read, abnormal read, close time, pressure, outdoor
     * light, steps; the monitor_report_condition labels are expected in the same order.
     */
    private void initHorizontalBarChart() {
        String[] arrays = getResources().getStringArray(R.array.monitor_report_condition);
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(arrays));

        ArrayList<Integer> arrayListValues = new ArrayList<>();

        arrayListValues.add(avgBleData == null ? 0 : avgBleData.normalReadTime);
        arrayListValues.add(avgBleData == null ? 0 : avgBleData.abnormalReadTime);
        arrayListValues.add(avgBleData == null ? 0 : avgBleData.closeTime);
        // Pressure is rounded to the nearest int, e.g. 2.5 becomes 3.
        arrayListValues.add(avgBleData == null ? 0 : (int) Math.round(avgBleData.pressure));
        arrayListValues.add(avgBleData == null ? 0 : Math.round(avgBleData.outdoorLight));
        arrayListValues.add(avgBleData == null ? 0 : avgBleData.stepCount);
        ChartHelper.setHorizontalBar(activity, horizontalBarChart, arrayList, arrayListValues);

    }

    /**
     * For each panel j, collects one value per date in bleDateList order from the map for j and
     * hands it with the dateList labels to ChartHelper.
     */
    private void initVerticalBarChart() {
        // 逐个设置数据
        for (int j = 0; j < layoutList.size(); j ++) {
            BarChart vertical = layoutList.get(j).findViewById(R.id.monitor_report_barchart);

            // 添加每天的数据源
            ArrayList<Integer> values = new ArrayList<>(bleDateList.size());

            for (String date : bleDateList) {
                if (j == 0) {
                    values.add(normalDataMap.get(date));
                } else if (j == 1) {
                    values.add(abnaomalDataMap.get(date));
                } else if (j == 2) {
                    values.add(closeDaraMap.get(date));
                } else if (j == 3) {
                    // intValue truncates, e.g. 2.9 becomes 2, unlike the rounding in the
                    // horizontal chart.
                    values.add(pressureDataMap.get(date).intValue());
                } else if (j == 4) {
                    values.add(outdoorDataMap.get(date));
                } else if (j == 5) {
                    int sunLight = Math.round(sunshineDataMap.get(date));
                    values.add(sunLight);
                } else {
                    values.add(stepDataMap.get(date));
                }
            }

            ChartHelper.setVerticalChart(vertical, dateList, values, dayOfMonth);
        }
    }

    /**
     * monitor_report_chart_name needs at least as many entries as there are panels; panels 0 to 2
     * keep the label and unit text from the layout.
     */
    private void initControlPanel() {

        String[] strings = getResources().getStringArray(R.array.monitor_report_chart_name);
        for (int i = 0; i < layoutList.size(); i++) {
            relativeLayouts.add(layoutList.get(i).findViewById(R.id.monitor_barchar_title));
            TextView titleTv = layoutList.get(i).findViewById(R.id.monitor_report_barcharname);
            titleTv.setText(strings[i]);
            linearLayoutList.add(layoutList.get(i).findViewById(R.id.monitor_barchart_container));
            layoutList.get(i).setOnClickListener(this);

            TextView labelView = layoutList.get(i).findViewById(R.id.tv_chart_label);
            TextView unitView = layoutList.get(i).findViewById(R.id.tv_unit);
            if (i == 3) {
                labelView.setText(getString(R.string.monitor_report_pressure));
                unitView.setText(getString(R.string.monitor_report_pressure_unit));
            }
            if (i == 4) {
                labelView.setText(getString(R.string.monitor_outdoor_sport_time));
                unitView.setText(getString(R.string.monitor_report_time_unit));
            }
            if (i == 5) {
                labelView.setText(getString(R.string.monitor_report_sunshine));
                unitView.setText(getString(R.string.monitor_report_sunshine_unit));
            }
            if (i == 6) {
                labelView.setText(getString(R.string.monitor_report_step));
                unitView.setText(getString(R.string.monitor_report_step_unit));
            }
        }
    }

    /**
     * Only the panel whose id matches the clicked view changes; other panels keep their state.
     */
    @Override
    public void onClick(View view) {

        for (int i = 0; i < relativeLayouts.size(); i++) {
            if (view.getId() == layoutList.get(i).getId()) {
                if (isDevelop[i]) {
                    isDevelop[i] = false;
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    relativeLayouts.get(i).setSelected(false);
                } else {
                    linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    relativeLayouts.get(i).setSelected(true);
                    isDevelop[i] = true;
                }
            }
        }
    }

    /**
     * Returns seven dates, Monday to Sunday of the current week, in the given format.
     */
    private ArrayList<String> getWeekDateList(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(System.currentTimeMillis());

        int week_of_day = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; after this shift Monday is 1 and
        // Sunday, mapped from 0, is 7.
        week_of_day--;
        if (week_of_day == 0) {
            week_of_day = 7;
        }

        // Steps back to Monday: Wednesday gives 4 then 3, so two days back; Sunday gives 7, so six
        // days back.
        calendar.add(Calendar.DAY_OF_MONTH, -week_of_day + 1);

        LogUtils.d("当前是本周的第几天：" + week_of_day + "--本周一的日期为：" + simpleDateFormat.format(calendar.getTime()));


        ArrayList<String> strings = new ArrayList<>(7);
        for (int i = 1; i <= 7; i++) {
            String currentDate = simpleDateFormat.format(calendar.getTime());
            strings.add(currentDate);

            // Calendar.add carries into the next month or year, so a week crossing a month end
            // stays continuous.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        LogUtils.dTag(TAG, "本周日期：" + strings.toString());
        return strings;
    }

    /**
     * 获取当月的所有天
     */
    private ArrayList<String> getMonthDateList(String format) {
        // Besides building the list, stores today's day of month in dayOfMonth as a side effect.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);

        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        LogUtils.d(TAG, "本月第一天：" + sdf.format(calendar.getTime()));

        // First of next month minus one day is this month's last day, e.g. 1 Feb, then 1 Mar, then
        // 29 Feb in a leap year, giving 29 days.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        int currentMonthDays = calendar.get(Calendar.DAY_OF_MONTH);
        ArrayList<String> arrayList = new ArrayList<>(currentMonthDays);
        LogUtils.d(TAG, "本月最后一天：" + sdf.format(calendar.getTime()) + "；是本月第" + currentMonthDays);
        for (int i = 1; i <= currentMonthDays; i++) {
            // The calendar is back in the current month, so setting day i from 1 to the month
            // length stays inside it.
            calendar.set(Calendar.DAY_OF_MONTH, i);
            arrayList.add(sdf.format(calendar.getTime()));
            LogUtils.d(sdf.format(calendar.getTime()));
        }

        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden fragments skip the request.
        if (!isHidden()) {
            getPresenter().getDayStatList();
        }

    }

    /**
     * Presenter callback with server day records; on a match it redraws both charts from them.
     */
    public void getDayStatList(List<UploadDayStatRequest> uploadDayStatRequests) {
        LogUtils.d("getDayStatList uploadDayStatRequests : " + uploadDayStatRequests);
        List<UploadDayStatRequest> uploadDayStatRequest = null;
        // The week path first sets every week date to 0 in all maps, so dates without a server
        // record show 0 instead of earlier local values; the month path keeps the existing values.
        if (type == 0) {
            ArrayList<String> weekDateList = getWeekDateList("yyyy-MM-dd");
            for (String date : weekDateList) {
                setMapData(date, normalDataMap, 0);
                setMapData(date, abnaomalDataMap, 0);
                setMapData(date, closeDaraMap, 0);
                setMapDoubleData(date, pressureDataMap, 0);
                setMapData(date, outdoorDataMap, 0);
                setMapData(date, sunshineDataMap, 0);
                setMapData(date, stepDataMap, 0);
            }
            int weekReportEntityIndex = FindReportIndexUtils.getReportEntityIndex(uploadDayStatRequests, weekDateList.get(0));
            LogUtils.d(" weekReportEntityIndex : " + weekReportEntityIndex);
            // -1 means no record for the period's first day, leaving uploadDayStatRequest null so
            // nothing is redrawn.
            if (weekReportEntityIndex != -1) {
                // Every record from the first day's index to the end of the list is taken as part
                // of the period.
                uploadDayStatRequest = uploadDayStatRequests.
                        subList(weekReportEntityIndex, uploadDayStatRequests.size());
            }
        } else if (type == 1) {
            ArrayList<String> monthDateList = getMonthDateList("yyyy-MM-dd");
            int monthReportEntityIndex = FindReportIndexUtils.getReportEntityIndex(uploadDayStatRequests, monthDateList.get(0));
            LogUtils.d("monthReportEntityIndex : " + monthReportEntityIndex);
            if (monthReportEntityIndex != -1) {
                uploadDayStatRequest = uploadDayStatRequests.
                        subList(monthReportEntityIndex, uploadDayStatRequests.size());
            }
        }
        if (uploadDayStatRequest != null) {
            LogUtils.d("uploadDayStatRequest subList : " + uploadDayStatRequest);
            int normalreadTimeTotal = 0;
            int abnormalreadTimeTotal = 0;
            int closeEyeTimeTotal = 0;
            int pressureTotal = 0;
            int sunlightTotal = 0;
            int stepsTotal = 0;
            for (UploadDayStatRequest day : uploadDayStatRequest) {
                normalreadTimeTotal += day.normalreadTime;
                abnormalreadTimeTotal += day.abnormalreadTime;
                closeEyeTimeTotal += day.closeEyeTime;
                pressureTotal += day.cervicalVertebra;
                sunlightTotal += day.sunLight;
                stepsTotal += day.steps;
                setMapData(day.date, normalDataMap, day.normalreadTime);
                setMapData(day.date, abnaomalDataMap, day.abnormalreadTime);
                setMapData(day.date, closeDaraMap, day.closeEyeTime);
                setMapDoubleData(day.date, pressureDataMap, day.cervicalVertebra);
                setMapData(day.date, outdoorDataMap, day.sport.intValue());
                setMapData(day.date, sunshineDataMap, (int) day.sunLight);
                setMapData(day.date, stepDataMap, (int) day.steps);
            }
            // Integer division by the number of records, not the number of days: records 10, 20
            // and 25 give 55 / 3 = 18.
            int normalTimeAvg = normalreadTimeTotal / uploadDayStatRequest.size();
            int abnormalTimeAvg = abnormalreadTimeTotal / uploadDayStatRequest.size();
            int close_eyeTimeAvg = closeEyeTimeTotal / uploadDayStatRequest.size();
            int pressureAvg = pressureTotal / uploadDayStatRequest.size();
            int sunLightAvg = sunlightTotal / uploadDayStatRequest.size();
            int stepsAvg = stepsTotal / uploadDayStatRequest.size();

            // Reads bleDateList and dateList, so getReportData must have run before this redraw.
            for (int j = 0; j < layoutList.size(); j ++) {
                BarChart vertical = layoutList.get(j).findViewById(R.id.monitor_report_barchart);

                // 添加每天的数据源
                ArrayList<Integer> values = new ArrayList<>(bleDateList.size());

                for (int i = 0; i < bleDateList.size(); i++) {
                    String date = bleDateList.get(i);
                    LogUtils.d("getDayStatList date : " + date);

                    if (j == 0) {
                        values.add(normalDataMap.get(date));
                    } else if (j == 1) {
                        values.add(abnaomalDataMap.get(date));
                    } else if (j == 2) {
                        values.add(closeDaraMap.get(date));
                    } else if (j == 3) {
                        values.add(pressureDataMap.get(date).intValue());
                    } else if (j == 4) {
                        values.add(outdoorDataMap.get(date));
                    } else if (j == 5) {
                        int sunLight = Math.round(sunshineDataMap.get(date));
                        values.add(sunLight);
                    } else {
                        values.add(stepDataMap.get(date));
                    }

                }

                ChartHelper.setVerticalChart(vertical, dateList, values, dayOfMonth);
            }

            String[] arrays = getResources().getStringArray(R.array.monitor_report_condition);
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(arrays));

            ArrayList<Integer> list = new ArrayList<>();
            list.add(normalTimeAvg);
            list.add(abnormalTimeAvg);
            list.add(close_eyeTimeAvg);
            // Unlike the local average, the server pressure average goes through
            // LevelUtils.getPressure before charting.
            list.add((int) LevelUtils.getPressure(pressureAvg));
            list.add(Math.round(sunLightAvg));
            list.add(stepsAvg);
            ChartHelper.setHorizontalBar(activity, horizontalBarChart, arrayList, list);

        }
    }
}
