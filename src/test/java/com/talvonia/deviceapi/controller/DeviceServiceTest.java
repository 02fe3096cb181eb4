/*
 * Runs the device service against test glasses A and B. Each test logs a user in, opens the home
 * screen through TestGlasses, and advances the main looper's clock until the equipment label or
 * the connection state shows the expected outcome. The tests cover reconnection after the bound
 * glasses change and the NotifyWorker job. They also cover a destroyed service staying out of that
 * job, unbinding after the connection to the service is lost, and the foreground service with its
 * day upload. The @After hook destroys every opened screen so that subscriptions from one test do
 * not reach the next.
 */
package com.talvonia.deviceapi.controller;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.rxbusentity.BleMessage;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.system.rxbusentity.MsgType;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.deviceapi.TestGlasses;
import com.talvonia.deviceapi.util.NotifyWorker;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static com.talvonia.deviceapi.TestGlasses.A;
import static com.talvonia.deviceapi.TestGlasses.B;
import static com.talvonia.deviceapi.TestGlasses.home;
import static com.talvonia.deviceapi.TestGlasses.user;
import static com.talvonia.deviceapi.TestGlasses.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device service around the screens: connecting the bound glasses again, and the background
 * service.
 */
@RunWith(AppTestRunner.class)
public class DeviceServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        TestGlasses.close();
    }

    @Test
    public void boundGlassesAreConnectedAgainFromTheTabsAndByTheWorker() throws Exception {
        UserInfo user = user("13300000521", A);
        HomeContainerActivity home = home();
        TextView glasses = home.findViewById(R.id.home_txt_equipment);
        // The label shows the connected glasses' name, which is Lens-A for A.
        assertTrue(waitFor(() -> glasses.getText().toString().equals("设备名称：Lens-A")));
        DeviceController controller = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
        // Confirms that the label followed a real connection through the controller reached by its
        // ARouter path.
        assertTrue(controller.isConnect(A));

        // the child wears other glasses now: stored as switching the child stores it, connection dropped
        Api.getApiService().bind("v2", B, (int) user.id).blockingFirst();
        // The server and the local user record both name B before the connection is dropped.
        user.deviceMac = B;
        DataCenter.get().updateUserInfo(user);
        // Dropping the connection makes the home tab look for the bound glasses again.
        controller.disconnect();
        // the home tab connects the bound glasses by their MAC
        assertTrue(waitFor(() -> glasses.getText().toString().equals("设备名称：Lens-B")));
        // Three places must agree on B: the live connection, the local user and the server's
        // binding.
        assertEquals(B, controller.getConnectedDevice().getMac());
        assertEquals(B, DataCenter.get().getUserInfo().deviceMac);
        assertEquals(B, Api.getApiService().getBindState("v2", (int) user.id).blockingFirst().data.deviceMac);
        // The reconnection from the tab leaves isShowDialog true; the worker run below must clear
        // it.
        assertTrue(controller.isShowDialog());

        // the service enqueued NotifyWorker; a run of it takes the connected glasses up again, quietly
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag(NotifyWorker.class.getName()).get().isEmpty());
        Thread.sleep(1100); // past the worker's guard against runs less than a second apart
        // A one-off run of the same worker class does what a periodic run does.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(NotifyWorker.class));
        // Success shows as the dialog flag clearing while B stays connected.
        assertTrue(waitFor(() -> !controller.isShowDialog()));
        assertEquals(B, controller.getConnectedDevice().getMac());
    }

    @Test
    public void aDestroyedServiceNoLongerAnswersTheWorkerNorAddsAJob() throws Exception {
        user("13300000523", A);
        TextView glasses = home().findViewById(R.id.home_txt_equipment);
        assertTrue(waitFor(() -> glasses.getText().toString().equals("设备名称：Lens-A")));
        // the system ends a service that nothing binds any more; another bind creates it anew
        Robolectric.buildService(DeviceService.class).create().bind().unbind().destroy();
        // Only unfinished work counts; the second service must not leave an extra job, so exactly
        // one remains.
        assertEquals("one periodic job", 1, WorkManager.getInstance(app).getWorkInfosByTag(NotifyWorker.class.getName()).get()
                .stream().filter(work -> !work.getState().isFinished()).count());

        // Counts connect successes on the bus from this point on, to see how many services answer
        // the worker.
        AtomicInteger connects = new AtomicInteger();
        RxBus.get().getEvent(BleMessage.class).filter(m -> m.getMsgType() == MsgType.BLE_CONNECT_SUCCEED)
                .subscribe(m -> connects.incrementAndGet());
        Thread.sleep(1100); // past the worker's guard against runs less than a second apart
        OneTimeWorkRequest run = OneTimeWorkRequest.from(NotifyWorker.class);
        WorkManager.getInstance(app).enqueue(run);
        // Waits until the run has completed, so every connect it caused has been posted.
        assertTrue(waitFor(() -> state(run) == WorkInfo.State.SUCCEEDED));
        // Exactly one connect is allowed: the destroyed service must not answer as well.
        assertEquals("one connect for the one live service", 1, connects.get());
    }

    /**
     * Blocks on WorkManager's future and wraps checked exceptions, so the call fits inside a
     * BooleanSupplier lambda.
     */
    private WorkInfo.State state(OneTimeWorkRequest run) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(run.getId()).get().getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHomeScreenUnbindsTheServiceOnceWhenTheConnectionWasLost() throws Exception {
        user("13300000524", A);
        home();
        // Takes the first service connection the app has bound.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        // as the system calls it when the service has gone
        connection.onServiceDisconnected(new ComponentName(app, DeviceService.class));
        // Closing destroys the home screen, whose teardown unbinds.
        TestGlasses.close();
        // The connection must appear exactly once among the unbound ones, so losing it and then
        // destroying the screen do not both unbind it.
        assertEquals(1, Collections.frequency(shadowOf(app).getUnboundServiceConnections(), connection));
    }

    @Test
    public void theHomeScreenStartsTheBackgroundService() throws Exception {
        UserInfo user = user("13300000522", null);
        home();
        // Started services are read in order; the loop skips the others until it reaches the
        // ForeGroundService intent, and fails if that intent never comes.
        Intent started = shadowOf(app).getNextStartedService();
        while (!ForeGroundService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Runs one start command by hand; the service must then stop itself.
        ForeGroundService service = Robolectric.buildService(ForeGroundService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        // the keep-alive work uploads the day that a finished sync hands it
        StatisticsBleData day = new StatisticsBleData();
        day.date = "2024-05-19";
        day.babyId = user.id;
        day.stepCount = 321;
        // A BLE_DATA_SYNC_FINISHED message that carries the day's statistics is what hands the day
        // to the upload work.
        BleDataMessage finished = new BleDataMessage();
        finished.setDataType(BleDataType.BLE_DATA_SYNC_FINISHED);
        finished.setStatisticsBleData(day);
        RxBus.get().sendEvent(finished);
        // The day is looked up on the server by epoch milliseconds, parsed here in the default
        // time zone.
        long may19 = new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-19").getTime();
        // Polls the server until the uploaded step count of 321 appears.
        assertTrue(waitFor(() -> Api.getApiService().getDayStat("v2", (int) user.id, may19).blockingFirst().data.steps == 321));
    }
}
