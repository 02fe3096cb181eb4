/*
 * Robolectric tests for the single-measure screen, opened through its router path with a measure
 * type from 1 to 7. open builds each screen from the intent the router started, so routing and the
 * type extra are exercised together, and text reads a view's text by id. The first test seeds
 * records with MonitorRecords and checks each type's title, notes and chart. The other tests check
 * the title bar's right button against the device state, a screen with no logged-in user, and a
 * type out of range.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hjq.bar.TitleBar;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.mine.ui.activity.MineEqBindActivity;
import com.talvonia.glasses.mine.ui.activity.MineSyncDataActivity;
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
import java.lang.reflect.Field;
import java.util.List;

import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorInNormalActivityTest {

    /**
     * The router's start is captured from the shadow application instead of running; that intent,
     * carrying EXTRA_TYPE, is driven through setup into a resumed, visible activity.
     */
    private static MonitorInNormalActivity open(int type) {
        ARouter.getInstance().build("/monitor/innormalActivity").withInt("EXTRA_TYPE", type).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MonitorInNormalActivity.class, intent).setup().get();
    }

    private static String text(MonitorInNormalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each measure: the day's value from the server with its notes, and the day's chart from the store. */
    @Test
    public void eachMeasureShowsTheDaysValueAndItsChart() throws Exception {
        UserInfo user = Session.login("13570000001", "pass1234", "小七");
        MonitorRecords.store(user, true);
        // Titles follow today's stored values: 70 normal minutes, 95 abnormal, 2 minutes from the
        // two close rows, 1 outdoor minute from the single outdoor row, 250000 lux and 6500 steps.
        String[] titles = {"正常阅读时长：70min", "异常阅读时长：95min", "近距离用眼时长：2min", "用眼负担：2倍",
                "户外运动时长：1min", "户外光照：250000lux", "今日步数：6500步"};
        String[] notes = {"还差80分钟", "95分钟，风险较高", "2分钟，风险很低", "压力约为头部重量的2倍",
                "还差119分钟", "还差50000lux", "还差3500步"};
        // today's rows per chart: normal reads, abnormal reads, close reads, all reads by angle
        String[][] times = {{"08:01", "08:02"}, {"08:03", "08:04", "08:05"}, {"08:03", "08:04"},
                {"08:01", "08:02", "08:03", "08:04", "08:05"}};
        // Traced from today's rows in MonitorRecords: normal reads keep flag 0 (35, 40), abnormal
        // reads take flags 1 and 2 (15, 12, 30), close reads flag 2 only (15, 12), and the angle
        // chart plots angle1 of all five reading rows; the 09:00 outdoor row is in none.
        float[][] values = {{35, 40}, {15, 12, 30}, {15, 12}, {20, 30, 50, 55, 70}};
        for (int type = 1; type <= 7; type++) {
            MonitorInNormalActivity activity = open(type);
            String title = titles[type - 1];
            // Waits because the title may be set after setup returns; the screenshot and the
            // assertions below rely on the final text.
            waitFor(() -> text(activity, R.id.home_layout_title).equals(title));
            // The returned list holds the texts that the axis-title and report checks search for.
            List<String> shown = AppStart.show(activity, new File("monitor-type" + type + ".png"));
            assertEquals(title, text(activity, R.id.home_layout_title));
            assertTrue(text(activity, R.id.tv_notes), text(activity, R.id.tv_notes).contains(notes[type - 1]));
            LineChart chart = activity.findViewById(R.id.monitor_innormal_barchart);
            if (type <= 4) {
                assertTrue(shown.contains(type == 4 ? "低头角度" : "用眼距离"));
                // Only the first data set is checked; the x-axis formatter must turn each entry's
                // x back into its row's time, e.g. the first normal-read entry reads 08:01 with y
                // 35.
                assertEquals(times[type - 1].length, chart.getData().getDataSetByIndex(0).getEntryCount());
                for (int i = 0; i < times[type - 1].length; i++) {
                    Entry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
                    assertEquals(times[type - 1][i], chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()));
                    assertEquals(values[type - 1][i], e.getY(), 0f);
                }
            } else {
                // Types 5 to 7 are expected to have no chart, so the chart container must not be
                // shown.
                assertFalse(activity.findViewById(R.id.ll_chart).isShown());
            }
            if (type == 3) {
                // a tap on the chart's first point opens the marker with its time and distance
                long now = SystemClock.uptimeMillis();
                // Down and up 50 ms apart at x 1, y 100 form a tap near the chart's left edge,
                // which is expected to select the first close read; the marker is then read from
                // the private field mv by reflection.
                chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 100, 0));
                chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 100, 0));
                Field marker = MonitorInNormalActivity.class.getDeclaredField("mv");
                marker.setAccessible(true);
                View markerView = (View) marker.get(activity);
                assertEquals("时间:08:03\n距离:15", ((TextView) markerView.findViewById(R.id.tvContent)).getText().toString());
            }
            if (type == 7) {
                waitFor(() -> text(activity, R.id.home_tv_step_rank).length() > 0);
                // The rank must be a positive whole number without a leading zero, as [1-9]\d*
                // allows, and the first-place row must end in the step unit.
                assertTrue(text(activity, R.id.home_tv_step_rank).matches("小七今日排名第[1-9]\\d*名"));
                assertTrue(text(activity, R.id.home_layout_rank_first).endsWith("步"));
            }
        }
    }

    /** The title's right button binds, syncs or connects as the stored device state says. */
    @Test
    public void rightButtonBindsSyncsOrConnectsAsTheDeviceStateSays() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = Session.login("13570000002", "pass1234", "小八");
        // An empty state, with no MAC yet set on the user, takes the bind branch.
        DataCenter.get().setDeviceState("");
        MonitorInNormalActivity activity = open(1);
        TitleBar titleBar = activity.findViewById(R.id.home_mine_titlebar);

        titleBar.getRightView().performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the click just before it.
        assertEquals(MineEqBindActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Giving the logged-in user a MAC and the sync state moves the next click to the sync
        // screen.
        user.deviceMac = "A4:C1:38:00:00:07";
        DataCenter.get().setDeviceState(activity.getString(R.string.home_data_sync));
        titleBar.getRightView().performClick();
        assertEquals(MineSyncDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        DataCenter.get().setDeviceState("");
        titleBar.getRightView().performClick();
        // Idling the main looper runs work the click posted before the title and stored state are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.home_mine_connecting), titleBar.getRightTitle().toString());
        assertEquals(activity.getString(R.string.home_mine_connecting), DataCenter.get().getDeviceState());
        // The connect branch must start no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** With no user stored a measure, the steps too, opens on zero and an empty chart. */
    @Test
    public void withNoUserStoredAMeasureOpensOnZero() {
        // There is no Session.login here, so the screen has no user: values fall back to zero and
        // the chart's first data set exists but is empty.
        MonitorInNormalActivity normal = open(1);
        assertEquals("正常阅读时长：0min", text(normal, R.id.home_layout_title));
        assertEquals(0, ((LineChart) normal.findViewById(R.id.monitor_innormal_barchart)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("今日步数：0步", text(open(7), R.id.home_layout_title));
    }

    /** A measure outside 1 to 7 closes the screen. */
    @Test
    public void anUnknownMeasureClosesTheScreen() {
        Session.login("13570000005", "pass1234", "小五");
        // 8 is one past the last measure; setup still completes, and the screen must already be
        // finishing.
        assertTrue(open(8).isFinishing());
    }
}
