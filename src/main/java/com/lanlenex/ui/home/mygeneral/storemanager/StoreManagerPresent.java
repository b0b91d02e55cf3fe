/*
 * Loads and edits a store record. getUserInfo caches the logged-in user, getStoreInfo posts that
 * user's id and keeps the parsed StoreManagerData, and commitInfo sends the view's form values and
 * photo files back under that record's id. The calls depend on that order: getStoreInfo does
 * nothing without a cached user, and commitInfo and setFailedView read the stored record. A
 * non-success result code is shown as a toast, and a success calls back into the view.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import android.content.Context;
import android.view.View;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreManagerPresent implements StoreManagerContract.Present {

    private Context mContext;
    private StoreManagerContract.View mView;
    /**
     * Null until getUserInfo runs, and still null then if nobody is logged in.
     */
    private User userInfo;

    private CheckFailedDialog checkFailedDialog;//审核失败弹窗
    /**
     * Set only by a successful getStoreInfo response; commitInfo reads its id and codes without a
     * null check, so a load must have succeeded first.
     */
    private StoreManagerData storeManagerData;//门店管理数据

    //构造函数
    public StoreManagerPresent(Context context, StoreManagerContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * 获取保存到本地的用户数据
     */
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    /**
     * 获取userInfo
     *
     * @return
     */
    @Override
    public User getUser() {
        return userInfo;
    }

    /**
     * 获取门店信息接口
     */
    @Override
    public void getStoreInfo() {
        // Without a cached user no request is sent and the view gets no callback.
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", String.valueOf(userInfo.getUserId()));
            NetworkHelper.getInstance().post(UrlManager.getUserInfoDetail(), StoreManagerContract.Present.Tag,
                    param, new DialogCallBack(mContext) {

                        @Override
                        public void onFailure(FailRequestCall call, Exception e, int id) {
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                            // Only a success code parses the data payload; any other code shows
                            // the server's result text instead.
                            if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                                JsonParserHelper<StoreManagerData> jsonParserHelper = new JsonParserHelper<>(StoreManagerData.class);
                                storeManagerData = jsonParserHelper.getBean(jsonBaseEntity.getData());
                                mView.getStoreInfoSucess(storeManagerData);
                            } else {
                                ToastUtils.toastShow(mContext, jsonBaseEntity.getResult());
                            }

                        }

                        @Override
                        public void onError(String response, int errorCode) {
                        }
                    });
        }
    }

    /**
     * 更新信息接口
     */
    @Override
    public void commitInfo() {
        Map<String, String> param = new HashMap<>();
        // The record id comes from the last loaded StoreManagerData, not from the form.
        param.put("hotelId", String.valueOf(storeManagerData.getId()));
        param.put("hotelName", mView.getStoreName());
        // An empty province name means the user did not pick a new area, so the stored province
        // code is sent; otherwise the picker's newly chosen id is sent instead.
        if (StrUtils.isEmpty(mView.getStoreAreaTv().getProvinceStr()))
            param.put("provinces", storeManagerData.getProvincesCode());
        else param.put("provinces", String.valueOf(mView.getStoreAreaTv().getProvinceId()));
        // Same fallback as the province, applied independently, so a changed province can be sent
        // with the stored city code.
        if (StrUtils.isEmpty(mView.getStoreAreaTv().getCityNameStr()))
            param.put("city", storeManagerData.getCityCode());
        else param.put("city", String.valueOf(mView.getStoreAreaTv().getCityNameId()));
        param.put("address", mView.getStoreAddress());
        param.put("linkman", mView.getStorePerson());
        // postFile sends the text fields together with the card photo view's file data in one
        // request.
        NetworkHelper.getInstance().postFile(UrlManager.updateCusHotelRegister(),
                StoreManagerContract.Present.Tag, param, mView.getCardPhotoView().getPostFileDatas(),
                new DialogCallBack(mContext) {

                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            // The event with code 6 is posted before the view callback, so bus
                            // subscribers are notified even if the view then closes.
                            EventBus.getDefault().post(new EventCenter<>(6));
                            mView.commitInfoSuccess();
                        } else {
                            ToastUtils.show(mContext, jsonBaseEntity.getResult());
                        }
                    }

                    @Override
                    public void onError(String response, int errorCode) {
                    }
                });
    }

    /**
     * 设置审核失败View
     *
     * @param container
     */
    @Override
    public void setFailedView(android.view.View container) {
        // Built once from the first loaded record; later reloads do not change the failure reason
        // it shows.
        if (checkFailedDialog == null && storeManagerData != null) {
            checkFailedDialog = new CheckFailedDialog(mContext, container, storeManagerData.getFailureReason());
        }
        // If no record has loaded yet, no dialog exists and nothing is shown.
        if (checkFailedDialog != null) {
            checkFailedDialog.show();
        }
    }

    @Override
    public void start() {
    }

}
