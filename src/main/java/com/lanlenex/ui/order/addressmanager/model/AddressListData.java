/*
 * Holds the address list parsed from the server reply, which AddressManagerPresent hands to its
 * view only when hotelAddressList is non-null.
 */
package com.lanlenex.ui.order.addressmanager.model;

import com.lanlenex.ui.order.ordercommit.AddressData;
import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

public class AddressListData extends IBeanAbs {

    private ArrayList<AddressData> hotelAddressList;

    public ArrayList<AddressData> getHotelAddressList() {
        return hotelAddressList;
    }

    public void setHotelAddressList(ArrayList<AddressData> hotelAddressList) {
        this.hotelAddressList = hotelAddressList;
    }
}
