package com.lanlenex.http.callback;

import com.lanlenex.http.entity.BeforeRequest;
import com.lanlenex.http.entity.FailRequestCall;

/**
 * 网络请求基类
 */

public abstract class BaseCallback {
    /**
     * 开始请求前
     */
    public void onBeforeRequest(BeforeRequest request, int id) {
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(String response, int id);

    /**
     * 请求成功，但是返回码code是其他情况，一般为错误
     */
    public abstract void onError(String response, int id);

    /**
     * 请求token错误
     */
    public void onTokenError(String response, int id) {
    }

    /**
     * 请求结束
     */
    public void onAfter(int id) {
    }

    /**
     * 请求网络失败的时候调用
     */
    public abstract void onFailure(FailRequestCall call, Exception e, int id);

}
