package com.talvonia.common.util;

/**
 * SharedPreferences 工具：hands on to blankj's SPUtils (default preferences file)
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static com.blankj.utilcode.util.SPUtils getInstance() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }
}
