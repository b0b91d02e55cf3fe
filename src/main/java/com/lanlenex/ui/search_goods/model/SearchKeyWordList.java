/*
 * Wraps the list of top search keywords, each one a SearchKeyWordItem, on an IBeanAbs base.
 */
package com.lanlenex.ui.search_goods.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class SearchKeyWordList extends IBeanAbs {

    public List<SearchKeyWordItem> getTopSearchKeyWordList() {
        return topSearchKeyWordList;
    }

    public void setTopSearchKeyWordList(List<SearchKeyWordItem> topSearchKeyWordList) {
        this.topSearchKeyWordList = topSearchKeyWordList;
    }

    private List<SearchKeyWordItem> topSearchKeyWordList;
}
