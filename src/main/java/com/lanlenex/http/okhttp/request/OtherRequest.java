/*
 * Builds an OkHttp Request for a given method: params are appended to the url as query parameters
 * and headers are added. The Request is then wrapped with its id in a RequestCall.
 */
package com.lanlenex.http.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 任意方法(GET、HEAD、PUT、DELETE...)的请求，参数拼在地址后；content(文本请求体)未使用
 */
public class OtherRequest {

    private RequestBody requestBody;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        // HttpUrl.parse returns null for a url it cannot read, so url must be an absolute http or
        // https address.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp checks the method against the body: GET and HEAD need a null body, while POST and
        // PUT need one.
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag).method(method, requestBody);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.build(), id);
    }
}
