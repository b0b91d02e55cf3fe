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

/**
 * 酒店
 */
public class HotelLoginFragment extends BaseFragment implements CheckPhoneView.CheckPhoneListener{
    /**
     * Assigned by HotelLoginFragment$$ViewBinder; setUpView and both login steps read it, so
     * binding must come first.
     */
    @BindView(R.id.checkPhoneView)
    CheckPhoneView checkPhoneView;
    private final String Tag = HotelLoginFragment.class.getSimpleName();
    /**
     * Filled only when a successful reply maps to token data; otherwise it keeps its previous
     * value or null.
     */
    private LoginTokenData loginTokenData;

    public static HotelLoginFragment newInstance() {
        return new HotelLoginFragment();
    }

    @Override
    public void setUpView(View view) {
        checkPhoneView.setCommitText("登录");
        checkPhoneView.setCodeKey("loginKey");
        // Registering this fragment makes a passed phone check call clickCheckPhoneSuccess, which
        // starts the login request.
        checkPhoneView.setListener(this);
    }

    @Override
    public void setUpData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_login_hotel;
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
        // The current user is cleared first, so the request always starts without a stored user,
        // whatever the reply turns out to be.
        ShopApplication.getInstance().clearUser();
        getToken();
    }

    private void getToken() {
        // Form fields are the phone text from checkPhoneView and HotelRole as userType, posted to
        // UrlManager.login().
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userAccount",checkPhoneView.getPhone());
        // HotelRole here, and again in saveUserInfo, is what separates this tab from the shop one.
        stringMap.put("userType", User.HotelRole);
        NetworkHelper.getInstance().post(UrlManager.login(),Tag,stringMap,new DialogCallBack(getActivity()){

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity mEntity = new JsonBaseEntity(response);
                // A result code other than NetworkConfig.SUCCESS shows the reply's result text as
                // a toast and saves nothing.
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
        // Maps the reply's data section to LoginTokenData; a null result ends the flow silently
        // with no navigation.
        loginTokenData = objectJsonParseHelper.getBean(mEntity.getData());
        if(loginTokenData != null){
            User mUser = new User();
            // The user id comes from the reply, while the type is fixed to HotelRole and the phone
            // is reread from the view.
            mUser.setUserId(loginTokenData.getUserId());
            mUser.setUserType(User.HotelRole);
            mUser.setMobileNo(checkPhoneView.getPhone());
            // The token is handed over together with the user, before the event is posted and the
            // screen changes.
            ShopApplication.getInstance().putUser(mUser,loginTokenData.getToken());
            // Code 2 is not the code 1 that makes LoginActivity finish in its onEventComming.
            EventBus.getDefault().post(new EventCenter(2));
            // HomeActivity is the destination after every successful save, the same as in the shop
            // tab.
            readyGoThenKill(HomeActivity.class);
        }
    }

    /**
     * Triggered by the binder's debounced listener; it opens WebService with the agreement URL
     * under networkUrl and a title under titleStr.
     */
    @OnClick(R.id.agreementLayout)
    public void onClick() {
        Bundle mBundle = new Bundle();
        mBundle.putString("titleStr","用户协议");
        mBundle.putString("networkUrl",UrlManager.agreement());
        readyGo(WebService.class,mBundle);
    }
}
