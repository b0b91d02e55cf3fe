package com.lanlenex.ui.home.model;

import java.util.List;

/**
 * One page of the home page's goods; totalPage counts all pages.
 */
public class HomeRandomDataRowsBean {

    private int totalPage;
    /**
     * Holds one page only; compare the page number with totalPage to know whether more remain.
     */
    private List<HomeRandomDataListItem> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<HomeRandomDataListItem> getList() {
        return list;
    }
}
