/*
 * Per-item layout and view-type lookup for a multi-type list, plus the count of view types.
 */
package com.lanlenex.util.adapter_helper.listview;

public interface MultiItemTypeSupport<T> {
	int getLayoutId(int position, T t);
	int getViewTypeCount();
	int getItemViewType(int postion, T t);
}
