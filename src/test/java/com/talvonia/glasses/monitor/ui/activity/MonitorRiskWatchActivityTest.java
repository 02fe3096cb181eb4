/*
 * Opens the risk-watch screen by its ARouter path, renders it and checks that the title and the
 * explanation text are among the texts on screen. It then taps the title bar's left view and
 * expects the activity to be finishing.
 */
package com.talvonia.glasses.monitor.ui.activity;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.talvonia.glasses.AppStart;
import com.talvonia.glasses.monitor.R;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonitorRiskWatchActivityTest {

    @Test
    public void riskPageExplainsTheRisksAndTheBackButtonCloses() throws Exception {
        // Under Robolectric, starting an activity only records the Intent, so the next line takes
        // the Intent the router produced and the activity below is built from it.
        ARouter.getInstance().build("/monitor/riskWatchActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MonitorRiskWatchActivity activity = Robolectric.buildActivity(MonitorRiskWatchActivity.class, intent).setup().get();

        List<String> shown = AppStart.show(activity, new File("monitor-risk.png"));
        // The list of shown texts is the failure message, so a missing string can be compared with
        // what was actually on screen.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.monitor_risk_watch_title)));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.monitor_risk_watch_content)));

        ((TitleBar) activity.findViewById(R.id.home_mine_titlebar)).getLeftView().performClick();
        // isFinishing turns true as soon as finish() is called, so this holds right after the
        // click without running the looper.
        assertTrue(activity.isFinishing());
    }
}
