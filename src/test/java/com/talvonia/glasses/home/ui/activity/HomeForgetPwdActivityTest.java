/*
 * Resets a password through the screen that HomeLoginActivity's forget link opens. The test
 * registers a phone through the API, checks that submitting without a code and password gives the
 * cannot-empty toast, then requests a code and submits it with a new password. The screen must
 * finish with the success toast, and the server's login must then refuse the old password and
 * accept the new one. The field and toast helpers are shared from HomeLoginActivityTest.
 */
package com.talvonia.glasses.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.talvonia.common.http.request.Api;
import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.register;
import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.shownTab;
import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.toast;
import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.type;
import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeForgetPwdActivityTest {

    @After
    public void logOut() {
        // Clears any session left by the reset, so the tests that follow start logged out.
        DataCenter.get().logOut();
    }

    @Test
    public void resetsThePasswordFromTheLoginScreen() throws Exception {
        register("13100000021", "old21");
        Application app = RuntimeEnvironment.getApplication();
        HomeLoginActivity login = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        shownTab(login).findViewById(R.id.home_login_forget).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        HomeForgetPwdActivity activity = Robolectric.buildActivity(HomeForgetPwdActivity.class, next).setup().get();
        // The decor view holds the whole form, so type and findViewById reach its fields without
        // going through a fragment.
        View form = activity.getWindow().getDecorView();

        type(form, R.id.home_retred_phone, "13100000021");
        form.findViewById(R.id.home_common_txt).performClick();
        // Only the phone is filled, so the form is refused before any request is sent.
        assertEquals(activity.getString(R.string.home_cannot_empty), toast());

        form.findViewById(R.id.home_retred_getcode).performClick();
        // Waits until a code exists for the phone and the get-code button has turned unclickable,
        // the state it keeps while its countdown runs.
        waitFor(() -> AppTestRunner.lastCode("13100000021") != null && !form.findViewById(R.id.home_retred_getcode).isClickable());
        type(form, R.id.home_retred_code, AppTestRunner.lastCode("13100000021"));
        type(form, R.id.home_retred_pwd, "new21");
        AppStart.show(activity, new File("forget-pwd.png"));
        form.findViewById(R.id.home_common_txt).performClick();

        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.home_reset_pwd_success), toast());
        // Logging in through the API checks what the server holds, not only the toast on screen:
        // the old password must no longer return code 200.
        assertNotEquals(200, Api.getApiService().login("v2", "old21", "13100000021").blockingFirst().code);
        assertEquals(200, Api.getApiService().login("v2", "new21", "13100000021").blockingFirst().code);
    }
}
