/*
 * Presenter for the product detail screen. The view first sets the goods id, price and supplier
 * id, and getUserInfo takes a snapshot of the logged-in user; getProductInfo then tells the view
 * the user's role and loads the detail from one of two endpoints. getCartInfo creates a
 * CartUpdateManager bound to two text views, and addToCart posts a one-unit cart add and, on
 * success, updates that manager locally. All network replies are parsed as JsonBaseEntity, and
 * non-success codes are shown as a toast of the server's result text.
 */
package com.lanlenex.ui.shop_des;

import android.content.Context;
import android.widget.TextView;

import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.CartUpdateManager;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.search_goods.SearchResultActivity;
import com.lanlenex.ui.shop_des.model.goods_detail.GoodsDetailData;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.ProductDetailData;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailPresent implements ProductDetailContract.Present, CartUpdateManager.CartUpdateCallBack {

    /**
     * Context used for request dialogs and toasts; the view receives every rendering call.
     */
    private Context mContext;
    private ProductDetailContract.View mView;
    /**
     * Created only in getCartInfo; addToCart's success path uses it, so getCartInfo must run
     * before a cart add succeeds.
     */
    private CartUpdateManager cartUpdateManager;

    /**
     * Snapshot taken in getUserInfo; null means no user was logged in at that moment.
     */
    private User userInfo;
    private long goodsId;
    private double goodsPrice;
    private long supplierId;
    private long hotelId;

    /**
     * Zero selects the platform goods endpoint in getProductInfo; any other value selects the
     * supplier endpoint.
     */
    private int goodsSupplierId;
    /**
     * Only assigned when a user is present; getProductInfo reads the type from userInfo instead.
     */
    private String userType;

    /**
     * Holds the last parsed platform detail; the supplier path keeps its result in a local only.
     */
    private ProductDetailData productDetailData;


    public ProductDetailPresent(Context context, ProductDetailContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void setGoodsPrice(double price) {
        this.goodsPrice = price;
    }

    @Override
    public void setGoodsSupplierId(int supplierId) {
        this.goodsSupplierId = supplierId;
    }

    @Override
    public void getUserInfo() {
        userInfo = ShopApplication.getInstance().getLoginUser();
        // With no user the shop and hotel ids fall back to 0, which later go to the view and to
        // the supplier detail request.
        if (userInfo == null) {
            supplierId = 0;
            hotelId = 0;
        } else {
            supplierId = userInfo.getCurrentShopId();
            hotelId = userInfo.getCurrentHotelId();
            userType = userInfo.getUserType();
        }
    }

    @Override
    public void remind() {
        // Reads userInfo directly, so it depends on getUserInfo having found a logged-in user. The
        // ids come from the user, not from the cached supplierId and hotelId fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
        params.put("userId", String.valueOf(userInfo.getUserId()));
        params.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
        params.put("goodsId", String.valueOf(goodsId));

        NetworkHelper.getInstance().post(UrlManager.sendSMSToSupplier(), SearchResultActivity.class, params, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // Only the success branch shows the fixed confirmation; failure and error
                // callbacks do nothing.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    ToastUtils.show(mContext, "提醒成功!");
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
    public void getProductInfo() {

        // Guests are reported to the view as user type "-1". The long ids are narrowed to int for
        // the view.
        if (userInfo == null) {
            mView.changeView("-1", goodsSupplierId, (int) hotelId, (int) supplierId);
        } else {
            mView.changeView(userInfo.getUserType(), goodsSupplierId, (int) hotelId, (int) supplierId);
        }

        // Example: goodsSupplierId 0 posts only goodsId to the platform endpoint; goodsSupplierId
        // 12 posts goodsId, supplierId and hotelId to the supplier endpoint.
        if (goodsSupplierId == 0) {
            getPlatFormGoodsDetail();
        } else {
            getGoodsDetail();
        }

    }

    private void getPlatFormGoodsDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", String.valueOf(goodsId));
        NetworkHelper.getInstance().post(UrlManager.busGoodsDetailOfPlatform(), "ProductDetailActivity", map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {

                    // The data part of the reply is parsed into ProductDetailData; the view is
                    // updated only when parsing yields a bean.
                    JsonParserHelper<ProductDetailData> helpere = new JsonParserHelper<ProductDetailData>(ProductDetailData.class);
                    productDetailData = helpere.getBean(jsonBaseEntity.getData());
                    if (productDetailData != null) {
                        mView.setPlatformGoodsDetailView(productDetailData);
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

    private void getGoodsDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", String.valueOf(goodsId));
        map.put("supplierId", String.valueOf(supplierId));
        map.put("hotelId", String.valueOf(hotelId));
        NetworkHelper.getInstance().post(UrlManager.busGoodsDetailOfSupplier(), "ProductDetailActivity", map, new DialogCallBack(mContext) {

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<GoodsDetailData> helpere = new JsonParserHelper<GoodsDetailData>(GoodsDetailData.class);
                    // Parsed into GoodsDetailData; a null result leaves the view unchanged and
                    // shows no message.
                    GoodsDetailData goodsDetailData = helpere.getBean(jsonBaseEntity.getData());
                    if (goodsDetailData != null) {
                        mView.setGoodsDetailView(goodsDetailData);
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
    public void getCartInfo(TextView tvCartPrice, TextView tvCartNum) {

        // Each call builds a fresh manager, replacing any earlier one and its callback
        // registration.
        cartUpdateManager = new CartUpdateManager(mContext);
        cartUpdateManager.setTvCartNum(tvCartNum);
        cartUpdateManager.setTvCartPrice(tvCartPrice);
        cartUpdateManager.setCartInitCallBack(this);
        // 从服务端初始化数据填充视图
        cartUpdateManager.init(userInfo.getUserId(), userInfo.getCurrentHotelId());
    }

    @Override
    public void addToCart() {
        // Without a logged-in user the call does nothing and shows no message.
        if (userInfo != null) {

            Map<String, String> map = new HashMap<String, String>();
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("goodsId", String.valueOf(goodsId));
            // Always adds a single unit; supplierId is the user's current shop, not
            // goodsSupplierId.
            map.put("buyNum", String.valueOf(1));
            map.put("addType", String.valueOf(Contants.add_cart_type));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            NetworkHelper.getInstance().post(UrlManager.addBusCart(), this, map, new DialogCallBack(mContext) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        // The local cart display grows by one item at the cached goodsPrice;
                        // goodsId is narrowed to int here.
                        cartUpdateManager.add((int) goodsId, goodsPrice);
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

    /**
     * Cart initialisation results are not used by this presenter.
     */
    @Override
    public void initCartFinish(List<CartProductData> cartList) {


    }

}
