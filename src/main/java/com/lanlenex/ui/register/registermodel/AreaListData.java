/*
 * Root of the province, city and county tree; cityInfo holds the provinces and is null when
 * unfilled.
 */
package com.lanlenex.ui.register.registermodel;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import java.util.List;

/**
 * 地区列表(省、市、区县)
 */
public class AreaListData extends IBeanAbs {

    private List<CityInfo> cityInfo;

    public List<CityInfo> getCityInfo() {
        return cityInfo;
    }
}
