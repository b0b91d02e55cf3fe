/*
 * Holds the OkHttp Call of a failed request, which failure callbacks such as onFailure in
 * AlwaysBuyActivity receive through its getter.
 */
package com.lanlenex.http.entity;

import okhttp3.Call;

///////////////////////////////////////////////////////////////////////////
// 请求异常时的CALL相关信息
///////////////////////////////////////////////////////////////////////////
public class FailRequestCall {
    private Call mCall = null;

    public Call getmCall() {
        return mCall;
    }

    public void setmCall(Call mCall) {
        this.mCall = mCall;
    }
}
