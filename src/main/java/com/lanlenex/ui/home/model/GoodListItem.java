package com.lanlenex.ui.home.model;

import java.util.List;

/**
 * One category (value = its name) with its goods.
 */
public class GoodListItem {

    /**
     * Holds only the category's name; no id is kept for it.
     */
    private String value;
    private List<GoodListInnerItem> list;

    public String getValue() {
        return value;
    }

    public List<GoodListInnerItem> getList() {
        return list;
    }
}
