/*
 * Runs the app's one-time startup and is called from GlassesApplicationLike.onCreate. It sets the
 * network domain, logging, Bugly crash and upgrade handling, the home component, the app-wide
 * title bar style, BoxStoreManager and the relogin helper. initBugly sets Beta's upgrade options,
 * then calls Bugly.init and triggers an upgrade check.
 */
package com.talvonia.glasses;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.melrevel.relogin.utils.Relogin;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.talvonia.common.base.AppDelegate;
import com.talvonia.common.database.BoxStoreManager;
import com.talvonia.common.http.request.Api;
import com.talvonia.componentservie.Router;
import com.talvonia.glasses.activity.WelcomeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import me.jessyan.autosize.utils.LogUtils;

public class GlassesAppDelegate extends AppDelegate {
    private Application application;

    public GlassesAppDelegate(Application application) {
        super(application);
        this.application = application;
    }

    public void onCreate() {
        init(Api.DOMAIN);
        // This is the autosize library's LogUtils; the project's own LogUtils is used under its
        // full name in initBugly.
        LogUtils.setDebug(true);

        initBugly();

        Router.registerComponent("com.talvonia.glasses.home.HomeApplicationLike");

        // Replaces the default light style's background and back icon for every TitleBar. A colour
        // resource passed to getDrawable comes back as a solid colour drawable.
        TitleBar.initStyle(new TitleBarLightStyle(application) {
            @Override
            public Drawable getBackground() {
                return application.getResources().getDrawable(R.color.colorPrimary);
            }

            @Override
            public Drawable getBackIcon() {
                return application.getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
            }

        });
        BoxStoreManager.init(application);
        Relogin.init(application);
        Relogin.getInstance().setModel(0);
    }

    private void initBugly() {
        com.talvonia.common.util.LogUtils.d("初始化bugly");

        // The Beta fields are assigned ahead of Bugly.init and checkUpgrade below, so those calls
        // run with these settings.
        Beta.autoInit = true;
        // 设置是否开启自动检查升级
        Beta.autoCheckUpgrade = true;

        // 设置通知栏大图标，largeIconId为项目中的图片资源;
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置通知栏小图标，滑动收起后显示的图片;
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置sd卡的Download为更新资源保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 设置开启显示打断策略
        Beta.showInterruptedStrategy = true;
        // 只允许在WelcomeActivity上显示更新弹窗
        Beta.canShowUpgradeActs.add(WelcomeActivity.class);

        // 初始化bugly
        Bugly.init(application, "YOUR_BUGLY_APP_ID", true);

        // 检查更新，是否显示Toast，是否非Wifi可以下载更新apk
        Beta.checkUpgrade(true, false);
    }
}
