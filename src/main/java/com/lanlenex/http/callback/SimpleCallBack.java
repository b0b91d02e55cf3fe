/*
 * Keeps the caller's context and handles token errors for subclasses: it shows a toast, clears the
 * stored user, calls clear on BaseAppManager, then starts LoginActivity from that context.
 */
package com.lanlenex.http.callback;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.util.BaseAppManager;
import com.lanlenex.util.ToastUtils;

/**
 * 基础网络请求回调
 */

public abstract class SimpleCallBack extends BaseCallback {

    protected Context mContext;

    /**
     * The context must not be null, because onTokenError uses it without a check.
     */
    public SimpleCallBack(Context context) {
        this.mContext = context;
    }

    /**
     * token请求失败，提示用户并重定向至登录页面
     */
    @Override
    public void onTokenError(String response, int id) {
        ToastUtils.show(mContext, mContext.getString(R.string.token_error));
        //清除用户缓存，跳转至登录页面
        ShopApplication.getInstance().clearUser();
        BaseAppManager.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }


}
