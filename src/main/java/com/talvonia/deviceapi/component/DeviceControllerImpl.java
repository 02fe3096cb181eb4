/*
 * Implements the device provider by splitting calls between two back ends. Scanning, connection
 * state and dialog checks go straight to the DeviceManager singleton, while connecting, battery
 * and data calls need the DeviceBinder obtained by binding DeviceService. init must run first,
 * because bindService builds its Intent from the stored context and initBle casts that context to
 * Application. A connect made before the binder arrives is recorded as a reflected Method and
 * replayed in onServiceConnected, while other binder calls made while unbound are dropped.
 * unBindService clears the binder, so later calls fall back to queueing or no-ops.
 */
package com.talvonia.deviceapi.component;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.util.LogUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.deviceapi.controller.DeviceManager;
import com.talvonia.deviceapi.controller.DeviceService;
import com.talvonia.deviceapi.util.MethodEntity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 连接设备
 * 此接口针对外部调用
 * <p>
 */
@Route(path = "/device/service/controller/DeviceController")
public class DeviceControllerImpl implements DeviceController {
    private static final String TAG = DeviceControllerImpl.class.getSimpleName();
    private Context mContext;
    /**
     * Held weakly, so this reference alone does not keep the Activity alive; unBindService unbinds
     * through this same Activity.
     */
    private WeakReference<Activity> activityWeakReference;
    private WeakReference<ServiceConnection> serviceConnectionWeakReference;
    /**
     * Set in onServiceConnected and cleared by unBindService; every binder-backed method tests it
     * to choose between delegating and queueing or skipping.
     */
    private DeviceService.DeviceBinder deviceService;
    /**
     * FIFO of connect calls made while unbound, drained in arrival order once the service
     * connects.
     */
    private Queue<MethodEntity> methodQueue;

    public DeviceControllerImpl() {
        methodQueue = new LinkedList<>();
    }

    @Override
    public void init(Context context) {
        LogUtils.dTag(TAG,"初始化");
        mContext = context;
    }

