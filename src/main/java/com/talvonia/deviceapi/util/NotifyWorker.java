/*
 * Runs as a WorkManager job that posts the string event onDeviceConnected on RxBus, but skips the
 * post when ButtonUtils reports that the call came too soon after the previous one.
 */
package com.talvonia.deviceapi.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.util.ButtonUtils;
import com.talvonia.common.util.LogUtils;

public class NotifyWorker extends Worker {

    public NotifyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!ButtonUtils.isFastClick()) {
            //防止短时间内重复响应

            LogUtils.d("NotifyWorker onDeviceConnected doWork");

            RxBus.get().sendEvent("onDeviceConnected");
        }

        // Success is returned on both paths, so a skipped post is neither treated as a failure nor
        // retried.
        return Result.success();
    }
}
