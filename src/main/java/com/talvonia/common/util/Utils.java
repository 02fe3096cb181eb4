/*
 * Static helpers built around an Application stored once by init. getApp hands that Application
 * out, and ToastUtils uses it as its context. getHeaders collects device, app and saved
 * authorization fields into a request header map. signature turns a parameter map into a lowercase
 * MD5 hex digest. getApp returns null until init has run.
 */
package com.talvonia.common.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Utils {

    private static Application sApplication;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // Stores the application context, so passing an Activity still keeps the Application
        // rather than the Activity.
        init((Application) context.getApplicationContext());
    }

    /**
     * 初始化工具类
     *
     * @param app 应用
     */
    public static void init(Application app) {
        sApplication = app;
    }


    public static Application getApp() {
        return sApplication;
    }


    public static Map<String, Object> getHeaders(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("MAC", AppUtils.getMacAddress(context));
        // Below Android 10 (API 29) the device ID comes from PhoneUtils; from Android 10 on the
        // header is an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            map.put("DEVICE-ID", PhoneUtils.getDeviceId());
        else map.put("DEVICE-ID", "");
        map.put("VS-APP", AppUtils.getVersionName(context));
        map.put("CPU", Build.CPU_ABI);
        map.put("PP-DV", Build.MANUFACTURER + " " + AppUtils.getModel());
        map.put("OS", "Android " + Build.VERSION.RELEASE);
        // Height comes first, so a 2340 by 1080 screen gives "2340,1080".
        map.put("HW", AppUtils.getScreenHeight(context) + "," + AppUtils.getScreenWidth(context));
        map.put("Authorization", SPUtils.getInstance().getString("Authorization"));
        return map;
    }


    // 按键名排序拼接参数，追加签名密钥后取MD5十六进制串
    public static String signature(Map<String, String> map) {
        // Sorting the keys makes the string independent of HashMap order; a null value becomes
        // empty, so {b=2, a=null} builds "a=&b=2&".
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        StringBuffer buffer = new StringBuffer();
        for (String k : keys) {
            buffer.append(k);
            buffer.append("=");
            buffer.append(map.get(k) == null ? "" : map.get(k));
            buffer.append("&");
        }
        // Removes the trailing "&" before the fixed key is appended; an empty map leaves nothing
        // to remove, and deleteCharAt(-1) throws.
        buffer.deleteCharAt(buffer.length() - 1).append("SIGN_SECRET_PLACEHOLDER");
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(buffer.toString().getBytes("UTF-8"));
            for (byte b : bytes) {
                // Each byte becomes two hex digits, high nibble first, so 0x0A gives "0a" and
                // keeps its leading zero; 16 digest bytes give 32 characters.
                result.append(Integer.toHexString((b & 0xf0) >>> 4));
                result.append(Integer.toHexString(b & 0xf));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If either exception was caught, nothing was appended and the result is an empty string.
        return result.toString();
    }


}
