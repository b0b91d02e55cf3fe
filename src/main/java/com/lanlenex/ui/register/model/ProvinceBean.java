/*
 * Holds one picker entry: a numeric id, the display text and an optional remark, with the text
 * also returned by getPickerViewText for the picker to show.
 */
package com.lanlenex.ui.register.model;

public class ProvinceBean {
    private long valueId;
    private String valueText;
    private String valueRemark;
    /**
     * Fields a constructor does not take keep Java defaults, so the id is 0 and the remark is
     * null.
     */
    public ProvinceBean(String valueText) {
        this.valueText = valueText;
    }

    public ProvinceBean(long valueId, String valueText) {
        this.valueId = valueId;
        this.valueText = valueText;
    }

    public ProvinceBean(long valueId, String valueText, String valueRemark) {
        this.valueId = valueId;
        this.valueText = valueText;
        this.valueRemark = valueRemark;
    }

    public long getValueId() {
        return valueId;
    }

    public void setValueId(long valueId) {
        this.valueId = valueId;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public String getValueRemark() {
        return valueRemark;
    }

    public void setValueRemark(String valueRemark) {
        this.valueRemark = valueRemark;
    }

    // 用来显示在PickerView上面的字符串
    public String getPickerViewText() {
        return this.valueText;
    }

}
