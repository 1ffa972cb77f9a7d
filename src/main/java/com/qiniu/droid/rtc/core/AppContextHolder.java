/*
 * Keeps one process-wide context in a static field; getContext returns null until setContext has
 * run, and each call replaces the previous value.
 */
package com.qiniu.droid.rtc.core;

import android.content.Context;

/**
 * The application context, handed over by QNRTC.init, for code that has no context of its own.
 */
public final class AppContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
