/*
 * Pages through order notifications for the logged-in user, passes each parsed page to the view,
 * and posts read-marks for single messages. getUserInfo must run first. currentIndex is the next
 * page to fetch and maxPageSize is the total page count from the latest response. Every request
 * outcome ends the list's refresh indicator, and a non-success result code is shown as a toast
 * instead of touching the list.
 */
package com.lanlenex.ui.message.order;

import android.content.Context;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageOrderPresent implements MessageOrderContract.Present {

    private MessageOrderContract.View mView;
    private Context mContext;

    private User userInfo;
    private int currentIndex = 1;
    private int maxPageSize = 1;
    /**
     * Holds the most recently parsed page; it is replaced on each successful response and read
     * only there.
     */
    private PushDataList pushDataList;

    public MessageOrderPresent(Context mContext, MessageOrderContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getOrderList(final int pullType, final LRecyclerView recycleView) {
        if (userInfo == null) {
            recycleView.refreshComplete();
            return;
        }
        // Example: with totalPage 2 and page 2 loaded, currentIndex is 3, so further pull-ups
        // return before any request.
        if (pullType == pullUp && currentIndex > maxPageSize) {
            return;
        }
        if (pullType == pullDown) {
            // A refresh restarts from page 1, whatever was loaded before.
            currentIndex = 1;
        }
        Map<String, String> parmas = new HashMap<>();

        parmas.put("userId", String.valueOf(userInfo.getUserId()));
        // This list sends pushType 1 to the push-list URL that the goods presenter calls with 2.
        parmas.put("pushType", "1");
        parmas.put("startPage", String.valueOf(currentIndex));
        parmas.put("cusType", userInfo.getUserType());
        // Only hotel and shop roles send a request; other roles return, ending the refresh
        // indicator.
        if (userInfo.getUserType().equals(User.HotelRole)) {
            parmas.put("supHotelId", String.valueOf(userInfo.getCurrentHotelId()));
        } else if (userInfo.getUserType().equals(User.ShopRole)) {
            parmas.put("supHotelId", String.valueOf(userInfo.getCurrentShopId()));
        } else {
            recycleView.refreshComplete();
            return;
        }

        // The constant Tag goes in the argument where the goods presenter passes its context.
        NetworkHelper.getInstance().post(UrlManager.baiduPushList(), Tag, parmas, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {
                recycleView.refreshComplete();
            }

            @Override
            public void onSuccess(String response, int id) {
                // The indicator ends before parsing, so it stops even when the result code reports
                // a failure.
                recycleView.refreshComplete();
                JsonBaseEntity mJsonBaseEntity = new JsonBaseEntity(response);
                if (mJsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<PushDataList> helper = new JsonParserHelper<>(PushDataList.class);
                    pushDataList = helper.getBean(mJsonBaseEntity.getData());
                    if (pushDataList != null) {
                        maxPageSize = pushDataList.getTotalPage();
                    }
                    // The page index moves on only when items came back, so an empty page is
                    // requested again next time.
                    if (pushDataList != null && pushDataList.getPushDataList() != null && pushDataList.getPushDataList().size() > 0) {
                        currentIndex++;
                    }
                    // Called even when parsing yields null, so a pull-down then empties the list.
                    mView.setViewByData(pullType, pushDataList);
                } else {
                    ToastUtils.show(mContext, mJsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {
                recycleView.refreshComplete();
            }
        });
    }

    @Override
    public void changMessageStatus(long messageId) {
        // Without a cached user no read-mark is sent; the callbacks are empty, so the result is
        // never reported.
        if (userInfo == null) {
            return;
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", String.valueOf(userInfo.getUserId()));
        parmas.put("id", String.valueOf(messageId));

        NetworkHelper.getInstance().post(UrlManager.updatePushType(), Tag, parmas, new SimpleCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }
}
