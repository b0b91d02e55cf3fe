/*
 * Pairs the order-notification presenter and view: the presenter fetches pages by pull type and
 * sends each to setViewByData, and it also marks one message read by its id.
 */
package com.lanlenex.ui.message.order;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

/**
 * 订单相关
 */
public class MessageOrderContract {
    public interface Present extends BasePresenter {
        /**
         * Given to NetworkHelper.post by the presenter, in the argument after the URL.
         */
        String Tag = "MessageOrderActivity";

        int pullDown = 0;
        int pullUp = 1;

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 订单通知
         */
        void getOrderList(int pullType, LRecyclerView recycleView);

        /**
         * 标记信息已读
         */
        void changMessageStatus(long messageId);

    }

    public interface View extends BaseView<Present> {

        void setViewByData(int pullType, PushDataList pushDataList);

    }
}
