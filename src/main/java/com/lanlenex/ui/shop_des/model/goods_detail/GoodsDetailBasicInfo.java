package com.lanlenex.ui.shop_des.model.goods_detail;

/**
 * Name, unit price and sales unit of a supplier's goods.
 */
public class GoodsDetailBasicInfo {

    private String goods_name;
    private double goods_price;
    private String goods_unit;

    public String getGoods_name() {
        return goods_name;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getGoods_unit() {
        return goods_unit;
    }
}
