/*
 * Wraps a single ShopInfoEntity under shopInfo, which stays null until setShopInfo is called.
 */
package com.lanlenex.ui.home.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class ShopInfoData extends IBeanAbs{
	private ShopInfoEntity shopInfo;

	public ShopInfoEntity getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(ShopInfoEntity shopInfo) {
		this.shopInfo = shopInfo;
	}
}
