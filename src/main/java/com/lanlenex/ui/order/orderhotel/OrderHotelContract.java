/*
 * Declares the two sides of an order-list screen. The presenter side loads list pages, deletes
 * orders, changes an order's status, reminds the seller and fetches user info. The view side
 * exposes its list widget and adapter and takes new pages and single-row replacements.
 */
package com.lanlenex.ui.order.orderhotel;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;

import java.util.ArrayList;

public class OrderHotelContract {
    public interface Present extends BasePresenter {
        static final String Tag = "OrderHotelFragment";
        /**
         * pullUp (0) means append the next page and pullDown (1) means reload from the start;
         * OrderHotelFragment.adapterDataChange clears its rows only for pullDown.
         */
        static final int pullUp = 0;
        static final int pullDown = 1;
        static final int pageSize = 15;
        void getOrderList(int pullType);
        //删除订单
        void deleteOrder(OrderListInfoData model);
        //订单状态改变
        void orderStatusChange(OrderListInfoData model, String orderStatus);
        //提醒商家发货
        void remindOrder(OrderListInfoData data);
        void getUserInfo();
    }
    public interface View extends BaseView<OrderHotelContract.Present> {

        LRecyclerView getrecycleView();

        QuickAdapter<OrderListInfoData> getAdapter();

        void adapterDataChange(int pullType, ArrayList<OrderListInfoData> dataList);

        void orderStatusChangeSuccess(OrderListInfoData oldData, OrderListInfoData newData);
    }
}
