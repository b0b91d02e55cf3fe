package com.lanlenex.ui.message;

/**
 * 未读消息数：商品消息、订单消息
 */
public class MessageNum {

    private int goodsCount;
    private int orderCount;

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
