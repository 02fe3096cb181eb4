/*
 * Runs the launch screen, which asks for phone-state and location permissions. On a grant it
 * starts the API service and Bluetooth and, when a non-empty auth value and user info both exist,
 * jumps straight to the container screen. Otherwise the user taps the start button, which goes to
 * login only if four permissions are already held and asks again if not. ARouter fills
 * deviceController.
 */
package com.talvonia.glasses.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.system.DataCenter;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.glasses.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.OnClick;

public class WelcomeActivity extends BaseWrapperActivity {
    @Autowired
    DeviceController deviceController;

    private RxPermissions rxPermissions;

    /**
     * This needs rxPermissions, which init sets through requestPermission. A grant obtained from
     * this tap runs onPermissionGranted rather than the login navigation, so reaching login then
     * takes another tap unless auto-login fires.
     */
    @OnClick(R.id.home_tv_welcome_startup)
    void toLogin() {

        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.BLUETOOTH) &&
                rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            ARouter.getInstance().build("/home/loginActivity").navigation();
            finish();
        } else {
            requestPermission();
        }

    }

    @Override
    public void init() {
        requestPermission();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }

    private void requestPermission() {
        LogUtils.d("requestPermission");
        rxPermissions = new RxPermissions(this);
        // RxPermissions combines the three results into one boolean, which is true only when every
        // permission is granted.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(granted -> {
            if (granted) {
                onPermissionGranted();
            } else {
                // Oups permission denied
                LogUtils.dTag(TAG, "request permission denied");
            }
        });
    }

    private void onPermissionGranted() {
        Api.initService();
        LogUtils.d("requestPermission");
        deviceController.initBle();

        DataCenter dataHelper = DataCenter.get();
        // If auth is present but user info is null, neither branch runs and the screen stays open
        // for a manual tap. The finish after auto-login removes this screen from the back stack.
        if (TextUtils.isEmpty(dataHelper.getAuth())) {
            //没有auth 不进行自动登录
            LogUtils.dTag(TAG, "auth is empty...");
        } else if (dataHelper.getUserInfo() != null) {
            //自动登录
            ARouter.getInstance().build("/home/containerActivity").navigation();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.dTag(TAG, "onRequestPermissionsResult");
    }


    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }
}
