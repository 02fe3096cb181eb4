/*
 * Implements the service-starting provider registered at the ServiceController route path and
 * hands the work to the DeviceServiceCenter singleton.
 */
package com.talvonia.deviceapi.component;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Application;
import android.content.Context;

import com.talvonia.common.util.LogUtils;
import com.talvonia.componentservie.deviceapi.ServiceController;
import com.talvonia.deviceapi.controller.DeviceServiceCenter;

/**
 * 启动service
 * <p>
 */
@Route(path = "/device/service/controller/ServiceController")
public class ServiceControllerImpl implements ServiceController {
    private static final String TAG = ServiceControllerImpl.class.getSimpleName();

    /**
     * Stored by init but used here only for logging.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
        LogUtils.d("ServiceControllerImpl mContext : " + mContext);
    }

    @Override
    public void startService(Application application) {
        // Uses the Application argument, not the stored context, so starting does not depend on
        // init having run.
        DeviceServiceCenter.get().start(application);
    }
}
