/*
 * Leaf of the area tree; areaId is text like the other area ids.
 */
package com.lanlenex.ui.register.registermodel;

/**
 * 区县
 */
public class CountyData {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
