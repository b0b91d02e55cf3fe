/*
 * One page of orders: a page number equal to totalPage, e.g. 3 of 3, is the last page, and an
 * unfilled orderList stays null.
 */
package com.lanlenex.ui.order;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import java.util.ArrayList;

/**
 * A page of orders: totalPage pages in all.
 */
public class OrderListData extends IBeanAbs {

    private int totalPage;
    private ArrayList<OrderListInfoData> orderList;

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<OrderListInfoData> getOrderList() {
        return orderList;
    }
}
