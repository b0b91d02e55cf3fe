/*
 * Goods row shared by the hotel's shop lists and the supplier's goods manager, which extends it,
 * so a change here reaches both. Only headName and goodsNum have setters; every other field is
 * read-only in this class.
 */
package com.lanlenex.ui.home.model;

/**
 * A goods of the supplier's shop; headName and goodsNum (count in the cart) are the screen's own.
 */
public class GoodListInnerItem {

    private int goodsId;
    private int supplierId;
    private int parentCateId;
    private String parentCateName;
    private String goods_name;
    private String goods_mainPic;
    private double goods_price;
    private String goods_status;
    private String headName;
    /**
     * Starts at 0 on a new instance, so a goods not yet put in the cart shows a count of 0 until
     * setGoodsNum is called.
     */
    private int goodsNum;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public int getParentCateId() {
        return parentCateId;
    }

    public String getParentCateName() {
        return parentCateName;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_mainPic() {
        return goods_mainPic;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
