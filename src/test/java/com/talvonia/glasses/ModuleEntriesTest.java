/*
 * Opens three module screens by ARouter route and checks what each one shows or starts. open runs
 * a navigation, reads the intent the app started from Robolectric's record, checks that it names
 * the expected class, and builds that activity from it. Robolectric records starts without running
 * them, which is why the activity is built by hand.
 */
package com.talvonia.glasses;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.talvonia.findmodule.FindActivity;
import com.talvonia.glasses.activity.MainActivity;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.home.ui.activity.HomeToRegisterActivity;
import com.talvonia.glasses.home.ui.activity.HomeWelcomeActivity;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module entries that nothing in the app starts, each opened by its route.
 */
@RunWith(AppTestRunner.class)
public class ModuleEntriesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(ARouterPath path, Class<T> type) {
        path.go();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once when the route leads to a different class than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A callback for the navigation call, so each test passes its route as a lambda.
     */
    private interface ARouterPath {
        void go();
    }

    @Test
    public void mainActivityGreetsThroughTheTestServiceAndOpensTheContainer() {
        MainActivity main = open(() -> ARouter.getInstance().build("/app/MainActivity").navigation(), MainActivity.class);

        // Building MainActivity greets through the test module service, and the greeting shows as
        // a toast.
        assertEquals("hello from test module", ShadowToast.getTextOfLatestToast());
        // On this screen the title bar's left view is invisible.
        assertEquals(View.INVISIBLE, ((TitleBar) main.findViewById(R.id.layout_title)).getLeftView().getVisibility());
        // The button opens the container and passes paramFromApp as the param extra.
        main.findViewById(R.id.btn).performClick();
        Intent container = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeContainerActivity.class.getName(), container.getComponent().getClassName());
        assertEquals("paramFromApp", container.getStringExtra("param"));
    }

    @Test
    public void homeWelcomeStartOpensRegister() {
        HomeWelcomeActivity welcome = open(() -> ARouter.getInstance().build("/home/welcomeActivity").navigation(), HomeWelcomeActivity.class);

        // Clicking the start text goes on to registration.
        welcome.findViewById(R.id.home_tv_welcome_startup).performClick();
        assertEquals(HomeToRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findActivityShowsItsParam() {
        FindActivity find = open(() -> ARouter.getInstance().build("/find/FindActivity").withString("param", "来自测试").navigation(), FindActivity.class);

        // FindActivity shows its param after a fixed prefix and uses a fixed title.
        assertEquals("接收参数:来自测试", ((TextView) find.findViewById(com.talvonia.findmodule.R.id.txt)).getText().toString());
        assertEquals("发现", find.getTitle().toString());
    }
}
