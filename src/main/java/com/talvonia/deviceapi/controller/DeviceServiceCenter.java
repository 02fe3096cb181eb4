/*
 * Starts the device keep-alive work. start turns the app name and a running-status string into a
 * foreground notification, passes it with a DeviceServiceKeepLiveImpl to KeepLive.startWork, then
 * starts ForeGroundService.
 */
package com.talvonia.deviceapi.controller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.talvonia.deviceapi.R;

/**
 * Singleton created on the first get(). JVM class initialisation of the holder makes that
 * thread-safe. The click hook does nothing; start begins the keep-alive work.
 */
public class DeviceServiceCenter implements ForegroundNotificationClickListener {
    private DeviceServiceCenter() {}

    public static DeviceServiceCenter get() {return DeviceServiceCenter.DeviceServiceHolder.instance;}

    @Override
    public void foregroundNotificationClick(Context context, Intent intent) {
    }

    /**
     * Each call hands KeepLive a new DeviceServiceKeepLiveImpl, and with it a new DevicePresenter,
     * instead of reusing earlier ones.
     */
    public void start(Application application) {
        ForegroundNotification notification = new ForegroundNotification(application.getString(R.string.app_name),
                application.getString(R.string.device_service_running), R.mipmap.ic_launcher, this);
        KeepLive.startWork(application, notification, new DeviceServiceKeepLiveImpl());
        application.startService(new Intent(application, ForeGroundService.class));
    }

    static class DeviceServiceHolder {
        static DeviceServiceCenter instance = new DeviceServiceCenter();
    }
}
