/*
 * Wraps a list of CategoryTwoItem in bList; getBList returns null until setBList is called.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class CategoryTwoData extends IBeanAbs {
	private List<CategoryTwoItem> bList;

	public List<CategoryTwoItem> getBList() {
		return bList;
	}

	public void setBList(List<CategoryTwoItem> bList) {
		this.bList = bList;
	}
}
