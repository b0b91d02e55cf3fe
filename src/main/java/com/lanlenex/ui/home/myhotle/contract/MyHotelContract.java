/*
 * Defines the contract between the hotel view and its presenter. The presenter fetches the current
 * user's info, and the view receives store data, permission data and hotel count to build its
 * menu.
 */
package com.lanlenex.ui.home.myhotle.contract;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;

public class MyHotelContract {

    public interface View extends BaseView<Present> {
        /** 根据登录的用户的角色 和权限显示对应的集团店铺管理菜单*/
        void setViewByHotelAndPermiss(StoreManagerData mStoreManagerData, PermissionData mPermissionData, int mHotelCount);
    }

    public interface Present extends BasePresenter {
        String Tag = "MyHotelFragment";
        void getUserInfo();

    }

}
