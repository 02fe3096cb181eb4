/*
 * Drives the home monitoring screen. init reads the stored user and today's statistics record,
 * sets the title bar's right action from binding and connection state, and subscribes to RxBus BLE
 * events that update the live posture, distance and light readouts and the usage ring. Two child
 * fragments of the same class, told apart by EXTRA_TYPE, share one container and are swapped by
 * switchMenu. onResume and onHiddenChanged reload the ranking and today's record whenever the
 * screen becomes visible, and the presenter reports back through onGetUserTopSuccess or
 * requestError.
 */
package com.talvonia.glasses.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.talvonia.common.base.BaseFragment;
import com.talvonia.common.base.NucleusSupportFragment;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.StatisticsBleData;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.TimerTopEntity;
import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.bleentity.TimelyStatusEntity;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.system.rxbusentity.BleMessage;
import com.talvonia.common.system.rxbusentity.MsgType;
import com.talvonia.common.util.FragmentAdapter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeMonitorPresenter;
import com.talvonia.glasses.home.ui.view.HomeProgressBarView;
import com.talvonia.glasses.home.ui.view.RoundProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

/**
 * 监控主页
 */
@RequiresPresenter(HomeMonitorPresenter.class)
public class HomeMonitorFragment extends NucleusSupportFragment<HomeMonitorPresenter> implements OnTitleBarListener {
    /**
     * Key of the use-eyes child in fragmentList, and also the tab index that switchMenu handles as
     * case 0 and as element 0 of linearLayoutList and textViewList.
     */
    private int USEEYES = 0;
    /**
     * Key and tab index of the protect-eyes child; it must stay 1 to match switchMenu's case 1 and
     * the second element of each list.
     */
    private int PROTECTEYES = 1;
    /**
     * Set by the ARouter injector; init and onRightClick call it whenever the user has a device
     * MAC.
     */
    DeviceController deviceController;
    /**
     * The view fields are package-private so the view binding can assign them, and they are null
     * again after unbind.
     */
    ImageView imageView;
    TextView tvButton;
    ImageView img_progress;
    HomeProgressBarView homeProgressBarView;
    RoundProgressBar roundProgressBar;
    TitleBar titleBar;
    TextView tvRank;
    TextView tvReadPosture;
    TextView tvReadDistance;
    TextView tvLight;
    List<LinearLayout> linearLayoutList;
    List<TextView> textViewList;
    HomeUseEyesFragment homeUseEyesFragment;
    HomeUseEyesFragment homeProtectEyesFragment;
    private FragmentNavigator mFragmentNavigator;
    private FragmentAdapter fragmentAdapter;
    private Map<Integer, BaseFragment> fragmentList;
    private UserInfo userInfo;
    private DataCenter dataCenter;
    /**
     * Today's statistics record for the user; it is null when no user is stored or the lookup
     * finds nothing, and every use checks for null.
     */
    private StatisticsBleData bleData;
    /**
     * Set in init from the controller and afterwards only by BleMessage events; onRightClick uses
     * it to choose between opening sync and starting a connection.
     */
    private boolean isConnect;//连接状态
    /**
     * Today's date as yyyy-MM-dd, computed once in init and used as the key for every statistics
     * lookup in this fragment.
     */
    private String date;

    @Override
    public int createView() {
        return R.layout.home_fragment_monitor;
    }

