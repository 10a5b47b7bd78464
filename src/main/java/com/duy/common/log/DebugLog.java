package com.duy.common.log;

import android.util.Log;

/**
 * The app's debug log, written to android.util.Log.
 */
public class DebugLog {
    public static final boolean DEBUG = true;

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
