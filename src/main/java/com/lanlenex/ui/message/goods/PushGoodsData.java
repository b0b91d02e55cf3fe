package com.lanlenex.ui.message.goods;

import com.lanlenex.ui.message.PushContent;

/**
 * A goods notification; pushTime in seconds.
 */
public class PushGoodsData {

    private long pushTime;
    private String title;
    private String content;
    private PushContent pushData;

    public long getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PushContent getPushData() {
        return pushData;
    }
}
