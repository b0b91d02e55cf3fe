/*
 * Holds the status entries for an order's detail as a list; it is a plain holder with one getter
 * and one setter.
 */
package com.lanlenex.ui.order.orderdetail.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

import java.util.ArrayList;

public class OrderdDetailStatusList extends IBeanAbs {
    private ArrayList<OrderDetailStatusData> logList;

    public ArrayList<OrderDetailStatusData> getLogList() {
        return logList;
    }

    public void setLogList(ArrayList<OrderDetailStatusData> logList) {
        this.logList = logList;
    }
}
