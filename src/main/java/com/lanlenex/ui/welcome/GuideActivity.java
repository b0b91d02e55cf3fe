/*
 * Guide page with a single start button. A tap reads the installed versionCode and saves it under
 * "app_version" through PreferencesUtil. It then opens HomeActivity and closes this page.
 */
package com.lanlenex.ui.welcome;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.util.PreferencesUtil;
import com.lanlenex.util.event.EventCenter;

/**
 * 新版本首次启动的引导页；进入首页时记下当前版本，之后启动直接进入首页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews() {
        findViewById(R.id.startBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // versionCode of this app's own installed package; flags 0 asks for no extra
                    // package data.
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    PreferencesUtil.putInt(mContext, "app_version", versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Placed outside the try, so home opens whether or not the version was saved.
                readyGoThenKill(HomeActivity.class);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }
}
