/*
 * Each level forwards one message to the matching android.util.Log call. Callers build the message
 * themselves, so string concatenation still runs when logging is off.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.util.Log;

import com.lordenix.zhihuikangyuancommunity.BuildConfig;

/**
 * App log under one tag, written only when BuildConfig.LOG_DEBUG is on.
 */
public class LogUtils {
    private static final String TAG = "KyAi";

    public static void i(String msg) {
        // String.valueOf lets a null message be logged as "null".
        if (BuildConfig.LOG_DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (BuildConfig.LOG_DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (BuildConfig.LOG_DEBUG) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) Log.e(TAG, String.valueOf(msg));
    }
}
