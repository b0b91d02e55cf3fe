/*
 * Loads an image file into a Bitmap and scales a Bitmap to a given size.
 */
package com.lanlenex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * 读取本地图片，失败返回null
     */
    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap changeImageSize(Context context, Bitmap bitmap, int width, int height) {
        // A null bitmap, or a width or height of 0 or less, returns the input untouched instead of
        // letting createScaledBitmap throw.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // filter true smooths the result while scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
