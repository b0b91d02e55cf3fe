package com.lanlenex.ui.message;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

//消息中心返回的数据
public class MessageNewData extends IBeanAbs{

    //商品消息
    private GoodsOrOrderNew goodsNew;
    //订货消息
    private GoodsOrOrderNew orderNew;

    /**
     * Either getter may return null. MessagePresent.setData then shows a placeholder row for that
     * type.
     */
    public GoodsOrOrderNew getGoodsNew() {
        return goodsNew;
    }

    public void setGoodsNew(GoodsOrOrderNew goodsNew) {
        this.goodsNew = goodsNew;
    }

    public GoodsOrOrderNew getOrderNew() {
        return orderNew;
    }

    public void setOrderNew(GoodsOrOrderNew orderNew) {
        this.orderNew = orderNew;
    }
}
