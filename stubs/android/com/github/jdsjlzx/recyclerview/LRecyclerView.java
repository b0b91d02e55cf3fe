// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerView, written from the app's calls: a
// RecyclerView with pull-to-refresh and load-more. Pulling down at the top grows a header (the first row of the
// LRecyclerViewAdapter); letting go past 50dp calls onRefresh until refreshComplete(). Scrolling down (dy > 0)
// until the last row is visible calls onBottom, once until refreshComplete(). Every scroll reports onScrollUp
// (dy > 0) or onScrollDown (dy < 0) and onScrolled with the distance scrolled since the adapter was set.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onRefresh();

        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);
    }

    private final LinearLayout mHeader;
    private final ImageView mArrow;
    private final TextView mHint;
    private final int mRefreshHeight;
    private LScrollListener mListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mPull;
    private float mLastY = -1;
    private int mScrolledX;
    private int mScrolledY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The arrow has no image until setArrowImageView is called, and no spinner is shown while
        // refreshing; the library's header comes with a default arrow and shows a progress view
        // during a refresh.
        mArrow = new ImageView(context);
        mHint = new TextView(context);
        mHint.setPadding(mRefreshHeight / 5, mRefreshHeight / 3, 0, mRefreshHeight / 3);
        mHeader.addView(mArrow);
        mHeader.addView(mHint);
        setHeaderHeight(0);
    }

    public void setLScrollListener(LScrollListener listener) {
        mListener = listener;
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(mHeader);
        }
        mScrolledX = 0;
        mScrolledY = 0;
        super.setAdapter(adapter);
    }

    /** Shows the refresh header and calls onRefresh, as a pull past the threshold does. */
    public void forceToRefresh() {
        if (!mRefreshing && mListener != null) {
            scrollToPosition(0);
            startRefresh();
        }
    }

    /** Ends a refresh or a load-more: hides the header and lets the next onBottom come. */
    public void refreshComplete() {
        mRefreshing = false;
        mLoadingMore = false;
        // The header snaps shut at once here, while the library's header first shows a done state
        // and then animates closed.
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (!mRefreshing && mListener != null && isOnTop() && (dy > 0 || mPull > 0)) {
                    setHeaderHeight(mPull + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && mPull > 0) {
                    if (mPull >= mRefreshHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mListener == null) {
            return;
        }
        mScrolledX = Math.max(0, mScrolledX + dx);
        mScrolledY = Math.max(0, mScrolledY + dy);
        if (dy > 0) {
            mListener.onScrollUp();
        } else if (dy < 0) {
            mListener.onScrollDown();
        }
        mListener.onScrolled(mScrolledX, mScrolledY);
        LayoutManager manager = getLayoutManager();
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (dy > 0 && !mRefreshing && !mLoadingMore && count > 1 && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1) {
            mLoadingMore = true;
            mListener.onBottom();
        }
    }

    private boolean isOnTop() {
        return mHeader.getParent() == this && mHeader.getTop() >= 0;
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        mListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        mPull = Math.max(height, 0);
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPull);
        }
        lp.height = mPull;
        mHeader.setLayoutParams(lp);
        mHint.setText(mRefreshing ? "正在刷新..." : mPull >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        mArrow.setVisibility(mRefreshing ? GONE : VISIBLE);
        mArrow.setRotation(mPull >= mRefreshHeight ? 180 : 0);
    }
}
