/*
 * Logs error messages under one app-wide tag; String.valueOf turns a null message into the text
 * null.
 */
package com.sr.strawberry.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "strawberry";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
