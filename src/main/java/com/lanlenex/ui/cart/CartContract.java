/*
 * Pairs the cart screen's view callbacks with the presenter calls that drive them. The presenter
 * loads user and cart data, changes quantities and deletes items, and reports back through
 * setViewByData, changeValueView and deleteCartView.
 */
package com.lanlenex.ui.cart;

import com.lanlenex.ui.cart.model.CartListData;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;

import java.util.ArrayList;

public class CartContract {

    public interface View extends BaseView<Present> {

        /**
         * View根据data设置更新
         */
        void setViewByData(CartListData cartDatas);

        /**
         * 数量改变及价格重新计算
         *
         * @param newValue
         * @param item
         */
        void changeValueView(int newValue, CartProductData item);

        /**
         * view删除当前商品
         */
        void deleteCartView(ArrayList<CartProductData> deletedItems);

    }

    public interface Present extends BasePresenter {

        /**
         * Interface fields are implicitly static and final, so Tag is a constant shared by all
         * implementations.
         */
        String Tag = "CartActivity";

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 获取购物车信息
         */
        void getCartInfo();

        /**
         * 修改当前商品数量
         */
        void changeValue(int newValue, CartProductData item);

        /**
         * 删除选中商品
         */

        void deleteCart(QuickAdapter<CartProductData> mAdapter);


    }

}
