/*
 * Draws a round countdown badge. onDraw places everything around the view's centre: a translucent
 * disc, a faint full ring, then a coloured arc from the top whose sweep is proportional to
 * progress over max, then the text centred both ways. setProgress and setText only store their
 * value and invalidate, so each redraw reflects the latest pair.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条: a dimmed disc with a ring whose sweep follows progress / max, and a short text in
 * the centre (the splash countdown: "3s" at first).
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;
    private String text = "3s";
    private float ringWidth;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // 点击跳过
        setClickable(true);
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke lies outside the radius, so taking off ringWidth / 2 keeps the ring
        // inside the view.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        // 底圆
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, radius, paint);
        // 圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(0x44FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(0xFF2E7D32);
        // -90 starts the arc at twelve o'clock, and it runs clockwise. Example: progress 25 of max
        // 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        // 文字居中
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline until the glyphs sit centred on cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
