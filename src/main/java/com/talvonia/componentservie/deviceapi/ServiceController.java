/*
 * Provider contract, found through the router, for starting a service with the Application.
 */
package com.talvonia.componentservie.deviceapi;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用于启动service
 *
 *
 */
public interface ServiceController extends IProvider{
     void startService(Application application);
}
