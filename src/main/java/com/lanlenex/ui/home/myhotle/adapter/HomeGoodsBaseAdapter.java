package com.lanlenex.ui.home.myhotle.adapter;

import android.support.v7.widget.RecyclerView;

import com.lanlenex.ui.home.model.GoodListInnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the goods rows of the shop's list; the caller refreshes the list after clear/addAll.
 */
public abstract class HomeGoodsBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Never null, because it is created here and only cleared or appended to, so getItemCount
     * returns 0 before any data arrives.
     */
    protected List<GoodListInnerItem> items = new ArrayList<>();

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public GoodListInnerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Appends and keeps duplicates, so call clear first to replace the list; a null list throws
     * NullPointerException.
     */
    public void addAll(List<GoodListInnerItem> list) {
        items.addAll(list);
    }
}
