/*
 * Writes every message under the fixed tag QNRTC, at debug level through d and at info level
 * through info.
 */
package com.qiniu.droid.rtc.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "QNRTC";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
