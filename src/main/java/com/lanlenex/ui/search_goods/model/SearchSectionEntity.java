package com.lanlenex.ui.search_goods.model;

/**
 * A filter attribute's heading; collapsed it shows its first three options, expanded all of them.
 */
public class SearchSectionEntity {

    private String name;
    /**
     * Starts false, so a new section shows only its first three options until expanded.
     */
    private boolean expanded;

    public SearchSectionEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
