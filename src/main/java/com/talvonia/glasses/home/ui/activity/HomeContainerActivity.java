/*
 * Hosts the home screen: three tab fragments (main, monitor, mine) are shown in one container and
 * switched by tab clicks, by RxBus events, or by a result from the sync screen. init binds the
 * device service, asks for Bluetooth and location permissions, builds the fragment map, subscribes
 * to bus events until destroy, and logs in again with stored credentials. A BLE sync-finished
 * message opens HomeSyncDataActivity, and a matching result moves to the monitor tab. Two back
 * presses within a second clear the stored user and close the screen.
 */
package com.talvonia.glasses.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.talvonia.common.base.BaseFragment;
import com.talvonia.common.base.NucleusAppCompatActivity;
import com.talvonia.common.base.mvp.RxBus;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.system.DataCenter;
import com.talvonia.common.system.rxbusentity.BleDataMessage;
import com.talvonia.common.system.rxbusentity.BleDataType;
import com.talvonia.common.system.rxbusentity.EventMessage;
import com.talvonia.common.util.FragmentAdapter;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.componentservie.deviceapi.ServiceController;
import com.talvonia.glasses.home.R;
import com.talvonia.glasses.home.mvp.prensenter.HomeContainerPresenter;
import com.talvonia.glasses.home.ui.fragment.HomeMainFragment;
import com.talvonia.glasses.home.ui.fragment.HomeMineFragment;
import com.talvonia.glasses.home.ui.fragment.HomeMonitorFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(HomeContainerPresenter.class)
@Route(path = "/home/containerActivity")
public class HomeContainerActivity extends NucleusAppCompatActivity<HomeContainerPresenter> {

    /**
     * Used both as the request code when opening HomeSyncDataActivity and as the result code that
     * onActivityResult expects back.
     */
    private static final int REQUEST_CODE = 100;

    private HomeMainFragment homeMainFragment;
    private HomeMonitorFragment homeMonitorFragment;
    private HomeMineFragment homeMineFragment;
    private FragmentAdapter fragmentAdapter;
    private Map<Integer, BaseFragment> fragmentList;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Tab positions: each one is both a key in fragmentList and an index into tabList, which is
     * bound in main, glass, mine order, so the two must stay aligned.
     */
    private int HOME_MAIN = 0;
    private int HOME_GLASS = 1;
    private int HOME_MINE = 2;

    // Bound by HomeContainerActivity_ViewBinding
    List<LinearLayout> tabList;

    private RxPermissions rxPermissions;
    /**
     * Time of the back press that last showed the exit toast; because it starts at 0, the first
     * press always shows the toast.
     */
    private long lastPressTime;

    // Injected by HomeContainerActivity$$ARouter$$Autowired
    ServiceController serviceController;
    DeviceController deviceController;

    @Override
    public void initBar() {
    }

