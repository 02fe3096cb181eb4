/*
 * Robolectric tests that drive the glasses bind and sync screens from the home container and check
 * the results in the local store, on the server and on screen. Each test creates a user with user,
 * with no device for the bind tests and with A or B for the sync tests, then opens screens by
 * clicking an entry and building the activity from the intent that was started. The tests poll
 * with waitFor because device answers and server calls finish asynchronously. TestGlasses.close
 * runs after every test.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.deviceapi.TestGlasses;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.home.ui.activity.HomeSyncDataActivity;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.ui.dialog.MineBindEqDialog;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import static com.talvonia.deviceapi.TestGlasses.A;
import static com.talvonia.deviceapi.TestGlasses.B;
import static com.talvonia.deviceapi.TestGlasses.home;
import static com.talvonia.deviceapi.TestGlasses.open;
import static com.talvonia.deviceapi.TestGlasses.user;
import static com.talvonia.deviceapi.TestGlasses.welcome;
import static com.talvonia.deviceapi.TestGlasses.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding glasses through the bind screens, and syncing their records through the sync screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineEqBindSyncTest {
    /**
     * Screens started by a route without a context show up on the application, so the tests read
     * the next started activity from this shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Runs after each test so that no test leaves glasses open for the next one.
        TestGlasses.close();
    }

    @Test
    public void bindsTheGlassesTappedInTheScanList() throws Exception {
        // The null second argument leaves the user with no glasses, so the home sync button leads
        // into the bind flow instead of the sync screen.
        UserInfo user = user("13300000501", null);
        HomeContainerActivity home = home();
        home.findViewById(com.talvonia.glasses.home.R.id.home_main_syncdata).performClick();
        MineEqBindActivity first = open(MineEqBindActivity.class, shadowOf(app).getNextStartedActivity());
        first.findViewById(R.id.mine_common_img).performClick();
        MineEqBindStepTwoActivity scan = open(MineEqBindStepTwoActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = scan.findViewById(R.id.mine_bindeq_list);
        // The scan list must fill with exactly two rows before any row is read; a single read
        // could run before the scan results arrive.
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        AppStart.show(scan, new File("bind-scan.png"));
        TextView lensB = list.getChildAt(1).findViewById(R.id.mine_bindeq_mac);
        assertEquals(B, lensB.getText().toString());

        // Connecting the second row must store B as the device address of the logged-in user; the
        // wait covers the asynchronous connect and save.
        list.getChildAt(1).findViewById(R.id.mine_bindeq_connect).performClick();
        assertTrue(waitFor(() -> B.equals(DataCenter.get().getUserInfo().deviceMac)));
        MineEqBindFinalActivity done = open(MineEqBindFinalActivity.class, shadowOf(app).getNextStartedActivity());
        TextView battery = done.findViewById(R.id.home_eqbind_txt_electric);
        // The battery text is filled only after the glasses report their battery, so the test
        // waits for it before checking the dialog and the screenshot.
        assertTrue(waitFor(() -> battery.getText().toString().equals("电量：15%")));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MineBindEqDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppStart.show(done, new File("bind-done.png")).containsAll(Arrays.asList(
                "已连接设备：Lens-B", "绑定状态：已绑定", "电量：15%")));
        // The bind also reaches the server: the bind state it returns for this child carries B.
        assertEquals(B, Api.getApiService().getBindState("v2", (int) user.id).blockingFirst().data.deviceMac);

        done.findViewById(R.id.mine_bind_next).performClick();
        open(MineSyncDataActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutLocationTheBindScreenSendsToTheSettings() throws Exception {
        user("13300000504", null);
        // With fine location denied, the bind entry does not start a scan; it shows a toast and
        // sends the user to the app's own settings page.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MineEqBindActivity first = open(MineEqBindActivity.class, new Intent(app, MineEqBindActivity.class));
        first.findViewById(R.id.mine_common_img).performClick();
        assertEquals("连接蓝牙设备需要位置权限，请前往设置", ShadowToast.getTextOfLatestToast());
        // The settings intent is started from the activity itself, so it is read from the
        // activity's shadow rather than from the application.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());
    }

    @Test
    public void syncStoresUploadsAndReportsTheRecordsOfTheGlasses() throws Exception {
        UserInfo user = user("13300000502", A);
        HomeContainerActivity home = home();
        TextView syncButton = home.findViewById(com.talvonia.glasses.home.R.id.home_main_syncdata);
        TextView battery = home.findViewById(com.talvonia.glasses.home.R.id.home_txt_electric);
        // the glasses answer the clock sync, which makes them ready, with live status and a battery read
        assertTrue(waitFor(() -> battery.getText().toString().equals("电量：80%")));
        syncButton.performClick();
        MineSyncDataActivity sync = open(MineSyncDataActivity.class, shadowOf(app).getNextStartedActivity());
        ProgressBar progress = sync.findViewById(R.id.mine_syncdata_progress);
        // The sync screen closes itself when it is done, and its bar is then at 100. Home then
        // starts the sync result screen, which is read from home's shadow.
        assertTrue(waitFor(sync::isFinishing));
        AppStart.show(sync, new File("sync-done.png"));
        assertEquals(100, progress.getProgress());
        assertEquals(HomeSyncDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Records are stored per day and looked up by date and child id.
        StatisticsBleData day1 = DataCenter.get().getStatisticsBleDataByDate("2024-05-20", user.id);
        // The labels in the expected strings name the fields in order; the reading times are
        // normal and abnormal reading time.
        assertEquals("steps, reading, use", "4000 120 30 180", day1.stepCount + " " + day1.normalReadTime + " " + day1.abnormalReadTime + " " + day1.useTime);
        assertEquals("angle, outdoor, tv, pc, close", "25.0 1 0 1 1", day1.pressure + " " + day1.outdoorTime + " " + day1.tvTime + " " + day1.pcTime + " " + day1.closeTime);
        StatisticsBleData day2 = DataCenter.get().getStatisticsBleDataByDate("2024-05-21", user.id);
        // the repeated minute (80 degrees, computer) is dropped
        assertEquals("12.0 1 0 1000", day2.pressure + " " + day2.tvTime + " " + day2.pcTime + " " + day2.stepCount);
        // a day equals its date and the stored record of that date
        assertTrue(day1.equals("2024-05-20") && day1.equals(DataCenter.get().getStatisticsBleDataByDate("2024-05-20", user.id))
                && !day1.equals(day2));

        // The day key on the server is midnight of the first day, in milliseconds, in the default
        // time zone of SimpleDateFormat.
        long may20 = new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-20").getTime();
        // The upload is asynchronous, so the test polls the server until closeEyeTime matches the
        // stored closeTime of 1.
        assertTrue(waitFor(() -> Api.getApiService().getDayStat("v2", (int) user.id, may20).blockingFirst().data.closeEyeTime == 1));
        UploadDayStatRequest uploaded = Api.getApiService().getDayStat("v2", (int) user.id, may20).blockingFirst().data;
        // The uploaded values follow from the first day: steps and use time carry over, 150 is the
        // two reading times added (120 + 30), and 25.0 is the stored angle.
        assertEquals("4000 180 1.0 150 25.0", uploaded.steps + " " + uploaded.userTime + " " + uploaded.sport + " "
                + uploaded.modetimeRead + " " + uploaded.cervicalVertebra);
    }

    @Test
    public void syncScreenTellsWhenThereIsNothingToSync() throws Exception {
        user("13300000503", B);
        Intent toHome = welcome();
        // With B stored but nothing connected, opening the sync screen only toasts and the screen
        // stays open.
        MineSyncDataActivity unconnected = open(MineSyncDataActivity.class, new Intent(app, MineSyncDataActivity.class));
        assertEquals("设备未连接，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(!unconnected.isFinishing());

        HomeContainerActivity home = open(HomeContainerActivity.class, toHome);
        TextView syncButton = home.findViewById(com.talvonia.glasses.home.R.id.home_main_syncdata);
        assertTrue(waitFor(() -> syncButton.getText().toString().equals("同步数据")));
        // This click comes after the button reads its sync label but before the battery shows,
        // which marks the glasses as not ready yet.
        syncButton.performClick(); // before the glasses answered the clock sync
        MineSyncDataActivity tooEarly = open(MineSyncDataActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("设备未就绪，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A not-ready device makes the sync screen close at once, unlike the unconnected case
        // above.
        assertTrue(tooEarly.isFinishing());

        TextView battery = home.findViewById(com.talvonia.glasses.home.R.id.home_txt_electric);
        assertTrue(waitFor(() -> battery.getText().toString().equals("电量：15%")));
        syncButton.performClick();
        MineSyncDataActivity empty = open(MineSyncDataActivity.class, shadowOf(app).getNextStartedActivity());
        // The glasses for B have no records, so the sync finishes with a toast saying there is
        // nothing to sync.
        assertTrue(waitFor(empty::isFinishing));
        assertEquals("眼镜中没有需要同步的数据", ShadowToast.getTextOfLatestToast());
    }
}
