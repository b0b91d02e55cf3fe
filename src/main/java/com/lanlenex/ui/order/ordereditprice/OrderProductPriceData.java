/*
 * Holds one order line as it is sent when prices are edited: the detail and goods ids, the
 * quantity in dealSale and the unit price in goodsPrice. The activity writes each field under a
 * JSON key of the same name.
 */
package com.lanlenex.ui.order.ordereditprice;

/**
 * 修改和修改后的该商品的价格
 */

public class OrderProductPriceData {
    private long detailId;
    private long dealSale;
    private long goodsId;
    /**
     * This is a unit price, not a line total: for example, 3.5 with dealSale 4 adds 14.0 to the
     * order total.
     */
    private double goodsPrice;

    public OrderProductPriceData(long detailId, long dealSale, long goodsId, double goodsPrice) {
        this.detailId = detailId;
        this.dealSale = dealSale;
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
    }

    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public long getDealSale() {
        return dealSale;
    }

    public void setDealSale(long dealSale) {
        this.dealSale = dealSale;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
