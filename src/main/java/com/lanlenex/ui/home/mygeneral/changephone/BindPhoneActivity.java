/*
 * Screen for replacing the logged-in user's mobile number. The cached login user is read first,
 * and its number is shown in the CheckPhoneView title. When that view reports a successful check
 * through the listener, the entered number is compared with the current one and, if it differs, is
 * posted to the change endpoint. On a success code the cached user is updated and saved, an
 * EventBus event carrying the new number is posted, and the screen closes.
 */
package com.lanlenex.ui.home.mygeneral.changephone;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.CheckPhoneView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity implements CheckPhoneView.CheckPhoneListener{
    private final String Tag = "BindPhoneActivity";
    @BindView(R.id.checkPhoneView)
    CheckPhoneView checkPhoneView;

    /**
     * Cached login user; initViews, the check callback and the request all dereference it, so a
     * logged-in user must exist when the screen opens.
     */
    private User userInfo ;

    @Override
    protected void initVariables() {
        userInfo  = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    protected void initViews() {
        checkPhoneView.setTitle("更换手机后，您将可使用新号码进行登录，您当前的手机号为'"+ StrUtils.getPhoneFormat(userInfo.getMobileNo())+"'");
        checkPhoneView.setCommitText("完成");
        checkPhoneView.setCodeKey("changeMobileNo");
        checkPhoneView.setListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_general_bind_phone;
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

    @Override
    public void clickCheckPhoneSuccess() {
        // Exact string match against the stored number; an equal entry shows a toast and sends no
        // request.
        if (checkPhoneView.getPhone().equals(userInfo.getMobileNo())){
            ToastUtils.toastShow(mContext,"该手机号码和旧号码相同");
            checkPhoneView.effectiveTime = 0;
        } else{
            changeBindPhone();
        }
    }

    private void changeBindPhone() {
        Map<String,String> map = new HashMap<>();
        map.put("newMobileNo",String.valueOf(checkPhoneView.getPhone()));
        map.put("userId",String.valueOf(userInfo.getUserId()));
        // The body carries the new number and the user id; the class Tag labels the request for
        // the network helper.
        NetworkHelper.getInstance().post(UrlManager.changeMobileNo(), Tag, map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // Local state changes only on the success code; any other code shows the server's
                // result text and keeps the screen open.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS){
                    userInfo.setMobileNo(checkPhoneView.getPhone());
                    ShopApplication.getInstance().putUser(userInfo);
                    ToastUtils.toastShow(mContext,"更换成功,下次请用新手机号登陆");
                    Bundle bundle = new Bundle();
                    // The key is spelled mobleNo and the event code is 4, so receivers must match
                    // both exactly as written; posting needs no registration, which is why
                    // isBindEventBusHere can stay false.
                    bundle.putString("mobleNo",userInfo.getMobileNo());
                    EventBus.getDefault().post(new EventCenter<Bundle>(4,bundle));
                    finish();
                } else{
                    ToastUtils.toastShow(mContext,jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }
}
