/*
 * Fresco postprocessor that blurs each decoded bitmap in place through FastBlurUtil, with the
 * radius truncated to an int; any exception while blurring is printed and swallowed, and getName
 * returns a fixed name.
 */
package com.lanlenex.util;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class FastBlurPostprocessor extends BasePostprocessor {

    private float mRadius;

    public FastBlurPostprocessor(float blurRadius) {

        mRadius = blurRadius;
    }

    @Override
    public void process(Bitmap bitmap) {
        try {
            bitmap.setHasAlpha(true);
            FastBlurUtil.doBlur(bitmap, (int) mRadius, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "FastBlurPostprocessor";
    }

}
