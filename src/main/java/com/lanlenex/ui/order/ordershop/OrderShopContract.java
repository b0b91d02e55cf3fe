/*
 * Defines the contract between the shop order list screen and its presenter. The view exposes its
 * adapter and pull-to-refresh list, and the presenter loads pages and changes or deletes orders.
 */
package com.lanlenex.ui.order.ordershop;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;

import java.util.ArrayList;

public class OrderShopContract {

    public interface View extends BaseView<Present> {

        void adapterDataChange(int pullType, ArrayList<OrderListInfoData> dataList);

        void orderStatusChangeSuccess(OrderListInfoData oldData, OrderListInfoData newData);

        QuickAdapter<OrderListInfoData> getAdapter();

        LRecyclerView getrecycleView();

    }

    public interface Present extends BasePresenter {
        String Tag="OrderShopFragment";

        int pageSize=15;

        /**
         * These two values are what getOrderList receives as pullType. The view gets the same
         * value back in adapterDataChange.
         */
        int pullUp=0;//上拉加载更多
        int pullDown=1;//下拉刷新

        void getUserInfo();


        void getOrderList(int pullType);

        void orderStatusChange(OrderListInfoData data, String status);

        void deleteOrder(OrderListInfoData data);
    }
}
