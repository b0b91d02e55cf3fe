/*
 * Wraps one RecyclerView row. Child views are found by id once and then cached. The setters for
 * text, images, backgrounds, visibility, checked state and clicks all work through that cache, so
 * an adapter's convert can bind a row by view id alone.
 */
package com.lanlenex.util.adapter_helper.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.util.ImageLoader;

/**
 * RecyclerView 的 ViewHolder，缓存并设置行内的子view
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Per-row cache keyed by view id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseAdapterHelper(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so it is looked up again on the next call.
            views.put(viewId, view);
        }
        return view;
    }

    public ImageView getImageView(int viewId) {
        // The typed getters cast, so an id of the wrong view type throws ClassCastException.
        return (ImageView) getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public void setText(int viewId, String value) {
        getTextView(viewId).setText(value);
    }

    /**
     * 网络图片，交给 ImageLoader(SimpleDraweeView)
     */
    public void setImage(int viewId, String url) {
        ImageLoader.with(context, url, getImageView(viewId));
    }

    public void setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setVisible(int viewId, boolean visible) {
        // Hidden means GONE, so the view also gives up its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The view must implement Checkable, such as a CheckBox.
     */
    public void setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
