/*
 * Wraps an activity's content so it can be swiped away from an enabled edge. attachToActivity must
 * run first: it moves the decor's first child into this FrameLayout, and the drag callback
 * compares against that view and finishes that activity. ViewDragHelper captures the content only
 * when a touch starts on an enabled edge. The callback confines motion to the tracked edge's axis,
 * records the offset so onLayout can reapply it, and derives scrollPercent, which drives the
 * listeners and finishing. On release the content settles off screen or back, animated frame by
 * frame through computeScroll.
 */
package com.lanlenex.widget.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content (see attachToActivity) and lets the user drag it away from an
 * enabled edge; released past the threshold (or flung away) it slides off and the activity
 * finishes. The window is made transparent, so with a translucent activity theme the screen below
 * shows through while dragging.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These equal ViewDragHelper's flags, so callers' values go to the helper unchanged.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    /** Part of the width (or height) the content must be dragged before a release finishes. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    /**
     * Starts as left only; the constructor hands this value to the helper as well.
     */
    private int edgeFlags = EDGE_LEFT;
    /**
     * Set once per capture and used to choose the axis for clamping, percent and release.
     */
    private int trackingEdge;
    /**
     * Fraction of the width (left edge) or height (bottom edge) the content has moved, from 0 to
     * 1.
     */
    private float scrollPercent;
    /**
     * Reset to true on each capture, so onScrollOverThreshold fires at most once per drag.
     */
    private boolean belowThreshold;
    /**
     * Last position the helper reported; onLayout reapplies it.
     */
    private int contentLeft;
    private int contentTop;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Edges (EDGE_LEFT, EDGE_BOTTOM, or-ed) from which a drag may start.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the activity's decor content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Takes the theme's windowBackground resource id, or 0 when the attribute is unset.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The background moves onto the content so it slides with it, while the window behind
        // turns transparent.
        decorChild.setBackgroundResource(background);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A view can have only one parent, so it must leave the decor before addView.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Claiming every event keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keep a dragged content where it is across layout passes.
        if (contentView != null) {
            // super.onLayout has put the content back at the origin; for example, content dragged
            // to left 300 is shifted by 300 again.
            ViewCompat.offsetLeftAndRight(contentView, contentLeft);
            ViewCompat.offsetTopAndBottom(contentView, contentTop);
        }
    }

    @Override
    public void computeScroll() {
        // True while a settle animation runs; posting an invalidate calls computeScroll again on
        // the next frame.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView || !dragHelper.isEdgeTouched(edgeFlags, pointerId)) {
                return false;
            }
            // When both edges are enabled and the left one was touched, left wins; otherwise the
            // edge is bottom.
            trackingEdge = dragHelper.isEdgeTouched(EDGE_LEFT & edgeFlags, pointerId) ? EDGE_LEFT : EDGE_BOTTOM;
            belowThreshold = true;
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(trackingEdge);
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Only whether this is above zero matters: a positive range lets the helper treat this
            // axis as draggable.
            return (edgeFlags & EDGE_LEFT) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With a width of 1080, a proposed left of -20 becomes 0 and 1200 becomes 1080; a
            // bottom drag keeps left at 0.
            return trackingEdge == EDGE_LEFT ? Math.min(child.getWidth(), Math.max(left, 0)) : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // A bottom drag moves the content upward, so top stays between -height and 0.
            return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            contentTop = top;
            // For example, top -576 on a height of 1920 gives 0.3.
            scrollPercent = trackingEdge == EDGE_BOTTOM
                    ? Math.abs((float) top / contentView.getHeight())
                    : Math.abs((float) left / contentView.getWidth());
            invalidate();
            // Counts only while the finger drags, not while settling.
            if (belowThreshold && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                    && scrollPercent >= SCROLL_THRESHOLD) {
                belowThreshold = false;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // Reaches 1 once the content is fully off screen; the finishing check stops a second
            // finish while callbacks continue.
            if (scrollPercent >= 1 && !activity.isFinishing()) {
                activity.finish();
                // The content is already off screen: no closing animation.
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            if (trackingEdge == EDGE_LEFT) {
                // Any rightward fling slides the content out; with no velocity, 0.4 slides it out
                // and 0.2 brings it back, and a leftward fling always returns it.
                left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? width : 0;
            } else {
                // A negative yvel means upward, toward leaving.
                top = yvel < 0 || (yvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? -height : 0;
            }
            dragHelper.settleCapturedViewAt(left, top);
            // Starts the frame loop that computeScroll keeps going.
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                // Each state change carries the current percent, so on IDLE listeners see where
                // the content came to rest.
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }

    public interface SwipeListener {
        /**
         * @param state         ViewDragHelper.STATE_IDLE, STATE_DRAGGING or STATE_SETTLING
         * @param scrollPercent how far the content has moved, 0 to 1
         */
        void onScrollStateChange(int state, float scrollPercent);

        /**
         * Receives the single tracked edge, EDGE_LEFT or EDGE_BOTTOM.
         */
        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }
}
