package com.lanlenex.entity.api.home_shop;

/**
 * A row of the category list beside the shop's goods; select marks the chosen one.
 */
public class GoodsType {

    private String name;
    private boolean select;

    /**
     * The name is fixed after construction; only select changes, via setSelect.
     */
    public GoodsType(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
