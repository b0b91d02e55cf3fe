/*
 * Loads an order's status log and details from the server, pushes them into the detail screen's
 * two fragments, and sends status changes. getUserInfo must run first: it reads the orderId intent
 * extra and the login user, and both fetch methods return without a request while the user is
 * null. Each request posts a userId/orderId map, and the reply is parsed only when its result code
 * equals NetworkConfig.SUCCESS. Otherwise the server's message is shown as a toast. A successful
 * status change reloads both views and broadcasts an event.
 */
package com.lanlenex.ui.order.orderdetail;

import android.app.Activity;
import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.order.orderdetail.model.OrderdDetailStatusList;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailPresent implements OrderDetailContract.Present {

    private Context mContext;
    private OrderDetailContract.View mView;
    private OrderdDetailStatusList statusData;
    private OrderDetailInfoData infoData;
    private String orderId;

    private User userInfo;

    public OrderDetailPresent(Context mContext, OrderDetailContract.View view) {
        this.mContext = mContext;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        // The context is cast to Activity, so the presenter must be built with an Activity;
        // without the extra, orderId stays null.
        if(((Activity)mContext).getIntent().hasExtra("orderId")){
            orderId=((Activity)mContext).getIntent().getStringExtra("orderId");
        }
        userInfo= ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getOrderStatus() {
        if (userInfo == null) return;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("orderId", orderId);
        NetworkHelper.getInstance().post(UrlManager.getBusOrderLog(), "OrderDetailActivity", map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<OrderdDetailStatusList> helpere = new JsonParserHelper<OrderdDetailStatusList>(OrderdDetailStatusList.class);
                    statusData = helpere.getBean(jsonBaseEntity.getData());
                    // The status fragment is updated only when the log has at least one entry, so
                    // an empty log leaves the previously shown rows in place.
                    if(statusData!=null&&statusData.getLogList()!=null&&statusData.getLogList().size()>0) {
                        mView.getStatusFragment().setOrderStatus(statusData);
                    }

                } else {
                    ToastUtils.show(mContext, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    @Override
    public void getOrderInfo() {
        if (userInfo == null) return;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("orderId", orderId);
        NetworkHelper.getInstance().post(UrlManager.getBusOrderDetail(), "OrderDetailActivity", map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<OrderDetailInfoData> helpere = new JsonParserHelper<OrderDetailInfoData>(OrderDetailInfoData.class);
                    // infoData is overwritten even when parsing yields null, but keeps its
                    // previous value when the result code is not SUCCESS; getOrderDetail returns
                    // whatever is stored.
                    infoData = helpere.getBean(jsonBaseEntity.getData());
                    if(infoData!=null){
                        mView.getInfoFragment().setOrderDetailView(infoData);
                        // The status view is driven by the order's status together with the
                        // current user's type.
                        mView.setStatusView(infoData.getOrderDetail().getOrderStatus(), userInfo.getUserType());
                    }
                } else {
                    ToastUtils.show(mContext, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }


    @Override
    public void changeOrderStatus(String status) {
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the two fetches, this method has no null check on userInfo, so it depends on
        // getUserInfo having found a logged-in user.
        map.put("userId", String.valueOf(userInfo.getUserId()));
        // String.valueOf turns a null orderId into the text "null".
        map.put("orderId", String.valueOf(orderId));
        map.put("orderStatus", status);
        NetworkHelper.getInstance().post(UrlManager.updateOrderStatus(), "OrderDetailActivity", map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // After a successful change, the status log and the details are each requested
                    // again with their own dialog callback. An EventCenter with code 12 is then
                    // posted on the default EventBus for other listeners.
                    getOrderStatus();
                    getOrderInfo();
                    EventBus.getDefault().post(new EventCenter<>(12));
                } else {
                    ToastUtils.show(mContext, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    @Override
    public OrderDetailInfoData getOrderDetail() {
        return infoData;
    }

}
