/*
 * Shows the result of binding: the user's baby name, the connected device's name, its bound state
 * and battery level, plus a sync button and a dialog that opens with the screen. The battery level
 * arrives asynchronously. init subscribes to BleDataMessage events on RxBus and then asks
 * deviceController for the battery, so each BLE_RESPONSE_00 reply rewrites the text on the main
 * thread. deviceController must be injected before init runs, and the button routes to the
 * data-sync screen.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.BatteryEntity;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.ui.dialog.MineBindEqDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 绑定设备成功提示页面--》跳转到下一步
 */
@Route(path = "/mine/eqBindFinalActivity")
public class MineEqBindFinalActivity extends BaseWrapperActivity{
    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_bindeq_final;
    }

    @Override
    public void init() {
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo != null) {
            // If no user is stored, the situation text keeps whatever the layout gives it.
            tvSituation.setText(getString(R.string.mine_eq_situation, userInfo.babyName));
        }

        // Subscribing before getDeviceBattery is called means the listener is already attached
        // when the reply is posted.
        RxBus.get().getEvent(BleDataMessage.class)
                .compose(this.bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bleDataMessage -> {
                    if (bleDataMessage.getDataType() == BleDataType.BLE_RESPONSE_00) {
                        BatteryEntity batteryEntity = bleDataMessage.getBatteryEntity();
                        // Each battery response overwrites the placeholder 0 set further down, so
                        // the text always shows the latest reported value.
                        tvElectric.setText(getString(R.string.mine_eq_electric, batteryEntity.getElectric()));
                    }
                });

        // Without a connected device, the name, state and battery texts are left unset and no
        // battery request is sent.
        DeviceEntity deviceEntity = deviceController.getConnectedDevice();
        if (deviceEntity != null) {
            tvEqName.setText(getString(R.string.mine_eq_connected, deviceEntity.getName()));
            tvState.setText(getString(R.string.mine_eq_state, "已绑定"));
            // Shows 0 until the first battery reply arrives through the subscription above.
            tvElectric.setText(getString(R.string.mine_eq_electric, 0));

            deviceController.getDeviceBattery(deviceEntity);
        }


        tvButton.setText(getResources().getString(R.string.mine_syncdata));

        Glide.with(this)
                .load(R.mipmap.mine_img_submit)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
                .into(imageView);

        // The dialog is opened as the last step of init, after every text has been filled.
        showDialog();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Builds MineBindEqDialog sized to its content with the decor padding removed. After showing
     * it, the dialog is made dismissable by a back press or a tap outside.
     */
    private void showDialog() {
        Dialog dialog = new MineBindEqDialog(this);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * Set by the ARouter injector. init calls it directly, so it must be non-null before init
     * runs.
     */
    DeviceController deviceController;

    ImageView imageView;
    TextView tvButton;
    TextView tvSituation;
    TextView tvEqName;
    TextView tvState;
    TextView tvElectric;

    /**
     * Bound to the next view by the view binding; it opens the sync screen without finishing this
     * activity.
     */
    void toSyncData() {
        ARouter.getInstance().build("/mine/syncDataActivity").navigation();
    }
}
