package com.lanlenex.ui.shop_des.model.platform_goods_detail;

/**
 * Name, unit price and sales unit of a platform goods.
 */
public class BusGoodsBasicInfo {

    private String goods_name;
    /**
     * A primitive double, so a price missing from the response reads as 0.
     */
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
