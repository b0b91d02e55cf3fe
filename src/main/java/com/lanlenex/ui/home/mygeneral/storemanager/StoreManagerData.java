/*
 * Profile of one store, with hotel fields and supplier fields side by side. Only id, name,
 * mobileNo, reviewed and the hotel and supplier ids and names have setters. The linkman, location,
 * licence and failure fields have only getters in this class.
 */
package com.lanlenex.ui.home.mygeneral.storemanager;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * 店铺(酒店或商家)资料：酒店用户id为酒店id，商家用户id为商家id
 */
public class StoreManagerData extends IBeanAbs {

    /**
     * This is an int, while hotelId and supplierId below are Strings, so comparing the store id
     * with either needs a conversion, e.g. Integer.parseInt("12") == 12.
     */
    private int id;
    private String name;
    private String mobileNo;
    /**
     * Kept as text, not a boolean, so its states are compared as strings.
     */
    private String reviewed;
    private String hotelId;
    private String hotelName;
    private String supplierId;
    private String supplierName;
    private String linkman;
    private String provinces;
    private String city;
    /**
     * Province and city codes are text beside their names; unlike the delivery address model,
     * there is no area-level code here.
     */
    private String provincesCode;
    private String cityCode;
    private String address;
    private String businessLic;
    private String foodLic;
    private String healthLic;
    private String taxCard;
    private String foodCirCard;
    private String otherCard;
    /**
     * Read-only here, and nothing in this class clears it when reviewed is set, so an old value
     * stays until the object is replaced.
     */
    private String failureReason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getReviewed() {
        return reviewed;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getCity() {
        return city;
    }

    public String getProvincesCode() {
        return provincesCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessLic() {
        return businessLic;
    }

    public String getFoodLic() {
        return foodLic;
    }

    public String getHealthLic() {
        return healthLic;
    }

    public String getTaxCard() {
        return taxCard;
    }

    public String getFoodCirCard() {
        return foodCirCard;
    }

    public String getOtherCard() {
        return otherCard;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
