/*
 * Runs app startup for the Application it wraps. init configures the utility and log helpers,
 * builds the Retrofit client with cookies for the given domain, sets up Glide image loading with a
 * memory cap, starts routing, installs a global RxJava error handler and registers lifecycle
 * callbacks. Those callbacks log each activity's creation and route title bar left clicks to the
 * back action. The constructor only stores the Application, and every step in init depends on it.
 */
package com.talvonia.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.http.RetrofitManager;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.Utils;
import com.miralix.glidelibrary.GlideImageLocader;
import com.lasingwu.baselibrary.ImageLoaderConfig;
import com.lasingwu.baselibrary.ImageLoaderManager;
import com.lasingwu.baselibrary.LoaderEnum;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * <p>类名称：com.talvonia.common.base.AppDelegate</p>
 *
 * @describe app config
 */
public class AppDelegate {

    /**
     * The single Application handed to every library init below.
     */
    private Application application;

    public AppDelegate(Application application) {
        this.application = application;
    }

    /**
     * appDomain is passed unchanged to RetrofitManager.init as the domain the client is built for.
     */
    public void init(final String appDomain) {
        Utils.init(application);
        // The second Utils gets its Application from the first through Utils.getApp(), so the
        // project Utils.init on the line above must run first.
        com.blankj.utilcode.util.Utils.init(Utils.getApp());


        /**
         * 初始化LOG
         */
        LogUtils.getConfig()
                .setLogSwitch(true)// 设置log总开关
                .setConsoleSwitch(AppConstant.DEBUG)// 设置是否输出到控制台
                .setGlobalTag(null)// 设置log全局标签
                .setLogHeadSwitch(true)// 设置log头信息开关
                .setLog2FileSwitch(false)// 打印log时是否存到文件的开关
                .setBorderSwitch(true)// 输出日志是否带边框开关
                .setStackDeep(1);// log 栈深度

        /**
         * 初始化Retrofit
         */
        RetrofitManager.getInstance()
                .setCookie(true)// 加入 Cookie
                .init(appDomain);

        /**
         * 动态改变retrofit Url
         */
        RetrofitUrlManager.getInstance().setDebug(AppConstant.DEBUG);

        /**
         * 初始化ImageLoader
         */
        ImageLoaderConfig glideConfig = new ImageLoaderConfig.Builder(LoaderEnum.GLIDE, new GlideImageLocader())
                .maxMemory(40 * 1024 * 1024L)
                .build();
        // The memory cap is 40 * 1024 * 1024L = 41,943,040 bytes; the L suffix makes the
        // multiplication use long arithmetic.
        ImageLoaderManager.getInstance().init(application, glideConfig);


        /**
         * 初始化路由
         */
        if (me.jessyan.autosize.utils.LogUtils.isDebug()) {
            // Router debug mode follows the autosize library's debug flag, not AppConstant.DEBUG,
            // and is switched on before ARouter.init so it applies from the start.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);


        /**
         * 统一处理RxJava错误
         */
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // With a handler installed, RxJava passes errors it cannot deliver to this method
                // instead of crashing the app, and this method only logs them at debug level.
                LogUtils.d("setErrorHandler throwable : " + throwable);
            }
        });


        /**
         * Activity Callback
         */
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // The activity's simple class name serves as the log tag, so each screen logs
                // under its own tag.
                LogUtils.dTag(activity.getClass().getSimpleName(), "onActivityCreated");
            }

            @Override
            public void onActivityStarted(final Activity activity) {

                // Runs on every start, so the listener is set again each time the activity returns
                // to the foreground; activities without R.id.layout_title are skipped, and the
                // cast expects that view to be a TitleBar.
                if (activity.findViewById(R.id.layout_title) != null) {
                    ((TitleBar) activity.findViewById(R.id.layout_title)).setOnTitleBarListener(new OnTitleBarListener() {
                        @Override
                        public void onLeftClick(View v) {
                            LogUtils.dTag(activity.getClass().getSimpleName(), "onLeftClick");
                            // A left click on the title bar acts the same as the system back
                            // button.
                            activity.onBackPressed();
                        }

                        @Override
                        public void onTitleClick(View v) {
                            LogUtils.d("onTitleClick");
                        }

                        @Override
                        public void onRightClick(View v) {
                            LogUtils.d("onRightClick");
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


}
