/*
 * Holds the goods-detail payload: basic info, a description, a list of key/value detail entries
 * and a list of image URL strings. Each getter returns the stored reference as is, and each setter
 * replaces it. No field is initialised here, so each getter returns null until its setter runs.
 */
package com.lanlenex.ui.shop_des.model.goods_detail;

import com.lanlenex.ui.shop_des.model.platform_goods_detail.BusGoodsDetailInfoList;
import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.List;

/**
 * 商品数据集合实体
 */
public class GoodsDetailData extends IBeanAbs {

    private GoodsDetailBasicInfo busGoodsBasicInfo;
    private GoodsDetailDescribe busGoodsDescribe;
    /**
     * Its element type is the one ProductDetailParameterFragment.setData takes, so this list can
     * be handed to it directly.
     */
    private List<BusGoodsDetailInfoList> busGoodsDetailInfoList;
    private List<String> busGoodsImageList;


    public GoodsDetailBasicInfo getBusGoodsBasicInfo() {
        return busGoodsBasicInfo;
    }

    public void setBusGoodsBasicInfo(GoodsDetailBasicInfo busGoodsBasicInfo) {
        this.busGoodsBasicInfo = busGoodsBasicInfo;
    }

    public GoodsDetailDescribe getBusGoodsDescribe() {
        return busGoodsDescribe;
    }

    public void setBusGoodsDescribe(GoodsDetailDescribe busGoodsDescribe) {
        this.busGoodsDescribe = busGoodsDescribe;
    }

    public List<BusGoodsDetailInfoList> getBusGoodsDetailInfoList() {
        return busGoodsDetailInfoList;
    }

    public void setBusGoodsDetailInfoList(List<BusGoodsDetailInfoList> busGoodsDetailInfoList) {
        this.busGoodsDetailInfoList = busGoodsDetailInfoList;
    }

    public List<String> getBusGoodsImageList() {
        return busGoodsImageList;
    }

    public void setBusGoodsImageList(List<String> busGoodsImageList) {
        this.busGoodsImageList = busGoodsImageList;
    }
}
