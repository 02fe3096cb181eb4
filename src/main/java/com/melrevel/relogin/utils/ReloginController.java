/*
 * Starts the activity whose class name the relogin helper gives, using the Application held by
 * Relogin, so Relogin.init must have run first.
 */
package com.melrevel.relogin.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the login screen named by the relogin settings.
 */
public class ReloginController {

    private static final ReloginController INSTANCE = new ReloginController();

    public static ReloginController getInstance() {
        return INSTANCE;
    }

    public void toLogin() {
        Application application = Relogin.getInstance().getApplication();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(application, Relogin.getInstance().getReloginHelper().getReloginClassName()));
        // NEW_TASK is required when starting from an Application context; CLEAR_TOP removes
        // activities above an existing login screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        application.startActivity(intent);
    }
}
