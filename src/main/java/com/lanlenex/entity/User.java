/*
 * Login user bean with flat getters and setters, plus role and review-status codes; userType is
 * compared with HotelRole and ShopRole. HomeActivity sends the current hotel id for hotel users
 * and the current shop id for others. getCheckStatus turns a review code into display text.
 */
package com.lanlenex.entity;

import java.util.ArrayList;

/**
 * 当前登录用户，以JSON保存在本地(UserLocalUtil)
 */
public class User {

    /** 用户类型：酒店 */
    public static String HotelRole = "1";
    /** 用户类型：商家 */
    public static String ShopRole = "0";

    /** 审核状态：审核通过、审核失败(其他为待审核) */
    public static String CheckSuccess = "1";
    public static String CheckFailed = "2";

    private long userId;
    /**
     * Compared with HotelRole; any other value, null included, takes the shop branch in
     * HomeActivity.
     */
    private String userType;
    private String mobileNo;
    private String userName;
    /**
     * Hotel and shop ids are longs; HomeActivity turns them into strings for request parameters
     * and goods pages.
     */
    private long currentHotelId;
    private String currentHotelName;
    private long currentShopId;
    private String currentShopName;
    /**
     * Defaults to an empty string, so a user never given a status reads as waiting in
     * getCheckStatus.
     */
    private String checkStatus = "";
    private int hotelCounts;
    /**
     * May be null; PermissCode.hasThePermiss treats a null list as holding no codes.
     */
    private ArrayList<String> permissionData;

    /**
     * 审核状态的显示文字
     */
    public static String getCheckStatus(String reviewed) {
        // equals is called on the constant, so null is accepted: "1" gives approved, "2" gives
        // failed, and anything else, such as null, "" or "0", gives the waiting text.
        if (CheckSuccess.equals(reviewed)) {
            return "审核通过";
        } else if (CheckFailed.equals(reviewed)) {
            return "审核失败";
        }
        return "等待审核";
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCurrentHotelId() {
        return currentHotelId;
    }

    public void setCurrentHotelId(long currentHotelId) {
        this.currentHotelId = currentHotelId;
    }

    public String getCurrentHotelName() {
        return currentHotelName;
    }

    public void setCurrentHotelName(String currentHotelName) {
        this.currentHotelName = currentHotelName;
    }

    public long getCurrentShopId() {
        return currentShopId;
    }

    public void setCurrentShopId(long currentShopId) {
        this.currentShopId = currentShopId;
    }

    public String getCurrentShopName() {
        return currentShopName;
    }

    public void setCurrentShopName(String currentShopName) {
        this.currentShopName = currentShopName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getHotelCounts() {
        return hotelCounts;
    }

    public void setHotelCounts(int hotelCounts) {
        this.hotelCounts = hotelCounts;
    }

    public ArrayList<String> getPermissionData() {
        return permissionData;
    }

    public void setPermissionData(ArrayList<String> permissionData) {
        this.permissionData = permissionData;
    }
}
