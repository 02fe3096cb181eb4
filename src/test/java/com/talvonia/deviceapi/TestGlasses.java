package com.talvonia.deviceapi;

import android.content.Intent;
import android.os.Looper;

import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.activity.WelcomeActivity;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.testing.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The glasses of the device tests (the device file glasses.txt beside this class's resources) and
 * the steps the tests share around them.
 */
public final class TestGlasses {
    public static final String A = "5A:A0:00:00:00:01";
    public static final String B = "5A:A0:00:00:00:02";

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private TestGlasses() {
    }

    /**
     * The host's part with the tests' glasses in range, and a logged-in user whose child wears
     * glasses mac (null: none bound yet).
     */
    public static UserInfo user(String phone, String mac) throws Exception {
        System.setProperty("fastble.device.file", new File(TestGlasses.class.getResource("glasses.txt").toURI()).getPath());
        Session.host();
        UserInfo user = Session.login(phone, "pwd123", "Kid");
        if (mac != null) {
            Api.getApiService().bind("v2", mac, (int) user.id).blockingFirst();
            user.deviceMac = mac;
            user.bindingStatus = "1";
            DataCenter.get().updateUserInfo(user);
        }
        return user;
    }

    /**
     * The app as the logged-in user opens it: WelcomeActivity starts the BLE stack and goes on to
     * the home screen, which binds the device service.
     */
    public static HomeContainerActivity home() {
        return open(HomeContainerActivity.class, welcome());
    }

    /**
     * Opens WelcomeActivity, which starts the BLE stack; returns the home screen it starts.
     */
    public static Intent welcome() {
        open(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens the screen that intent (as the app started it) names.
     */
    public static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Runs what the test left queued (ButterKnife enables clicks again by a posted runnable) and
     * destroys what it opened, so its subscriptions do not outlive it.
     */
    public static void close() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }

    /**
     * Runs the main looper, 100 ms of its clock a step, until cond holds (at most 30 s of that clock).
     */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return cond.getAsBoolean();
    }
}
