/*
 * Draws five stars and fills them according to a rating. onMeasure asks for five 18dp squares
 * separated by four gaps, plus padding. onDraw fits the star size into the space it actually gets,
 * builds one star path, and stamps it at five offsets. Each star is drawn grey first; then the
 * canvas is clipped to the filled fraction and the star is drawn again in amber.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars drawn in code; setRating(n) fills the first n of them (a fraction fills part of a
 * star).
 */
public class SimpleRatingBar extends View {

    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    private float rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: size 36 and gap 8, so the wanted width is 5 × 36 + 32 = 212 plus
        // padding.
        int size = Math.round(18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(STARS * size + Math.round((STARS - 1) * gap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // The star size is limited both by the height and by each star's share of the width left
        // after the gaps.
        float size = Math.min(h, (w - (STARS - 1) * gap) / STARS);
        if (size <= 0) {
            return;
        }
        // A five-pointed star of outer radius size/2 centred in a size x size square.
        star.reset();
        float r = size / 2;
        // Ten points alternate between the outer radius and an inner radius of 0.4r. They start at
        // the top (-π/2) and step 36 degrees each.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (rr * Math.cos(a));
            float y = r + (float) (rr * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        float top = getPaddingTop() + (h - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            // save and restore undo this star's translate and clip before the next star.
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // Example with rating 3.5: stars 0 to 2 get fill 1, star 3 gets 0.5 (its left half),
            // and star 4 gets -0.5, so it stays grey. A rating above 5 fills every star; one of 0
            // or below fills none.
            float fill = Math.min(1, rating - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }
}
