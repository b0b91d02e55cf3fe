/*
 * Base for request builders: holds url, tag, headers, query params and id, and subclasses turn
 * them into a RequestCall.
 */
package com.lanlenex.http.okhttp.builder;

import com.lanlenex.http.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public abstract RequestCall build();
}
