/*
 * Loads the logged-in user's store and permission info over UserInfoHttp and forwards the result
 * to its view. getUserInfo registers this object as listener before issuing the request, so the
 * reply arrives at getUserInfoSuccess. That method passes all three values unchanged to
 * setViewByHotelAndPermiss.
 */
package com.lanlenex.ui.home.myhotle.present;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.home.myhotle.contract.MyHotelContract;

public class MyHotelPresent implements MyHotelContract.Present, UserInfoHttp.GeneralHttpListener {

    private Context mContext;
    private MyHotelContract.View mView;
    private User userInfo;
    private UserInfoHttp generalHttp;

    public MyHotelPresent(Context context, MyHotelContract.View myHotelFragment) {
        mContext = context;
        mView = myHotelFragment;

    }

    @Override
    public void getUserInfo() {
        // Reads the login user anew on each call and builds a fresh request object, so repeated
        // calls send repeated requests.
        userInfo = ShopApplication.getInstance().getLoginUser();
        generalHttp = new UserInfoHttp(mContext,userInfo);
        generalHttp.setListener(this);
        generalHttp.getCurrentInfo();
    }


    @Override
    public void start() {
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData mStoreManageData, PermissionData mPermissionData, int mHotelCount) {
        mView.setViewByHotelAndPermiss(mStoreManageData,mPermissionData,mHotelCount);
    }
}
