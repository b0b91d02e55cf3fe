/*
 * Adds a spinning, cancellable progress overlay to a request callback: the constructor builds it
 * once, onBeforeRequest shows it and onAfter hides it. The overlay is created only for a non-null,
 * unfinished context, so otherwise showing and hiding do nothing.
 */
package com.lanlenex.http.callback;

import android.app.Activity;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanlenex.http.entity.BeforeRequest;

/**
 * 带dialog请求
 */

public abstract class DialogCallBack extends SimpleCallBack {

    private KProgressHUD loadingDialog;

    public DialogCallBack(Context context) {
        super(context);
        initDialog();
    }

    protected void initDialog() {
        // A non-null context must be an Activity, or this cast throws during construction.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if(loadingDialog == null){
                loadingDialog =  KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
            }

        }

    }

    /**
     * 显示
     */
    public void showDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 销毁
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBeforeRequest(BeforeRequest request, int id) {
        showDialog();
        super.onBeforeRequest(request, id);
    }

    @Override
    public void onAfter(int id) {
        dismissDialog();
        super.onAfter(id);
    }
}
