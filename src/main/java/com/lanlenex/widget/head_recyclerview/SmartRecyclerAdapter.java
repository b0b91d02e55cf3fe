/*
 * Adapter wrapper that shifts positions by one when a header is set. getItemCount adds the header.
 * getItemViewType and onBindViewHolder subtract headerCount to reach the inner adapter's
 * positions. onCreateViewHolder wraps the header view for TYPE_HEADER and otherwise delegates to
 * inner. An observer on the inner adapter refreshes the whole list, and onAttachedToRecyclerView
 * installs a span lookup for grids.
 */
package com.lanlenex.widget.head_recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and puts a header view at position 0; the header spans every column of a
 * GridLayoutManager. The inner adapter is bound with its own positions (outer position - 1), and its
 * data changes are passed on.
 */
@SuppressWarnings("unchecked")
public class SmartRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter must not use this value as one of its own view types, or its items would
     * be taken for the header.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private View headerView;

    public SmartRecyclerAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

        });
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // An inflated header without a parent has no layout params; make it as wide as the list.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, outer position 3 maps to inner position 2; without one, positions pass
        // through unchanged.
        return isHeader(position) ? TYPE_HEADER : inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same headerView instance. The holder is an anonymous
            // subclass because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is never bound; its content is whatever the caller put in headerView.
        if (!isHeader(position)) {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only if the layout manager is set before this adapter is
        // attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes a full row; every other item takes one span. Any span
                    // lookup set earlier is replaced.
                    return isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
