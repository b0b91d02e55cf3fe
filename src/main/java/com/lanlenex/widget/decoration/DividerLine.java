package com.lanlenex.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of a set size and colour after every item. VERTICAL (1) puts a horizontal line under each
 * item (rows of a list or grid); HORIZONTAL (0) puts a vertical line right of each item (columns).
 * A grid uses one of each.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint paint = new Paint();
    private final int orientation;
    /**
     * Line thickness in pixels, also used as the gap reserved after each item.
     */
    private int size = 1;

    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE6E6E6);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL acts as HORIZONTAL. The room reserved here is where
        // onDraw paints, so the next item never covers the line.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children get a line, and it is drawn beneath the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include margins and translation so the line follows an item while it
            // animates.
            int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
            int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            if (orientation == VERTICAL) {
                c.drawRect(left, bottom, right, bottom + size, paint);
            } else {
                c.drawRect(right, top, right + size, bottom, paint);
            }
        }
    }
}
