package com.talvonia.glasses.testing;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Tests that share a sandbox share its statics, but each gets a new Application and main looper.
 * After each test: ARouter is let go, so that the next Application's start initialises it again
 * (else a later test's navigation() without a context starts activities from a dead Application,
 * and providers keep its context); ButterKnife's click guard, which a click leaves shut until the
 * looper runs again, is opened.
 */
public class AppTestLifecycle extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
