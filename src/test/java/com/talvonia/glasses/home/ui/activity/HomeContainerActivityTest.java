package com.talvonia.glasses.home.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.deviceapi.controller.ForeGroundService;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeContainerActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** ButterKnife lets one click through per main-loop pass. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(HomeContainerActivity activity, int tab, Class<?> fragment) {
        return activity.findViewById(tab).isSelected() && activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isVisible());
    }

    @Test
    public void logsInAgainStartsTheDeviceServiceAndSwitchesTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Session.host();
        UserInfo stale = Session.login("13240000011", "pw000011", "小明");
        stale.babyName = "旧名";
        DataCenter.get().updateUserInfo(stale);

        HomeContainerActivity activity = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        TextView situation = activity.findViewById(R.id.home_txt_user_situation);
        await(() -> "小明".equals(DataCenter.get().getUserInfo().babyName) && situation.getText().toString().endsWith("小明"));
        assertTrue(shows(activity, R.id.home_main, HomeMainFragment.class));
        assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
        List<String> started = new ArrayList<>();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ForeGroundService.class.getName()));

        click(activity, R.id.home_mine);
        assertTrue(shows(activity, R.id.home_mine, HomeMineFragment.class));
        click(activity, R.id.home_main);
        click(activity, R.id.home_ll_glass);
        await(() -> shows(activity, R.id.home_glass, HomeMonitorFragment.class));

        // HomeSyncDataActivity, the prompt a finished sync opens: "view now" answers 100, which shows the glasses tab
        click(activity, R.id.home_main);
        HomeSyncDataActivity prompt = Robolectric.buildActivity(HomeSyncDataActivity.class).setup().get();
        click(prompt, R.id.mine_dialog_watching_now);
        assertTrue(prompt.isFinishing());
        activity.onActivityResult(100, shadowOf(prompt).getResultCode(), null);
        assertTrue(shows(activity, R.id.home_glass, HomeMonitorFragment.class));
    }
}
