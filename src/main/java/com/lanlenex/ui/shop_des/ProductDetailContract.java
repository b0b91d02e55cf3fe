/*
 * Pairs the goods detail screen with its presenter. The View side receives the user-dependent
 * bottom bar and the two kinds of goods detail. The Present side takes the ids and price, loads
 * user, product and cart data, and handles add-to-cart and remind.
 */
package com.lanlenex.ui.shop_des;

import android.widget.TextView;

import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.ui.shop_des.model.goods_detail.GoodsDetailData;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.ProductDetailData;

public class ProductDetailContract {

    public interface View extends BaseView<Present> {

        /**
         * 按用户类型("-1" 为游客)、商品所属供应商及用户当前的酒店、供应商设置底部栏
         */
        void changeView(String userType, int goodsSupplierId, int hotelId, int supplierId);

        /**
         * 平台商品详情
         */
        void setPlatformGoodsDetailView(ProductDetailData data);

        /**
         * 供应商商品详情
         */
        void setGoodsDetailView(GoodsDetailData data);
    }

    public interface Present extends BasePresenter {

        /**
         * Id of the goods whose detail getProductInfo loads.
         */
        void setGoodsId(int goodsId);

        /**
         * 加入购物车时本地累加的单价
         */
        void setGoodsPrice(double price);

        /**
         * 0 为平台商品
         */
        void setGoodsSupplierId(int supplierId);

        /**
         * 读取当前用户，须最先调用
         */
        void getUserInfo();

        /**
         * 提醒卖家(需登录)
         */
        void remind();

        /**
         * Loads the detail; the result reaches the View through setPlatformGoodsDetailView or
         * setGoodsDetailView.
         */
        void getProductInfo();

        /**
         * 购物车数量和金额显示到两个TextView(需登录)，addToCart 之前调用
         */
        void getCartInfo(TextView tvCartPrice, TextView tvCartNum);

        void addToCart();
    }
}
