/*
 * Blurs a Bitmap with a box blur. All pixels are read into one int array, averaged along each row
 * and then along each column with the same window radius, and written back. The shared blur
 * routine walks the array through a line start offset and an in-line step, which lets one loop
 * serve both directions.
 */
package com.lanlenex.util;

import android.graphics.Bitmap;

/**
 * 图片模糊(水平、垂直两次均值模糊)
 */
public class FastBlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Without reuse, the pixels go into a mutable copy, since setPixels needs a mutable
        // bitmap.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        // A radius below 1 returns the bitmap unchanged; that is the copy when reuse is off.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows pass: each line is w long, there are h lines, each line starts w pixels after the
        // previous one, and neighbours are 1 apart.
        blur(pix, w, h, radius, w, 1);
        // Columns pass: each line is h long, there are w lines, each line starts 1 pixel after the
        // previous one, and neighbours are w apart.
        blur(pix, h, w, radius, 1, w);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对每一行做半径radius的均值：len为行长，lines为行数，next为相邻两行的起点间距，step为行内相邻像素间距
     */
    private static void blur(int[] pix, int len, int lines, int radius, int next, int step) {
        // Averages go to a separate buffer so that each window reads the line's unblurred values.
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the line ends: with radius 2, pixel 0 averages pixels 0 to
                // 2 only, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = pix[base + k * step];
                    // Unsigned shift, so alpha is not sign-extended.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // n is at least 1 because the window always holds pixel i; integer division rounds
                // each channel down.
                out[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
            for (int i = 0; i < len; i++) {
                pix[base + i * step] = out[i];
            }
        }
    }
}
