/*
 * Runs HomeContainerActivity end to end. The first test stores a login with an outdated child name
 * and a glasses address bound on the server, lets WelcomeActivity start the container, and waits
 * until the name is refreshed and the foreground service has started. It then switches tabs by
 * click and sends a sync-finished event on RxBus, which opens HomeSyncDataActivity; that screen's
 * "view now" result must land on the glasses tab. The second test destroys one container, builds
 * another and checks that the glasses button switches only the live one, with no RxJava errors
 * raised.
 */
package com.talvonia.glasses.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.deviceapi.controller.ForeGroundService;
import com.talvonia.glasses.activity.WelcomeActivity;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.fragment.HomeMainFragment;
import com.talvonia.glasses.home.ui.fragment.HomeMineFragment;
import com.talvonia.glasses.home.ui.fragment.HomeMonitorFragment;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeContainerActivityTest {


    /** ButterKnife lets one click through per main-loop pass. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after each click runs the work the click posted, so back-to-back
        // clicks each get through and their fragment changes are done before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True only when the tab button is selected and a visible fragment of the given class is among
     * the container's fragments; checking both catches a switch that is only half done.
     */
    private static boolean shows(HomeContainerActivity activity, int tab, Class<?> fragment) {
        return activity.findViewById(tab).isSelected() && activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    @Test
    public void logsInAgainConnectsTheGlassesSwitchesTabsAndPromptsAfterASync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.host();
        // A relative path, so the file is written to the test's working directory; the
        // fastble.device.file property set next carries its absolute path and lists one device
        // with this address and battery level 80.
        File glasses = new File("home-glasses.txt");
        Files.write(glasses.toPath(), "device C4:7F:51:0A:12:41 Glasses-H battery 80\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fastble.device.file", glasses.getAbsolutePath());
        // The user is logged in and bound to the glasses on the server, and only then stored
        // locally with a changed child name, so the name can return to the server's value only if
        // the container refreshes the user.
        UserInfo stale = Session.login("13240000011", "pw000011", "小明");
        // blockingFirst makes the bind finish on the server before the local copy is edited.
        Api.getApiService().bind("v2", "C4:7F:51:0A:12:41", (int) stale.id).blockingFirst();
        stale.deviceMac = "C4:7F:51:0A:12:41";
        stale.babyName = "旧名";
        DataCenter.get().updateUserInfo(stale);

        // With a session stored, the welcome screen starts the container, and its start intent is
        // passed to buildActivity so the container gets the extras the welcome screen sent.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        HomeContainerActivity activity = Robolectric.buildActivity(HomeContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView situation = activity.findViewById(R.id.home_txt_user_situation);
        TextView sync = activity.findViewById(R.id.home_main_syncdata);
        // The three conditions are waited for together because the stored name, the situation line
        // and the sync label are each updated separately.
        waitFor(() -> "小明".equals(DataCenter.get().getUserInfo().babyName) && situation.getText().toString().endsWith("小明")
                && sync.getText().toString().equals(activity.getString(R.string.home_data_sync)));
        assertTrue(shows(activity, R.id.home_main, HomeMainFragment.class));
        List<String> started = new ArrayList<>();
        // Drains every started service, because the foreground service need not be the first one
        // started.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        // The list is the failure message, so a failure names the services that did start.
        assertTrue(started.toString(), started.contains(ForeGroundService.class.getName()));

        click(activity, R.id.home_mine);
        assertTrue(shows(activity, R.id.home_mine, HomeMineFragment.class));
        click(activity, R.id.home_main);
        click(activity, R.id.home_ll_glass);
        // The switch to the glasses tab through the home tab's glasses entry is waited for rather
        // than asserted at once.
        waitFor(() -> shows(activity, R.id.home_glass, HomeMonitorFragment.class));

        // a sync of the connected glasses ends: the prompt opens, and "view now" shows the glasses tab
        click(activity, R.id.home_main);
        // A BLE_DATA_SYNC_FINISHED message on RxBus is what the container answers with the sync
        // prompt; the idle after sending it lets that handler run.
        BleDataMessage synced = new BleDataMessage();
        synced.setDataType(BleDataType.BLE_DATA_SYNC_FINISHED);
        RxBus.get().sendEvent(synced);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        // Skips any other activity started for a result before the prompt.
        while (!HomeSyncDataActivity.class.getName().equals(prompt.intent.getComponent().getClassName())) {
            prompt = shadowOf(activity).getNextStartedActivityForResult();
        }
        HomeSyncDataActivity dialog = Robolectric.buildActivity(HomeSyncDataActivity.class, prompt.intent).setup().get();
        click(dialog, R.id.mine_dialog_watching_now);
        assertTrue(dialog.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so receiveResult
        // hands the dialog's result code to the container.
        shadowOf(activity).receiveResult(prompt.intent, shadowOf(dialog).getResultCode(), new Intent());
        assertTrue(shows(activity, R.id.home_glass, HomeMonitorFragment.class));
        // Cleared so the device file does not reach tests that run later in this process.
        System.clearProperty("fastble.device.file");
    }

    /** A container made anew (rotated, entered again): the glasses button reaches the new one alone, not the gone one's views. */
    @Test
    public void theGlassesButtonReachesOnlyTheLiveContainer() throws Exception {
        Session.host();
        Session.login("13240000012", "pw000012", "小明");
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava sends to its global handler, such as those from a subscriber still
        // attached to the destroyed container, are collected for the check at the end.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<HomeContainerActivity> gone = Robolectric.buildActivity(HomeContainerActivity.class).setup();
        // Destroying the first container before the second is built matches a rotation or a second
        // entry; anything left subscribed on the first would now point at views that are gone.
        gone.pause().stop().destroy();
        HomeContainerActivity activity = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        click(activity, R.id.home_ll_glass);
        // Reset before the asserts so the handler does not stay installed for other tests if an
        // assert fails.
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(shows(activity, R.id.home_glass, HomeMonitorFragment.class));
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
