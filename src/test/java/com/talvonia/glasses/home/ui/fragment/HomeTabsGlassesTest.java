/*
 * Checks what bound glasses put on HomeContainerActivity through TestGlasses. Live status reaches
 * the home and glasses tabs as text and as the drawn battery gauge. A long press on the home tab's
 * glasses entry sends a command that the glasses answer with a BLE_RESPONSE_8003 message on RxBus.
 * Each test sets up its user with TestGlasses.user and opens the container with home.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.deviceapi.TestGlasses;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.ui.activity.HomeContainerActivity;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static com.talvonia.deviceapi.TestGlasses.A;
import static com.talvonia.deviceapi.TestGlasses.home;
import static com.talvonia.deviceapi.TestGlasses.user;
import static com.talvonia.deviceapi.TestGlasses.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the bound glasses show on the home and glasses tabs, and what the home tab asks of them.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTabsGlassesTest {

    @After
    public void close() {
        // Ends the TestGlasses session after each test so the next test starts without it.
        TestGlasses.close();
    }

    @Test
    public void liveStatusReachesTheHomeAndGlassesTabs() throws Exception {
        user("13300000511", A);
        HomeContainerActivity home = home();
        home.findViewById(R.id.home_glass).performClick(); // the glasses tab subscribes when first shown
        View homeTab = tab(home, HomeMainFragment.class);
        View glassesTab = tab(home, HomeMonitorFragment.class);
        TextView homeBattery = home.findViewById(R.id.home_txt_electric);
        // This waitFor returns a boolean instead of throwing, so it is wrapped in assertTrue.
        assertTrue(waitFor(() -> homeBattery.getText().toString().equals("电量：80%")));

        // the second of the two status packets is the one shown
        for (View tab : new View[]{homeTab, glassesTab}) {
            assertEquals("阅读姿势：低头 20°", ((TextView) tab.findViewById(R.id.tv_read_posture)).getText().toString());
            assertEquals("阅读距离：32 厘米", ((TextView) tab.findViewById(R.id.tv_read_distance)).getText().toString());
            assertEquals("环境光照：500 lux", ((TextView) tab.findViewById(R.id.tv_light)).getText().toString());
        }
        View battery = home.findViewById(R.id.battery_view);
        // A 70 by 40 bitmap gives the gauge a fixed size to draw into; at 80% the pixel at x 35
        // must be grey and the one at x 45 left transparent (0).
        Bitmap drawn = Bitmap.createBitmap(70, 40, Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(drawn));
        assertEquals("80% fills the gauge up to x = 40", Color.GRAY, drawn.getPixel(35, 20));
        assertEquals(0, drawn.getPixel(45, 20));
    }

    /**
     * Returns the root view of the first fragment of the given class; get() throws if the
     * container holds none.
     */
    static View tab(HomeContainerActivity home, Class<?> type) {
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void longPressOnMyGlassesClearsTheirData() throws Exception {
        user("13300000512", A);
        HomeContainerActivity home = home();
        TextView homeBattery = home.findViewById(R.id.home_txt_electric);
        assertTrue(waitFor(() -> homeBattery.getText().toString().equals("电量：80%")));
        // A copy-on-write list, because it is written by the RxBus subscriber and read by waitFor.
        List<BleDataMessage> answers = new CopyOnWriteArrayList<>();
        // The subscription is made before the long press, so the answer cannot arrive unheard.
        Disposable listening = RxBus.get().getEvent(BleDataMessage.class)
                .filter(m -> m.getDataType() == BleDataType.BLE_RESPONSE_8003).subscribe(answers::add);

        home.findViewById(R.id.home_ll_glass).performLongClick();
        // the glasses answer the clear command (8013 + time) with their operation packet
        assertTrue(waitFor(() -> answers.size() == 1));
        // Disposed so the subscription does not outlive the test.
        listening.dispose();
    }
}
