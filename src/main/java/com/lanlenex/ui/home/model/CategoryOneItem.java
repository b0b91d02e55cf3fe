package com.lanlenex.ui.home.model;

/**
 * A level-one category; select is the screen's own (the chosen row).
 */
public class CategoryOneItem {

    private int id;
    private String cateName;
    /**
     * Setting this marks only this row; any other row's mark stays until it is set false.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
