/*
 * Shows a progress screen while data is synced from a connected device, driven by BLE messages on
 * RxBus. init subscribes before asking deviceController for data, so responses that arrive right
 * after the request are caught, and the subscription ends on destroy. A brief response with zero
 * count closes the screen, detail responses update the bar and text, and a sync-finished message
 * closes it. init reads the three views and deviceController, so binding and injection must happen
 * before it runs.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.DetailBleData;
import com.talvonia.common.system.bleentity.BriefDataEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.mine.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/mine/syncDataActivity")
public class MineSyncDataActivity extends BaseWrapperActivity {


    ProgressBar progressBar;

    TextView textView;

    TitleBar layoutTitle;

    private int progress;

    DeviceController deviceController;
    private Dialog dialog;

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_syncdata;
    }

    @Override
    public void init() {
        layoutTitle.setTitle(getString(R.string.home_data_sync));
        // Detail progress values go straight into setProgress, so they are treated on a 0 to 100
        // scale.
        progressBar.setMax(100);
        RxBus.get().getEvent(BleDataMessage.class)
                .compose(this.bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        message -> {
                            if (message.getDataType() == BleDataType.BLE_RESPONSE_8004) {
                                onBriefDataNotified(message.getBriefDataEntity());
                            }
                            if (message.getDataType() == BleDataType.BLE_RESPONSE_8007) {
                                onDetailDataNotified(message.getDetailBleData());
                            }
                            if (message.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED){
                                finish();
                            }
                        });
        // If a device is connected but getDeviceData returns false, a toast is shown and the
        // screen closes. With no device, only a toast is shown and the screen stays open.
        if (deviceController.getConnectedDevice() != null) {
            if (!deviceController.getDeviceData()){
                ToastUtils.showToast("设备未就绪，请稍后再试");
                finish();
            }
        } else {
            ToastUtils.showToast("设备未连接，请稍后再试");
        }
        // Shows 0 until the first detail message arrives.
        textView.setText(getString(R.string.mine_syncdata_doing, "0"));
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }

    private void onBriefDataNotified(BriefDataEntity briefDataEntity) {
        // A count of zero means there is nothing to sync, so the screen closes after a toast.
        if (briefDataEntity.getDataCount() == 0) {
            ToastUtils.showToast(getString(R.string.mine_no_data_to_sync));
            finish();
        }
    }

    private void onDetailDataNotified(DetailBleData data) {
        // For example, data.progress 42 sets the bar to 42 of 100 and formats "42" into the note
        // text.
        progress = data.progress;
        progressBar.setProgress(data.progress);
        textView.setText(getString(R.string.mine_syncdata_doing, String.valueOf(data.progress)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
