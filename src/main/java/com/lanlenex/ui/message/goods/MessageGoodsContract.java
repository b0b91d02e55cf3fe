/*
 * Pairs the goods-notification presenter and view: the view asks for pages by pull type, and the
 * presenter returns each parsed page to setViewByData.
 */
package com.lanlenex.ui.message.goods;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.ui.core.BasePresenter;
import com.lanlenex.ui.core.BaseView;

/**
 * 商品相关
 */
public class MessageGoodsContract {
    public interface Present extends BasePresenter {
        /**
         * pullDown (0) restarts at the first page; pullUp (1) fetches the next one.
         */
        int pullDown = 0;
        int pullUp = 1;

        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 商品通知
         */
        void getMessageGoodsInfo(int pullType, LRecyclerView mRecyclerView);

        /**
         * 标记消息状态
         */
        void changMessageStatus(int id);
    }

    public interface View extends BaseView<Present> {

        void setViewByData(int pullType, PushGoodsList pushDataList);

    }
}
