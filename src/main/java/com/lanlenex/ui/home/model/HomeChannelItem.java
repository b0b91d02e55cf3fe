package com.lanlenex.ui.home.model;

import java.io.Serializable;

/**
 * A banner, menu button or recommend picture of the home page; linkType web (linkUrl), category
 * (cateLevel, cateId) or goods (goodsId).
 */
public class HomeChannelItem implements Serializable {

    /**
     * Serializable so it can travel in an Intent or Bundle; every field is a String or an int.
     */
    private String showImage;
    private String showName;
    /**
     * Text compared against the link kinds; only the fields for that kind carry meaning.
     */
    private String linkType;
    private String linkUrl;
    private String cateLevel;
    private int cateId;
    private int goodsId;

    public String getShowImage() {
        return showImage;
    }

    public String getShowName() {
        return showName;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCateLevel() {
        return cateLevel;
    }

    public int getCateId() {
        return cateId;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
