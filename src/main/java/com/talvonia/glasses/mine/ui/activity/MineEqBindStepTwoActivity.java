/*
 * Runs the scan-and-connect step: lists nearby devices, lets the user pick one, and moves on to
 * the bind-result screen when a connection succeeds. init builds the adapter over deviceList,
 * subscribes to BleMessage events, seeds the list with any device that is already connected and
 * starts a scan. Scan results, the end of the scan and connection outcomes all come back through
 * that one subscription. connectingFlag is set by a row tap and cleared by either connection
 * outcome, so only one connection attempt runs at a time. The refresh button restarts the scan
 * from an emptied list.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.system.rxbusentity.BleMessage;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.mine.R;
import com.talvonia.glasses.mine.adapter.MineEquipmentsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始搜索绑定列表页面及绑定设备的触发
 */
@Route(path = "/mine/eqBindStepTwoActivity")
public class MineEqBindStepTwoActivity extends BaseWrapperActivity {
    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_bindeq_steptwo;
    }

    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.mine_bindeq_fresh));

        Glide.with(this)
                .load(R.mipmap.mine_img_submit)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
                .into(imageView);

        // The adapter must exist before the subscription below, because a found-device event calls
        // adapter.notifyDataSetChanged.
        initAdapter();

        RxBus.get().getEvent(BleMessage.class).compose(this.bindToDestroyEvent()).subscribe(bleMessage -> {
            switch (bleMessage.getMsgType()) {
                case BLE_DEVICE_FOUND:
                    DeviceEntity deviceEntity = bleMessage.getDevice();
                    LogUtils.dTag(TAG, "onScanning->device:" + deviceEntity.getName());
                    // Devices are appended in arrival order, and a row tap later connects to the
                    // entry at the tapped position.
                    deviceList.add(deviceEntity);
                    adapter.notifyDataSetChanged();
                    break;
                case BLE_SCAN_FINISHED:
                    LogUtils.dTag(TAG, "onScanFinished");
                    // The end of a scan only hides the spinner; the list that was found is kept.
                    hideLoading();
                    break;
                case BLE_CONNECT_SUCCEED:
                    // Either outcome clears the flag, so the user can tap another row.
                    connectingFlag = false;
                    // tvConnect is set only after a row tap, so an outcome that arrives before any
                    // tap on this screen leaves it null.
                    if (tvConnect != null) {
                        tvConnect.setText("已连接");
                    }
                    // This activity is not finished, so pressing back on the result screen returns
                    // here.
                    ARouter.getInstance().build("/mine/eqBindFinalActivity").navigation();
                    break;
                case BLE_CONNECT_FAILED:
                    connectingFlag = false;
                    if (tvConnect != null) {
                        tvConnect.setText("连接");
                    }
                    LogUtils.dTag(TAG, "connect failed");
                    break;
                default:
                    break;
            }
        });

        // Seeding the list with the current connection keeps an already bound device visible
        // during scanning.
        DeviceEntity deviceEntity = deviceController.getConnectedDevice();
        if (deviceEntity != null) {
            deviceList.add(deviceEntity);
        }
        adapter.notifyDataSetChanged();

        //开始搜索
        deviceController.startScan();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }


    /**
     * Bound to tvButton. It empties the list, re-adds the connected device, restarts the scan and
     * shows the spinner. The spinner is hidden again by BLE_SCAN_FINISHED or by a row tap.
     * connectingFlag is left as it is.
     */
    public void refreshList() {
        deviceList.clear();

        DeviceEntity deviceEntity = deviceController.getConnectedDevice();
        if (deviceEntity != null) {
            adapter.addData(deviceEntity);
        }

        adapter.notifyDataSetChanged();

        //重新搜索
        deviceController.startScan();

        showLoading();
    }


    DeviceController deviceController;
    ImageView imageView;
    TextView tvButton;
    RecyclerView recyclerView;
    ProgressBar loadingView;

    //运行时变量
    List<DeviceEntity> deviceList = new ArrayList<>();
    /**
     * Built in initAdapter over deviceList; the event handler and refreshList call it to redraw
     * the rows.
     */
    MineEquipmentsAdapter adapter;

    /**
     * True from a row tap until a connect-success or connect-failure message arrives; taps made in
     * that window only show a toast.
     */
    private boolean connectingFlag = false;


    void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineEquipmentsAdapter(R.layout.mine_item_bindeq, deviceList);
        // position indexes deviceList, so the adapter's rows must line up with that list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (connectingFlag) {
                ToastUtils.showToast("设备连接中，请稍后");
                return;
            }

            connectingFlag = true;

            // The clicked child view must be, or contain, mine_bindeq_connect; otherwise
            // findViewById returns null and setText throws.
            tvConnect = view.findViewById(R.id.mine_bindeq_connect);
            tvConnect.setText("连接中");

            //停止搜索
            deviceController.stopScan();

            //隐藏加载框
            hideLoading();

            // The outcome of the connection comes back asynchronously as a BleMessage through the
            // subscription in init.
            deviceController.connect(deviceList.get(position));
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Status text of the row being connected; the connect-success and connect-failure branches
     * rewrite it.
     */
    private TextView tvConnect;


    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a scan finishes and when a connection starts, so the spinner is shown only
     * between refreshList and one of those events.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
