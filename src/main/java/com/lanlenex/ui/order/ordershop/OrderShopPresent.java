/*
 * Fetches the order list page by page, carries out status changes and deletions, and reports the
 * results back to the view. currentIndex and pageCount are kept across calls: a first-page load
 * resets currentIndex, each non-empty answer moves it forward, and a next-page request is dropped
 * once currentIndex passes the server's page total. After a status change, the single order is
 * fetched again and swapped into the adapter.
 */
package com.lanlenex.ui.order.ordershop;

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

public class OrderShopPresent implements OrderShopContract.Present, UserInfoHttp.GeneralHttpListener {
    /**
     * The 1-based page the next request asks for.
     */
    private int currentIndex = 1;
    /**
     * The total page count from the last successful list answer. It starts at 0, so a pullUp
     * before any answer is dropped because 1 > 0.
     */
    private int pageCount = 0;
    private OrderShopContract.View mView;
    private Context mContext;
    private OrderListData orderListData;
    private UserInfoHttp generalHttp;
    /**
     * Set only in getUserInfo and getUserInfoSuccess. The status-change, detail and delete
     * requests read it, so getUserInfo must have run before any of them.
     */
    private User userInfo;

    public OrderShopPresent(Context context, OrderShopContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
        generalHttp = new UserInfoHttp(mContext, userInfo);
        generalHttp.setListener(this);
        generalHttp.getCurrentInfo();
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        // The result parameters are not used; only a logged-in user is needed before the first
        // page is loaded.
        userInfo = ShopApplication.getInstance().getLoginUser();
        if (userInfo != null) {
            getOrderList(pullDown);
        }
    }

    @Override
    public void getOrderList(final int pullType) {
        // The user is read fresh here instead of from the field, so the list follows whichever
        // shop and hotel are current at request time.
        User userInfo = ShopApplication.getInstance().getLoginUser();
        if (userInfo != null) {
            if (pullType == pullDown) {
                currentIndex = 1;
            }
            // loading more stops once all pages are fetched
            if (pullType == pullUp) {
                // Example: with a page total of 3, pullUps ask for pages 2 and 3, then
                // currentIndex becomes 4, so the next pullUp returns here with no request.
                if (currentIndex > pageCount) {
                    return;
                }
            }

            Map<String, String> map = new HashMap<String, String>();
            map.put("pageSize", String.valueOf(pageSize));
            map.put("startPage", String.valueOf(currentIndex));
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            map.put("cusType", "0");

            NetworkHelper.getInstance().post(UrlManager.getBusOrderList(), "OrderShopFragment", map, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                    // The refresh indicator is stopped on failure, success and error alike. The
                    // null check covers a view that is already gone.
                    if (mView.getrecycleView() != null) {
                        mView.getrecycleView().refreshComplete();
                    }
                }

                @Override
                public void onSuccess(String response, int id) {
                    if (mView.getrecycleView() != null) {
                        mView.getrecycleView().refreshComplete();
                    }

                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<OrderListData> parser = new JsonParserHelper<OrderListData>(OrderListData.class);
                        orderListData = parser.getBean(jsonBaseEntity.getData());
                        if (orderListData != null) {
                            // pageCount is updated only when the data parses.
                            pageCount = orderListData.getTotalPage();
                        }
                        if (orderListData != null && orderListData.getOrderList() != null) {
                            if (orderListData.getOrderList().size() > 0) {
                                // A first page sets the next one itself: two first-page loads at once (event 5 and the
                                // user info answer) would otherwise skip page 2.
                                currentIndex = pullType == pullDown ? 2 : currentIndex + 1;
                            }

                            // An empty list is still passed on, so a pullDown with no orders
                            // clears the rows and shows the empty view.
                            mView.adapterDataChange(pullType, orderListData.getOrderList());
                        }


                    } else {
                        // If the result code is not success, the server's message is shown and the
                        // list stays unchanged.
                        ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {
                    if (mView.getrecycleView() != null) {
                        mView.getrecycleView().refreshComplete();
                    }
                }
            });
        }
    }

    @Override
    public void orderStatusChange(final OrderListInfoData data, String orderStatus) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("orderId", String.valueOf(data.getId()));
        map.put("orderStatus", orderStatus);

        NetworkHelper.getInstance().post(UrlManager.updateOrderStatus(), "OrderShopFragment", map, new DialogCallBack(mContext) {

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // The order is fetched again on success and also, after the toast, on a
                    // non-success code, so the row shows the server's current state either way. On
                    // failure or error nothing is refreshed.
                    changeOrderBySingle(data);
                } else {
                    ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    changeOrderBySingle(data);
                }
            }

            @Override
            public void onError(String response, int id) {
            }
        });
    }

    private void changeOrderBySingle(final OrderListInfoData data) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("orderId", String.valueOf(data.getId()));

        NetworkHelper.getInstance().post(UrlManager.getBusOrderDetail(), "OrderShopFragment", map, new SimpleCallBack(mContext) {

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<OrderDetailInfoData> parser = new JsonParserHelper<OrderDetailInfoData>(OrderDetailInfoData.class);
                    OrderDetailInfoData infoData = parser.getBean(jsonBaseEntity.getData());
                    if (infoData != null) {
                        OrderListInfoData newData = infoData.getOrderDetail();
                        // The row holding the old object is replaced with the order detail from
                        // the server.
                        mView.getAdapter().set(data, newData);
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
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(data.getId()));
        map.put("userId", String.valueOf(userInfo.getUserId()));

        NetworkHelper.getInstance().post(UrlManager.deleteBusOrder(), "OrderShopFragment", map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // The row is removed only after a success code; otherwise it stays and the
                    // server's message is shown.
                    mView.getAdapter().remove(data);
                    mView.getAdapter().notifyDataSetChanged();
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
