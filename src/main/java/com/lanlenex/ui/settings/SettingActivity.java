/*
 * Runs the settings screen, with a cache size row that clears the cache, an about row, and a
 * logout row. initVariables reads the logged in user from ShopApplication and builds two dialog
 * animations. initViews hides the logout row when there is no user, shows the current cache size,
 * and sets no-double-click listeners on all three rows. The logout path builds a confirmation
 * dialog whose listener finishes the home screen if one exists, posts an event, clears the stored
 * user, calls the push service and moves to the login screen. Cache size is read again after each
 * clear, so the row shows the size left after clearing.
 */
package com.lanlenex.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.android.pushservice.PushManager;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.util.DataCleanManager;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.RawLebelView;
import com.lanlenex.widget.SelectDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.clearCacheView)
    RawLebelView clearCacheView;

    @BindView(R.id.aboutUsView)
    RawLebelView aboutUsView;

    @BindView(R.id.exitLoginLayout)
    LinearLayout exitLoginLayout;

    private User user;

    private BaseAnimatorSet mShowAction;
    private BaseAnimatorSet mHiddenAction;

    @Override
    protected void initVariables() {
        // The user is read once here; the logout row's visibility in initViews depends on this
        // value.
        user = ShopApplication.getInstance().getLoginUser();

        // The enter and exit animations are built here but are not applied to any dialog in this
        // activity.
        mShowAction = new BounceTopEnter();
        mHiddenAction = new SlideBottomExit();
    }

    @Override
    protected void initViews() {
        // With no logged in user there is nothing to log out of, so the whole logout row is
        // removed from the layout, not just hidden.
        if(user == null){
            exitLoginLayout.setVisibility(View.GONE);
        }

        // Fills the cache row with its size before its click listener is set.
        getCache();

        clearCacheView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clearCache();
            }
        });

        aboutUsView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                readyGo(AboutUsActivity.class);
            }
        });

        exitLoginLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showExitDialog();
            }
        });
    }

    private void showExitDialog() {
        // The arguments give the prompt plus the two button labels for yes and no.
        final SelectDialog selectDialog = new SelectDialog(mContext,"是否确定退出当前账号","是","否");

        selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
            @Override
            public void onClick(String string) {
                // HomeActivity.instance is a static reference and may be null when no home screen
                // is open, hence the check before finishing it.
                if(HomeActivity.instance != null) {
                    HomeActivity.instance.finish();
                }
                // Posts an EventCenter carrying code 3 on the default EventBus so that any
                // subscribers can react to the logout.
                EventBus.getDefault().post(new EventCenter<>(3));
                // The stored user is cleared before the login screen opens, so later reads of the
                // login user see no user.
                ShopApplication.getInstance().clearUser();
                PushManager.listTags(getApplicationContext());
                // The last step: it opens LoginActivity after the session state has been cleared.
                readyGoThenKill(LoginActivity.class);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.settings_activity;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {}

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * 获取缓存大小
     */
    private void getCache() {
        try {
            // getTotalCacheSize may throw; the exception is caught, so the row keeps whatever text
            // it had before.
            String totalSize = DataCleanManager.getTotalCacheSize(this);
            LogUtil.i("totalSize" + totalSize);
            // Shows the size string as it comes from DataCleanManager as the row's right text.
            clearCacheView.setRightText(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        DataCleanManager.clearAllCache(this);
        // Re-reading the size after clearing updates the row to the size that remains.
        getCache();
        ToastUtils.show(this, "清除成功!");
    }
}
