/*
 * Defines the pair of interfaces for the address list screen. AddressManagerActivity implements
 * View and calls Present's methods, and the presenter sends the loaded list and add-address
 * navigation back through View.
 */
package com.lanlenex.ui.order.addressmanager;

import android.os.Bundle;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.order.addressmanager.model.AddressListData;
import com.lanlenex.ui.order.ordercommit.AddressData;

public class AddressManagerContract {

    public interface Present extends BasePresenter{
        String Tag="AddressManagerActivity";
        void getUserInfo();
        void getAddressList();
        void addNewAddress();
        void changeDefaultAddress(AddressData addressData);
    }

    public interface View extends BaseView<Present>{
        void setAddressListView(AddressListData listData);
        void readyGoAddAddress(Bundle bundle);
    }

}
