/*
 * Bean under IBeanAbs that holds a list of goods items, stored and returned by reference through
 * its setter and getter.
 */
package com.lanlenex.ui.home.myshop.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

public class GoodsManagerData extends IBeanAbs {

    /**
     * Starts as null; nothing creates an empty list, so readers must handle null before
     * setGoodsList runs.
     */
    private List<GoodsManagerDataItem> goodsList;

    public List<GoodsManagerDataItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsManagerDataItem> goodsList) {
        this.goodsList = goodsList;
    }
}
