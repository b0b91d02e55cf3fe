/*
 * Base RecyclerView adapter over a list it owns. Subclasses create the holders and fill them in
 * convert. onBindViewHolder attaches the item click listener and calls convert with the item at
 * that position. Every change method edits the list and then calls notifyDataSetChanged, so all
 * visible rows are bound again.
 */
package com.lanlenex.util.adapter_helper.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表的 RecyclerView 适配器，子类在 convert 中绑定每一行
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    /**
     * getDatas hands out this same list, so edits made through it show only after a notify call.
     */
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(Context context) {
        this.context = context;
    }

    protected abstract void convert(H helper, T item);

    @Override
    public void onBindViewHolder(H holder, final int position) {
        // position is the index in this adapter's data, also when it is wrapped with a header
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        convert(holder, getItem(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getDatas() {
        return data;
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // A null list adds nothing but still refreshes.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void set(T oldItem, T newItem) {
        // indexOf matches by equals and takes the first match; an item not in the list changes
        // nothing and does not refresh.
        int index = data.indexOf(oldItem);
        if (index >= 0) {
            data.set(index, newItem);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        // Removes the first equal item; the refresh runs even when none was found.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
