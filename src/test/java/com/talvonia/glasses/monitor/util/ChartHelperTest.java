/*
 * Checks ChartHelper's two chart builders on charts made in code. Horizontal bars of per-metric
 * averages get value labels with units and the metric names on the x axis. A vertical daily chart
 * takes new values and is invalidated when filled a second time. Each test calls its builder twice
 * on one chart, so the second period's data must replace the first's.
 */
package com.talvonia.glasses.monitor.util;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChartHelperTest {

    /** Each average bar is labelled in its metric's unit; a new period's values replace the old ones. */
    @Test
    public void averageBarsAreLabelledInTheirUnits() {
        Context context = RuntimeEnvironment.getApplication();
        HorizontalBarChart chart = new HorizontalBarChart(context);
        // The metric names come from the module's string array, which needs at least six entries,
        // one per value checked below.
        ArrayList<String> names = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(
                com.talvonia.glasses.monitor.R.array.monitor_report_condition)));
        // Six values in the array's order: the first three are minutes, then a multiple, lux and
        // steps, as the expected labels spell out; a 0 still gets its unit.
        ChartHelper.setHorizontalBar(context, chart, names, Arrays.asList(46, 38, 0, 2, 84000, 4166));
        String[] labels = {"46分钟", "38分钟", "0分钟", "2倍", "84000lux", "4166步"};
        BarData data = chart.getData();
        for (int i = 0; i < labels.length; i++) {
            // Entry i of the single data set is labelled by the chart data's formatter, and the x
            // axis formatter maps index i to names.get(i).
            assertEquals(labels[i], data.getValueFormatter().getBarLabel(data.getDataSetByIndex(0).getEntryForIndex(i)));
            assertEquals(names.get(i), chart.getXAxis().getValueFormatter().getFormattedValue(i));
        }

        // Filled again with another period's values, the first bar now reads 12 instead of 46, so
        // the old entries were not kept.
        ChartHelper.setHorizontalBar(context, chart, names, Arrays.asList(12, 0, 0, 0, 0, 0));
        assertEquals("12分钟", chart.getData().getValueFormatter().getBarLabel(chart.getData().getDataSetByIndex(0).getEntryForIndex(0)));
    }

    /** A week's daily bars after another week's: the chart takes the new values and is drawn again. */
    @Test
    public void dailyBarsOfANewWeekAreDrawnAgain() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        ArrayList<String> days = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        ChartHelper.setVerticalChart(chart, days, new ArrayList<>(Arrays.asList(30, 40)), 1);
        // Clears the flag the first call set, so the check below sees only the second call's
        // redraw.
        shadowOf(chart).clearWasInvalidated();
        ChartHelper.setVerticalChart(chart, days, new ArrayList<>(Arrays.asList(50, 20, 10)), 1);
        // The third entry, 10, exists only in the second week, which has three values where the
        // first had two.
        assertEquals(10, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
        assertTrue(shadowOf(chart).wasInvalidated());
    }
}
