/*
 * Acts as the Tinker delegate that carries the real application lifecycle. onBaseContextAttached
 * runs before onCreate, so it installs MultiDex, creates the GlassesAppDelegate and hooks Bugly's
 * Tinker support there. onCreate then forwards to that delegate.
 */
package com.talvonia.glasses;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class GlassesApplicationLike extends DefaultApplicationLike {
    private GlassesAppDelegate mAppDelegate;

    public GlassesApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes first so that classes in secondary dex files can load before anything else
        // is touched.
        MultiDex.install(base);
        mAppDelegate = new GlassesAppDelegate(getApplication());
        Beta.installTinker(this);
    }


}
