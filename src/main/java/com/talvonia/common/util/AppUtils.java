/*
 * Static helpers for device and app info, most passing straight to blankj utilities, plus string
 * cleanup for height and weight, a mainland mobile number check and a jump to this app's system
 * settings page.
 */
package com.talvonia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.regex.Pattern;

/**
 * App 与设备信息工具
 */
public final class AppUtils {

    /**
     * Matches 1, then a digit from 3 to 9, then nine more digits: 13812345678 passes, 12812345678
     * fails on its second digit.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private AppUtils() {
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getMacAddress();
    }

    public static String getVersionName(Context context) {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static String getModel() {
        return DeviceUtils.getModel();
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * "170cm" -> "170"
     */
    public static String getCm(String height) {
        // A null height throws NullPointerException; text with no digits gives an empty string.
        return height.replaceAll("[^0-9]", "");
    }

    /**
     * "45.5kg" -> "45.5"
     */
    public static String getKg(String weight) {
        // Every dot is kept, so "1.2.3kg" gives "1.2.3".
        return weight.replaceAll("[^0-9.]", "");
    }

    /**
     * 校验大陆手机号：1 开头的 11 位数字
     */
    public static boolean validateMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void gotoSettingActivity(Activity activity) {
        // The package URI selects this app's details page within the system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
