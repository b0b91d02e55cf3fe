/*
 * Pairs an order detail id with a quantity in an immutable holder with two getters.
 */
package com.lanlenex.ui.order.orderedit;

public class OrderProductNumData {
    private long detailId;
    private int dealSale;

    public OrderProductNumData(long detailId, int dealSale) {
        this.detailId = detailId;
        this.dealSale = dealSale;
    }

    public long getDetailId() {
        return detailId;
    }

    public int getDealSale() {
        return dealSale;
    }
}
