package com.lanlenex.ui.message;

/**
 * One summary row of the message centre: icon, title, latest notification's time (seconds, 0 when none) and text,
 * and the pushType of its list ("1" orders, "2" goods).
 */
public class MessageData {

    private int messageIcon;
    private String messageTitle;
    /**
     * The time is in seconds; multiply by 1000 before passing it to Date or Calendar.
     */
    private long messageTime;
    private String messageInfo;
    private String pushType;

    /**
     * There are no setters, so a row is fixed once built; build a new one to change it.
     */
    public MessageData(int messageIcon, String messageTitle, long messageTime, String messageInfo, String pushType) {
        this.messageIcon = messageIcon;
        this.messageTitle = messageTitle;
        this.messageTime = messageTime;
        this.messageInfo = messageInfo;
        this.pushType = pushType;
    }

    public int getMessageIcon() {
        return messageIcon;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public String getPushType() {
        return pushType;
    }
}
