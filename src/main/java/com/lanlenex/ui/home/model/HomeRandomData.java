/*
 * Wraps one HomeRandomDataRowsBean under rows; getRows returns null until setRows runs.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class HomeRandomData extends IBeanAbs {
	private HomeRandomDataRowsBean rows;

	public HomeRandomDataRowsBean getRows() {
		return rows;
	}

	public void setRows(HomeRandomDataRowsBean rows) {
		this.rows = rows;
	}
}
