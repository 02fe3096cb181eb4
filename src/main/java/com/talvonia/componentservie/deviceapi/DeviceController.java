/*
 * Provider contract for BLE device access: binding the device service to an Activity, scanning,
 * connecting by mac or entity, and reading battery and data. Extending IProvider lets the router
 * look up its implementation by path.
 */
package com.talvonia.componentservie.deviceapi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvonia.common.system.bleentity.DeviceEntity;

/**
 * 连接设备
 *
 *
 *
 */
public interface DeviceController  extends IProvider{

     void bindService(Activity activity);

     void unBindService();

     void initBle();

     void startScan();

     boolean isConnect(String mac);

     void disconnect();

     void connect(String mac);

     void connect(DeviceEntity deviceEntity);

     void getDeviceBattery(DeviceEntity deviceEntity);

     DeviceEntity getConnectedDevice();

     boolean getDeviceData();

     void clearDeviceData();

     void stopScan();

     void onUnbind();

     boolean isShowDialog();
}
