package com.lanlenex.ui.order.orderdetail.model;

/**
 * One entry of an order's status log.
 */
public class OrderDetailStatusData {

    private String remark;
    /**
     * The date stays as received text; parse it before sorting.
     */
    private String createDate;

    public String getRemark() {
        return remark;
    }

    public String getCreateDate() {
        return createDate;
    }
}
