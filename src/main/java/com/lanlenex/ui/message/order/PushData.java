/*
 * Base of the goods item and the latest-notification item, neither of which adds fields. All
 * fields are read-only here, and pushTime must be multiplied by 1000 before use with millisecond
 * time APIs.
 */
package com.lanlenex.ui.message.order;

import com.lanlenex.ui.message.PushContent;

/**
 * An order notification; isRead "0" until read, pushTime in seconds.
 */
public class PushData {

    private long id;
    private String title;
    private String content;
    private long pushTime;
    private String isRead;
    private PushContent pushData;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public PushContent getPushData() {
        return pushData;
    }
}
