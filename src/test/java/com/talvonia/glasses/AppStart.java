/*
 * Boots the app in Robolectric the way a phone launches it, with the permissions granted up front.
 * It renders the welcome screen into a PNG while collecting its visible texts. show lays the
 * window's decor view out at a fixed 720x1280 px, walks it for texts, prints them, draws it into a
 * bitmap and saves the bitmap, so show works for any activity. An optional start.route system
 * property opens one more screen by its route and saves that screen too.
 */
package com.talvonia.glasses;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.glasses.activity.WelcomeActivity;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: GlassesApp from the manifest, then the launcher WelcomeActivity, as a phone opens
 * them, against the server stand-in on loopback. The user grants the permissions asked for.
 * Prints the screen's visible texts and writes start.png (in target/, the tests' working directory).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Granted before the activity is built, so the welcome screen's permission checks already
        // find them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH);
        // setup takes the activity through create, start and resume, so it is visible.
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        List<String> texts = show(activity, new File("start.png"));
        // The welcome text must be among the visible texts; when it is not, the failure message
        // lists what was found.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.welcome_startup)));

        // -Dstart.route=/find/FindActivity (a route of the app) opens that screen next, as ARouter does
        String route = System.getProperty("start.route");
        // Without the property, the test ends after the welcome screen.
        if (route != null) {
            ARouter.getInstance().build(route).withString("param", "start").navigation();
            // Robolectric only records the start, so the intent is read back and the activity it
            // names is built by hand.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get(), new File("start-route.png"));
        }
    }

    /**
     * Prints the visible texts of the activity's window and writes its picture to png.
     */
    public static List<String> show(Activity activity, File png) throws Exception {
        // Runs pending main-thread work first, so posted view updates appear in the texts and in
        // the picture.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // 720x1280 px equals the configured 360x640 dp at xhdpi (density 2), so the layout matches
        // the qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // The native graphics mode lets draw produce real pixels in the ARGB_8888 bitmap.
        root.draw(new Canvas(bitmap));
        // Creates the parent folders when they are missing; quality 100 has no effect on lossless
        // PNG.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT " + png.getAbsolutePath());
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are not visible are skipped together with all their children, so only what is
        // on screen is listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Walks depth-first in child order, so texts come out in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
