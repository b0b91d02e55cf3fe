/*
 * Shows the order notification list: a vertical LRecyclerView fed by a QuickAdapter inside an
 * LRecyclerViewAdapter, paged by the presenter on refresh and on reaching the bottom. Unread rows
 * are white and read ones use the interval color. Tapping a row posts a read-mark for it and opens
 * OrderDetailActivity with its order id. The presenter is created, and the user cached, in
 * initVariables, and both must be in place before loadData forces the first refresh.
 */
package com.lanlenex.ui.message.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;
import com.lanlenex.util.DateUtil;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

/**
 * 订单消息Activity
 */
public class MessageOrderActivity extends BaseActivity implements MessageOrderContract.View {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.recycleView)
    LRecyclerView recycleView;

    /**
     * Built in initVariables; setPresenter leaves it unchanged.
     */
    private MessageOrderContract.Present mPresent;
    private QuickAdapter<PushData> mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_order;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    @Override
    protected void initViews() {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // The list shows the wrapper, while setViewByData works on mAdapter's rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mContext, mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);

        initRecycleViewListener();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Triggers onRefresh, so the first page arrives as a pull-down.
        recycleView.forceToRefresh();
    }

    @Override
    protected void initVariables() {
        mPresent = new MessageOrderPresent(mContext, this);
        mPresent.getUserInfo();
    }

    @Override
    public void setPresenter(MessageOrderContract.Present presenter) {

    }


    private void initAdapter() {
        mAdapter = new QuickAdapter<PushData>(mContext, R.layout.message_order_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final PushData item) {
                helper.setText(R.id.orderTitleTv, item.getTitle());
                helper.setText(R.id.messageInfoTv, item.getContent());
                // pushTime is scaled from seconds to milliseconds in long arithmetic before
                // formatting.
                helper.setText(R.id.orderTimeTv, DateUtil.getWaterFallShowTime(item.getPushTime() * 1000L));
                // Only the exact string "0" counts as unread, and any other value gets the
                // interval background. Both branches set a color, so a recycled row never keeps
                // the previous item's background.
                if (item.getIsRead().equals("0")) {
                    helper.setBackgroundColor(R.id.mainLayout, Color.WHITE);
                } else {
                    helper.setBackgroundColor(R.id.mainLayout, getResources().getColor(R.color.interval));
                }
                helper.setOnClickListener(R.id.clickLayout, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //点击后定为已读
                        mPresent.changMessageStatus(item.getId());
                        // The order id is put in the bundle as a string under orderId; the
                        // read-mark call just before this is not awaited, and the local item is
                        // left unchanged.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("orderId", String.valueOf(item.getPushData().getOrderId()));
                        readyGo(OrderDetailActivity.class, mBundle);
                    }
                });
            }
        };
    }


    /**
     * 初始化回调
     */
    private void initRecycleViewListener() {
        recycleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh makes the presenter restart its paging at page 1.
                mPresent.getOrderList(MessageOrderContract.Present.pullDown, recycleView);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                mPresent.getOrderList(MessageOrderContract.Present.pullUp, recycleView);
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
    }

    @Override
    public void setViewByData(int pullType, PushDataList pushDataList) {

        // A pull-down drops the old rows before adding page 1; a pull-up appends.
        if (pullType == MessageOrderContract.Present.pullDown) {
            mAdapter.clear();
        }
        // With no list, nothing is added but the adapter is still notified, so a refresh that
        // returns nothing shows no rows.
        if (pushDataList != null && pushDataList.getPushDataList() != null) {
            mAdapter.addAll(pushDataList.getPushDataList());
        }
        mAdapter.notifyDataSetChanged();

    }


}
