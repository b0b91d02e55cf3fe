/*
 * Read-only delivery address with no setters, so a default instance has id 0 and null strings, and
 * getIsDefault then returns null.
 */
package com.lanlenex.ui.order.ordercommit;

/**
 * A hotel delivery address; isDefault "1" marks the default, the codes are the area ids as text.
 */
public class AddressData {

    private int id;
    /**
     * Compare as "1".equals(isDefault) so that a null value counts as not default instead of
     * throwing.
     */
    private String isDefault;
    private String linkman;
    private String mobileNo;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Codes are Strings like the area lists' ids, so compare them with equals, not ==.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public int getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
