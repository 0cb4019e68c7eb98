/*
 * Gates debug output of the statistics code on a static flag that starts off, while error output
 * always goes to the Android log.
 */
package com.selledex.statistics.utils;

import android.util.Log;

/**
 * Logging of the statistics SDK. Debug messages are written only after setDebug(true); errors
 * always are.
 */
public class LogUtil {

    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Same as d; it takes the same flag.
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
