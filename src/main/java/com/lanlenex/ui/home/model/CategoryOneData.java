/*
 * Wraps a list of CategoryOneItem under busCategoryList; the getter returns null until the setter
 * runs, so callers must check it.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class CategoryOneData extends IBeanAbs {
	private List<CategoryOneItem> busCategoryList;

	public List<CategoryOneItem> getBusCategoryList() {
		return busCategoryList;
	}

	public void setBusCategoryList(List<CategoryOneItem> busCategoryList) {
		this.busCategoryList = busCategoryList;
	}
}
