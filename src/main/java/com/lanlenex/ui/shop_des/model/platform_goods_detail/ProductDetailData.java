/*
 * Outermost goods-query result with the same four parts as GoodsDetailData. It is typed with the
 * platform_goods_detail classes and concrete ArrayLists. Fields start null and are read and
 * written only through plain accessors that return or replace the stored reference.
 */
package com.lanlenex.ui.shop_des.model.platform_goods_detail;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

/**
 * 商品查询的最外层实体
 */
public class ProductDetailData extends IBeanAbs {
    private ArrayList<String> busGoodsImageList;
    private BusGoodsBasicInfo busGoodsBasicInfo;
    private BusGoodsDescribe busGoodsDescribe;
    /**
     * An ArrayList is a List, so this can be passed straight to
     * ProductDetailParameterFragment.setData.
     */
    private ArrayList<BusGoodsDetailInfoList> busGoodsDetailInfoList;

    public ArrayList<String> getBusGoodsImageList() {
        return busGoodsImageList;
    }

    public void setBusGoodsImageList(ArrayList<String> busGoodsImageList) {
        this.busGoodsImageList = busGoodsImageList;
    }

    public BusGoodsBasicInfo getBusGoodsBasicInfo() {
        return busGoodsBasicInfo;
    }

    public void setBusGoodsBasicInfo(BusGoodsBasicInfo busGoodsBasicInfo) {
        this.busGoodsBasicInfo = busGoodsBasicInfo;
    }

    public BusGoodsDescribe getBusGoodsDescribe() {
        return busGoodsDescribe;
    }

    public void setBusGoodsDescribe(BusGoodsDescribe busGoodsDescribe) {
        this.busGoodsDescribe = busGoodsDescribe;
    }

    public ArrayList<BusGoodsDetailInfoList> getBusGoodsDetailInfoList() {
        return busGoodsDetailInfoList;
    }

    public void setBusGoodsDetailInfoList(ArrayList<BusGoodsDetailInfoList> busGoodsDetailInfoList) {
        this.busGoodsDetailInfoList = busGoodsDetailInfoList;
    }
}
