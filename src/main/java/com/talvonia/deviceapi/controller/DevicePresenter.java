/*
 * Syncs the paired device's binding and daily statistics with the server through RequestModel, and
 * mirrors the results into the user record held by DataCenter. Each method first reads the current
 * user from DataCenter and returns quietly when none is stored. Every request is subscribed at
 * once and its Disposable is registered with add from BasePresenter. No error consumer is passed,
 * so RxJava 2 sends failures to its global error handler. bind reports success to the
 * DeviceManager given through set, and reportData ends by calling uploadStat with the same record.
 */
package com.talvonia.deviceapi.controller;

import android.text.TextUtils;

import com.talvonia.common.base.mvp.BasePresenter;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class DevicePresenter extends BasePresenter {

    /**
     * Receives onBind callbacks; it stays null until set is called, and both callers check it
     * before use.
     */
    private DeviceManager deviceManager;

    public void set(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /**
     * Refreshes the stored user from the server's bind state for the user's id, which is narrowed
     * to int for the request.
     */
    public void getBindState() {
        UserInfo user = DataCenter.get().getUserInfo();
        if (user == null) {
            return;
        }
        Disposable subscription = RequestModel.get()
                .getBindState((int) user.id)
                .subscribe(
                        studentBindStateEntityBaseResponse -> {
                            LogUtils.d("studentBindStateEntityBaseResponse : " + studentBindStateEntityBaseResponse);
                            // Only a successful response is applied. The local phone, password,
                            // device name and head image are copied onto the server's record
                            // before it goes to updateUserInfo, so those fields keep the stored
                            // user's values.
                            if (studentBindStateEntityBaseResponse.succeed()) {
                                studentBindStateEntityBaseResponse.data.phone = user.phone;
                                studentBindStateEntityBaseResponse.data.password = user.password;
                                studentBindStateEntityBaseResponse.data.deviceName = user.deviceName;
                                studentBindStateEntityBaseResponse.data.babyHeadImg = user.babyHeadImg;
                                DataCenter.get().updateUserInfo(studentBindStateEntityBaseResponse.data);
                            }
                        }
                );
        add(subscription);
    }

    public void bind(DeviceEntity device) {
        UserInfo user = DataCenter.get().getUserInfo();
        // With no stored user there is no one to bind to.
        if (user == null) {
            return;
        }
        // A case-sensitive match of the stored MAC against the device's MAC counts as already
        // bound. No request is sent, a missing device name is filled in from the device and saved,
        // and the manager is notified at once.
        if (!TextUtils.isEmpty(user.deviceMac) && user.deviceMac.equals(device.getMac())) {
            if (TextUtils.isEmpty(user.deviceName)) {
                user.deviceName = device.getName();
                DataCenter.get().updateUserInfo(user);
            }
            LogUtils.d("device already bind");
            if (null != deviceManager) {
                deviceManager.onBind(user);
            }
            return;
        }
        // Otherwise the server is asked to bind. Only on success is the user marked with status
        // "1", given this device's MAC and name, saved, and passed to the manager.
        Disposable subscription = RequestModel.get()
                .bind(device.getMac(), (int) user.id)
                .subscribe(
                        bindEntityBaseResponse -> {
                            if (bindEntityBaseResponse.succeed()) {
                                user.bindingStatus = "1";
                                user.deviceMac = device.getMac();
                                user.deviceName = device.getName();
                                DataCenter.get().updateUserInfo(user);
                                // 通知绑定成功
                                if (null != deviceManager) {
                                    deviceManager.onBind(user);
                                }
                            }
                        }
                );
        add(subscription);
    }

    public void reportData(StatisticsBleData statisticsData) {

        UserInfo user = DataCenter.get().getUserInfo();
        LogUtils.d("reportData StatisticsBleData : " + statisticsData + " userInfo : " + user);
        // Null statistics or no stored user skips every upload.
        if (statisticsData == null || user == null) {
            return;
        }
        // Outdoor time, step count and use time for the record's date go out as three separate
        // requests. None of them waits on another, and their responses are ignored.
        Disposable subscription1 = RequestModel.get().updateOuterTime(statisticsData.outdoorTime, user.id, statisticsData.date).subscribe(
                baseResponse -> {
                }
        );
        add(subscription1);
        Disposable subscription2 = RequestModel.get().updateWalkStep(user.id, statisticsData.stepCount, statisticsData.date).subscribe(
                baseResponse -> {
                }
        );
        add(subscription2);
        Disposable subscription3 = RequestModel.get().addUseTime(statisticsData.useTime, user.id, statisticsData.date).subscribe(
                baseResponse -> {
                }
        );
        add(subscription3);
        uploadStat(statisticsData);
    }


    /**
     * Builds one day's full record for uploadDayStat. The stored user is only checked for
     * existence, because the student id comes from the record's babyId.
     */
    public void uploadStat(StatisticsBleData statisticsData) {
        UserInfo user = DataCenter.get().getUserInfo();
        if (user == null) {
            return;
        }

        UploadDayStatRequest request = new UploadDayStatRequest();
        request.studentId = statisticsData.babyId;
        request.cervicalVertebra = statisticsData.pressure;
        request.closeEyeTime = statisticsData.closeTime;
        request.date = statisticsData.date;
        request.modetimeComputer = statisticsData.pcTime;
        request.modetimeTv = statisticsData.tvTime;
        // Reading mode time is the sum of both reading kinds; for example, 20 abnormal plus 35
        // normal gives 55. Each part is also sent on its own.
        request.modetimeRead = statisticsData.abnormalReadTime + statisticsData.normalReadTime;
        request.abnormalreadTime = statisticsData.abnormalReadTime;
        request.normalreadTime = statisticsData.normalReadTime;
        request.userTime = statisticsData.useTime;
        request.sport = (double) statisticsData.outdoorTime;
        request.sunLight = statisticsData.outdoorLight;
        request.steps = statisticsData.stepCount;
        Disposable subscription = RequestModel.get()
                .uploadDayStat(request)
                .subscribe(
                        baseResponse -> {
                            LogUtils.d("uploadStat baseResponse : " + baseResponse);
                        }
                );
        add(subscription);
    }
}
