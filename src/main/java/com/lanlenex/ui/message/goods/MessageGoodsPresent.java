/*
 * Loads goods notifications page by page for the logged-in user and hands each parsed page to the
 * view. The user is cached once by getUserInfo. currentIndex is the next page to request and
 * maxPageSize is the total page count from the last response, so pull-ups stop once every page is
 * loaded. Each request ends the list's refresh indicator on failure, error or success. On success
 * it parses the body and either updates the view or shows the server's message as a toast.
 */
package com.lanlenex.ui.message.goods;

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

public class MessageGoodsPresent implements MessageGoodsContract.Present {

    private MessageGoodsContract.View mView;
    private Context mContext;

    /**
     * Null until getUserInfo runs, or when nobody is logged in; both request methods then send
     * nothing.
     */
    private User userInfo;
    /**
     * Example: a pull-down that returns 10 items with totalPage 3 leaves currentIndex at 2; once
     * page 3 has loaded it is 4, and pull-ups then return at once.
     */
    private int currentIndex = 1;
    private int maxPageSize = 1;

    public MessageGoodsPresent(Context mContext, MessageGoodsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getMessageGoodsInfo(final int pullType, final LRecyclerView mRecyclerView) {
        // Nothing is requested without a cached user; the refresh indicator is ended all the same.
        if (userInfo == null) {
            mRecyclerView.refreshComplete();
            return;
        }
        // Stops pull-ups past the last known page; before any response, maxPageSize of 1 still
        // lets page 1 through.
        if (pullType == pullUp && currentIndex > maxPageSize) {
            return;
        }
        if (pullType == pullDown) {
            currentIndex = 1;
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", String.valueOf(userInfo.getUserId()));
        // This list sends pushType 2; the order presenter sends 1 to the same URL.
        parmas.put("pushType", "2");
        parmas.put("startPage", String.valueOf(currentIndex));
        parmas.put("cusType", userInfo.getUserType());
        // Only hotel and shop roles are sent; any other user type returns before the request,
        // ending the refresh indicator.
        if (userInfo.getUserType().equals(User.HotelRole)) {
            parmas.put("supHotelId", String.valueOf(userInfo.getCurrentHotelId()));
        } else if (userInfo.getUserType().equals(User.ShopRole)) {
            parmas.put("supHotelId", String.valueOf(userInfo.getCurrentShopId()));
        } else {
            mRecyclerView.refreshComplete();
            return;
        }

        NetworkHelper.getInstance().post(UrlManager.baiduPushList(), mContext, parmas, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(String response, int id) {
                mRecyclerView.refreshComplete();
                JsonBaseEntity mJsonBaseEntity = new JsonBaseEntity(response);
                if (mJsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<PushGoodsList> helper = new JsonParserHelper<>(PushGoodsList.class);
                    PushGoodsList mPushData = helper.getBean(mJsonBaseEntity.getData());
                    if (mPushData != null) {
                        maxPageSize = mPushData.getTotalPage();
                    }
                    // The page moves on only when items came back, so an empty page is asked for
                    // again on the next pull-up.
                    if (mPushData != null && mPushData.getPushDataList() != null && mPushData.getPushDataList().size() > 0) {
                        currentIndex++;
                    }
                    // Called even with a null result, so a pull-down still clears the rows.
                    mView.setViewByData(pullType, mPushData);
                } else {
                    ToastUtils.show(mContext, mJsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {
                mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * Posts the read-mark for one message; all three callbacks are empty, so the outcome is not
     * reported back.
     */
    @Override
    public void changMessageStatus(int id) {
        if (userInfo == null) {
            return;
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("userId", String.valueOf(userInfo.getUserId()));
        parmas.put("id", String.valueOf(id));

        NetworkHelper.getInstance().post(UrlManager.updatePushType(), mContext, parmas, new SimpleCallBack(mContext) {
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

    @Override
    public void start() {

    }
}
