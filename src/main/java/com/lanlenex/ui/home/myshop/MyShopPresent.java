/*
 * Loads the logged-in user's shop data and permissions and hands them to the view. Each
 * getUserInfo call reads the current login user, builds a new UserInfoHttp for that user,
 * registers this presenter as its listener and starts getCurrentInfo. UserInfoHttp reports back
 * through getUserInfoSuccess, which forwards shop data, permissions and hotel count unchanged to
 * setViewByHotelAndPermiss.
 */
package com.lanlenex.ui.home.myshop;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;

public class MyShopPresent implements MyShopContract.Present,UserInfoHttp.GeneralHttpListener {

    private MyShopContract.View mView;
    private Context mContext;
    private User userInfo;
    private UserInfoHttp generalHttp;
    private StoreManagerData shopInfo;
    private PermissionData permissionData;
    private int hotelCount = 0;
    private boolean isNeedChangeTab = false;

    public MyShopPresent(Context mContext, MyShopContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        // Reads the login user on every call, so a user changed since the last call is the one
        // sent.
        this.userInfo = ShopApplication.getInstance().getLoginUser();
        generalHttp = new UserInfoHttp(mContext,this.userInfo);
        generalHttp.setListener(this);
        generalHttp.getCurrentInfo();
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData shopInfo, PermissionData permissionData, int hotelCounts) {
        mView.setViewByHotelAndPermiss(shopInfo,permissionData,hotelCounts);
    }

}
