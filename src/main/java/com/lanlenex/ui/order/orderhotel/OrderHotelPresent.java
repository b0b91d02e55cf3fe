/*
 * Loads a paged order list for the logged-in user's current hotel and shop and passes each page to
 * an OrderHotelContract.View. The paging position lives in currentIndex and pageCount. Pull-down
 * and pull-up loads share them, and they change only in the list request's success callback.
 * Status changes, deletes and reminders each post a request for one order. Status changes and
 * refused reminders then re-fetch that order's detail and swap it into the view's adapter, while a
 * successful delete removes the row. getUserInfo must run before the single-order actions, because
 * they read userInfo, which is set there.
 */
package com.lanlenex.ui.order.orderhotel;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.order.OrderListData;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.orderdetail.OrderDetailInfoData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderHotelPresent implements OrderHotelContract.Present,UserInfoHttp.GeneralHttpListener{

    private OrderHotelContract.View mView;
    private Context mContext;
    private OrderListData orderListData;
    private User userInfo;

    private UserInfoHttp generalHttp;

    /**
     * Next page to request, counted from 1. It only moves forward after a non-empty page arrives.
     */
    private int currentIndex=1;
    /**
     * Total pages reported by the last successful list response. It is 0 until then, so a pull-up
     * before any load returns without sending a request.
     */
    private int pageCount=0;

    public OrderHotelPresent(Context mContext, OrderHotelContract.View mView) {
        this.mView = mView;
        this.mContext = mContext;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        // orderStatusChange, deleteOrder and remindOrder read this field directly, so this method
        // or getUserInfoSuccess must have run before any of them.
        userInfo= ShopApplication.getInstance().getLoginUser();

        generalHttp = new UserInfoHttp(mContext,userInfo);
        generalHttp.setListener(this);
        // The answer arrives through getUserInfoSuccess, because this presenter registered itself
        // as the listener just above.
        generalHttp.getCurrentInfo();
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData storeManagerData, PermissionData permissionData, int integral) {
        // Re-reads the login user after the info request and loads the first page. The store,
        // permission and integral values passed in are not used here.
        userInfo= ShopApplication.getInstance().getLoginUser();

        if (userInfo!=null){
            getOrderList(pullDown);
        }

    }

    @Override
    public void getOrderList(final int pullType) {

        // Reads the live login user instead of userInfo, so the list can load even before
        // getUserInfo has run.
        final User user = ShopApplication.getInstance().getLoginUser();
        if (user == null) {
            return;
        }

        // pull down: restart from the first page
        if (pullType == pullDown){
            currentIndex=1;
        }

        // pull up: stop when all pages are loaded
        if (pullType==pullUp) {
            // For example, with totalPage 3, loading pages 1, 2 and 3 moves currentIndex to 4, so
            // the next pull-up stops here without a request.
            if (currentIndex > pageCount) {
                return;
            }
        }

        // startPage is the 1-based currentIndex and pageSize is the contract's fixed page length.
        // cusType is always sent as 1.
        Map<String, String> params=new HashMap<>();
        params.put("pageSize",String.valueOf(pageSize));
        params.put("startPage",String.valueOf(currentIndex));
        params.put("userId",String.valueOf(user.getUserId()));

        params.put("hotelId",String.valueOf(user.getCurrentHotelId()));
        params.put("supplierId",String.valueOf(user.getCurrentShopId()));
        params.put("cusType", "1");

        NetworkHelper.getInstance().post(UrlManager.getBusOrderList(), "OrderHotelFragment", params, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall request, Exception e, int i) {
                // A failure only stops the refresh indicator. Paging state and the list stay as
                // they were, so the next pull-up asks for the same page again.
                if (mView.getrecycleView()!=null){
                    mView.getrecycleView().refreshComplete();
                }
            }

            @Override
            public void onSuccess(String response, int i) {
                // The indicator is stopped before the result code is checked, so it ends on both
                // success and server-side refusal.
                if (mView.getrecycleView()!=null){
                    mView.getrecycleView().refreshComplete();
                }

                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode()== NetworkConfig.SUCCESS){
                    JsonParserHelper<OrderListData> helper = new JsonParserHelper<>(OrderListData.class);
                    orderListData = helper.getBean(baseEntity.getData());

                    if (orderListData!=null){
                        // pageCount is taken from every successful page, so the pull-up limit
                        // follows the latest total the server reports.
                        pageCount = orderListData.getTotalPage();

                        if (orderListData.getOrderList()!=null){

                            if (orderListData.getOrderList().size()>0){
                                // A first page sets the next one itself: two first-page loads at once (event 5 and the
                                // user info answer) would otherwise skip page 2.
                                currentIndex = pullType == pullDown ? 2 : currentIndex + 1;
                            }

                            // An empty list is still passed to the view, and in that case
                            // currentIndex does not move.
                            mView.adapterDataChange(pullType, orderListData.getOrderList());
                        }
                    }
                }else {
                    // On a non-success code the server's message is shown and paging state is left
                    // untouched.
                    ToastUtils.show(mContext,baseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {
                // Same handling as onFailure: only the refresh indicator is stopped.
                if (mView.getrecycleView()!=null){
                    mView.getrecycleView().refreshComplete();
                }
            }
        });

    }

    @Override
    public void orderStatusChange(final OrderListInfoData oldData, String status) {
        // Needs userInfo from getUserInfo. The status string is sent exactly as given.
        Map<String,String> params=new HashMap<>();
        params.put("userId", String.valueOf(userInfo.getUserId()));
        params.put("orderId", String.valueOf(oldData.getId()));
        params.put("orderStatus", status);

        NetworkHelper.getInstance().post(UrlManager.updateOrderStatus(), "OrderHotelFragment", params, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall request, Exception e, int i) {

            }

            @Override
            public void onSuccess(String response, int i) {
                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // On success the order is re-fetched so the row shows the server's stored
                    // state.
                    changeOrderBySingle(oldData);
                } else {
                    ToastUtils.show(mContext, baseEntity.getResult());
                    // A refused change also re-fetches the order, so the row cannot keep showing a
                    // status the server did not accept.
                    changeOrderBySingle(oldData);
                }
            }

            @Override
            public void onError(String response, int id) {
            }
        });

    }

    /**
     * Fetches one order's detail and replaces oldData in the view's adapter with the returned
     * order, then redraws the list. A failure, an error or a non-success code leaves the row as it
     * was.
     */
    private void changeOrderBySingle(final OrderListInfoData oldData){

        Map<String,String> params=new HashMap<>();
        params.put("userId", String.valueOf(userInfo.getUserId()));
        params.put("orderId", String.valueOf(oldData.getId()));

        NetworkHelper.getInstance().post(UrlManager.getBusOrderDetail(), "OrderHotelFragment", params, new SimpleCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall request, Exception e, int i) {

            }

            @Override
            public void onSuccess(String response, int i) {
                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode() == NetworkConfig.SUCCESS){
                    JsonParserHelper<OrderDetailInfoData> helper=new JsonParserHelper<OrderDetailInfoData>(OrderDetailInfoData.class);
                    OrderDetailInfoData orderDetailInfoData=helper.getBean(baseEntity.getData());
                    if (orderDetailInfoData!=null){
                        OrderListInfoData newData=orderDetailInfoData.getOrderDetail();
                        mView.getAdapter().set(oldData, newData);
                        mView.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    @Override
    public void deleteOrder(final OrderListInfoData data) {
        // The row is removed from the adapter only after the server reports success. A network
        // failure or error leaves it in place with no message.
        Map<String,String> params = new HashMap<>();
        params.put("orderId", String.valueOf(data.getId()));
        params.put("userId", String.valueOf(userInfo.getUserId()));

        NetworkHelper.getInstance().post(UrlManager.deleteBusOrder(), "OrderHotelFragment", params, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall request, Exception e, int i) {

            }

            @Override
            public void onSuccess(String response, int i) {
                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    mView.getAdapter().remove(data);
                    mView.getAdapter().notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, baseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    @Override
    public void remindOrder(final OrderListInfoData orderData) {
        Map<String,String> params=new HashMap<>();
        params.put("userId", String.valueOf(userInfo.getUserId()));
        params.put("orderId", String.valueOf(orderData.getId()));
        NetworkHelper.getInstance().post(UrlManager.sendSMSToSupplier(), "OrderHotelFragment", params, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall request, Exception e, int i) {

            }

            @Override
            public void onSuccess(String response, int i) {
                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // A successful reminder shows a fixed toast and does not refresh the row.
                    ToastUtils.show(mContext, "提醒商家发货成功!");
                } else {
                    ToastUtils.show(mContext, baseEntity.getResult());
                    // A refused reminder re-fetches the order, since its state on the server may
                    // differ from what the list shows.
                    changeOrderBySingle(orderData);
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

}
