/*
 * Cart line holding goods data, a buy count and two local flags; being Serializable, lines and
 * their SupplierList can travel in Intent extras.
 */
package com.lanlenex.ui.cart.model;

import java.io.Serializable;

/**
 * One line of the hotel's cart; the two flags are local (selected for the order / marked for deletion).
 */
public class CartProductData implements Serializable {

    private int id;
    private int goodsId;
    private String goodsName;
    private String mainPic;
    private double goodsPrice;
    /**
     * The only server field with a setter, so a changed quantity can be written back into the
     * line.
     */
    private int buyNum;
    /**
     * Both flags default to false and are independent, so a line can be chosen for the order and
     * marked for deletion at the same time.
     */
    private boolean addOrderFlag;
    private boolean deleteFlag;

    public int getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public boolean isAddOrderFlag() {
        return addOrderFlag;
    }

    public void setAddOrderFlag(boolean addOrderFlag) {
        this.addOrderFlag = addOrderFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
