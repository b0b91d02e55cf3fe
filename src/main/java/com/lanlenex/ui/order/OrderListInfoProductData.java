/*
 * Order line, Serializable so the order holding it can be serialized; buyPrice and dealSale have
 * setters, and buySale is read-only.
 */
package com.lanlenex.ui.order;

import java.io.Serializable;

/**
 * One line of an order: unit price buyPrice, quantity dealSale (buySale as ordered).
 */
public class OrderListInfoProductData implements Serializable {

    private long id;
    private long goodsId;
    private String goodsName;
    private String goodsUrl;
    private double buyPrice;
    /**
     * Line total is buyPrice times dealSale, e.g. 2.5 × 4 = 10.0; buySale keeps the ordered
     * quantity when dealSale is set.
     */
    private int dealSale;
    private int buySale;

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getDealSale() {
        return dealSale;
    }

    public void setDealSale(int dealSale) {
        this.dealSale = dealSale;
    }

    public int getBuySale() {
        return buySale;
    }
}
