/*
 * Draws a flat list of headings and options as one grid: each item's class picks its view type,
 * and the view type picks the layout and span. The adapter never changes the list or an entity's
 * state; taps go to the two listeners. The list is kept by reference, so the owner must edit it
 * and then notify the adapter.
 */
package com.lanlenex.ui.search_goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ui.search_goods.model.SearchFilterEntity;
import com.lanlenex.ui.search_goods.model.SearchSectionEntity;

import java.util.ArrayList;

/**
 * The filter grid: a SearchSectionEntity is a heading across the whole row (a tap expands or collapses it),
 * a SearchFilterEntity an option cell (a tap chooses it; a chosen one is highlighted).
 */
public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    private final Context mContext;
    private final ArrayList<Object> mDataArrayList;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList,
                                          final GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener,
                                          SectionStateChangeListener sectionStateChangeListener) {
        mContext = context;
        mDataArrayList = dataArrayList;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        // Headings take the full row and options take one cell: with span count 3, a heading uses
        // 3 spans and options sit three to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == VIEW_TYPE_SECTION ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a SearchSectionEntity counts as an option, so the list may hold
        // only the two entity types, or binding fails on its cast.
        return mDataArrayList.get(position) instanceof SearchSectionEntity ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_SECTION ? R.layout.item_filter_section : R.layout.item_filter_option;
        // ViewHolder is abstract, hence the empty anonymous subclass; views are looked up again on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = mDataArrayList.get(position);
        if (data instanceof SearchSectionEntity) {
            final SearchSectionEntity section = (SearchSectionEntity) data;
            ((TextView) holder.itemView.findViewById(R.id.tvSectionName)).setText(section.getName());
            ((TextView) holder.itemView.findViewById(R.id.tvSectionToggle)).setText(section.isExpanded() ? "收起" : "展开");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener hears of the section first, then the state listener gets
                    // the opposite of its current expanded flag. The toggle label changes only
                    // once the entity is updated and rebound.
                    mItemClickListener.itemClicked(section);
                    mSectionStateChangeListener.onSectionStateChanged(section, !section.isExpanded());
                }
            });
        } else {
            final SearchFilterEntity item = (SearchFilterEntity) data;
            // The option layout's root must be a TextView, because itemView is cast to one.
            TextView tv = (TextView) holder.itemView;
            tv.setText(item.getName());
            // Chosen options get the highlight colours and the others get the plain ones. Both are
            // set on every bind, so a recycled view loses a previous option's state.
            tv.setBackgroundColor(item.isCheck() ? 0xffff9b00 : 0xfff6f6f6);
            tv.setTextColor(item.isCheck() ? 0xffffffff : 0xff333333);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.itemClicked(item);
                }
            });
        }
    }
}
