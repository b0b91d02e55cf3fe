package com.lanlenex.ui.home.myshop.model;

/**
 * A category of the supplier's goods; select is the page's own selection mark.
 */
public class GoodsManagerTypeDataItem {

    private int parentCateId;
    private String parentCateName;
    /**
     * Not from the data; it stays false until setSelect, and setting one item leaves the others
     * unchanged.
     */
    private boolean select;

    public int getParentCateId() {
        return parentCateId;
    }

    public String getParentCateName() {
        return parentCateName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
