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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startButtonOpensLoginOnceThePermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlassesApp);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        activity.findViewById(R.id.home_tv_welcome_startup).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
