/*
 * Sends debug lines to Logcat under the single tag "wosbb".
 */
package com.lanmerex.wosbblibrary.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "wosbb";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
