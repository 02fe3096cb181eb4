package com.talvonia.glasses.monitor.util;

import android.content.Context;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ChartHelperTest {

    /** Each average bar is labelled in its metric's unit; a new period's values replace the old ones. */
    @Test
    public void averageBarsAreLabelledInTheirUnits() {
        Context context = RuntimeEnvironment.getApplication();
        HorizontalBarChart chart = new HorizontalBarChart(context);
        ArrayList<String> names = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(
                com.talvonia.glasses.monitor.R.array.monitor_report_condition)));
        ChartHelper.setHorizontalBar(context, chart, names, Arrays.asList(46, 38, 0, 2, 84000, 4166));
        String[] labels = {"46分钟", "38分钟", "0分钟", "2倍", "84000lux", "4166步"};
        BarData data = chart.getData();
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], data.getValueFormatter().getBarLabel(data.getDataSetByIndex(0).getEntryForIndex(i)));
            assertEquals(names.get(i), chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }

        ChartHelper.setHorizontalBar(context, chart, names, Arrays.asList(12, 0, 0, 0, 0, 0));
        assertEquals("12分钟", chart.getData().getValueFormatter().getBarLabel(chart.getData().getDataSetByIndex(0).getEntryForIndex(0)));
    }
}
