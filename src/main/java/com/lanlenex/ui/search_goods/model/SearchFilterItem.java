package com.lanlenex.ui.search_goods.model;

/**
 * A filter attribute of a category; attributeValue lists its options, comma separated.
 */
public class SearchFilterItem {

    private int id;
    private String attributeName;
    /**
     * Fields have no setters and are read from JSON, so their names must match the response keys.
     */
    private String attributeValue;

    public int getId() {
        return id;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
