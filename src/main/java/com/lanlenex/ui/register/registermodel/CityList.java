/*
 * A city with its counties, whose list is named areaList; that list is null when unfilled.
 */
package com.lanlenex.ui.register.registermodel;

import java.util.List;

/**
 * 城市及其区县
 */
public class CityList {

    private String cityId;
    private String cityName;
    private List<CountyData> areaList;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CountyData> getAreaList() {
        return areaList;
    }
}
