/*
 * Thin wrapper over android.util.Log for debug, error and info output. Every call is gated by
 * SHOW_LOG, and the one-argument d uses the app-wide tag.
 */
package com.seltaza.igas.utils;

import android.util.Log;

/**
 * 日志工具类。开关与Constants.isDebug(Log开关)保持一致；这里不读Constants，
 * 因为加载Constants要用到应用实例，而日志在应用初始化之前也可能被调用
 */
public class LogUtil {

    private static final String TAG = "igas";
    /**
     * A compile-time constant; setting it to false silences every method here.
     */
    private static final boolean SHOW_LOG = true;

    private LogUtil() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (SHOW_LOG) {
            // String.valueOf turns a null message into "null", because Log throws on a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (SHOW_LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (SHOW_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
