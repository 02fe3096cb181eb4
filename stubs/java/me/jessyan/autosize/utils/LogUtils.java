// Stand-in for AutoSize's LogUtils written for this project: only its debug switch.
package me.jessyan.autosize.utils;

public class LogUtils {

    private static boolean debug;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
