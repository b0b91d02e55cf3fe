/*
 * Per-position layout and per-item view-type lookup for a multi-type list, without a type count.
 */
package com.lanlenex.util.adapter_helper.recyclerview;

public interface MultiItemTypeSupport<T>{
	int getLayoutId(int position);
	int getItemViewType(int position, T t);
}
