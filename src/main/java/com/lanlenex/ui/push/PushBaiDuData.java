package com.lanlenex.ui.push;

import com.lanlenex.ui.message.PushContent;

/**
 * A push notification's custom content: the payload with its pushType, "1" order (orderId), "2" goods.
 */
public class PushBaiDuData extends PushContent {

    /**
     * A text code, so compare it with equals against "1" or "2".
     */
    private String pushType;

    public String getPushType() {
        return pushType;
    }
}
