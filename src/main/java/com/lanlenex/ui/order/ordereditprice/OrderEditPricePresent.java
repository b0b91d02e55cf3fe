/*
 * Handles the order price edit screen. It caches the logged-in user and the order passed in the
 * launching intent, shows that order through the view, and posts the edited prices to the server.
 * getUserInfo and getOrderInfo must run before commitEditOrder, which does nothing while either
 * cached value is null. A successful reply posts EventCenter(12) on the default EventBus, shows a
 * toast, and finishes the activity.
 */
package com.lanlenex.ui.order.ordereditprice;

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

/**
 * 修改订单价格的逻辑处理类
 */

public class OrderEditPricePresent implements OrderEditPriceContract.Present{

    private User userInfo;
    private Context mContext;
    private OrderEditPriceContract.View mView;
    private OrderListInfoData orderData;

    public OrderEditPricePresent(Context mContext, OrderEditPriceContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }
    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        // This is read once; if no user is logged in, every later commit is skipped.
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getOrderInfo(Intent intent) {
        // Without the extra, orderData keeps any earlier value, which is null on the first call,
        // and then the view is not updated.
        if(intent.hasExtra("orderData")){
            orderData = (OrderListInfoData) intent.getSerializableExtra("orderData");
        }
        if(orderData != null){
            mView.setOrderDataView(orderData);
        }
    }

    @Override
    public void commitEditOrder(String realPrice, String goodsJsonStr) {
        if(userInfo != null && orderData != null){
            Map<String, String> map = new HashMap<>();
            map.put("dealTotalPrice", realPrice);
            // Both totals get the same string, so the edited sum stands for the deal total and the
            // goods total alike.
            map.put("goodsTotalPrice",realPrice);
            map.put("goodsList",goodsJsonStr);
            map.put("orderId",String.valueOf(orderData.getId()));
            map.put("userId",String.valueOf(userInfo.getUserId()));
            map.put("hotelId",String.valueOf(userInfo.getCurrentHotelId()));
            map.put("supplierId",String.valueOf(userInfo.getCurrentShopId()));
            map.put("updateType","1");
            // The request is tagged with the contract's Tag constant. Failures and errors do
            // nothing, so the screen stays open with no message.
            NetworkHelper.getInstance().post(UrlManager.updateBusOrder(), Tag, map, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if(jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS){
                        // Finishing casts mContext to Activity, so the presenter must be built
                        // with an Activity context.
                        EventBus.getDefault().post(new EventCenter(12));
                        ToastUtils.show(mContext,"订单修改成功");
                        ((Activity)mContext).finish();
                    }else {
                        // A non-success code shows the server's result text and keeps the screen
                        // open for another try.
                        ToastUtils.show(mContext,jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }
            });
        }
    }

}
