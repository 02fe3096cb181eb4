/*
 * Started service that, on each start command, calls an empty local startForeground helper,
 * removes any foreground notification, stops itself and returns the default start mode. Binding
 * returns null.
 */
package com.talvonia.deviceapi.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ForeGroundService extends Service {


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(this);
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private static void startForeground(Service service) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
