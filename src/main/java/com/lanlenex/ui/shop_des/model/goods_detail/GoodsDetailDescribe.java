package com.lanlenex.ui.shop_des.model.goods_detail;

/**
 * The description part of a supplier's goods detail; the detail screen shows none of it.
 */
public class GoodsDetailDescribe {
}