    @Override
    public void init() {
        tvButton.setText(getResources().getString(R.string.home_monitor_weekly));
        Glide.with(this).load(R.mipmap.home_img_submit).apply(RequestOptions.bitmapTransform(new RoundedCorners(80))).into(imageView);
        userInfo = DataCenter.get().getUserInfo();
        // The right title has three states: bind when there is no user or no MAC, sync when
        // connected, and connect otherwise. The BleMessage subscription and onRightClick keep it
        // in step after this.
        if (userInfo == null || TextUtils.isEmpty(userInfo.deviceMac)) {
            titleBar.setRightTitle(getString(R.string.home_mine_bind));
        } else {
            isConnect = deviceController.isConnect(userInfo.deviceMac);
            if (isConnect) {
                titleBar.setRightTitle(getString(R.string.home_data_sync));
            } else {
                titleBar.setRightTitle(getString(R.string.home_mine_connect));
            }
        }
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());
        dataCenter = DataCenter.get();
        bleData = userInfo == null ? null : dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
        // The readouts show placeholder values until the first live status arrives.
        initDeviceStatus();
        // bindToDestroyEvent ends the subscription when the fragment is destroyed, and observeOn
        // moves delivery to the main thread because both handlers write to views.
        RxBus.get().getEvent(BleDataMessage.class)
                .compose(this.bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // A BLE_RESPONSE_8002 message carries the live status entity; a finished sync
                    // instead reloads today's record from the database.
                    if (message.getDataType() == BleDataType.BLE_RESPONSE_8002) {
                        onStatusDataNotified(message.getTimelyStatusEntity());
                    }
                    if (message.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED) {
                        onDataSyncFinished();
                    }
                });//实时状态数据
        RxBus.get().getEvent(BleMessage.class).compose(bindToDestroyEvent()).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> {
            if (message.getMsgType() == MsgType.BLE_CONNECT_SUCCEED) {
                isConnect = true;
                titleBar.setRightTitle(getString(R.string.home_data_sync));
            } else if (message.getMsgType() == MsgType.BLE_CONNECT_FAILED || message.getMsgType() == MsgType.BLE_DISCONNECT) {
                isConnect = false;
                titleBar.setRightTitle(getString(R.string.home_mine_connect));
                onStatusDataNotified(null);
            }
        });
        // The child fragments are built after userInfo is loaded so that their arguments can carry
        // it.
        initChildFragment();
        // The ring's maximum is set before initRoundProgressBar applies the current value.
        roundProgressBar.setMaxProgress(720);
        initRoundProgressBar();
        // The ranking bar starts empty until onGetUserTopSuccess supplies the real ratio.
        homeProgressBarView.setProgress(0, 100);
        titleBar.setOnTitleBarListener(this);
    }

    private void initChildFragment() {
        // The anonymous HashMap's initializer also assigns both child fields, so setMonitorData
        // can reach the children later.
        fragmentList = new HashMap<Integer, BaseFragment>() {
            {
                /** 用眼详情 */ homeUseEyesFragment = new HomeUseEyesFragment();
                /** 护眼详情 */ homeProtectEyesFragment = new HomeUseEyesFragment();
                // Without a user neither child gets arguments; the two bundles differ only in
                // EXTRA_TYPE, 0 for use-eyes and 1 for protect-eyes.
                if (userInfo != null) {
                    Bundle useEyesBundle = new Bundle();
                    useEyesBundle.putParcelable("EXTRA_USER_INFO", userInfo);
                    useEyesBundle.putInt("EXTRA_TYPE", 0);
                    homeUseEyesFragment.setArguments(useEyesBundle);

                    Bundle protectEyesBundle = new Bundle();
                    protectEyesBundle.putParcelable("EXTRA_USER_INFO", userInfo);
                    protectEyesBundle.putInt("EXTRA_TYPE", 1);
                    homeProtectEyesFragment.setArguments(protectEyesBundle);
                }
                put(USEEYES, homeUseEyesFragment);
                put(PROTECTEYES, homeProtectEyesFragment);
            }
        };
        fragmentAdapter = new FragmentAdapter();
        fragmentAdapter.setFragments(fragmentList, TAG);
        // The navigator runs child-manager transactions into home_monitor_container; passing
        // savedInstanceState to onCreate lets it restore the shown child after recreation.
        mFragmentNavigator = new FragmentNavigator(getChildFragmentManager(), fragmentAdapter, R.id.home_monitor_container);
        mFragmentNavigator.setDefaultPosition(USEEYES);
        mFragmentNavigator.onCreate(savedInstanceState);
        // Shows the use-eyes child and applies its tab styling.
        switchMenu(USEEYES);
    }

    /**
     * Applies the gradient colours and draws today's use time on the ring.
     */
    void initRoundProgressBar() {
        roundProgressBar.setProgressArgbColor(true);
        roundProgressBar.setSmallCircleColor(getResources().getColor(R.color.home_color_drak_blue));
        roundProgressBar.setProgressStartColor(getResources().getColor(R.color.home_color_light_blue));
        roundProgressBar.setProgressEndColor(getResources().getColor(R.color.home_color_drak_blue));
        // Both progress arguments receive useTime: useTime 30 gives setCurrentProgress(30, 30),
        // and a missing record or a zero time gives (0, 0).
        if (bleData != null && bleData.useTime != 0) {
            roundProgressBar.setCurrentProgress(bleData.useTime, bleData.useTime);
        } else {
            roundProgressBar.setCurrentProgress(0, 0);
        }
    }

    /**
     * Shows the chosen child and restyles both tabs: the selected tab gets 18sp text and the other
     * 14sp. Indices other than 0 and 1 change nothing.
     */
    private void switchMenu(int index) {
        switch (index) {
            case 0:
                mFragmentNavigator.showFragment(index);
                linearLayoutList.get(0).setSelected(true);
                linearLayoutList.get(1).setSelected(false);
                textViewList.get(0).setTextSize(18);
                textViewList.get(1).setTextSize(14);
                break;
            case 1:
                mFragmentNavigator.showFragment(index);
                linearLayoutList.get(0).setSelected(false);
                linearLayoutList.get(1).setSelected(true);
                textViewList.get(0).setTextSize(14);
                textViewList.get(1).setTextSize(18);
                break;
        }
    }

    /**
     * A null status resets the three readouts to unknown and zero.
     */
    private void onStatusDataNotified(TimelyStatusEntity status) {
        if (status == null) {
            tvReadPosture.setText(getString(R.string.home_read_pose, getString(R.string.home_unknown)));
            tvReadDistance.setText(getString(R.string.home_read_distance, String.valueOf(0)));
            tvLight.setText(getString(R.string.home_light, String.valueOf(0)));
        } else {
            String angle;
            // Angle1 picks the posture text: below 0 reports rising by its magnitude (-10 shows
            // 10), 0 to 15 inclusive counts as normal, and above 15 reports bowing (20 shows 20).
            if (status.getAngle1() < 0) {
                angle = getString(R.string.home_posture_rise, -status.getAngle1());
            } else if (status.getAngle1() >= 0 && status.getAngle1() <= 15) {
                angle = getString(R.string.home_posture_normal);
            } else {
                angle = getString(R.string.home_posture_bow, status.getAngle1());
            }
            tvReadPosture.setText(getString(R.string.home_read_pose, angle));
            tvReadDistance.setText(getString(R.string.home_read_distance, String.valueOf(status.getDistance())));
            tvLight.setText(getString(R.string.home_light, String.valueOf(status.getLight())));
            // Each non-null status adds one to useTime, saves the record and redraws the ring, so
            // use time grows by one for each notification received.
            if (bleData != null) {
                bleData.useTime++;
                dataCenter.insertOrUpdateStatisticsBleData(bleData);
                initRoundProgressBar();
            }
        }
    }

    private void onDataSyncFinished() {
        // After a sync the record is read again from the database, so the ring shows the stored
        // total in place of the in-memory count.
        bleData = userInfo == null ? null : dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
        initRoundProgressBar();
    }

    private void initDeviceStatus() {
        // Shows the same placeholder values that a null status shows, before any data arrives.
        tvReadPosture.setText(getString(R.string.home_read_pose, "未知"));
        tvReadDistance.setText(getString(R.string.home_read_distance, "0"));
        tvLight.setText(getString(R.string.home_light, "0"));
    }

    /**
     * Shows the rank, then fills the ranking bar with the number of users behind this one.
     */
    public void onGetUserTopSuccess(TimerTopEntity entity) {
        LogUtils.dTag(TAG, entity.toString());
        tvRank.setText(getString(R.string.home_ranking, entity.getUserRank()));
        if (entity.getTopList() == null || entity.getTopList().isEmpty()) {
            homeProgressBarView.setProgress(0, 100);
        } else {
            // A rank of 0 or an empty list gives an empty bar. Otherwise progress is the total
            // minus the rank: rank 5 of 50 users gives setProgress(45, 50).
            if (entity.getUserRank() == 0) {
                homeProgressBarView.setProgress(0, 100);
            } else {
                homeProgressBarView.setProgress(entity.getTodayTotalUserCount() - entity.getUserRank(), entity.getTodayTotalUserCount());
            }
        }
    }

    public void requestError(String message) {
        // Only non-empty messages are logged, and the UI is left as it was.
        if (!TextUtils.isEmpty(message)) {
            LogUtils.dTag(TAG, message);
        }
    }

    /**
     * The view binding calls this when home_common_img is clicked.
     */
    void toReport() {
        ARouter.getInstance().build("/monitor/reportActivity").navigation();
    }

    /**
     * The view binding sends clicks from both tab containers here, and their ids are mapped to tab
     * indices.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.home_monitor_useeyes) {
            switchMenu(USEEYES);
        } else if (i == R.id.home_monitor_protecteyes) {
            switchMenu(PROTECTEYES);
        }
    }

    /**
     * 标题栏右边点击事件
     */
    @Override
    public void onRightClick(View v) {
        // Follows the three title states set in init: open binding, open data sync, or start a
        // connection and show a connecting label until a BleMessage replaces it.
        if (userInfo == null || TextUtils.isEmpty(userInfo.deviceMac)) {
            ARouter.getInstance().build("/mine/eqBindActivity").navigation();
        } else {
            if (isConnect) {
                ARouter.getInstance().build("/mine/syncDataActivity").navigation();
            } else {
                deviceController.connect(userInfo.deviceMac);
                titleBar.setRightTitle(getString(R.string.home_mine_connecting));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh, and onHiddenChanged performs it when the fragment
        // is shown again.
        if (!isHidden()) {
            // This local userInfo shadows the field, which keeps the value read in init.
            UserInfo userInfo = DataCenter.get().getUserInfo();
            if (userInfo != null) {
                // The stored rankTimeTop is shown at once while getUserTop fetches fresh ranking
                // data.
                tvRank.setText(getResources().getString(R.string.home_ranking, userInfo.rankTimeTop));
                getPresenter().getUserTop(userInfo.id);
                bleData = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
                initRoundProgressBar();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Show and hide transitions do not trigger onResume, so the same refresh runs here when
        // the fragment becomes visible.
        if (!hide) {
            UserInfo userInfo = DataCenter.get().getUserInfo();
            if (userInfo != null) {
                tvRank.setText(getResources().getString(R.string.home_ranking, userInfo.rankTimeTop));
                getPresenter().getUserTop(userInfo.id);
                bleData = dataCenter.getStatisticsBleDataByDate(date, userInfo.id);
                initRoundProgressBar();
            }
        }

    }


    /**
     * 向已添加的子Fragment设置统计数据
     * @param uploadDayStatRequest
     */
    public void setMonitorData(UploadDayStatRequest uploadDayStatRequest){

        LogUtils.d("setMonitorData UploadDayStatRequest : "+uploadDayStatRequest);

        // Only children already added to the fragment manager receive the data; the others skip
        // it.
        if (homeUseEyesFragment!=null && homeUseEyesFragment.isAdded()){
            homeUseEyesFragment.setMonitorData(uploadDayStatRequest);
        }

        if (homeProtectEyesFragment!=null && homeProtectEyesFragment.isAdded()){
            homeProtectEyesFragment.setMonitorData(uploadDayStatRequest);
        }
    }

    /**
     * 标题栏返回视图左边点击事件
     */
    @Override
    public void onLeftClick(View v) {

    }

    /**
     * 标题标题视图点击事件
     */
    @Override
    public void onTitleClick(View v) {

    }
}
