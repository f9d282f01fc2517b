/*
 * Thin wrapper over android.util.Log: each of its five methods forwards tag and text to the
 * matching level, guarded by LOG_ENABLE.
 */
package com.seltaza.igas.iccard;

import android.util.Log;

public class Logger {

    /**
     * A compile-time constant set to true, so every call below logs; setting it to false silences
     * all of them.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String TAG, String text){
        if (LOG_ENABLE) {
            Log.i(TAG, text);
        }
    }

    public static void v(String TAG, String text){
        if (LOG_ENABLE) {
            Log.v(TAG, text);
        }
    }

    public static void d(String TAG, String text){
        if (LOG_ENABLE) {
            Log.d(TAG, text);
        }
    }

    public static void w(String TAG, String text){
        if (LOG_ENABLE) {
            Log.w(TAG, text);
        }
    }

    public static void e(String TAG, String text){
        if (LOG_ENABLE) {
            Log.e(TAG, text);
        }
    }
}
