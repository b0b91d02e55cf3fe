/*
 * Order with its lines, Serializable so it can travel in an Intent or Bundle. That works only
 * because OrderListInfoProductData and ArrayList are Serializable too, so any field type added
 * here must be Serializable as well. Only the two totals have setters.
 */
package com.lanlenex.ui.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order with its lines (detailList).
 */
public class OrderListInfoData implements Serializable {

    private long id;
    private String orderNo;
    private String orderStatus;
    /**
     * Not derived from detailList here, so it does not change when lines are edited.
     */
    private int goodsCount;
    /**
     * Creation and delivery times are kept as text, so sorting or comparing them needs parsing
     * first.
     */
    private String orderCreateTime;
    private String supplierName;
    private String supplierMobileNo;
    private String hotelName;
    private String hotelMobileNo;
    /**
     * Both totals are doubles with their own setters and are independent: setting one does not
     * touch the other.
     */
    private double payTotalPrice;
    private double realPayTotalPrice;
    private String delivType;
    private String delivTime;
    private String remark;
    private ArrayList<OrderListInfoProductData> detailList;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierMobileNo() {
        return supplierMobileNo;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelMobileNo() {
        return hotelMobileNo;
    }

    public double getPayTotalPrice() {
        return payTotalPrice;
    }

    public void setPayTotalPrice(double payTotalPrice) {
        this.payTotalPrice = payTotalPrice;
    }

    public double getRealPayTotalPrice() {
        return realPayTotalPrice;
    }

    public void setRealPayTotalPrice(double realPayTotalPrice) {
        this.realPayTotalPrice = realPayTotalPrice;
    }

    public String getDelivType() {
        return delivType;
    }

    public String getDelivTime() {
        return delivTime;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<OrderListInfoProductData> getDetailList() {
        return detailList;
    }
}
