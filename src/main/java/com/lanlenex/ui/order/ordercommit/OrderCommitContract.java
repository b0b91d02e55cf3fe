package com.lanlenex.ui.order.ordercommit;

import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

import java.util.ArrayList;

/**
 * MVP contract between the order confirmation screen and its presenter.
 */
public class OrderCommitContract {
    public interface View extends BaseView<Present> {
        void setProductInfoView(ArrayList<CartProductData> datas);

        void setDefaultAddressToView(AddressData addressData);
    }

    public interface Present extends BasePresenter {
        /**
         * Request tag shared by this screen's network calls.
         */
        String Tag = "OrderCommitActivity";

        void getUserInfo();

        void getDefaultAddress();

        /**
         * priceText is the price without its first character, and delivType is "0" or "1", or
         * null when no mode was picked.
         */
        void commitOrder(String cartId, String delivType, String timeText, String remark, String priceText);

        public String getCartId();

        public ArrayList<CartProductData> getCartDatas();
    }
}
