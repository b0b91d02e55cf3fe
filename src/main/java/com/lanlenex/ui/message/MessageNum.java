/*
 * Unread counts, split into goods and order notifications. Both start at 0 and have setters, so a
 * count can be changed locally without another reply.
 */
package com.lanlenex.ui.message;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * 未读消息数：商品消息、订单消息 (bauduPushCount)
 */
public class MessageNum extends IBeanAbs {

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
