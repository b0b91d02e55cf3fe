/*
 * A province with its cities; ids are Strings, so compare them with equals, and cityList is null
 * when unfilled.
 */
package com.lanlenex.ui.register.registermodel;

import java.util.List;

/**
 * 省份及其城市
 */
public class CityInfo {

    private String provinceId;
    private String provinceName;
    private List<CityList> cityList;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<CityList> getCityList() {
        return cityList;
    }
}
