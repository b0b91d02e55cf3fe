/*
 * Holds the logged-in user and the order being edited, passes them to the view, and posts the
 * edited order to the server. getUserInfo and getOrderInfo fill the two fields that
 * commitEditOrder needs; if either is null, the commit does nothing. The total getters and setters
 * read and write the order object directly, so they need getOrderInfo to have found an order
 * first. On a success result the presenter posts an event, shows a toast and finishes the context
 * as an Activity.
 */
package com.lanlenex.ui.order.orderedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderEditPresent implements OrderEditContract.Present {

    private Context mContext;
    private OrderEditContract.View mView;
    private User userInfo;
    private OrderListInfoData orderData;

    public OrderEditPresent(Context context, OrderEditContract.View mView) {
        mContext = context;
        this.mView = mView;
    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
        if (userInfo != null) {
            mView.setEditViewByRole(userInfo.getUserType());
        }
    }

    @Override
    public void getOrderInfo(Intent intent) {
        if (intent.hasExtra("orderData")) {
            // Without the extra, orderData keeps its previous value, which is null on a fresh
            // presenter.
            orderData = (OrderListInfoData) intent.getSerializableExtra("orderData");
        }
        if (orderData != null) {
            mView.setOrderDataView(orderData);
        }
    }

    @Override
    public void commitEditOrder(String dealTotalPrice, String goodsTotalPrice, String goodsList) {
        // Both the user and the order are needed because the request carries their ids alongside
        // the view's totals and list.
        if (userInfo != null && orderData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("dealTotalPrice", dealTotalPrice);
            map.put("goodsTotalPrice", goodsTotalPrice);
            map.put("goodsList", goodsList);
            map.put("orderId", String.valueOf(orderData.getId()));
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            // updateType is sent as the fixed value "2".
            map.put("updateType", "2");
            NetworkHelper.getInstance()
                    .post(UrlManager.updateBusOrder(),
                            OrderEditPresent.Tag,
                            map, new DialogCallBack(mContext) {

                        @Override
                        public void onFailure(FailRequestCall call, Exception e, int id) {
                        }

                        @Override
                        public void onSuccess(String response, int id) {
                            JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                            // Only a SUCCESS result code closes the screen. Any other code shows
                            // the server's result text and leaves the edit open so it can be sent
                            // again.
                            if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                                // The event with code 12 goes to the default bus before finish, so
                                // subscribers can react to the changed order.
                                EventBus.getDefault().post(new EventCenter(12));
                                ToastUtils.show(mContext, "订单修改成功");
                                ((Activity) mContext).finish();
                            } else {
                                ToastUtils.show(mContext, jsonBaseEntity.getResult());
                            }
                        }

                        @Override
                        public void onError(String response, int id) {
                        }
                    });
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void setPayTotalPrice(double price) {
        // Writes into the shared order object; the activity's changePriceView reads the value back
        // through the getter on the next change.
        orderData.setPayTotalPrice(price);
    }

    @Override
    public void setRealPayTotalPrice(double price) {
        orderData.setRealPayTotalPrice(price);
    }

    @Override
    public double getPayTotalPrice() {
        return orderData.getPayTotalPrice();
    }

    @Override
    public double getRealPayTotalPrice() {
        return orderData.getRealPayTotalPrice();
    }
}
