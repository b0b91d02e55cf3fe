/*
 * Two names for the same toast, both passed to Tools.showToast.
 */
package com.lanlenex.util;

import android.content.Context;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Tools.showToast(context, msg);
    }

    public static void toastShow(Context context, String msg) {
        Tools.showToast(context, msg);
    }
}
