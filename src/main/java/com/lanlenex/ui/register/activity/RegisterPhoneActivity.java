/*
 * Shows the first registration screen, where CheckPhoneView verifies a phone number. Once the
 * check succeeds, the phone is passed as "mobleNo" to RegisterActivity and this screen stays open
 * underneath. It closes itself when event code 1 arrives, which RegisterActivity posts after a
 * successful submission. Pending network requests tagged with this class's simple name are
 * cancelled on destroy.
 */
package com.lanlenex.ui.register.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.ui.core.BaseSwipeBackActivity;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.CheckPhoneView;
import com.lanlenex.widget.ShopToolbar;

public class RegisterPhoneActivity extends BaseSwipeBackActivity implements CheckPhoneView.CheckPhoneListener {
    private final String Tag = RegisterPhoneActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.checkPhoneView)
    CheckPhoneView checkPhoneView;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // The toolbar's left icon closes this screen.
        toolbar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkPhoneView.setTitle("验证手机后，手机将作为下次登录的唯一凭证");
        checkPhoneView.setCommitText("下一步");
        checkPhoneView.setCodeKey("zcyzm");
        // Registering as the listener makes CheckPhoneView call clickCheckPhoneSuccess after the
        // phone is verified.
        checkPhoneView.setListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.register_check_phone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 1 closes the screen; any other event code is ignored.
        if ((eventCenter.getEventCode() == 1)) {
            finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true enables event delivery, so the code-1 event from RegisterActivity reaches
        // onEventComming.
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    @Override
    public void clickCheckPhoneSuccess() {
        Bundle b = new Bundle();
        b.putString("mobleNo", checkPhoneView.getPhone());
        // This activity is not finished here; it stays behind RegisterActivity until the code-1
        // event closes it.
        readyGo(RegisterActivity.class, b);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests started by this screen must use the same simple class name as their tag to be
        // cancelled here.
        NetworkHelper.getInstance().cancel(RegisterPhoneActivity.class.getSimpleName());
    }
}
