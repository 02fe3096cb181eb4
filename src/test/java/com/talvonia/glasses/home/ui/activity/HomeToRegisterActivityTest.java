/*
 * Registers a new account from the login screen's register link. An empty submit is refused; then
 * a code is requested for the phone, and the child name, code and password are entered and
 * submitted. The screen must finish with the success toast and leave DataCenter holding the new
 * user, with its password and a non-empty auth, so that registering also logs the user in.
 */
package com.talvonia.glasses.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.talvonia.common.database.entity.UserInfo;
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

import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.shownTab;
import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.toast;
import static com.talvonia.glasses.home.ui.activity.HomeLoginActivityTest.type;
import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeToRegisterActivityTest {

    @After
    public void logOut() {
        DataCenter.get().logOut();
    }

    @Test
    public void registersFromTheLoginScreenAndIsLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeLoginActivity login = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        // The register link sits on the password tab shown on opening, and the intent it starts is
        // used to build the register screen.
        shownTab(login).findViewById(R.id.home_login_register).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        HomeToRegisterActivity activity = Robolectric.buildActivity(HomeToRegisterActivity.class, next).setup().get();
        View form = activity.getWindow().getDecorView();

        // Nothing is filled yet, so the form is refused before any request.
        form.findViewById(R.id.mine_framelayout_button).performClick();
        assertEquals(activity.getString(R.string.home_cannot_empty), toast());

        type(form, R.id.home_register_phone, "13100000011");
        form.findViewById(R.id.home_register_getcode).performClick();
        // The code must exist on the server before it is typed, and the get-code button stays
        // unclickable while its countdown runs.
        waitFor(() -> AppTestRunner.lastCode("13100000011") != null && !form.findViewById(R.id.home_register_getcode).isClickable());
        type(form, R.id.home_register_childname, "Lina");
        type(form, R.id.home_register_code, AppTestRunner.lastCode("13100000011"));
        type(form, R.id.home_register_pwd, "secret11");
        AppStart.show(activity, new File("register.png"));
        form.findViewById(R.id.mine_framelayout_button).performClick();

        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.home_register_success), toast());
        UserInfo user = DataCenter.get().getUserInfo();
        assertEquals("13100000011", user.phone);
        assertEquals("Lina", user.babyName);
        // The stored user keeps the password exactly as it was typed.
        assertEquals("secret11", user.password);
        assertFalse(DataCenter.get().getAuth().isEmpty());
    }
}
