/*
 * Wraps a single SearchResultDataRow object named rows.
 */
package com.lanlenex.ui.search_goods.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class SearchResultData extends IBeanAbs {

    private SearchResultDataRow rows;

    public SearchResultDataRow getRows() {
        return rows;
    }

    public void setRows(SearchResultDataRow rows) {
        this.rows = rows;
    }
}
