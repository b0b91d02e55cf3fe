/*
 * Links the price editing screen to its presenter: the view calls getUserInfo, getOrderInfo and
 * commitEditOrder, and the presenter sends the loaded order back through setOrderDataView.
 */
package com.lanlenex.ui.order.ordereditprice;

import android.content.Intent;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.order.OrderListInfoData;

public class OrderEditPriceContract {

    public interface Present extends BasePresenter {
        final String Tag = "OrderEditPriceActivity";

        void getUserInfo();

        void getOrderInfo(Intent intent);

        void commitEditOrder(String realPrice, String goodsJsonStr);
    }

    public interface View extends BaseView<Present> {
        void setOrderDataView(OrderListInfoData orderData);
    }
}
