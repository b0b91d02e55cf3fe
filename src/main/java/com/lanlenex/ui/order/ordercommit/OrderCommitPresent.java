/*
 * Presenter for the order-commit screen: it loads the user and cart items, fetches the hotel's
 * default address, then submits the order and opens its detail page. getUserInfo must run first,
 * because it sets userInfo and cartDatas; getDefaultAddress needs userInfo, and commitOrder needs
 * both userInfo and addressInfo, doing nothing otherwise. mContext is cast to Activity in several
 * places, so the presenter must be built with the hosting Activity. After a successful commit it
 * posts cart-change events, starts OrderDetailActivity and finishes the current screen.
 */
package com.lanlenex.ui.order.ordercommit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommitPresent implements OrderCommitContract.Present {

    /**
     * Set by getUserInfo; while null, getDefaultAddress and commitOrder send no request.
     */
    private User userInfo;
    private Context mContext;
    private OrderCommitContract.View mView;
    private ArrayList<CartProductData> cartDatas = new ArrayList<>();
    /**
     * Filled only by a successful getDefaultAddress response and required by commitOrder.
     */
    private AddressData addressInfo;

    /**
     * Taken from the commit response; zero is treated as no order created, so nothing navigates.
     */
    private int orderId;

    public OrderCommitPresent(Context context, OrderCommitContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
        // Replaces the empty initial list with the list the Activity was started with under the
        // "cartDatas" key; getCartId and getCartDatas read this list.
        cartDatas = (ArrayList<CartProductData>) ((Activity) mContext).getIntent().getSerializableExtra("cartDatas");
        mView.setProductInfoView(cartDatas);

    }

    @Override
    public void getDefaultAddress() {
        // Without a user the address request is skipped silently and the view is never told.
        if (userInfo != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));

            NetworkHelper.getInstance().post(UrlManager.getHotelAddress(), "OrderCommitActivity", map, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity entity = new JsonBaseEntity(response);
                    if (entity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<DefaultAddressData> helper = new JsonParserHelper<>(DefaultAddressData.class);
                        DefaultAddressData data = helper.getBean(entity.getData());

                        // If parsing yields null, addressInfo keeps its earlier value (null on
                        // first load), and the view still receives it below.
                        if (data!=null){
                            addressInfo = data.getHotelAddress();
                        }

                        mView.setDefaultAddressToView(addressInfo);

                    } else {
                        // A non-success result code shows the server's result message as a toast
                        // and leaves addressInfo unchanged.
                        ToastUtils.show(mContext, entity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }
            });

        }
    }

    @Override
    public void commitOrder(final String cartId, final String delivType, final String delivTime, String remark, final String goodsTotalPrice) {

        // Both values must be present; otherwise the call returns with no request and no feedback.
        if (userInfo != null && addressInfo != null) {


            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            map.put("cartId", cartId);
            map.put("delivType", delivType);
            map.put("delivTime", delivTime);
            // The address id comes from the earlier getDefaultAddress response.
            map.put("hotelAddressId", String.valueOf(addressInfo.getId()));
            map.put("remark", remark);
            map.put("payType", "xx");
            map.put("goodsTotalPrice", goodsTotalPrice);

            NetworkHelper.getInstance().post(UrlManager.createBusOrder(), "OrderCommitActivity", map, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity entity = new JsonBaseEntity(response);
                    if (entity.getResultCode() == NetworkConfig.SUCCESS) {

                        // Event 10 is posted as soon as the result code is a success, before
                        // orderId is checked, so it fires even when the data has no usable
                        // orderId.
                        EventBus.getDefault().post(new EventCenter<>(10));
                        try {
                            JSONObject object = new JSONObject(entity.getData());
                            if(object.has("orderId")){
                                orderId = object.getInt("orderId");
                                if(orderId!=0){
                                    //发送event讲购物车对应选中的商品移除，局部显示
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("cartChangeStatus",2);
                                    // Counts the comma-separated ids in the format getCartId
                                    // builds, e.g. "5,8,9" gives 3.
                                    bundle.putInt("cartCount",cartId.split(",").length);
                                    // goodsTotalPrice must be a decimal string such as "12.50",
                                    // since Float.valueOf throws on anything else.
                                    bundle.putFloat("cartPrice",Float.valueOf(goodsTotalPrice));
                                    EventBus.getDefault().post(new EventCenter<>(13, bundle));

                                    // A fresh bundle, so the detail screen receives only orderId,
                                    // passed as a string.
                                    bundle = new Bundle();
                                    bundle.putString("orderId",String.valueOf(orderId));
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);

                                    //关闭当前activity
                                    ((Activity)mContext).finish();
                                    ToastUtils.show(mContext,"订单提交成功");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed data is only logged; the screen stays open, though event
                            // 10 has already been sent.
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtils.show(mContext, entity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }
            });
        }

    }

    @Override
    public String getCartId() {
        // Builds a comma-joined id list: items 5, 8 and 9 give "5,8,9," and then the trailing
        // comma is cut to "5,8,9"; an empty list gives "".
        String cartId = "";
        for (CartProductData data : cartDatas) {
            cartId += data.getId() + ",";
        }
        if (cartId.length() > 0) {
            cartId = cartId.substring(0, cartId.length() - 1);
        }

        return cartId;
    }

    @Override
    public ArrayList<CartProductData> getCartDatas() {
        // Returns the field itself, so changes by the caller affect what getCartId later reads.
        return cartDatas;
    }

}
