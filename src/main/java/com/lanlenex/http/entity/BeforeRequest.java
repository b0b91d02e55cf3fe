/*
 * Wraps the built OkHttp Request so onBeforeRequest can inspect it before it is enqueued.
 */
package com.lanlenex.http.entity;

import okhttp3.Request;

/**
 * 即将发出的请求，交给 BaseCallback.onBeforeRequest
 */
public class BeforeRequest {

    private Request request;

    public BeforeRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
