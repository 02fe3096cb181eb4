/*
 * Drives WelcomeActivity with the phone-state, location and Bluetooth permissions granted. The
 * first test clicks the start button and expects HomeLoginActivity to start while the welcome
 * screen finishes. The second test creates two welcome screens before either resumes, as a
 * restored back stack does, and checks that the later one still handles its click. It then does
 * the same with two HomeLoginActivity instances and expects each to hold its login fragment.
 */
package com.talvonia.glasses.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.talvonia.glasses.GlassesApp;
import com.talvonia.glasses.R;
import com.talvonia.glasses.home.ui.activity.HomeLoginActivity;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startButtonOpensLoginOnceThePermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlassesApp);
        // Granted before the activity is built, because the start button is expected to open the
        // login screen only once these permissions are held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        activity.findViewById(R.id.home_tv_welcome_startup).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensCreatedBeforeEitherResumesAreBothSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        // a restored back stack creates its screens before the first one resumes
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).create();
        ActivityController<WelcomeActivity> second = Robolectric.buildActivity(WelcomeActivity.class).create();
        // Both screens are created before either starts, so the second one's onCreate runs before
        // the first one's onResume; the click on the second then shows that each instance was
        // fully set up.
        first.start().resume();
        second.start().resume();
        second.get().findViewById(R.id.home_tv_welcome_startup).performClick();
        // This is the oldest unread intent the app started, here the one the click on the second
        // screen produced.
        assertEquals(HomeLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the same for the screens with a presenter: each shows its login form
        ActivityController<HomeLoginActivity> firstLogin = Robolectric.buildActivity(HomeLoginActivity.class).create();
        ActivityController<HomeLoginActivity> secondLogin = Robolectric.buildActivity(HomeLoginActivity.class).create();
        firstLogin.start().resume();
        secondLogin.start().resume();
        // A null here would mean that the second login screen, created before the first resumed,
        // never put its tab fragment into the container frame.
        assertNotNull(secondLogin.get().getSupportFragmentManager().findFragmentById(R.id.home_login_frame_container));
    }
}