    public void bindService(Activity activity) {
        LogUtils.d("bindService activity : " + activity);
        activityWeakReference = new WeakReference<>(activity);
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                // Requires DeviceService to hand back a DeviceBinder; any other binder type makes
                // this cast throw.
                deviceService = (DeviceService.DeviceBinder) iBinder;
                // Gives the service a handle back to this controller.
                deviceService.setDeviceController(DeviceControllerImpl.this);
                initBleOperation();
                LogUtils.d("bindService success");
                // Runs last, after deviceService is set, so each replayed connect takes the
                // delegate path instead of being queued again.
                doMethodQueueWhenDeviceServiceBindSuccess();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the binder so that binder-backed calls stop reaching the lost service.
                unBindService();
                LogUtils.d("bindService onServiceDisconnected");
            }
        };

        //bindService
        Intent intent = new Intent(mContext, DeviceService.class);
        serviceConnectionWeakReference = new WeakReference<>(conn);
        // Binding is asynchronous: the binder arrives later in onServiceConnected, and calls made
        // before then are queued or skipped.
        activityWeakReference.get().bindService(intent, serviceConnectionWeakReference.get(), Context.BIND_AUTO_CREATE);
    }

    public void unBindService() {
        // Returns when bindService was never called or the service is already unbound.
        if (activityWeakReference == null || serviceConnectionWeakReference == null) {
            return;
        }
        activityWeakReference.get().unbindService(serviceConnectionWeakReference.get());
        // Unbound once: a second call returns above, and no later call reaches the old binder.
        serviceConnectionWeakReference = null;
        deviceService = null;
    }

    // 服务绑定成功后，执行绑定前缓存的调用（类型 1 为 mac，类型 0 为 DeviceEntity）
    private void doMethodQueueWhenDeviceServiceBindSuccess() {
        // A null or empty queue leaves nothing to replay.
        if (methodQueue == null || methodQueue.isEmpty()) return;
        do {
            // The head is removed before invoking, so a call that throws is logged and dropped,
            // not retried, and the loop moves on.
            MethodEntity methodEntity = methodQueue.poll();
            try {
                if (methodEntity.type == MethodEntity.Params.MAC) {
                    // For example, connect(mac) called while unbound is replayed here as
                    // connect(mac), which now goes to deviceService.
                    methodEntity.method.invoke(DeviceControllerImpl.this, methodEntity.mac);
                }
                if (methodEntity.type == MethodEntity.Params.DEVICE) {
                    methodEntity.method.invoke(DeviceControllerImpl.this, methodEntity.deviceEntity);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } while (!methodQueue.isEmpty());
        LogUtils.d("method queue isEmpty");
    }

    @Override
    public void initBle() {
        // The context passed to init must be an Application, or this cast throws.
        DeviceManager.getInstance().init((Application) mContext);
    }

    public void initBleOperation() {
        // Called from onServiceConnected; does nothing while unbound.
        if (deviceService != null)
            deviceService.initBleOperation();
        LogUtils.d("initBleOperation deviceService : " + deviceService);
    }

    @Override
    public void startScan() {
        // Works whether or not the service is bound, because it goes to DeviceManager instead of
        // the binder.
        DeviceManager.getInstance().startScan();
        LogUtils.d("startScan deviceService : " + deviceService);
    }

    @Override
    public void connect(DeviceEntity deviceEntity) {
        // Delegates when bound; otherwise the call is recorded so it runs once the service
        // connects.
        if (deviceService != null)
            deviceService.connect(deviceEntity);
        else {
            Method method = null;
            try {
                // Queued as DEVICE so the replay passes the DeviceEntity argument.
                method = getClass().getDeclaredMethod("connect", DeviceEntity.class);
                methodQueue.offer(new MethodEntity(MethodEntity.Params.DEVICE, deviceEntity, method));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("connect device deviceService : " + deviceService);
    }

    @Override
    public void connect(String mac) {
        // Same split as the DeviceEntity overload: delegate when bound, otherwise queue for
        // replay.
        if (deviceService != null)
            deviceService.connect(mac);
        else {
            Method method = null;
            try {
                // Queued as MAC so the replay calls the String overload with the mac.
                method = getClass().getDeclaredMethod("connect", String.class);
                methodQueue.offer(new MethodEntity(MethodEntity.Params.MAC, mac, method));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("connect mac deviceService : " + deviceService);
    }

    @Override
    public boolean isConnect(String mac) {
        // Answered by DeviceManager, so it does not depend on the binding.
        return DeviceManager.getInstance().isConnect(mac);
    }

    @Override
    public void disconnect() {
        DeviceManager.getInstance().disconnect();
    }

    @Override
    public DeviceEntity getConnectedDevice() {
        return DeviceManager.getInstance().getConnectedDevice();
    }

    @Override
    public void getDeviceBattery(DeviceEntity deviceEntity) {
        // Unlike connect, this call is dropped, not queued, while unbound.
        if (deviceService != null)
            deviceService.getDeviceBattery(deviceEntity);
        LogUtils.d("getDeviceBattery deviceService : " + deviceService);
    }

    @Override
    public boolean getDeviceData() {
        if (deviceService != null)
            return deviceService.getDeviceData();
        LogUtils.d("getDeviceData deviceService : " + deviceService);
        // While unbound this false cannot be told apart from a false returned by the service.
        return false;
    }

    @Override
    public void clearDeviceData() {
        // Dropped while unbound.
        if (deviceService != null)
            deviceService.clearDeviceData();
        LogUtils.d("clearDeviceData deviceService : " + deviceService);
    }

    @Override
    public void stopScan() {
        // This method and the two after it go to DeviceManager and do not depend on the binding.
        DeviceManager.getInstance().stopScan();
    }

    @Override
    public void onUnbind() {
        DeviceManager.getInstance().onUnbind();
    }

    @Override
    public boolean isShowDialog() {
        return DeviceManager.getInstance().isShowDialog();
    }
}
