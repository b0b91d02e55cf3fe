package com.lanlenex.ui.search_goods.model;

import java.util.List;

/**
 * One page of search results; totalPage counts the pages of the whole search.
 */
public class SearchResultDataRow {

    private int totalPage;
    /**
     * Read from JSON, so a response without the list leaves it null.
     */
    private List<SearchResultDataRowItem> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchResultDataRowItem> getList() {
        return list;
    }
}
