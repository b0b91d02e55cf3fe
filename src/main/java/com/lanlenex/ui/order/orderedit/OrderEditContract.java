package com.lanlenex.ui.order.orderedit;

import android.content.Intent;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.order.OrderListInfoData;

/**
 * Pairs the order-edit screen's view and presenter interfaces. The presenter loads the user and
 * the order, posts the edit, and owns the two totals that the view reads and writes. The view
 * receives the user's role and the order to display.
 */
public class OrderEditContract {
    public interface View extends BaseView<Present> {
        void setEditViewByRole(String userType);

        void setOrderDataView(OrderListInfoData orderData);
    }

    public interface Present extends BasePresenter {
        /**
         * Used by OrderEditPresent as the tag of its network request.
         */
        String Tag = "OrderEditActivity";

        void getUserInfo();

        void getOrderInfo(Intent intent);

        /**
         * The two totals arrive already formatted as strings, and goodsList is a JSON array text.
         */
        void commitEditOrder(String dealTotalPrice, String goodsTotalPrice, String goodsList);

        void setPayTotalPrice(double price);

        void setRealPayTotalPrice(double price);

        double getPayTotalPrice();

        double getRealPayTotalPrice();
    }
}
