/*
 * Holds one shop's display details as a plain serializable bean: two image strings, goods and
 * order counts, text fields such as address, hours, phone, name and notice, and a score. Getters
 * return fields exactly as set, with no checks. Strings start null and ints start at 0, so an
 * unset count reads the same as a real zero.
 */
package com.lanlenex.ui.home.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field therefore stops objects serialized before the change from being read.
 */
public class ShopInfoEntity implements Serializable {
	private String backgroundImage;//背景图
	private String cxxx;//促销信息
	private int goodsCount;//商品数量
	private String logoImage;//头像
	private int orderCount;//订单数量
	private String shopAdress;//店铺地址
	private String shopHours;
	private String shopMobileNo;
	private String shopName;
	private String shopNotice;
	/**
	 * Held as an int, so the score carries no fraction.
	 */
	private int shopScore;
	private String zpbz;


	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getCxxx() {
		return cxxx;
	}

	public void setCxxx(String cxxx) {
		this.cxxx = cxxx;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public String getShopAdress() {
		return shopAdress;
	}

	public void setShopAdress(String shopAdress) {
		this.shopAdress = shopAdress;
	}

	public String getShopHours() {
		return shopHours;
	}

	public void setShopHours(String shopHours) {
		this.shopHours = shopHours;
	}

	public String getShopMobileNo() {
		return shopMobileNo;
	}

	public void setShopMobileNo(String shopMobileNo) {
		this.shopMobileNo = shopMobileNo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopNotice() {
		return shopNotice;
	}

	public void setShopNotice(String shopNotice) {
		this.shopNotice = shopNotice;
	}

	public int getShopScore() {
		return shopScore;
	}

	public void setShopScore(int shopScore) {
		this.shopScore = shopScore;
	}

	public String getZpbz() {
		return zpbz;
	}

	public void setZpbz(String zpbz) {
		this.zpbz = zpbz;
	}

}
