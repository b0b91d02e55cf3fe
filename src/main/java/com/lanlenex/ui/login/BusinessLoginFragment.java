/*
 * Login tab that signs a user in with the ShopRole type. CheckPhoneView reports a verified phone
 * through clickCheckPhoneSuccess; the fragment then clears the stored user, posts the phone and
 * role to the login URL, and on a success code maps the reply's data to LoginTokenData. With a
 * token in hand it saves a new User and the token in ShopApplication, posts EventCenter(2) on the
 * default EventBus and moves to HomeActivity via readyGoThenKill. A tap on the agreement area
 * opens WebService with a title and the agreement URL.
 */
package com.lanlenex.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.CheckPhoneView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusinessLoginFragment extends BaseFragment implements CheckPhoneView.CheckPhoneListener{
    private final String Tag = BusinessLoginFragment.class.getSimpleName();
    /**
     * Written only by saveUserInfo from the latest successful reply; null before that or when the
     * reply's data maps to nothing.
     */
    private LoginTokenData loginTokenData;
    @BindView(R.id.checkPhoneView)
    CheckPhoneView checkPhoneView;
    public static BusinessLoginFragment newInstance() {
        return new BusinessLoginFragment();
    }

    @Override
    public void setUpView(View view) {
        checkPhoneView.setCommitText("登录");
        // setListener(this) makes clickCheckPhoneSuccess the start of the login flow once the
        // phone check passes.
        checkPhoneView.setCodeKey("loginKey");
        checkPhoneView.setListener(this);
    }

    @Override
    public void setUpData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_login_business;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clickCheckPhoneSuccess() {
        // The stored user is cleared before the request goes out, not after a reply arrives.
        ShopApplication.getInstance().clearUser();
        getToken();
    }

    private void getToken() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userAccount",checkPhoneView.getPhone());
        // userType is the ShopRole constant; this field is the only request difference from the
        // hotel login tab.
        stringMap.put("userType", User.ShopRole);
        // Tag, the class simple name, goes with the request, and DialogCallBack is built with the
        // host activity.
        NetworkHelper.getInstance().post(UrlManager.login(),Tag,stringMap,new DialogCallBack(getActivity()){

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity mEntity = new JsonBaseEntity(response);
                // Only a code equal to NetworkConfig.SUCCESS moves on to saving; any other code
                // shows the reply's result text as a toast.
                if(mEntity.getResultCode() == NetworkConfig.SUCCESS){
                    saveUserInfo(mEntity);
                }else{
                    ToastUtils.show(mContext,mEntity.getResult());
                }

            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    private void saveUserInfo(JsonBaseEntity mEntity) {
        JsonParserHelper<LoginTokenData> objectJsonParseHelper = new JsonParserHelper<>(LoginTokenData.class);
        // If the data part maps to null, nothing is saved, no event is posted and the screen
        // stays.
        loginTokenData = objectJsonParseHelper.getBean(mEntity.getData());
        if(loginTokenData != null){
            User mUser = new User();
            mUser.setUserId(loginTokenData.getUserId());
            mUser.setUserType(User.ShopRole);
            // The mobile number is read from checkPhoneView again at save time, not taken from the
            // reply.
            mUser.setMobileNo(checkPhoneView.getPhone());
            ShopApplication.getInstance().putUser(mUser,loginTokenData.getToken());
            // LoginActivity finishes only on event code 1, so this code 2 does not close it
            // through onEventComming.
            EventBus.getDefault().post(new EventCenter(2));
            readyGoThenKill(HomeActivity.class);
        }
    }

    /**
     * Reached through the binder's debounced listener on agreementLayout; the title and agreement
     * URL travel under the keys titleStr and networkUrl.
     */
    @OnClick(R.id.agreementLayout)
    public void onClick() {
        Bundle mBundle = new Bundle();
        mBundle.putString("titleStr","用户协议");
        mBundle.putString("networkUrl",UrlManager.agreement());
        readyGo(WebService.class,mBundle);
    }
}
