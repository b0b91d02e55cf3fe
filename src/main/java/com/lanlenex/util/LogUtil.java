/*
 * Logs info messages under one fixed tag; a null message prints as "null".
 */
package com.lanlenex.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "lzyshop";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
