// Stand-in for KeepLive written for this project: starts the keep-alive work once per process, in
// this process, with no process tricks.
package com.fanjun.keeplive;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {

    private static KeepLiveService workingService;

    private KeepLive() {
    }

    /**
     * Runs keepLiveService.onWorking() on the main thread. Later calls, while that work runs, do
     * nothing.
     */
    public static void startWork(Application application, ForegroundNotification foregroundNotification,
                                 final KeepLiveService keepLiveService) {
        if (workingService != null) {
            return;
        }
        workingService = keepLiveService;
        new Handler(Looper.getMainLooper()).post(keepLiveService::onWorking);
    }
}
