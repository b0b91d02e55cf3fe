/*
 * Presenter for the cart screen: it reads the logged-in user from ShopApplication, posts cart
 * requests tagged "CartActivity", and reports successful results to the CartContract.View.
 * getUserInfo must run first, because getCartInfo does nothing without a user and changeValue and
 * deleteCart read the user's id directly. Each request builds a form map and parses the reply as a
 * JsonBaseEntity; any result code other than NetworkConfig.SUCCESS shows the server's result text
 * as a toast. Deletion uses the delete flags on the adapter's items both to build the id list and
 * to tell the view which rows went.
 */
package com.lanlenex.ui.cart;

import android.content.Context;

import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.model.CartListData;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartPresent implements CartContract.Present{
    private Context mContext;
    private CartContract.View mView;
    private User userInfo;
    /**
     * Last cart list parsed by getCartInfo; overwritten on each successful load.
     */
    private CartListData cartDatas;
    public CartPresent(Context context, CartContract.View view){
        this.mContext=context;
        this.mView =view;
    }

    @Override
    public void start() {
    }
    /*获取用户信息*/
    @Override
    public void getUserInfo() {
        userInfo= ShopApplication.getInstance().getLoginUser();
    }
    /*获取购物车列表*/
    @Override
    public void getCartInfo() {
        // With no cached user no request is sent and the view is left unchanged.
        if(userInfo!=null){
            Map<String,String> map=new HashMap<>();
            map.put("userId",String.valueOf(userInfo.getUserId()));
            map.put("hotelId",String.valueOf(userInfo.getCurrentHotelId()));
            NetworkHelper.getInstance().post(UrlManager.busCartList(),"CartActivity",map,new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<CartListData> helpere = new JsonParserHelper<>(CartListData.class);
                        cartDatas =helpere.getBean(jsonBaseEntity.getData());
                        // The view is updated only when there is at least one supplier and the
                        // first supplier's cart list is non-null; other suppliers are ignored, and
                        // an empty result leaves the previous view in place.
                        if(cartDatas!=null&&cartDatas.getSupplierList()!=null
                                &&cartDatas.getSupplierList().size()>0&&cartDatas.getSupplierList().get(0).getCartList()!=null)
                        mView.setViewByData(cartDatas);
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
    public void changeValue(final int value, final CartProductData item) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",String.valueOf(userInfo.getUserId()));
        map.put("buyNum",String.valueOf(value));
        map.put("id",String.valueOf(item.getId()));
        NetworkHelper.getInstance().post(UrlManager.updateBusCartNum(),"CartActivity",map,new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity=new JsonBaseEntity(response);
                if(jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS){
                    mView.changeValueView(value,item);
                }else{
                    ToastUtils.show(mContext,jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    @Override
    public void deleteCart(final QuickAdapter<CartProductData> mAdapter) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",String.valueOf(userInfo.getUserId()));
        // Server ids of the rows flagged for deletion, comma-joined; empty when nothing is
        // flagged.
        map.put("id",getCartIdString(mAdapter));
        NetworkHelper.getInstance().post(UrlManager.deleteBusCart(),"CartActivity",map,new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity=new JsonBaseEntity(response);
                if(jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS){
                    // Flags are read again when the reply arrives, so they must not change while
                    // the request is in flight, or the view would drop different rows than the ids
                    // that were sent.
                    mView.deleteCartView(getDeleteFlaggedItems(mAdapter));
                }else{
                    ToastUtils.show(mContext,jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }


    /**
     * Joins flagged ids with commas and strips the one trailing comma, e.g. ids 3 and 7 give
     * "3,7," then "3,7"; with none flagged the empty string comes back unchanged.
     */
    private  String getCartIdString(QuickAdapter<CartProductData> mAdapter) {
        String idString="";
        for (CartProductData data : mAdapter.getDatas()) {
            if(data.isDeleteFlag()){
                idString+=data.getId()+",";
            }
        }
        if(idString.length()>0)
            return idString.substring(0,idString.length()-1);
        else
            return idString;
    }
    /**
     * Collects, in adapter order, the same items whose ids getCartIdString sends.
     */
    private  ArrayList<CartProductData> getDeleteFlaggedItems(QuickAdapter<CartProductData> mAdapter) {
        ArrayList<CartProductData> cartList = new ArrayList();
        for (CartProductData data : mAdapter.getDatas()) {
            if(data.isDeleteFlag()){
                cartList.add(data);
            }
        }
        return cartList;
    }

}
