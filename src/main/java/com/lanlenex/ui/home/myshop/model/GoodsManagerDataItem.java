package com.lanlenex.ui.home.myshop.model;

/**
 * A goods row of the supplier's listed or delisted goods.
 */
public class GoodsManagerDataItem {

    private int goodsId;
    private String goods_name;
    private String goods_mainPic;
    private double goods_price;

    public int getGoodsId() {
        return goodsId;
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
}
