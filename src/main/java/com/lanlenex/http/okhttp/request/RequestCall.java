/*
 * Pairs a built OkHttp Request with the id given to its builder, so callbacks can be matched back
 * to it.
 */
package com.lanlenex.http.okhttp.request;

import okhttp3.Request;

/**
 * 构建好的请求及其编号
 */
public class RequestCall {

    private Request request;
    private int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }
}
