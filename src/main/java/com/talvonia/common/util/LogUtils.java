/*
 * Static front for blankj's LogUtils so callers import one class. Each method passes its arguments
 * straight through, so tags, levels and switches come from the blankj Config that getConfig
 * returns.
 */
package com.talvonia.common.util;

/**
 * 日志工具：hands on to blankj's LogUtils
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    public static void d(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void dTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.dTag(tag, contents);
    }

    public static void i(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void eTag(String tag, Object... contents) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, contents);
    }
}
