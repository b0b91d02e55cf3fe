/*
 * Wraps a single AddressData in the hotelAddress field, as a bean for JSON payloads holding one
 * address.
 */
package com.lanlenex.ui.order.ordercommit;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class DefaultAddressData extends IBeanAbs{

    private AddressData hotelAddress;

    public AddressData getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(AddressData hotelAddress) {
        this.hotelAddress = hotelAddress;
    }
}
