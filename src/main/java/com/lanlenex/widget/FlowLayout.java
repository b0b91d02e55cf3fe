/*
 * Places children in rows during measuring and replays those positions during layout. onMeasure
 * measures each child that is not GONE, then builds rows from a queue of child indices still to
 * place, storing each child's offset inside the padding in lefts and tops. onLayout adds the
 * padding and places each child at its stored offset, so it relies on onMeasure having run for the
 * current set of children. The compress flag decides what happens to a child that does not fit: it
 * either ends the row or is skipped for a later child. Once relayoutToCompress sets the flag, it
 * stays set.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children left to right and wraps to a new row when a child no longer fits, honouring the
 * children's margins. After relayoutToCompress() each row is packed: a child that does not fit the
 * current row is passed over for a later one that does, so rows leave less empty space.
 */
public class FlowLayout extends ViewGroup {

    private boolean compress;
    private int[] lefts = new int[0];
    private int[] tops = new int[0];

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Packs the rows on the next layout and asks for it.
     */
    public void relayoutToCompress() {
        compress = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means there is no limit, so every child goes into a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        // The arrays are reallocated on every pass so their indices match the current child count.
        // GONE children keep zero entries, and onLayout skips them.
        lefts = new int[count];
        tops = new int[count];
        List<Integer> left = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                left.add(i);
            }
        }
        int y = 0;
        int usedWidth = 0;
        while (!left.isEmpty()) {
            int x = 0;
            int rowHeight = 0;
            for (int k = 0; k < left.size(); ) {
                View child = getChildAt(left.get(k));
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // The x == 0 test places the first child of a row even when it is wider than
                // maxWidth, so an oversized child gets a row of its own instead of stalling the
                // loop. Example with maxWidth 100 and widths 60, 50, 30: without compress, row 1
                // is {60} and row 2 is {50, 30}; with compress, row 1 is {60, 30} and row 2 is
                // {50}.
                if (x == 0 || x + w <= maxWidth) {
                    // k is an int, so this removes by position and returns the stored child index.
                    // k does not advance, because the next candidate slides into slot k.
                    int index = left.remove(k);
                    lefts[index] = x + lp.leftMargin;
                    tops[index] = y + lp.topMargin;
                    x += w;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                } else if (compress) {
                    k++;
                } else {
                    break;
                }
            }
            // The reported width is the widest row's content. Padding is added below, and
            // resolveSize limits the result by the parent's spec.
            usedWidth = Math.max(usedWidth, x);
            y += rowHeight;
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lefts.length bound stops a child added since the last measure from reading past the
        // arrays.
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int left = getPaddingLeft() + lefts[i];
                int top = getPaddingTop() + tops[i];
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
