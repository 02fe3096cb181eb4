package com.talvonia.common.util;

/**
 * 防止短时间内重复点击
 */
public final class ButtonUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    private ButtonUtils() {
    }

    /**
     * @return true when the last call was less than a second ago
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
