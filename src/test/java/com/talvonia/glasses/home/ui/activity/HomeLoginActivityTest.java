/*
 * Logs in on HomeLoginActivity's password and code tabs. On success the screen finishes,
 * HomeContainerActivity starts, and DataCenter holds the user and a non-empty auth. Empty or
 * malformed fields are refused by a toast with no code issued, and a wrong password, a wrong code
 * or an unknown phone show the message the server returns. The package-visible helpers register,
 * shownTab, type and toast are shared with the other screen tests.
 */
package com.talvonia.glasses.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.talvonia.glasses.testing.Session.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in on HomeLoginActivity's two tabs against the server stand-in, and the rules they rest on.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeLoginActivityTest {

    /**
     * A field initializer, so it runs for each test, since JUnit builds a new instance of the
     * class for every test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        DataCenter.get().logOut();
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        register("13100000001", "secret1");
        HomeLoginActivity activity = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        // The password tab is the one shown on opening, so its view holds the phone and password
        // fields.
        View form = shownTab(activity);
        AppStart.show(activity, new File("login-pwd.png"));

        type(form, R.id.home_login_phone, "13100000001");
        type(form, R.id.home_login_pwd, "secret1");
        // mine_framelayout_button is the submit button on both tabs.
        form.findViewById(R.id.mine_framelayout_button).performClick();

        waitFor(activity::isFinishing);
        assertContainer(shadowOf(app).getNextStartedActivity());
        assertEquals("13100000001", DataCenter.get().getUserInfo().phone);
        assertEquals("Kid", DataCenter.get().getUserInfo().babyName);
        assertFalse(DataCenter.get().getAuth().isEmpty());
    }

    @Test
    public void logsInWithACode() throws Exception {
        register("13100000002", "secret2");
        HomeLoginActivity activity = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        // The tab switch runs before shownTab, whose looper idle lets the fragment change finish,
        // so the code tab is the visible one.
        activity.findViewById(R.id.home_login_selector_code).performClick();
        View form = shownTab(activity);

        type(form, R.id.home_login_phone, "13100000002");
        TextView getCode = form.findViewById(R.id.home_login_getcode);
        getCode.performClick();
        waitFor(() -> AppTestRunner.lastCode("13100000002") != null && !getCode.isClickable());
        // Two seconds of looper time move the countdown on from where it started; the regex
        // accepts any count from 50 to 59 in the button's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5\\d秒后可重新发送"));
        AppStart.show(activity, new File("login-code.png"));

        type(form, R.id.home_login_code, AppTestRunner.lastCode("13100000002"));
        form.findViewById(R.id.mine_framelayout_button).performClick();

        waitFor(activity::isFinishing);
        assertContainer(shadowOf(app).getNextStartedActivity());
        assertEquals("13100000002", DataCenter.get().getUserInfo().phone);
        assertFalse(DataCenter.get().getAuth().isEmpty());
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeAnyRequest() throws Exception {
        HomeLoginActivity activity = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        View pwdForm = shownTab(activity);
        type(pwdForm, R.id.home_login_phone, "13100000003");
        pwdForm.findViewById(R.id.mine_framelayout_button).performClick();
        // Only the phone is typed, so the password tab refuses with the cannot-empty toast.
        assertEquals(activity.getString(R.string.home_cannot_empty), toast());

        activity.findViewById(R.id.home_login_selector_code).performClick();
        View codeForm = shownTab(activity);
        codeForm.findViewById(R.id.home_login_getcode).performClick();
        assertEquals(activity.getString(R.string.home_phone_cannot_empty), toast());
        // Ten digits, one fewer than the eleven in every other number here, so the format check
        // rejects it.
        type(codeForm, R.id.home_login_phone, "1310000003");
        codeForm.findViewById(R.id.home_login_getcode).performClick();
        assertEquals(activity.getString(R.string.home_correct_phone), toast());
        type(codeForm, R.id.home_login_phone, "13100000003");
        codeForm.findViewById(R.id.mine_framelayout_button).performClick();
        assertEquals(activity.getString(R.string.home_cannot_empty), toast());

        // The pause and the idle give any request that might have gone out time to show a toast,
        // so an extra toast or an issued code would show in the checks below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowToast.shownToastCount());
        // No code exists for the phone, so none of the clicks above sent a get-code request.
        assertNull(AppTestRunner.lastCode("13100000003"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordWrongCodeAndUnknownPhoneShowTheServersAnswer() throws Exception {
        register("13100000004", "secret4");
        HomeLoginActivity activity = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        View pwdForm = shownTab(activity);
        type(pwdForm, R.id.home_login_phone, "13100000004");
        type(pwdForm, R.id.home_login_pwd, "secret5");
        pwdForm.findViewById(R.id.mine_framelayout_button).performClick();
        // Waiting on the toast count separates the server's answer from earlier toasts; each step
        // below raises the count by one.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("密码错误", toast());

        activity.findViewById(R.id.home_login_selector_code).performClick();
        View codeForm = shownTab(activity);
        type(codeForm, R.id.home_login_phone, "13100000005");
        codeForm.findViewById(R.id.home_login_getcode).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // 13100000005 was never registered, so the get-code request is answered with the
        // unregistered error.
        assertEquals(activity.getString(R.string.home_getCode_error_unregister), toast());

        type(codeForm, R.id.home_login_phone, "13100000004");
        codeForm.findViewById(R.id.home_login_getcode).performClick();
        // The third toast follows the successful code request; its text is not checked.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        // The leading x makes the code wrong while keeping the field non-empty, so the login
        // request still reaches the server.
        type(codeForm, R.id.home_login_code, "x" + AppTestRunner.lastCode("13100000004"));
        codeForm.findViewById(R.id.mine_framelayout_button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("验证码错误", toast());

        assertFalse(activity.isFinishing());
        // None of the failed attempts started the container.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void assertContainer(Intent next) {
        assertEquals(HomeContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Registers through the API: a validation code is requested for the phone, then used to
     * register with child name Kid, which is the babyName the password login test expects.
     */
    static void register(String phone, String password) {
        Api.getApiService().getValidationCode("v2", 2, phone).blockingFirst();
        Api.getApiService().register("v2", "Kid", AppTestRunner.lastCode(phone), password, phone).blockingFirst();
    }

    /**
     * Idles the main looper first so pending fragment changes are done, then returns the view of
     * the first visible fragment, or throws if no tab is visible.
     */
    static View shownTab(HomeLoginActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The text of the last toast (utilcode's toasts carry it in their own view). */
    static String toast() {
        // Idling first lets a toast that was posted to the main looper be shown before the latest
        // one is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the message TextView
        // inside the toast's view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
