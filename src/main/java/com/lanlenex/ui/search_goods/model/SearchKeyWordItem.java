/*
 * Plain holder for one search keyword: a record id, a separate keyword id, the keyword text, and
 * an order value kept as a string rather than a number.
 */
package com.lanlenex.ui.search_goods.model;

public class SearchKeyWordItem {

    private int id;
    private int searchKeywordId;
    private String searchKeywordName;
    private String searchKeywordOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSearchKeywordId() {
        return searchKeywordId;
    }

    public void setSearchKeywordId(int searchKeywordId) {
        this.searchKeywordId = searchKeywordId;
    }

    public String getSearchKeywordName() {
        return searchKeywordName;
    }

    public void setSearchKeywordName(String searchKeywordName) {
        this.searchKeywordName = searchKeywordName;
    }

    public String getSearchKeywordOrder() {
        return searchKeywordOrder;
    }

    public void setSearchKeywordOrder(String searchKeywordOrder) {
        this.searchKeywordOrder = searchKeywordOrder;
    }
}
