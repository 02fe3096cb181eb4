/*
 * Shows the first device-binding step: a rounded image that acts as the next button, with location
 * permission requested as soon as the screen initialises. The permission result is only logged.
 * The decision comes later in toNext, which checks both location permissions again through the
 * same RxPermissions instance. It then either routes to the scanning step or sends the user to
 * settings. init must run before toNext, because only requestPermission creates rxPermissions.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.talvonia.common.base.BaseWrapperActivity;
import com.talvonia.common.util.AppUtils;
import com.talvonia.common.util.LogUtils;
import com.talvonia.common.util.ToastUtils;
import com.talvonia.glasses.mine.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 选择设备提示--》跳转到搜索列表页面StepTwo
 */
@Route(path = "/mine/eqBindActivity")
public class MineEqBindActivity extends BaseWrapperActivity{
    @Override
    public int createRootView(Bundle savedInstanceState) {
        return R.layout.mine_activity_bindeq;
    }

    @Override
    public void init() {
        // Glide rounds the bundled image with corner radius 80 before putting it in imageView,
        // which the view binding must already have set.
        Glide.with(this)
                .load(R.mipmap.mine_img_submit)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(80)))
                .into(imageView);

        requestPermission();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).init();
    }


    /**
     * Created in requestPermission and reused by toNext; it stays null until init has run.
     */
    private RxPermissions rxPermissions;

    private void requestPermission() {
        rxPermissions = new RxPermissions(this);
        // For several permissions, RxPermissions emits a single Boolean that is true only if every
        // requested permission is granted, so aBoolean covers coarse and fine together.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //同意位置权限
                        LogUtils.dTag(TAG, "request permission " + Manifest.permission.ACCESS_COARSE_LOCATION + " and " + Manifest.permission.ACCESS_COARSE_LOCATION + "granted");
                    } else {
                        //拒绝位置权限
                        LogUtils.dTag(TAG, "permission " + Manifest.permission.ACCESS_COARSE_LOCATION + " and " + Manifest.permission.ACCESS_COARSE_LOCATION + "denied");
                    }
                });
    }



    /**
     * Set by the view binding; taps on it call toNext.
     */
    ImageView imageView;

    void toNext(){
        // Each permission is checked separately. If either one is missing, the user gets a toast
        // and AppUtils.gotoSettingActivity is called, and no navigation happens.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            ARouter.getInstance().build("/mine/eqBindStepTwoActivity").navigation();
        }else {
            ToastUtils.showToast("连接蓝牙设备需要位置权限，请前往设置");
            AppUtils.gotoSettingActivity(this);
        }
    }
}
