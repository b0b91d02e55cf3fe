/*
 * Event value carrying an int code and an optional payload of type T. The one-argument constructor
 * leaves data null, and every constructor overwrites the -1 default.
 */
package com.lanlenex.util.event;

public class EventCenter<T> {
    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return this.eventCode;
    }


    public T getData() {
        return this.data;
    }

}
