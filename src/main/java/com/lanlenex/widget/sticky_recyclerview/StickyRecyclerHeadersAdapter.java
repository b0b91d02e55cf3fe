package com.lanlenex.widget.sticky_recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter for sticky section headers; items with the same header id share one header view.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Creates a new header ViewHolder.
     *
     * @param parent the header's parent view
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param holder   the header view holder
     * @param position the header's item position
     */
    void onBindHeaderViewHolder(VH holder, int position);

    /**
     * @return the number of columns in the layout manager being used
     */
    int getNumColumns();

    /**
     * Total item count, matching the data adapter's count.
     */
    int getItemCount();
}
