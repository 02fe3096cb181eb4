/*
 * Sets up MPAndroidChart bar charts for the day and week statistics screens from a list of x-axis
 * labels and a list of integer values. Each method makes one BarEntry per position, with x equal
 * to the list index, so XValueFormatter can map index i back to label i. On the first call for a
 * chart it builds a new single-data-set BarData with its colors and labels. Later calls on the
 * same chart only replace the entries of data set 0, so the styling from the first call stays.
 */
package com.talvonia.glasses.monitor.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.talvonia.common.util.ConvertUtils;
import com.talvonia.common.util.XValueFormatter;
import com.talvonia.glasses.monitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日统计页面和周统计页面的 柱状图
 */
public class ChartHelper {

    private final static String TAG = ChartHelper.class.getSimpleName();

    /**
     * 日统计页面，横向的柱状图
     *
     * @param mBarChartHorizontal 刷新的图表对象
     * @param daySourceList       每次新增的数据源
     * @param dayXAxisList        每次新增X轴对应刻度字段的集合
     */
    public static void setHorizontalBar(Context context, BarChart mBarChartHorizontal,
                                        ArrayList<String> dayXAxisList, List<Integer> daySourceList) {

        // These chart-wide settings are reapplied on every call, so animateY replays its 2.5
        // second rise each time the data is refreshed.
        mBarChartHorizontal.setTouchEnabled(false);
        mBarChartHorizontal.setDrawBarShadow(false);
        mBarChartHorizontal.setDrawValueAboveBar(true);
        mBarChartHorizontal.getDescription().setEnabled(false);
        mBarChartHorizontal.setDrawGridBackground(false);
        mBarChartHorizontal.setExtraOffsets(0f, 0f, 40f, 0f);
        mBarChartHorizontal.setFitBars(true);
        mBarChartHorizontal.animateY(2500);

        //隐藏图例
        Legend mLegend = mBarChartHorizontal.getLegend();
        mLegend.setEnabled(false);

        // 设置X轴属性
        XAxis mXAxis = mBarChartHorizontal.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawAxisLine(true);//是否绘制轴线
        mXAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indices, matching the index-based entries, so the
        // formatter is never asked for a fractional position.
        mXAxis.setGranularity(1f);
        mXAxis.setGranularityEnabled(true);
        // Six labels match the six categories that the bar label formatter below handles, indices
        // 0 to 5.
        mXAxis.setLabelCount(6);
        mXAxis.setGridColor(context.getResources().getColor(R.color.monitor_color_gray));
        ValueFormatter xAxisFormatter = new XValueFormatter(dayXAxisList);
        mXAxis.setValueFormatter(xAxisFormatter);
        mXAxis.setTextSize(12f);
        mXAxis.setTextColor(context.getResources().getColor(R.color.monitor_color_light_black));

        // 设置Y轴(显示在左侧)左侧属性 -- 隐藏
        YAxis axisLeft = mBarChartHorizontal.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinimum(0f);
        // The left axis is configured but then disabled, so only the right axis, with its minimum
        // of 0, stays active.
        axisLeft.setEnabled(false);

        // 设置Y轴(显示在右侧)属性
        YAxis axisRight = mBarChartHorizontal.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setDrawGridLines(true);
        axisRight.setAxisMinimum(0f);


        /*
         *  设置图表数据源
         */
        List<BarEntry> yVals = new ArrayList<>(daySourceList.size());
        // Entry x is the list position; an empty list gives a chart with no bars.
        for (int i = 0; i < daySourceList.size(); i++) {
            yVals.add(new BarEntry(i, daySourceList.get(i)));
        }

        // Reuse path: only the values of the first data set change, so the colors and label
        // formatter set on the first call remain. notifyDataChanged recomputes the data bounds and
        // notifyDataSetChanged updates the chart to match.
        if (mBarChartHorizontal.getData() != null && mBarChartHorizontal.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChartHorizontal.getData().getDataSetByIndex(0);
            set.setValues(yVals);
            mBarChartHorizontal.getData().notifyDataChanged();
            mBarChartHorizontal.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals, "");
            // The colors below are resource ids resolved through the context. They are given in
            // bar order and cycle if there are more than six entries.
            set1.setDrawIcons(false);
            // 设置各个图表的个性化颜色
            set1.setColors(
                    new int[]{
                            R.color.monitor_color_dark_blue,//蓝色
                            R.color.monitor_color_pink,//粉色
                            R.color.monitor_color_violet,//紫色
                            R.color.monitor_color_red,//红色
                            R.color.monitor_color_yellow,//黄色
                            R.color.monitor_color_green//绿色
                    }, context
            );
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData dataHorizontal = new BarData(dataSets);
            dataHorizontal.setValueFormatter(new ValueFormatter() {
                @Override
                public String getBarLabel(BarEntry barEntry) {
                    // The label depends on the bar's x index. Indices 0 to 2 pass the value cast
                    // to int into the minutes string. Index 3 passes the float through
                    // ConvertUtils.getRounded2. Indices 4 and 5 use the wlux and step strings, and
                    // any other index keeps the empty label. Example: entry (4, 1234.7) is
                    // truncated to 1234 for monitor_bar_label_wlux.
                    String label = "";
                    if (barEntry.getX() == 0 ||
                            barEntry.getX() == 1 ||
                            barEntry.getX() == 2) {
                        label = context.getString(
                                R.string.monitor_bar_label_min, String.valueOf((int) (barEntry.getY())));
                    }

                    if (barEntry.getX() == 3) {
                        label = context.getString(
                                R.string.monitor_bar_label_times, ConvertUtils.getRounded2(barEntry.getY()));
                    }

                    if (barEntry.getX() == 4) {
                        label = context.getString(
                                R.string.monitor_bar_label_wlux, String.valueOf((int) (barEntry.getY())));
                    }

                    if (barEntry.getX() == 5) {
                        label = context.getString(
                                R.string.monitor_bar_label_step, String.valueOf((int) (barEntry.getY())));
                    }
                    return label;
                }
            });

            dataHorizontal.setValueTextSize(10f);
            // Each bar takes 0.45 of one x unit, leaving a gap between neighbouring bars.
            dataHorizontal.setBarWidth(0.45f);
            mBarChartHorizontal.setData(dataHorizontal);
        }

