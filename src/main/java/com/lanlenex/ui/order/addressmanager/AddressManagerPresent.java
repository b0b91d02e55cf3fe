/*
 * Backs the address list screen by sending its server requests and handing the results to the
 * view. getUserInfo caches the logged-in user, and it must be called before getAddressList or
 * changeDefaultAddress, because both send nothing while that cache is null. Each request posts the
 * user id and current hotel id, then parses the reply through JsonBaseEntity. A SUCCESS code fills
 * the view or, for a default change, broadcasts EventCenter code 9 and closes the screen. Any
 * other code shows the server's result text as a toast, and failure and error callbacks do
 * nothing.
 */
package com.lanlenex.ui.order.addressmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.order.addressmanager.model.AddressListData;
import com.lanlenex.ui.order.ordercommit.AddressData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerPresent implements AddressManagerContract.Present {

    /**
     * Used for both dialog callbacks and cast to Activity after a default change, so it must be
     * the hosting Activity.
     */
    private Context mContext;
    private AddressManagerContract.View mView;
    private User userInfo;
    /**
     * Last parsed list, replaced on each SUCCESS reply, including by null when parsing yields
     * nothing.
     */
    private AddressListData addressData;

    public AddressManagerPresent(Context context, AddressManagerContract.View mView) {
        this.mContext = context;
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void getUserInfo() {
        // Caches the user once; calling again picks up a later login or logout.
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    public void getAddressList() {
        // With no cached user the method returns silently and the view is never updated.
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            // The query carries only userId and currentHotelId, both sent as strings.
            NetworkHelper.getInstance().post(UrlManager.getHotelAddressList(), "AddressManagerActivity", map, new DialogCallBack(mContext) {
                // Transport failures are dropped, so the view keeps whatever it showed before.
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    // Only the SUCCESS code reaches parsing; any other code skips it and shows
                    // getResult() as a toast.
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<AddressListData> helpere = new JsonParserHelper<>(AddressListData.class);
                        // Only the data part of the reply is parsed, into AddressListData.
                        addressData = helpere.getBean(jsonBaseEntity.getData());
                        // A null list leaves the view as it was; an empty one clears it.
                        if (addressData != null && addressData.getHotelAddressList() != null) {
                            mView.setAddressListView(addressData);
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
    }

    @Override
    public void addNewAddress() {
        // The bundle holds just isAddFlag=true; the view does the navigation with it.
        Bundle bundle=new Bundle();
        bundle.putBoolean("isAddFlag",true);
        mView.readyGoAddAddress(bundle);
    }

    @Override
    public void changeDefaultAddress(AddressData data) {
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(data.getId()));
            params.put("userId", String.valueOf(userInfo.getUserId()));
            params.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            NetworkHelper.getInstance().post(UrlManager.setDefaultAddress(), "AddressManagerActivity", params, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    // On success the event goes out before finish(), so OrderCommitActivity, which
                    // handles code 9, reloads its default address while this screen closes.
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        // event 9: default address changed
                        EventBus.getDefault().post(new EventCenter<>(9));
                        ((Activity) mContext).finish();
                    } else {
                        ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    }
                }

                // Errors are ignored, so the screen stays open and unchanged.
                @Override
                public void onError(String response, int id) {
                }
            });
        }
    }
}
