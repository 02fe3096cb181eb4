/*
 * Bound service that exposes device operations to clients and starts a periodic WorkManager job.
 * onBind schedules NotifyWorker, listens on RxBus for the "onDeviceConnected" string event and
 * returns a DeviceBinder. Every binder method forwards to the DeviceManager singleton, so all
 * binders share one device state. onDestroy disposes the event subscription.
 */
package com.talvonia.deviceapi.controller;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.util.LogUtils;
import com.talvonia.deviceapi.component.DeviceControllerImpl;
import com.talvonia.deviceapi.util.NotifyWorker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DeviceService extends Service {

    private DeviceControllerImpl deviceController;
    private DeviceBinder deviceBinder;
    private Disposable connectedSubscription;

    @Override
    public IBinder onBind(Intent intent) {

        // Every onBind builds a new binder and subscribes to RxBus; onDestroy ends the subscription.
        // The periodic job is unique, so a repeated bind keeps the one already enqueued.
        deviceBinder = new DeviceBinder();
        deviceController = deviceBinder.deviceController;
        // 每 15min 执行定时任务
        notifyWhil15Mins();

        // Events arrive as plain strings, and any other string is ignored; TextUtils.equals also
        // accepts null. On a match, the connected device is read again from DeviceManager, and
        // nothing happens if it reports none.
        connectedSubscription = RxBus.get().getEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "onDeviceConnected")) {
                    LogUtils.d("onDeviceConnected");
                    DeviceEntity deviceEntity = DeviceManager.getInstance().getConnectedDevice();
                    if (deviceEntity != null) {
                        onDeviceConnected(deviceEntity);
                    }
                }
            }
        });
        return deviceBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectedSubscription != null) {
            connectedSubscription.dispose();
        }
    }

    /**
     * Forwards the connection to DeviceManager with false as its second argument.
     */
    public void onDeviceConnected(DeviceEntity deviceEntity) {
        LogUtils.d("onDeviceConnected deviceEntity : " + deviceEntity);
        DeviceManager.getInstance().onDeviceConnected(deviceEntity, false);
    }

    public void notifyWhil15Mins() {
        LogUtils.d("onDeviceConnected notifyWhil15Mins : ");
        // 15 minutes is WorkManager's minimum periodic interval. A unique request, so a later call
        // keeps the job already enqueued instead of adding another.
        PeriodicWorkRequest periodicWorkRequestMessage = new PeriodicWorkRequest.Builder(NotifyWorker.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance().enqueueUniquePeriodicWork("notifyWhil15Mins", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequestMessage);
    }

    /**
     * Inner, non-static binder returned from onBind, so it holds a reference to its service. Apart
     * from the deviceController field and its setter, each method passes straight through to
     * DeviceManager.getInstance() and keeps no state of its own.
     */
    public class DeviceBinder extends Binder {

        public DeviceControllerImpl deviceController;


        public void setDeviceController(DeviceControllerImpl deviceController) {
            this.deviceController = deviceController;
        }

        public void startScan() {
            DeviceManager.getInstance().startScan();
        }

        public void connect(DeviceEntity deviceEntity) {
            DeviceManager.getInstance().connect(deviceEntity);
        }

        public void connect(String mac) {
            DeviceManager.getInstance().connect(mac);
        }

        public boolean isConnect(String mac) {
            return DeviceManager.getInstance().isConnect(mac);
        }

        public void disconnect() {
            DeviceManager.getInstance().disconnect();
        }

        public DeviceEntity getConnectedDevice() {
            return DeviceManager.getInstance().getConnectedDevice();
        }

        public void getDeviceBattery(DeviceEntity deviceEntity) {
            DeviceManager.getInstance().getDeviceBattery(deviceEntity);
        }

        public boolean getDeviceData() {
            return DeviceManager.getInstance().getDeviceData();
        }

        public void clearDeviceData() {
            DeviceManager.getInstance().clearDeviceData();
        }

        /**
         * Scanning acts on the shared manager, so one client can stop a scan that another client
         * started.
         */
        public void stopScan() {
            DeviceManager.getInstance().stopScan();
        }

        public void onUnbind() {
            DeviceManager.getInstance().onUnbind();
        }

        public void initBleOperation() {
            DeviceManager.getInstance().initOperation();
        }
    }

}
