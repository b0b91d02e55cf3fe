package com.lanlenex.ui.shop_des.model.goods_detail;

import com.lanlenex.ui.shop_des.model.platform_goods_detail.BusGoodsBasicInfo;

/**
 * Name, unit price and sales unit of a supplier's goods: the same fields as a platform goods.
 */
public class GoodsDetailBasicInfo extends BusGoodsBasicInfo {
}
