/*
 * Fragment built from the frg_home_my_visitor layout whose toolbar left icon goes to
 * SettingActivity and whose loginLayout tap goes to LoginActivity. Its toolbar and loginLayout
 * fields are package-private so MyVisitorFragment$$ViewBinder can assign them, and setUpView only
 * attaches listeners to those bound views. It opts out of the event bus, and its data and event
 * hooks do nothing.
 */
package com.lanlenex.ui.home.myvisitor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.ui.settings.SettingActivity;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

public class MyVisitorFragment extends BaseFragment{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;

    @Override
    public void setUpView(View view) {
        // Settings is reached with readyGo, while the login tap below uses readyGoThenKill.
        toolbar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(SettingActivity.class);
            }
        });
        // The click is handled in onNoDoubleClick of NoDoubleClickListener rather than a plain
        // onClick.
        loginLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                readyGoThenKill(LoginActivity.class);
            }
        });
    }

    @Override
    public void setUpData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_home_my_visitor;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false pairs with the empty onEventComming below.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
