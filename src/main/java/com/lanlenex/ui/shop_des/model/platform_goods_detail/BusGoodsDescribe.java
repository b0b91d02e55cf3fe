package com.lanlenex.ui.shop_des.model.platform_goods_detail;

/**
 * The description part of a platform goods detail; the detail screen shows none of it.
 */
public class BusGoodsDescribe {
}
