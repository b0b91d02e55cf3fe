package com.lanlenex.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击：距上次有效点击不足 MIN_CLICK_DELAY_TIME 的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at minus the delay so the first click passes, since uptime is never negative.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Ignored clicks don't move lastClickTime: clicks at 1000, 1300 and 1600 fire at 1000 and
        // 1600.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