        // Redraws in both the reuse and the create path.
        mBarChartHorizontal.invalidate();
    }


    /**
     * 设置周统计图表
     */
    public static void setVerticalChart(BarChart verticalChart, ArrayList<String> xValues, ArrayList<Integer> yValues, int mCurPosition) {

        // One entry is made per x label: missing values are padded with 0 and extra values are
        // ignored. Example: 7 labels and 5 values give entries 5 and 6 with y 0.
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < xValues.size(); i++) {
            if (yValues.size() > i) {
                yVals.add(new BarEntry(i, yValues.get(i)));
            } else {
                yVals.add(new BarEntry(i, 0));
            }
        }

        // The update path keeps the gradient and bar width from the first call and only swaps the
        // values.
        if (verticalChart.getData() != null && verticalChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) verticalChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            verticalChart.getData().notifyDataChanged();
            verticalChart.notifyDataSetChanged();
            verticalChart.invalidate();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals, "");
            set1.setDrawIcons(false);
            // The gradient is set only when the data set is created.
            set1.setGradientColor(Color.parseColor("#395EFD"), Color.parseColor("#4AA6FE"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // No numbers are drawn on the bars; only the bar heights show the values.
            data.setDrawValues(false);
            data.setBarWidth(0.35f);//设置柱子的粗细
            verticalChart.setData(data);
            verticalChart.invalidate();
        }

        // These settings run after the data is set in both paths. The visible range is capped at 7
        // x units, so longer series scroll sideways with touch on and scaling off.
        verticalChart.setTouchEnabled(true);
        verticalChart.getDescription().setEnabled(false);
        verticalChart.setDrawGridBackground(false);
        verticalChart.setDrawBorders(false);//是否显示边框
        verticalChart.setScaleEnabled(false);//设置是否可以缩放(取消)

        //图标显示时间的长度
        verticalChart.setVisibleXRangeMaximum(7);

        Legend mLegend=verticalChart.getLegend();
        mLegend.setEnabled(false);

        //mCurPosition代表当前选中的位置，超出一屏时移动视图使其可见
        if (xValues.size() > 7 && mCurPosition > 7) {
            // Example: with 10 labels and mCurPosition 9, the view's left edge moves to x 1.5.
            // Positions 7 or lower leave the view at the start.
            verticalChart.moveViewToX(mCurPosition - 7.5f);
        }

        // The formatter turns each whole x index into the matching entry of xValues.
        ValueFormatter xAxisFormatter = new XValueFormatter(xValues);
        /*
         * 设置X轴属性
         */
        XAxis xAxis = verticalChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴画线位置
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setDrawGridLines(false);//纵向
        xAxis.setGridLineWidth(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时出现重复标签
        // Seven labels match the seven-unit visible range.
        xAxis.setLabelCount(7);//设置X轴显示的数量
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(10f);

        /*
         * 设置Y轴(显示在右侧)属性
         */
        YAxis yAxisRight = verticalChart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);//是否绘制轴线
        yAxisRight.setAxisMinimum(0f);
        // The right axis is disabled; the left axis keeps horizontal grid lines and starts at 0.
        yAxisRight.setEnabled(false);

        /*
         * 设置Y轴(显示在左侧)左侧属性
         */
        YAxis yAxisLeft = verticalChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(true);//横向
        yAxisLeft.setAxisMinimum(0f);//保证Y轴 从0开始
    }
}
