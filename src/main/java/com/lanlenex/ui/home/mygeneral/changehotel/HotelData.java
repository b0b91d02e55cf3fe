package com.lanlenex.ui.home.mygeneral.changehotel;

/**
 * One of the user's hotels; isDefault "1" marks the current one.
 */
public class HotelData {

    private long id;
    private String hotelName;
    /**
     * Text, not a boolean, so compare it with "1"; setIsDefault lets the screen move the mark.
     */
    private String isDefault;

    public long getId() {
        return id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
