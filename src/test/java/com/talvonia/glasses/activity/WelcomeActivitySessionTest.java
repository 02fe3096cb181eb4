/*
 * Checks that WelcomeActivity, started while a logged-in session is stored, opens
 * HomeContainerActivity on its own and finishes, with no click needed.
 */
package com.talvonia.glasses.activity;

import android.app.Application;
import android.content.Intent;

import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WelcomeActivitySessionTest {

    /**
     * Runs after each test so the login this test stores does not leave the tests that follow in
     * this process logged in.
     */
    @After
    public void logOut() {
        DataCenter.get().logOut();
    }

    @Test
    public void aSavedSessionGoesStraightToTheContainer() {
        Application app = RuntimeEnvironment.getApplication();
        Session.host();
        Session.login("13100000031", "secret31", "Mia");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // getNextStartedActivity hands back the oldest intent the app started and not yet read, so
        // the container must have been started during the welcome screen's setup.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
