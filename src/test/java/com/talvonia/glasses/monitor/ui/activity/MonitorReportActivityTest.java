/*
 * Robolectric tests for the eye-use report screen, whose week and month tabs each show a fragment.
 * open starts the screen from the router's recorded intent, and tab clicks a tab and returns its
 * fragment's view. days reads the normal-reading bars as label-to-minutes pairs, total sums the
 * seeded minutes of the days those labels include, and average reads the daily-average bar. The
 * two tests seed records with and without server upload and compare bars and averages with values
 * computed from MonitorRecords.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.monitor.MonitorRecords;
import com.talvonia.glasses.monitor.R;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talvonia.glasses.testing.Session.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorReportActivityTest {

    private static MonitorReportActivity open() {
        ARouter.getInstance().build("/monitor/reportActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MonitorReportActivity.class, intent).setup().get();
    }

    /** The week (0) or month (1) tab's report, shown. */
    private static View tab(MonitorReportActivity activity, int tab) {
        activity.findViewById(tab == 0 ? R.id.monitor_report_week : R.id.monitor_report_month).performClick();
        // Fragments are looked up by the activity's TAG plus the tab index, e.g. TAG + 1 for the
        // month; the lookup follows the click on that tab.
        return activity.getSupportFragmentManager().findFragmentByTag(activity.TAG + tab).getView();
    }

    /** The normal reading bars by their date labels, in order. */
    private static Map<String, Float> days(View report) {
        BarChart chart = report.findViewById(R.id.monitor_report_read_normal).findViewById(R.id.monitor_report_barchart);
        // LinkedHashMap keeps the bars' left-to-right order, which the second test uses to find
        // today's position; a repeated label would overwrite the earlier bar.
        Map<String, Float> days = new LinkedHashMap<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            BarEntry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            days.put(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()), e.getY());
        }
        return days;
    }

    /** The stored normal reading minutes of the days among these labels. */
    private static int total(Map<String, Float> days) {
        int total = 0;
        for (int d = 0; d < MonitorRecords.DAYS_BACK.length; d++) {
            // Only stored days whose MM/dd label is among the bars count: with all four days
            // present this is 70 + 40 + 30 + 20 = 160, and a period that excludes 7 days back
            // gives 140.
            total += days.containsKey(MonitorRecords.day(MonitorRecords.DAYS_BACK[d], "MM/dd")) ? MonitorRecords.NORMAL_MINUTES[d] : 0;
        }
        return total;
    }

    private static BarEntry average(View report) {
        BarData data = ((BarChart) report.findViewById(R.id.monitor_report_conditon)).getData();
        // The condition chart's first entry of its first data set holds the period's daily
        // average.
        return data.getDataSetByIndex(0).getEntryForIndex(0);
    }

    /** Week, then month: each stored day's bar under its date, and the period's daily average from the server. */
    @Test
    public void weekAndMonthShowEachDayAndTheDailyAverage() throws Exception {
        MonitorRecords.store(Session.login("13570000003", "pass1234", "小九"), true);
        MonitorReportActivity activity = open();

        for (int tab = 0; tab < 2; tab++) {
            View report = tab(activity, tab);
            Map<String, Float> days = days(report);
            // A week has 7 bars, and a month has as many as the current month has days, e.g. 30 in
            // a 30-day month.
            assertEquals(tab == 0 ? 7 : Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
            int count = 0;
            for (int d = 0; d < MonitorRecords.DAYS_BACK.length; d++) {
                Float shown = days.get(MonitorRecords.day(MonitorRecords.DAYS_BACK[d], "MM/dd"));
                if (shown != null) {
                    assertEquals(MonitorRecords.NORMAL_MINUTES[d], shown, 0f);
                    count++;
                }
            }
            Float none = days.get(MonitorRecords.day(2, "MM/dd"));
            // Two days back has no records, so its bar is absent or zero.
            assertTrue(none == null || none == 0f);
            // the server's days of this period only, averaged over the days it returned
            float expected = total(days) / count;
            // Blocks until the average fetched from the server replaces whatever the bar showed
            // first.
            waitFor(() -> average(report).getY() == expected);
            // a panel's title opens its day-by-day chart
            report.findViewById(R.id.monitor_report_read_normal).performClick();
            assertTrue(report.findViewById(R.id.monitor_report_read_normal).findViewById(R.id.monitor_report_barchart).isShown());
            // Advances the main looper's clock by 3 seconds so that delayed work has run before
            // the screenshot.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            List<String> shown = AppStart.show(activity, new File("monitor-report-" + tab + ".png"));
            assertEquals(expected, average(report).getY(), 0f);
            // The bar label shows the average cut to whole minutes, e.g. 40 becomes "40分钟".
            assertEquals((int) expected + "分钟", ((BarChart) report.findViewById(R.id.monitor_report_conditon))
                    .getData().getValueFormatter().getBarLabel(average(report)));
            assertTrue(shown.toString(), shown.contains(tab == 0 ? "用眼周报" : "用眼月报"));
            assertTrue(shown.toString(), shown.contains(tab == 0 ? "本周日均情况" : "本月日均情况"));
        }
    }

    /** No day of the period on the server: the stored days stay, averaged over the period's days so far. */
    @Test
    public void withoutServerDaysTheStoredDaysAndAveragesStay() throws Exception {
        // Nothing is uploaded, so store returned only once the server listed no days.
        MonitorRecords.store(Session.login("13570000004", "pass1234", "小十"), false);
        MonitorReportActivity activity = open();

        for (int tab = 0; tab < 2; tab++) {
            View report = tab(activity, tab);
            long end = System.currentTimeMillis() + 500;
            // Waits half a second of real time so the tab's loading can finish; no server answer
            // will change the view here.
            waitFor(() -> System.currentTimeMillis() > end);
            Map<String, Float> days = days(report);
            // Today's bar position plus one counts the period's days up to today, e.g. 4 if today
            // is the fourth bar of the week.
            int daysSoFar = new ArrayList<>(days.keySet()).indexOf(MonitorRecords.day(0, "MM/dd")) + 1;
            assertEquals(70f, days.get(MonitorRecords.day(0, "MM/dd")), 0f);
            // Uses the same integer division as the server case: a total of 140 over 4 days so far
            // gives 35.
            assertEquals((float) (total(days) / daysSoFar), average(report).getY(), 0f);
        }
    }
}
