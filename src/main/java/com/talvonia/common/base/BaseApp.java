/*
 * Application base that first initializes routing, then hands the rest of startup to AppDelegate
 * using the domain from the subclass. After that it installs its own RxJava error handler and a
 * lifecycle callback that wires the title bar on each started activity. RxJavaPlugins keeps a
 * single error handler, so the one set here replaces the handler set inside AppDelegate.init.
 * Subclasses only need to supply getAppDomain.
 */
package com.talvonia.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import me.jessyan.autosize.utils.LogUtils;

/**
 * <p>类名称：com.talvonia.common.base.BaseApp</p>
 *
 * @describe app config
 */
public abstract class BaseApp extends Application {

    /**
     * Created in onCreate and kept for the lifetime of the Application.
     */
    private AppDelegate mAppDelegate;

    @Override
    public void onCreate() {
        // Application setup has to finish before any library receives this object.
        super.onCreate();

        /**
         * 初始化路由
         */
        if (LogUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);


        mAppDelegate = new AppDelegate(this);
        // getAppDomain is called from onCreate, so subclasses must be able to return the domain
        // before any of their own later setup has run.
        mAppDelegate.init(getAppDomain());


        /**
         * 统一处理RxJava错误
         */
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                com.talvonia.common.util.LogUtils.d("setErrorHandler throwable : " + throwable);
            }
        });


        /**
         * Activity Callback
         */
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(final Activity activity) {

                // This runs in addition to AppDelegate's callback, since both are registered on
                // the same Application.
                if (activity.findViewById(R.id.layout_title) != null) {
                    ((TitleBar) activity.findViewById(R.id.layout_title)).setOnTitleBarListener(new OnTitleBarListener() {
                        @Override
                        public void onLeftClick(View v) {
                            activity.onBackPressed();
                        }

                        @Override
                        public void onTitleClick(View v) {
                            com.talvonia.common.util.LogUtils.d("onTitleClick");
                        }

                        @Override
                        public void onRightClick(View v) {
                            com.talvonia.common.util.LogUtils.d("onRightClick");
                        }
                    });
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }


    /**
     * Supplies the domain passed to the Retrofit setup in AppDelegate.init.
     */
    public abstract String getAppDomain();
}
