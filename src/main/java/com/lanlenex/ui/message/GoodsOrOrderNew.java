package com.lanlenex.ui.message;

/**
 * The latest goods or order notification of the message centre; pushTime in seconds.
 */
public class GoodsOrOrderNew {

    private long pushTime;
    private String content;

    public long getPushTime() {
        return pushTime;
    }

    public String getContent() {
        return content;
    }
}
