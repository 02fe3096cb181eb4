/*
 * Keep-alive callback that reports synced device data and holds the handlers for one BLE sync
 * pass. While the KeepLive work runs, onWorking listens on RxBus for sync-finished messages and
 * passes their statistics to its own DevicePresenter; onStop drops that listener. The private
 * handlers expect a fixed order: brief data sets the expected record count, statistics data sets
 * the current date, detail records are buffered under that date, and key data flushes them,
 * recomputes each day it touched and publishes the sync-finished message.
 */
package com.talvonia.deviceapi.controller;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.fanjun.keeplive.config.KeepLiveService;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.dao.DetailBleDataDao;
import com.talvonia.common.database.dao.StatisticsBleDataDao;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.BriefDataEntity;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.system.bleentity.KeyDataEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(DevicePresenter.class)
public class DeviceServiceKeepLiveImpl implements KeepLiveService {

    private static final String TAG = DeviceServiceKeepLiveImpl.class.getSimpleName();

    private UserInfo userInfo;
    private StatisticsBleDataDao statisticsDao;
    private DetailBleDataDao detailDao;

    private long totalDataCount;
    private long syncDataCount;
    private Set<String> dateSet;
    private Set<String> timeSet;

    private List<DetailBleData> detailBleDataList;

    private String dateStr;

    /**
     * No DeviceManager is set on this presenter; only its reporting methods are called here.
     */
    private DevicePresenter devicePresenter = new DevicePresenter();

    private Disposable syncFinishedSubscription;

    @Override
    public void onWorking() {
        LogUtils.d("DeviceServiceKeepLiveImpl onWorking");
        // Messages are handled on the main thread. Null messages and every other data type are
        // ignored.
        syncFinishedSubscription = RxBus.get().getEvent(BleDataMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bleDataMessage -> {
                            LogUtils.d("onWorking BleDataMessage : " + String.valueOf(bleDataMessage));
                            if (bleDataMessage != null) {
                                if (bleDataMessage.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED) {
                                    devicePresenter.reportData(bleDataMessage.getStatisticsBleData());
                                }
                            }
                        }
                );
    }

    @Override
    public void onStop() {
        LogUtils.d("DeviceServiceKeepLiveImpl onStop");
        // onWorking subscribes again when the work restarts.
        if (syncFinishedSubscription != null) {
            syncFinishedSubscription.dispose();
        }
    }

    /**
     * Empty or null messages are only logged; any other message is shown as a long toast.
     */
    public void showMessage(String message) {
        LogUtils.d("showMessage : " + message);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showLong(message);
        }
    }

    public void onBind(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Connects only when the found device's MAC matches the stored one, ignoring case, and stops
     * the scan first. With no stored user or MAC, nothing happens.
     */
    private void onDeviceFound(final DeviceEntity deviceEntity) {
        UserInfo user = DataCenter.get().getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.deviceMac) && user.deviceMac.equalsIgnoreCase(deviceEntity.getMac())) {
            LogUtils.dTag(TAG, "发现目标设备");
            DeviceManager.getInstance().stopScan();
            DeviceManager.getInstance().connect(deviceEntity);
        }
    }

    /**
     * Starts a new progress count: the total comes from the device, and the synced count is reset
     * to 0.
     */
    private void onBriefDataNotified(BriefDataEntity briefData) {
        totalDataCount = briefData.getDataCount();
        syncDataCount = 0;
    }

    /**
     * Sets dateStr, which the detail records that follow use, and marks the date for
     * recomputation. It reuses the id of any existing row for that date and user, so
     * insertOrUpdate updates that row instead of adding one.
     */
    private void onStatisticsDataNotified(StatisticsBleData data) {
        dateStr = data.date;
        dateSet.add(dateStr);
        StatisticsBleData local = statisticsDao.getByDate(data.date, userInfo.id);
        if (local != null) {
            data.id = local.id;
        }
        data.babyId = userInfo.id;
        statisticsDao.insertOrUpdate(data);
    }

    private void onDetailDataNotified(DetailBleData data) {
        // Records are keyed by date plus time, so a repeat within the same pass is skipped and not
        // counted.
        if (timeSet.contains(dateStr + data.time)) {
            //已将本地数据处理
            return;
        }
        timeSet.add(dateStr + data.time);

        syncDataCount++;

        // Clamping keeps progress at or below 100%. With a total of 12 and 3 records synced, it
        // logs 3*100/12 = 25%; a 13th record stays at 12 and logs 100%.
        if (syncDataCount > totalDataCount) {
            syncDataCount = totalDataCount;
        }

        if (totalDataCount > 0) {
            LogUtils.d("onDetailDataNotified->progress:" + syncDataCount * 100 / totalDataCount + "%");
        }

        data.date = dateStr;
        data.babyId = userInfo.id;

        detailBleDataList.add(data);

    }

    /**
     * Key data of type 1 is ignored; any other type ends the pass.
     */
    private void onKeyDataNotified(KeyDataEntity keyData) {
        if (keyData.getType() == 1) {
            return;
        }

        if (syncDataCount + 1 == totalDataCount) {
            LogUtils.d("onKeyDataNotified->sync data finished");
        }

        //数据库保存数据
        detailDao.insertByList(detailBleDataList);

        detailBleDataList.clear();
        timeSet.clear();

        //统计数据并保存
        for (String date : dateSet) {
            // Each day seen in this pass is recomputed from the stored detail rows, which the
            // batch insert above has just written: average pressure, outdoor, TV, PC and
            // eyes-closed time. The day is then saved and reported; a day with no statistics row
            // is skipped.
            StatisticsBleData statisticsBleData = statisticsDao.getByDate(date, userInfo.id);
            if (statisticsBleData != null) {
                statisticsBleData.pressure = detailDao.getAveragePressure(date, userInfo.id);
                statisticsBleData.outdoorTime = detailDao.getOutdoorTime(date, userInfo.id);
                statisticsBleData.tvTime = detailDao.getTvTime(date, userInfo.id);
                statisticsBleData.pcTime = detailDao.getPcTime(date, userInfo.id);
                statisticsBleData.closeTime = detailDao.getCloseTime(date, userInfo.id);

                statisticsDao.insertOrUpdate(statisticsBleData);

                devicePresenter.reportData(statisticsBleData);
            }
        }
        dateSet.clear();
        // The published message sets only its data type, and onWorking's listener also receives
        // it.
        BleDataMessage bleDataMessage = new BleDataMessage();
        bleDataMessage.setDataType(BleDataType.BLE_DATA_SYNC_FINISHED);
        RxBus.get().sendEvent(bleDataMessage);
    }

}
