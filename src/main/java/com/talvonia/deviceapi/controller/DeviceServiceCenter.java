package com.talvonia.deviceapi.controller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.config.ForegroundNotificationClickListener;

/**
 * Singleton created on the first get(). JVM class initialisation of the holder makes that
 * thread-safe. The click and start hooks do nothing.
 */
public class DeviceServiceCenter implements ForegroundNotificationClickListener {
    private DeviceServiceCenter() {}

    public static DeviceServiceCenter get() {return DeviceServiceCenter.DeviceServiceHolder.instance;}

    @Override
    public void foregroundNotificationClick(Context context, Intent intent) {
    }

    public void start(Application application) {
    }

    static class DeviceServiceHolder {
        static DeviceServiceCenter instance = new DeviceServiceCenter();
    }
}
