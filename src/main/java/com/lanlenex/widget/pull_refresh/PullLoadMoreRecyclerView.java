/*
 * Builds its own view tree: a SwipeRefreshLayout holding a RecyclerView with a linear layout
 * manager. Two flags gate loading: isRefresh is set by a pull or by setRefreshing(true), and
 * isLoadMore is set when a downward scroll reaches the last item. Either flag blocks a new
 * load-more, and setPullLoadMoreCompleted clears both. Scroll events go to the optional
 * OnScrollListener before the load-more check.
 */
package com.lanlenex.widget.pull_refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down asks the listener to refresh, scrolling
 * to the last item asks it to load more (once, until setPullLoadMoreCompleted()).
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener pullLoadMoreListener;
    private OnScrollListener onScrollListener;
    private boolean isRefresh;
    private boolean isLoadMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While this flag is set, scrolling to the end does not request load-more.
                isRefresh = true;
                if (pullLoadMoreListener != null) {
                    pullLoadMoreListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(rv, dx, dy);
                }
                // The cast holds for both managers this class installs, because GridLayoutManager
                // extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                // dy > 0 means scrolling toward the end. Example: with 20 items, the scroll that
                // shows position 19 requests one load; further scrolling does nothing until the
                // flags are cleared. An empty list never triggers.
                if (dy > 0 && !isRefresh && !isLoadMore && count > 0
                        && manager.findLastVisibleItemPosition() == count - 1) {
                    // The flag is set before the callback, so another scroll event during the
                    // callback cannot request a second load.
                    isLoadMore = true;
                    if (pullLoadMoreListener != null) {
                        pullLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setRefreshing(boolean refreshing) {
        // Passing true blocks load-more; passing false clears only the refresh flag, not
        // isLoadMore.
        isRefresh = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * Ends a refresh or a load-more: hides the spinner and allows the next load.
     */
    public void setPullLoadMoreCompleted() {
        // Both flags are cleared, so a later scroll to the end can request another load.
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        pullLoadMoreListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Scroll callbacks of the inner RecyclerView.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
