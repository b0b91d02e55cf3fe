/*
 * Adapter that inflates rows either from one fixed layout or, through MultiItemTypeSupport, from a
 * layout chosen per view type. The constructor used picks the mode.
 */
package com.lanlenex.util.adapter_helper.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 单一布局或多布局(MultiItemTypeSupport)的通用适配器
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    private int layoutResId;
    private MultiItemTypeSupport<T> multiItemTypeSupport;

    public QuickAdapter(Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
    }

    public QuickAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // Single-layout mode reports type 0 for every row; multi mode asks the support, passing
        // the position and the item.
        return multiItemTypeSupport == null ? 0 : multiItemTypeSupport.getItemViewType(position, getItem(position));
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = multiItemTypeSupport == null ? layoutResId : multiItemTypeSupport.getLayoutId(viewType);
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layout, parent, false));
    }
}
