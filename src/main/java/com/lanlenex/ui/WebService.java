/*
 * Shows a web page: the title and address arrive as extras. The title goes into the toolbar in
 * initViews, and the page loads in loadData, after BaseActivity has set the layout.
 */
package com.lanlenex.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

/**
 * 网页：标题为 "titleStr"，加载 "networkUrl"
 */
public class WebService extends BaseActivity {

    private String titleStr;
    private String networkUrl;

    @Override
    protected void onBundleExtras(Bundle extras) {
        // Called only when the intent has extras; without them both fields stay null.
        titleStr = extras.getString("titleStr");
        networkUrl = extras.getString("networkUrl");
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        ((ShopToolbar) findViewById(R.id.toolbar)).setTitleText(titleStr);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(networkUrl);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    /**
     * Neither EventBus nor the network receiver is registered, so this never fires.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }
}
