/*
 * Declares a view–presenter pair: the View receives store-manager data, permission data and a
 * hotel count through one method, and the Present declares getUserInfo and a Tag constant.
 */
package com.lanlenex.ui.home.myshop;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;

public class MyShopContract {
    public interface  View extends BaseView<Present>{
        void  setViewByHotelAndPermiss(StoreManagerData storeManagerData, PermissionData permissionData,int hotelCount);
    }
    public interface  Present extends BasePresenter{
        String Tag="MyShopFragment";
        void getUserInfo();
    }
}
