package com.lanlenex.ui.shop_des.model.platform_goods_detail;

/**
 * One parameter line of a goods detail (key: value).
 */
public class BusGoodsDetailInfoList {

    /**
     * Both are read from JSON; a missing key leaves its field null.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