    /**
     * Click handler for the three tab views; the view binding routes their clicks here, and each
     * id maps to its tab position.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.home_main) {
            switchMenu(HOME_MAIN);
        } else if (id == R.id.home_glass) {
            switchMenu(HOME_GLASS);
        } else if (id == R.id.home_mine) {
            switchMenu(HOME_MINE);
        }
    }

    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.home_activity_home;
    }

    @Override
    public void init() {

        // Binds the device service for this activity; onDestroy unbinds it.
        deviceController.bindService(this);

        rxPermissions = new RxPermissions(this);
        // Bluetooth is requested only when it is not yet granted; a denial is only logged and
        // setup carries on.
        if (!rxPermissions.isGranted(Manifest.permission.BLUETOOTH)) {
            rxPermissions.request(Manifest.permission.BLUETOOTH)
                    .subscribe(granted -> {
                        if (!granted) {
                            LogUtils.d("request permission denied");
                        }
                    });
        }

        LogUtils.d("currentTimeMillis : " + System.currentTimeMillis());

        // The anonymous subclass's initializer creates the three fragments and stores them in the
        // activity fields as well as the map, so onLoginSucceed can reach homeMainFragment later.
        fragmentList = new HashMap<Integer, BaseFragment>() {
            {
                homeMainFragment = new HomeMainFragment();
                homeMonitorFragment = new HomeMonitorFragment();
                homeMineFragment = new HomeMineFragment();

                put(HOME_MAIN, homeMainFragment);
                put(HOME_GLASS, homeMonitorFragment);
                put(HOME_MINE, homeMineFragment);
            }
        };

        tabList.get(0).setSelected(true);

        fragmentAdapter = new FragmentAdapter();
        fragmentAdapter.setFragments(fragmentList, TAG);

        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), fragmentAdapter, R.id.home_main_container);
        mFragmentNavigator.setDefaultPosition(HOME_MAIN);

        // The navigator is given HOME_MAIN as its default; switchMenu then syncs the tab
        // highlighting with whichever position the navigator reports after onCreate.
        mFragmentNavigator.onCreate(savedInstanceState);
        switchMenu(mFragmentNavigator.getCurrentPosition());

        requestPermissions();

        // Bus subscriptions end through bindToDestroyEvent, so they don't outlive the activity; an
        // event of type 1 jumps to the monitor tab.
        RxBus.get().getEvent(EventMessage.class)
                .compose(bindToDestroyEvent())
                .subscribe(eventMessage -> {
                    if (eventMessage.getEventType() == 1) {
                        switchMenu(HOME_GLASS);
                    }
                });

        RxBus.get().getEvent(BleDataMessage.class)
                .compose(bindToDestroyEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bleDataMessage -> {
                    // Defaults to true, so without a device controller every sync-finished message
                    // opens the sync screen.
                    boolean isShowDialog = true;
                    if (deviceController != null) {
                        isShowDialog = deviceController.isShowDialog();
                    }

                    if (bleDataMessage.getDataType() == BleDataType.BLE_DATA_SYNC_FINISHED &&
                            isShowDialog) {
                        showDialog();
                    }

                });

        // When stored user info exists, logs in again using its phone and password; with none, no
        // login is attempted.
        UserInfo userInfo = DataCenter.get().getUserInfo();
        if (userInfo != null) {
            getPresenter().login(this, userInfo.phone, userInfo.password);
        }
    }

    /**
     * Exits only on a second press within 1000 ms of the toast. Example: a press at 5000 shows the
     * toast; a press at 5800 (gap 800) clears the stored user and finishes; a press at 6200
     * instead (gap 1200) shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastPressTime > 1000) {
            ToastUtils.showToast("再次点击退出");
            lastPressTime = currentTimeMillis;
        } else {
            DataCenter.get().setUserInfo(null);
            finish();
        }
    }

    private void requestPermissions() {
        // Asks for coarse and fine location together; the result is one boolean for both, and
        // either outcome is only logged.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        LogUtils.dTag(TAG, "request permission granted");
                    } else {
                        LogUtils.dTag(TAG, "request permission denied");
                    }
                });
    }

    /**
     * Clears all three tab highlights, selects the one at position, shows its fragment, then calls
     * the fragment's onResume directly so it refreshes on every switch. position must be 0 to 2,
     * or tabList.get throws.
     */
    private void switchMenu(int position) {
        tabList.get(0).setSelected(false);
        tabList.get(1).setSelected(false);
        tabList.get(2).setSelected(false);
        tabList.get(position).setSelected(true);
        mFragmentNavigator.showFragment(position);
        if (mFragmentNavigator.getCurrentFragment() != null) {
            mFragmentNavigator.getCurrentFragment().onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the service on every resume, but only if the controller was injected.
        if (serviceController != null) {
            serviceController.startService(getApplication());
        }
    }

    public void showMessage(String message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            com.blankj.utilcode.util.ToastUtils.showShort(message);
        }
    }

    private void showDialog() {
        // Opens the sync screen for a result rather than showing an in-place dialog.
        startActivityForResult(new Intent(this, HomeSyncDataActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the sync screen has to return REQUEST_CODE as its result for the
        // screen to move to the monitor tab.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            switchMenu(HOME_GLASS);
        }
    }

    public void onLoginSucceed(StudentData studentData, String phone, String password) {

        // Stores the returned data with the credentials before the main fragment is told, so the
        // fragment can read the updated record.
        DataCenter.get().updateUserInfo(studentData, phone, password);
        homeMainFragment.onLoginSucceed();
    }

    public void requestError(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Errors are only logged and never shown to the user.
            LogUtils.dTag(TAG, message);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.blankj.utilcode.util.LogUtils.dTag(TAG, "onRequestPermissionsResult");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the binding made in init, when the controller was injected.
        if (deviceController != null) {
            deviceController.unBindService();
        }
    }
}
