/*
 * Converts dp values to pixels.
 */
package com.lanlenex.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class PixelUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5, so 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpTopx(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }
}
