/*
 * Bean under IBeanAbs that holds a list of goods category items, kept by reference with no copying
 * in either accessor.
 */
package com.lanlenex.ui.home.myshop.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class GoodsManagerTypeData extends IBeanAbs {

    /**
     * Stays null until setGoodsCategoryList is called, so callers reading it early get null rather
     * than an empty list.
     */
    private List<GoodsManagerTypeDataItem> goodsCategoryList;

    public List<GoodsManagerTypeDataItem> getGoodsCategoryList() {
        return goodsCategoryList;
    }

    public void setGoodsCategoryList(List<GoodsManagerTypeDataItem> goodsCategoryList) {
        this.goodsCategoryList = goodsCategoryList;
    }
}
