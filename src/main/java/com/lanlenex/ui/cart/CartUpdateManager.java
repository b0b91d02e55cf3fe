/*
 * Keeps a local tally of cart items and total price for a screen that shows them in two optional
 * TextViews. init loads the cart from the server and rebuilds the tally from the first supplier's
 * items; after that, add and sub adjust it one unit at a time with no network call. Every change
 * ends in upDateCartPriceAddNum, which recomputes the count and total from the tally and writes
 * them into whichever views have been set. A CartUpdateCallBack, if registered before the reply
 * arrives, receives the first supplier's cart list.
 */
package com.lanlenex.ui.cart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.model.CartListData;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartUpdateManager {
    TextView tvCartNum;
    TextView tvCartPrice;
    /**
     * Maps each goods id to a list holding one price entry per unit in the cart, so the list size
     * is the quantity.
     */
    Map<Integer,List<Double>> cartDatas=new HashMap<>();
    private CartUpdateCallBack cartUpdateCallBack;
    private Context activity;
    private String Tag="CartUpdateManager";
    public CartUpdateManager(Context activity) {
        this.activity = activity;
    }

    public TextView getTvCartNum() {
        return tvCartNum;
    }

    public void setTvCartNum(TextView tvCartNum) {
        this.tvCartNum = tvCartNum;
    }

    public TextView getTvCartPrice() {
        return tvCartPrice;
    }

    public void setTvCartPrice(TextView tvCartPrice) {
        this.tvCartPrice = tvCartPrice;
    }

    public void init(long userId, long hotelId){
        Map<String,String> map=new HashMap<>();
        map.put("userId",String.valueOf(userId));
        map.put("hotelId",String.valueOf(hotelId));
        NetworkHelper.getInstance().post(UrlManager.busCartList(),this,map,new DialogCallBack(activity) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<CartListData> helpere = new JsonParserHelper<>(CartListData.class);
                    CartListData cartDatas =helpere.getBean(jsonBaseEntity.getData());
                    // A null supplier list leaves the tally and views as they were; an empty one
                    // clears them.
                    if(cartDatas.getSupplierList()!=null){
                        if(cartDatas.getSupplierList().size()>0) {
                            // The callback runs before initData rebuilds the tally, so when it
                            // fires the views still show the old totals.
                            if(cartUpdateCallBack!=null){
                                cartUpdateCallBack.initCartFinish(cartDatas.getSupplierList().get(0).getCartList());
                            }
                            initData(cartDatas.getSupplierList().get(0).getCartList());
                        }else{
                            initData(null);
                        }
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

    /**
     * Rebuilds the tally from scratch: a row with buyNum 3 and goodsPrice 2.5 becomes [2.5, 2.5,
     * 2.5], rows with buyNum 0 are skipped, and a later row with the same goodsId replaces an
     * earlier one.
     */
    private void initData(ArrayList<CartProductData> cartList) {
        if(cartList==null||cartList.size()==0){
            cartDatas.clear();
            upDateCartPriceAddNum();
            return;
        }
        cartDatas.clear();
        for (int i = 0; i < cartList.size(); i++) {
            CartProductData cartProductData=cartList.get(i);
            if(cartProductData.getBuyNum()!=0){
                List<Double>priceList=new ArrayList<>();
                for(int x=0;x<cartProductData.getBuyNum();x++){
                    priceList.add(cartProductData.getGoodsPrice());
                }
                cartDatas.put(cartProductData.getGoodsId(),priceList);
            }
        }
        upDateCartPriceAddNum();
    }

    /**
     * Appends one unit at the given price, starting a new list when the goods id is not yet
     * present.
     */
    public void add(int goodId, double goodsPrice) {
        if(cartDatas.size()==0||!cartDatas.containsKey(goodId)){
            List<Double>prices=new ArrayList<>();
            prices.add(goodsPrice);

            cartDatas.put(goodId,prices);
        }else{
            List<Double>prices=cartDatas.get(goodId);
            prices.add(goodsPrice);
            cartDatas.put(goodId,prices);
        }
        upDateCartPriceAddNum();
    }

    /**
     * Removes one unit; a goods id not in the tally is ignored, and removing the last unit drops
     * the key so no empty list remains.
     */
    public void sub(int goodId, double goodsPrice) {
        if(cartDatas.size()==0||!cartDatas.containsKey(goodId)){
            return;
        }else{
            List<Double>prices=cartDatas.get(goodId);
            LogUtil.i("sub=="+"cartDatas.size()"+cartDatas.size());
            if(prices.size()>0){
                if(prices.size()==1){
                    cartDatas.remove(goodId);
                    LogUtil.i("remove=="+"cartDatas.size()"+cartDatas.size());
                }else{
                    prices.remove(prices.size()-1);
                    cartDatas.put(goodId,prices);
                    LogUtil.i("prices.remove=="+"cartDatas.size()"+cartDatas.size());
                }

            }
        }
        upDateCartPriceAddNum();
    }
    public void setCartInitCallBack(CartUpdateCallBack cartInitCallBack) {
        this.cartUpdateCallBack = cartInitCallBack;
    }
    /**
     * Sums over the tally; each good's subtotal is its unit count times its first stored price,
     * e.g. {5: [2.5, 2.5], 9: [4.0]} gives 3 units and 9.0.
     */
    private void upDateCartPriceAddNum(){
        double price=0;
        int num=0;
        if(cartDatas.size()!=0){
            for (Integer key : cartDatas.keySet()) {
                List<Double> dataList = cartDatas.get(key);
                if (dataList.size() > 0) {
                    num += dataList.size();
                    price += dataList.size() * (dataList.get(0));
                }
            }
            // Null views are skipped, so the setters may be called at any time; a view set later
            // shows nothing until the next recompute.
            if(tvCartPrice!=null){
                tvCartPrice.setText(String.format(activity.getResources().getString(R.string.price), price));
            }
            if(tvCartNum !=null){
                tvCartNum.setVisibility(num==0?View.GONE:View.VISIBLE);
                tvCartNum.setText(String.valueOf(num));
            }
        }else{
            // With an empty tally the price shows a fixed zero string and the count label is
            // hidden.
            if(tvCartPrice!=null)
            tvCartPrice.setText("￥0.0");
            if(tvCartNum !=null)
            tvCartNum.setVisibility(View.GONE);
        }
    }
    private void cancelInitCart() {
        NetworkHelper.getInstance().cancel(Tag);
    }
    /**
     * Receives the first supplier's cart list as parsed from the init reply.
     */
    public interface  CartUpdateCallBack{
        void initCartFinish(List<CartProductData> cartDatas);
    }
}
