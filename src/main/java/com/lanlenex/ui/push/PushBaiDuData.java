package com.lanlenex.ui.push;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * A push notification's custom content: pushType "1" order (orderId), "2" goods.
 */
public class PushBaiDuData extends IBeanAbs {

    private String pushType;
    private long orderId;

    public String getPushType() {
        return pushType;
    }

    public long getOrderId() {
        return orderId;
    }
}
