/*
 * Builds a GET call by passing the inherited url, tag, params, headers and id to OtherRequest with
 * no body.
 */
package com.lanlenex.http.okhttp.builder;

import com.lanlenex.http.okhttp.request.OtherRequest;
import com.lanlenex.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }
}
