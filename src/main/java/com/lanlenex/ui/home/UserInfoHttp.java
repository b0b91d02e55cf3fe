/*
 * Refreshes a cached User by chaining three POST requests: user detail, then permission codes,
 * then store count. Each request starts only after the one before it succeeds. When a step fails,
 * errors or returns a non-success code, that step and the ones after it fall back to values
 * rebuilt from the cached user, and the chain ends in setHotelCount. The results are kept in
 * fields that the callbacks share. setUserInfo merges them into the user, saves it in the
 * application, and posts an EventBus event when the current id or review status has changed. The
 * listener must be set before getCurrentInfo is called, or it will not receive the result.
 */
package com.lanlenex.ui.home;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHttp {

    /**
     * Used as the request tag for all three calls.
     */
    private final String Tag = "UserInfoHttp";
    private Context mContext;
    private User userInfo;
    private GeneralHttpListener mListener;
    private StoreManagerData currentInfo;
    private PermissionData permissionData;
    /**
     * Starts at 0 and stays 0 when there is no user and no count has been fetched.
     */
    private int hotelCount = 0;
    /**
     * Set by checkOrHotelIsChange and cleared once the change event has been posted.
     */
    private boolean isNeedChangeTab;

    /**
     * Called at the end of the chain with whatever detail, permissions and count it ended up with.
     * Either object may be null.
     */
    public interface GeneralHttpListener {
        /**
         * 获取用户信息成功回调
         */
        void getUserInfoSuccess(StoreManagerData currentInfo, PermissionData permissionData, int hotelCount);
    }

    public UserInfoHttp(Context mContext, User userInfo) {
        this.mContext = mContext;
        this.userInfo = userInfo;
    }

    /**
     * 获取用户角色及信息
     */
    public void getCurrentInfo() {
        // Without a user, no request is sent. The fallbacks leave currentInfo and permissionData
        // as they were, setUserInfo returns early, and the listener receives those values along
        // with the count.
        if (userInfo == null) {

            setStoreManagerData();
            setPermissionData();
            setHotelCount();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userInfo.getUserId()));
            NetworkHelper.getInstance().post(UrlManager.getUserInfoDetail(), Tag, params, new SimpleCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                    // The detail request failed, so all three fallbacks run, and the last one ends
                    // the chain.
                    setStoreManagerData();
                    setPermissionData();
                    setHotelCount();
                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<StoreManagerData> storeHelper = new JsonParserHelper<StoreManagerData>(StoreManagerData.class);
                        // The detail is kept and the chain moves on to the permission request.
                        currentInfo = storeHelper.getBean(jsonBaseEntity.getData());
                        getPermissInfo();
                    } else {
                        setStoreManagerData();
                        setPermissionData();
                        setHotelCount();
                    }
                }

                @Override
                public void onError(String response, int id) {
                    setStoreManagerData();
                    setPermissionData();
                    setHotelCount();
                }
            });
        }


    }

    /**
     * 获取用户权限码
     */
    private void getPermissInfo() {

        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("userId", String.valueOf(userInfo.getUserId()));
        NetworkHelper.getInstance().post(UrlManager.getUserPermission(), Tag, params2, new SimpleCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                // The detail is already stored, so only the permission and count fallbacks are
                // needed here.
                setPermissionData();
                setHotelCount();
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<PermissionData> permissionHelper = new JsonParserHelper<PermissionData>(PermissionData.class);
                    permissionData = permissionHelper.getBean(jsonBaseEntity.getData());
                    // Only after the permissions arrive is the store count requested.
                    getHotelCount();
                } else {
                    setPermissionData();
                    setHotelCount();
                }
            }

            @Override
            public void onError(String response, int id) {
                setPermissionData();
                setHotelCount();
            }
        });
    }

    /**
     * 获取酒店数量
     */
    private void getHotelCount() {
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("userId", String.valueOf(userInfo.getUserId()));
        NetworkHelper.getInstance().post(UrlManager.getHotelCount(), Tag, params2, new SimpleCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                setHotelCount();
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    try {
                        JSONObject job = new JSONObject(jsonBaseEntity.getData());
                        // The user is updated and the listener called only when the data has
                        // storesCount. If the key is missing or the data is not valid JSON,
                        // neither one runs for this refresh.
                        if (job.has("storesCount")) {
                            hotelCount = job.getInt("storesCount");
                            setUserInfo();
                            if (mListener != null)
                                mListener.getUserInfoSuccess(currentInfo, permissionData, hotelCount);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setHotelCount();
                }
            }

            @Override
            public void onError(String response, int id) {
                setHotelCount();
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void setUserInfo() {
        // All three values are needed. If any is missing the user is left unchanged, although
        // setHotelCount still notifies the listener.
        if (currentInfo == null || permissionData == null || userInfo == null) {
            return;
        }

        // This has to run before the setters below, because it compares the user's stored id and
        // check status with the new detail.
        checkOrHotelIsChange();

        // For a HotelRole user, the detail's id is the hotel. Its supplier id, when present, is
        // parsed with Long.valueOf and becomes the current shop.
        if (userInfo.getUserType().equals(User.HotelRole)) {
            if (!StrUtils.isEmpty(currentInfo.getSupplierId())) {
                userInfo.setCurrentShopId(Long.valueOf(currentInfo.getSupplierId()));
                userInfo.setCurrentShopName(currentInfo.getSupplierName());
            }
            userInfo.setCurrentHotelId(currentInfo.getId());
            userInfo.setCurrentHotelName(currentInfo.getName());
        }

        // ShopRole mirrors the case above: the detail's id is the shop, and a non-empty hotel id
        // becomes the current hotel.
        if (userInfo.getUserType().equals(User.ShopRole)) {
            if (!StrUtils.isEmpty(currentInfo.getHotelId())) {
                userInfo.setCurrentHotelId(Long.valueOf(currentInfo.getHotelId()));
                userInfo.setCurrentHotelName(currentInfo.getHotelName());
            }
            userInfo.setCurrentShopId(currentInfo.getId());
            userInfo.setCurrentShopName(currentInfo.getName());
        }
        userInfo.setUserName(currentInfo.getName());
        userInfo.setCheckStatus(currentInfo.getReviewed());
        userInfo.setHotelCounts(hotelCount);

        userInfo.setPermissionData(permissionData.getPermissionData());

        // Saves the merged user in the application so other screens read the new values.
        ShopApplication.getInstance().putUser(userInfo);

        // The event with code 5 is posted at most once per detected change, because the flag is
        // reset first.
        if (isNeedChangeTab) {
            isNeedChangeTab = false;
            //当前 ID 或审核状态改变则通知刷新界面
            EventBus.getDefault().post(new EventCenter<User>(5));
        }
    }

    /**
     * Sets the flag when the detail's id differs from the user's current hotel id (HotelRole) or
     * current shop id (ShopRole), or when the review status differs. It never clears the flag.
     */
    void checkOrHotelIsChange() {
        if (userInfo == null || currentInfo == null) return;
        if (userInfo.getUserType().equals(User.HotelRole)) {
            // getCheckStatus must be non-null.
            if ((userInfo.getCurrentHotelId() != currentInfo.getId()) || (!userInfo.getCheckStatus().equals(currentInfo.getReviewed())))
                isNeedChangeTab = true;
        }

        if (userInfo.getUserType().equals(User.ShopRole)) {
            if ((userInfo.getCurrentShopId() != currentInfo.getId()) || (!userInfo.getCheckStatus().equals(currentInfo.getReviewed())))
                isNeedChangeTab = true;
        }
    }


    public void setListener(GeneralHttpListener l) {
        mListener = l;
    }

    /**
     * 当网络请求失败时，使用缓存数据
     */
    private void setStoreManagerData() {

        // The fallback rebuilds the detail from the cached user; its id is the current hotel's
        // (hotel user) or shop's (supplier), as in the server's detail. Nothing is set when there
        // is no user, so currentInfo keeps its earlier value, possibly null.
        StoreManagerData tempData = new StoreManagerData();
        if (userInfo != null) {
            tempData.setMobileNo(userInfo.getMobileNo());
            tempData.setId((int) (User.HotelRole.equals(userInfo.getUserType()) ? userInfo.getCurrentHotelId() : userInfo.getCurrentShopId()));
            tempData.setReviewed(userInfo.getCheckStatus());
            tempData.setName(userInfo.getUserName());
            // The ids are stored as strings, so setUserInfo can read them back with Long.valueOf.
            // For example, current hotel id 12 becomes "12" and then 12 again.
            tempData.setHotelId(String.valueOf(userInfo.getCurrentHotelId()));
            tempData.setHotelName(userInfo.getCurrentHotelName());
            tempData.setSupplierId(String.valueOf(userInfo.getCurrentShopId()));
            tempData.setSupplierName(userInfo.getCurrentShopName());
            currentInfo = tempData;
        }

    }

    private void setPermissionData() {
        PermissionData tempData = new PermissionData();
        // permissionData is replaced only when the cached user has a non-empty list. Otherwise it
        // keeps its earlier value, which may be null.
        if (userInfo != null && userInfo.getPermissionData() != null && userInfo.getPermissionData().size() > 0) {
            tempData.setPermissionData(userInfo.getPermissionData());
            permissionData = tempData;
        }
    }

    /**
     * The last step of every fallback path. It takes the cached count, merges everything into the
     * user, and notifies the listener.
     */
    private void setHotelCount() {
        if (userInfo != null) {
            hotelCount = userInfo.getHotelCounts();
        }
        setUserInfo();
        if (mListener != null) {
            mListener.getUserInfoSuccess(currentInfo, permissionData, hotelCount);
        }
    }
}
