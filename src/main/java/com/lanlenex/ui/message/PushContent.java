package com.lanlenex.ui.message;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * A notification's payload: the order it tells of (order notifications) or the goods' picture (goods notifications).
 */
public class PushContent extends IBeanAbs {

    /**
     * A long id, so keep it long when passing it on, since an int can't hold every value.
     */
    private long orderId;
    private String goodsMainPic;

    public long getOrderId() {
        return orderId;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }
}
