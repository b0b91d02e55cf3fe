/*
 * Often-bought goods row with read-only goods fields and a selection flag.
 */
package com.lanlenex.ui.alwaysbuy;

/**
 * One often-bought goods; select is local.
 */
public class AlwaysData {

    private int goodsId;
    private String goodsName;
    private String goodsUrl;
    private String goodsPrice;
    /**
     * Defaults to false and is the only field with a setter, so selection changes stay in this
     * object.
     */
    private boolean select;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
