/*
 * Page that closes with an edge swipe: after BaseActivity.onCreate has built the content,
 * onPostCreate attaches a lazily made SwipeBackLayout to the activity.
 */
package com.lanlenex.ui.core;

import android.os.Bundle;

import com.lanlenex.widget.swipe.SwipeBackLayout;

/**
 * 可从屏幕边缘滑动关闭的页面
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().attachToActivity(this);
    }

    protected SwipeBackLayout getSwipeBackLayout() {
        // Created once and reused.
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout(this);
        }
        return mSwipeBackLayout;
    }
}
