/*
 * Reuses GetBuilder's url, tag, params, headers and id, but builds an OtherRequest using the HEAD
 * method with no body.
 */
package com.lanlenex.http.okhttp.builder;

import com.lanlenex.http.okhttp.request.OtherRequest;
import com.lanlenex.http.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {
	@Override
	public RequestCall build() {
		return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
	}
}
