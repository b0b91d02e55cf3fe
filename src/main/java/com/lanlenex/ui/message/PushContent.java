package com.lanlenex.ui.message;

/**
 * A notification's payload: the order it tells of (order notifications) or the goods' picture (goods notifications).
 */
public class PushContent {

    private long orderId;
    private String goodsMainPic;

    public long getOrderId() {
        return orderId;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }
}
