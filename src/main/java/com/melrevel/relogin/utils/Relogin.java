/*
 * Keeps one process-wide holder for the Application and a ReloginHelper created with it. init must
 * run before getInstance, or ReloginController.toLogin reads a null instance. The getters are
 * package-private, so only this package reaches them.
 */
package com.melrevel.relogin.utils;

import android.app.Application;

import com.melrevel.relogin.ReloginHelper;
import com.melrevel.relogin_compiler.IReloginHelper;

/**
 * 重新登录：holds the application and the relogin settings (ReloginHelper) for ReloginController.
 */
public class Relogin {

    private static Relogin instance;
    private final Application application;
    private final IReloginHelper reloginHelper = new ReloginHelper();
    private int model;

    private Relogin(Application application) {
        this.application = application;
    }

    /**
     * Each call replaces the held instance, dropping any model set before.
     */
    public static void init(Application application) {
        instance = new Relogin(application);
    }

    public static Relogin getInstance() {
        return instance;
    }

    public void setModel(int model) {
        this.model = model;
    }

    Application getApplication() {
        return application;
    }

    IReloginHelper getReloginHelper() {
        return reloginHelper;
    }
}
