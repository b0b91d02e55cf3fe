/*
 * Holds the hotel list that ChangeHotelActivity parses from the hotel list response and reads
 * through getStoresList; the list is null until set.
 */
package com.lanlenex.ui.home.mygeneral.changehotel;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

public class ChangeHotelData extends IBeanAbs {
    private ArrayList<HotelData> storesList;

    public ArrayList<HotelData> getStoresList() {
        return storesList;
    }

    public void setStoresList(ArrayList<HotelData> storesList) {
        this.storesList = storesList;
    }
}
