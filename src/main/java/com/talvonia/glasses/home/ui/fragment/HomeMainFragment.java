/*
 * Shows the home dashboard for the bound glasses: user and device labels, battery level, live
 * reading posture, distance and light, a daily usage ring and the user's ranking. init sets up the
 * banner and placeholder texts, then subscribes to RxBus streams for device-state labels, BLE data
 * and BLE connection events, and sends each event to a handler that updates the views. onResume
 * and onHiddenChanged reload the user and today's statistics record from DataCenter, ask the
 * presenter for rankings, and re-run setUserInfo, which may start a connection. The presenter
 * reports back through onGetUserTopSuccess or onGetUserTopFailed. userInfo, isConnect and bleData
 * are shared by all these paths, and the view fields are usable only between binding and unbind.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.NucleusSupportFragment;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.base.mvp.RxLifecycleUtils;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.BatteryEntity;
import com.talvonia.common.system.bleentity.DeviceEntity;
import com.talvonia.common.system.bleentity.TimelyStatusEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.system.rxbusentity.BleMessage;
import com.talvonia.common.system.rxbusentity.EventMessage;
import com.talvonia.common.system.rxbusentity.MsgType;
import com.talvonia.common.util.ConvertUtils;
import com.talvonia.common.util.GlideImageLoader;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.commonres.entity.StringEntity;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeMainPresenter;
import com.talvonia.glasses.home.ui.dialog.HomeToBindEqDialog;
import com.talvonia.glasses.home.ui.view.BatteryView;
import com.talvonia.glasses.home.ui.view.HomeProgressBarView;
import com.talvonia.glasses.home.ui.view.RoundProgressBar;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(HomeMainPresenter.class)
public class HomeMainFragment extends NucleusSupportFragment<HomeMainPresenter> {
    /**
     * The view fields are assigned by HomeMainFragment_ViewBinding and set back to null by its
     * unbind.
     */
    Banner banner;
    HomeProgressBarView homeProgressBarView;
    TextView tvCurrentRanking;
    ImageView imgProgress;
    RoundProgressBar roundProgressBar;
    TextView tvUserSituation;
    TextView tvEquipment;
    TextView tvState;
    BatteryView batteryView;
    TextView tvElectric;
    TextView tvReadPosture;
    TextView tvReadDistance;
    TextView tvLight;
    TextView tvSyncData;
    TextView tvDefeatCount;
    /**
     * DataCenter instance cached in init; the connection handlers and the statistics lookups read
     * through it.
     */
    private DataCenter dataCenter;
    /**
     * The current user, reloaded from DataCenter on resume, on becoming visible, and after a
     * connection failure or disconnect; its deviceMac decides whether the device counts as bound
     * or unbound.
     */
    private UserInfo userInfo;
    /**
     * Connection state of the bound device, taken from deviceController in setUserInfo and updated
     * by the connect, fail and disconnect handlers; syncData branches on it.
     */
    private boolean isConnect;
    /**
     * Today's date as yyyy-MM-dd, used as the key when loading the daily statistics record.
     */
    private String date;
    /**
     * Today's statistics record; its useTime drives the round progress bar and grows by one with
     * each status notification.
     */
    private StatisticsBleData bleData;
    /**
     * Assigned by HomeMainFragment$$ARouter$$Autowired.inject; every device call in this class
     * goes through it.
     */
    DeviceController deviceController;

    Unbinder unbinder;

    /*客服*/
    void toCustomerService() {
        ARouter.getInstance()
                .build("/mine/customerServiceActivity")
                .navigation();
    }

    /*清除设备数据*/
    boolean clearDeviceData() {
        // Returning true tells the long-click listener that the press was consumed, so no ordinary
        // click follows it.
        deviceController.clearDeviceData();
        return true;
    }

    /*风险管理*/
    void toRisk() {
        ARouter.getInstance()
                .build("/monitor/riskWatchActivity")
                .navigation();
    }

    /*眼镜*/
    void toGlassesDetail() {
        // Posts EventMessage(1) on the RxBus instead of opening a screen itself.
        RxBus.get().sendEvent(new EventMessage(1));
    }

    void syncData() {
        // With no user or no bound MAC, the user is sent to the binding screen. With a MAC, a
        // connected device opens the sync screen and a disconnected one starts a connection.
        if (userInfo == null || TextUtils.isEmpty(userInfo.deviceMac)) {
            ARouter.getInstance()
                    .build("/mine/eqBindActivity")
                    .navigation();
        } else {
            if (isConnect) {
                ARouter.getInstance().build("/mine/syncDataActivity").navigation();
            } else {
                deviceController.connect(userInfo.deviceMac);
                // The connecting label is copied into DataCenter's device state, so the
                // StringEntity subscriber in init restores this same text; no StringEntity is
                // posted here.
                tvSyncData.setText(getString(R.string.home_mine_connecting));
                DataCenter.get().setDeviceState(tvSyncData.getText().toString());
            }
        }

    }

    @Override
    public int createView() {
        // Layout inflated for this fragment; HomeMainFragment_ViewBinding looks up its ids.
        return R.layout.home_fragment_home;
    }

    /**
     * Boxed Integer rather than int, so that Arrays.asList yields a list of images for
     * Banner.setImages instead of a single-element list holding the array.
     */
    Integer[] images = {R.mipmap.home_img_banner};

    @Override
    public void init() {
        // Whenever a StringEntity is posted, the sync label is refreshed from DataCenter's device
        // state, which setUserInfo, syncData and onResume keep equal to the label.
        RxBus.get()
                .getEvent(StringEntity.class)
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new Consumer<StringEntity>() {
                    @Override
                    public void accept(StringEntity s) throws Exception {
                        // Guards against the view having been cleared by unbind while the
                        // subscription is still live.
                        if (tvSyncData != null) {
                            tvSyncData.setText(DataCenter.get().getDeviceState());
                        }
                    }
                });

        // Computed once here; every later statistics lookup uses this same date string.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());

        // userInfo may be null at this point; setUserInfo and the resume path both check for that.
        dataCenter = DataCenter.get();
        userInfo = dataCenter.getUserInfo();
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(Arrays.asList(images));
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Placeholder readouts shown until the first status or battery response arrives;
        // onStatusDataNotified(null) restores the same values.
        tvReadPosture.setText(getString(R.string.home_read_pose, getString(R.string.home_unknown)));
        tvReadDistance.setText(getString(R.string.home_read_distance, "0"));
        tvLight.setText(getString(R.string.home_light, "0"));
        tvElectric.setText(getString(R.string.home_electric_unknown));
        batteryView.setPower(0);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.common_login_color_white)
                .statusBarDarkFont(true)
                .init();

        // 720 is the ring's full scale; initRoundProgressBar then fills it from bleData, and with
        // no record loaded the ring starts at zero.
        roundProgressBar.setMaxProgress(720);
        initRoundProgressBar();
        // Starts the ranking bar at half until onGetUserTopSuccess or onGetUserTopFailed replaces
        // the value.
        homeProgressBarView.setProgress(50000000, 100000000);

        // BLE data is observed on the main thread because every branch writes to views.
        RxBus.get()
                .getEvent(BleDataMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(bleDataMessage -> {
                    // Response 00 carries the battery level, which is shown both as text and in
                    // the battery gauge.
                    if (bleDataMessage.getDataType() == BleDataType.BLE_RESPONSE_00) {
                        BatteryEntity batteryEntity = bleDataMessage.getBatteryEntity();
                        tvElectric.setText(getString(R.string.home_electric, String.valueOf(batteryEntity.getElectric())));
                        batteryView.setPower(batteryEntity.getElectric());
                    }
                    // Response 8002 carries live status: posture angle, distance and light.
                    if (bleDataMessage.getDataType() == BleDataType.BLE_RESPONSE_8002) {
                        TimelyStatusEntity entity = bleDataMessage.getTimelyStatusEntity();
                        onStatusDataNotified(entity);
                    }


                    // After a sync finishes, today's record is reloaded so that the ring and the
                    // ranking reflect the synced data.
                    if (bleDataMessage.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED) {
                        onDataSyncFinished();
                    }
                });

        RxBus.get()
                .getEvent(BleMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(bleMessage -> {
                    // The device is read for every message, but only the success handler uses it.
                    DeviceEntity device = bleMessage.getDevice();

                    if (bleMessage.getMsgType() == MsgType.BLE_CONNECT_SUCCEED) {
                        onConnectSuccess(device);
                    }
                    if (bleMessage.getMsgType() == MsgType.BLE_DISCONNECT) {
                        onDeviceDisconnect();
                    }
                    if (bleMessage.getMsgType() == MsgType.BLE_CONNECT_FAILED) {
                        onConnectFailed();
                    }
                });
    }

    private void setUserInfo() {
        // With no user, the method only logs and leaves every view unchanged.
        if (userInfo == null) {
            LogUtils.eTag(TAG, "userInfo is null...");
            return;
        }

        LogUtils.dTag(TAG, "setUserInfo->" + userInfo.toString());
        tvUserSituation.setText(getString(R.string.common_equipment_situation, userInfo.babyName));
        // A bound MAC means the device counts as bound. The connection state is re-queried, and if
        // the device is not connected a connect is started, so each call made while the device is
        // disconnected issues a new connect.
        if (!TextUtils.isEmpty(userInfo.deviceMac)) {
            tvState.setText(getString(R.string.home_situation, getString(R.string.home_already_bind)));
            isConnect = deviceController.isConnect(userInfo.deviceMac);
            tvEquipment.setText(getString(R.string.home_equipment, TextUtils.isEmpty(userInfo.deviceName) ? "" : userInfo.deviceName));
            if (isConnect) {
                tvSyncData.setText(getString(R.string.home_data_sync));
            } else {
                tvSyncData.setText(getString(R.string.home_mine_connect));
                deviceController.connect(userInfo.deviceMac);
                tvElectric.setText(getString(R.string.home_electric_unknown));
            }
        } else {
            // Unbound case: the sync label becomes the bind prompt, is stored as the device state
            // and is broadcast as a StringEntity, so subscribers, including the one in init, show
            // the same text.
            tvEquipment.setText(getString(R.string.home_equipment, ""));
            tvSyncData.setText(getString(R.string.home_mine_bind));
            DataCenter.get().setDeviceState(tvSyncData.getText().toString());
            RxBus.get().sendEvent(new StringEntity());
            tvState.setText(getString(R.string.home_situation, getString(R.string.home_unbinded)));
            tvElectric.setText(getString(R.string.home_electric_unknown));
            batteryView.setPower(0);
        }
        // Shows the cached rankTimeTop until a presenter result overwrites the ranking text.
        tvCurrentRanking.setText(getResources().getString(R.string.home_ranking, userInfo.rankTimeTop));
    }

    void initRoundProgressBar() {
        // Draws the ring as a gradient from light blue to dark blue.
        roundProgressBar.setProgressArgbColor(true);
        roundProgressBar.setProgressStartColor(getResources().getColor(R.color.home_color_light_blue));
        roundProgressBar.setProgressEndColor(getResources().getColor(R.color.home_color_drak_blue));
        // A record whose useTime is 0 is treated the same as having no record.
        if (bleData != null && bleData.useTime != 0) {
            roundProgressBar.setCurrentProgress(bleData.useTime, bleData.useTime);
        } else {
            roundProgressBar.setCurrentProgress(0, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reapplies the white navigation bar with dark status icons and reloads
        // the user, the ranking and today's record, the same work onResume does. Hiding switches
        // the status icons back to light.
        if (!hidden) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.common_login_color_white)
                    .statusBarDarkFont(true)
                    .init();

            userInfo = DataCenter.get().getUserInfo();
            if (userInfo != null) {
                getPresenter().getUserTop(userInfo.id);
                // bleData must be reloaded before initRoundProgressBar, so that the ring shows
                // this user's record for date.
                bleData = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
                setUserInfo();
                initRoundProgressBar();

            }
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        }
    }

    private void showDialog() {
        //显示一个dialog
        final Dialog dialog = new HomeToBindEqDialog(getContext());
        Window dialogWindow = dialog.getWindow();
        // Clearing the decor padding and using WRAP_CONTENT lets the dialog size itself to its own
        // content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        //是否在窗口外部触摸，默认true，可取消
        dialog.setCanceledOnTouchOutside(true);
        //是否可以取消，默认true，可取消
        dialog.setCancelable(true);
    }

    /**
     * 计算控件的高度或宽度
     *
     * @param view       要测量的控件
     * @param isVertical true 返回高度，false 返回宽度
     */
    public static int getViewHeight(View view, boolean isVertical) {
        if (view == null) {
            return 0;
        }
        // Both specs are UNSPECIFIED with size 0, so the view reports its preferred size without
        // any parent limits; the two branches differ only in which measured dimension is returned.
        if (isVertical) {
            //will calculate view's height
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            return view.getMeasuredHeight();
        } else {
            //will calculate view's width
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            return view.getMeasuredWidth();
        }
    }

    private void onConnectSuccess(DeviceEntity entity) {
        // Marks the device as connected and shows the name reported by the connection event rather
        // than userInfo.deviceName.
        isConnect = true;
        tvEquipment.setText(getString(R.string.home_equipment, entity.getName()));
        tvState.setText(getString(R.string.home_situation, getString(R.string.home_already_bind)));
        tvSyncData.setText(getString(R.string.home_data_sync));
    }

    private void onConnectFailed() {
        LogUtils.eTag(TAG, "onConnectFailed");
        // Reloading userInfo and calling setUserInfo resets the labels. Because the connection
        // state is re-queried there, a bound MAC starts another connect attempt before the toast
        // appears.
        isConnect = false;
        userInfo = dataCenter.getUserInfo();
        setUserInfo();
        ToastUtils.showToast(getString(R.string.home_device_connect_failed));
    }

    private void onDeviceDisconnect() {
        LogUtils.eTag(TAG, "onDeviceDisconnect");
        isConnect = false;
        userInfo = dataCenter.getUserInfo();
        setUserInfo();
        // Passing null clears the live readouts back to their placeholders.
        onStatusDataNotified(null);
    }

    private void onStatusDataNotified(TimelyStatusEntity entity) {
        if (entity == null) {
            tvReadPosture.setText(getString(R.string.home_read_pose, getString(R.string.home_unknown)));
            tvReadDistance.setText(getString(R.string.home_read_distance, String.valueOf(0)));
            tvLight.setText(getString(R.string.home_light, String.valueOf(0)));
            return;
        }

        String posture;
        // angle1 below 0 is shown as rising by its absolute value, 0 to 15 inclusive as normal,
        // and above 15 as bowing. For example, -8 gives rise 8, 15 gives normal, and 20 gives bow
        // 20.
        if (entity.getAngle1() < 0) {
            posture = getString(R.string.home_posture_rise, (-entity.getAngle1()));
        } else if (entity.getAngle1() >= 0 && entity.getAngle1() <= 15) {
            posture = getString(R.string.home_posture_normal);
        } else {
            posture = getString(R.string.home_posture_bow, entity.getAngle1());
        }
        tvReadPosture.setText(getString(R.string.home_read_pose, posture));
        tvReadDistance.setText(getString(R.string.home_read_distance, String.valueOf(entity.getDistance())));
        tvLight.setText(getString(R.string.home_light, String.valueOf(entity.getLight())));

        // Each status notification adds one to useTime, creating an in-memory record if none was
        // loaded for today.
        if (bleData != null) {
            bleData.useTime++;
        } else {
            bleData = new StatisticsBleData();
            bleData.useTime++;
        }
        initRoundProgressBar();
        // The ring is redrawn before the save check, so it updates even when the record is not
        // written back; only a record with a positive id is saved.
        if (bleData.id > 0) dataCenter.insertOrUpdateStatisticsBleData(bleData);
    }

    private void onDataSyncFinished() {
        // Skipped while hidden; the reload then happens on the next onHiddenChanged or onResume.
        if (!isHidden()) {
            LogUtils.dTag(TAG, "onDataSyncFinished...");
            bleData = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
            initRoundProgressBar();
            getPresenter().getUserTop(userInfo.id);
        }
    }

    public void onGetUserTopSuccess(TimerTopEntity entity) {
        LogUtils.dTag(TAG, entity.toString());
        tvCurrentRanking.setText(getString(R.string.home_ranking, entity.getUserRank()));
        // A missing or empty top list, or a rank of 0, shows a defeat share of 0 and a bar of 0
        // out of 100.
        if (entity.getTopList() == null || entity.getTopList().isEmpty()) {
            homeProgressBarView.setProgress(0, 100);
            tvDefeatCount.setText(getString(R.string.home_fighting_people, "0"));
        } else {
            if (entity.getUserRank() == 0) {
                tvDefeatCount.setText(getString(R.string.home_fighting_people, "0"));
                homeProgressBarView.setProgress(0, 100);
            } else {
                // The share of today's users ranked below this user is 100*(total-rank)/total. For
                // example, total 200 and rank 50 give 100*150/200 = 75.0, which is passed to
                // getRounded2, and the bar is set to 150 of 200. The product is formed before the
                // cast, and the division is done in double.
                tvDefeatCount.setText(getString(R.string.home_fighting_people, ConvertUtils.getRounded2(
                        (double) (100 * (entity.getTodayTotalUserCount() - entity.getUserRank())) / entity.getTodayTotalUserCount())
                ));
                homeProgressBarView.setProgress(entity.getTodayTotalUserCount() - entity.getUserRank(), entity.getTodayTotalUserCount());
            }
        }
    }

    public void onGetUserTopFailed() {
        // On failure, the ranking, the bar and the defeat text are all reset to zero.
        tvCurrentRanking.setText(getString(R.string.home_ranking, 0));
        homeProgressBarView.setProgress(0, 100);
        tvDefeatCount.setText(getString(R.string.home_fighting_people, "0"));
    }

    public void onLoginSucceed() {
        userInfo = DataCenter.get().getUserInfo();
        // Only the user-situation label is updated; the device labels wait for the next
        // setUserInfo.
        tvUserSituation.setText(getString(R.string.common_equipment_situation, userInfo.babyName));
    }

    public void requestError(String msg) {
        // Errors are only logged, and empty messages are dropped.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.dTag(TAG, msg);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs the same refresh as onHiddenChanged, but only while visible, since a hidden
        // fragment reloads when it is shown.
        if (!isHidden()) {
            userInfo = DataCenter.get().getUserInfo();
            if (userInfo != null) {
                getPresenter().getUserTop(userInfo.id);
                bleData = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
                setUserInfo();
                initRoundProgressBar();
            }
        }

        // Runs even when hidden, keeping DataCenter's device state equal to the current sync label
        // for the StringEntity subscriber.
        DataCenter.get().setDeviceState(tvSyncData.getText().toString());
    }
}
