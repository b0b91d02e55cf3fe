/*
 * Shared constants: Bundle and preference keys, identity and cart-operation codes, ad link types
 * and on/off-shelf status strings, all plain literals compared by value.
 */
package com.lanlenex.config;

/**
 * 常量：页面间传值的key、浏览身份、链接类型等
 */
public class Contants {

    /* Bundle key */
    public static final String search_type = "search_type";
    public static final String cateId = "cateId";
    public static final String goods_id = "goods_id";
    public static final String supplierId = "supplierId";
    public static final String hotelId = "hotelId";
    public static final String keywordName = "keywordName";
    public static final String ShopInfoEntity = "ShopInfoEntity";
    public static final String HomeChannelItem = "HomeChannelItem";

    /** 闪屏图片地址(Preferences key) */
    public static final String splash_img = "splash_img";

    /* 浏览身份：游客、酒店、商家 */
    public static final int youke = 0;
    /**
     * Identity codes 0, 1 and 2 are ints and separate from User.HotelRole "1" and User.ShopRole
     * "0", so a shop is 2 here while a shop user's userType is "0".
     */
    public static final int hotel = 1;
    public static final int shop = 2;

    /* 购物车操作类型(addType) */
    public static final int add_cart_type = 0;
    public static final int sub_cart_type = 1;

    /* 广告位链接类型(linkType) */
    public static final String web = "web";
    public static final String category = "category";
    public static final String goods = "goods";

    /* 商品上下架状态 */
    public static final String sj = "sj";
    public static final String xj = "xj";
}
