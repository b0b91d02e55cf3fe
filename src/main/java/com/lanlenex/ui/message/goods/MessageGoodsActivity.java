/*
 * Shows the goods notification list: a vertical LRecyclerView whose rows come from a QuickAdapter
 * wrapped in an LRecyclerViewAdapter. A pull-to-refresh or reaching the bottom asks the presenter
 * for a page and passes it the list, so the presenter can end the refresh indicator. The presenter
 * answers through setViewByData, which replaces or extends the rows. The presenter is built in
 * initVariables and must exist, with the user cached, before loadData forces the first refresh.
 */
package com.lanlenex.ui.message.goods;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.util.DateUtil;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

/**
 * 消息页面
 */
public class MessageGoodsActivity extends BaseActivity implements MessageGoodsContract.View {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.recycleView)
    LRecyclerView recycleView;
    /**
     * Created in initVariables rather than passed in through setPresenter, which does nothing.
     */
    private MessageGoodsContract.Present mPresent;
    private QuickAdapter<PushGoodsData> mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_goods;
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
        // The list shows this wrapper, while the row data stays in mAdapter, which setViewByData
        // changes.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mContext, mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);

        initRecycleViewListener();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Forcing a refresh runs onRefresh below, so the first page is loaded as a pull-down.
        recycleView.forceToRefresh();
    }

    @Override
    protected void initVariables() {
        mPresent = new MessageGoodsPresent(mContext, this);
        // Caches the logged-in user in the presenter; without it every page request ends the
        // refresh and sends nothing.
        mPresent.getUserInfo();
    }

    @Override
    public void setPresenter(MessageGoodsContract.Present presenter) {

    }

    private void initAdapter() {
        mAdapter = new QuickAdapter<PushGoodsData>(mContext, R.layout.message_goods_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, PushGoodsData item) {
                // The push time is multiplied by 1000L, turning seconds into milliseconds in long
                // arithmetic, before DateUtil formats it.
                helper.setText(R.id.goodsTimeTv, DateUtil.getWaterFallShowTime(item.getPushTime() * 1000L));
                helper.setText(R.id.goodsTitleTv, item.getTitle());
                helper.setText(R.id.goodsInfoTv, item.getContent());
                // Without a main picture URL the image is cleared (ImageLoader), so a recycled row
                // does not keep the image it last showed.
                helper.setImage(R.id.goodsIv, item.getPushData().getGoodsMainPic());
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
                mPresent.getMessageGoodsInfo(MessageGoodsContract.Present.pullDown, recycleView);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                mPresent.getMessageGoodsInfo(MessageGoodsContract.Present.pullUp, recycleView);
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
    }

    @Override
    public void setViewByData(int pullType, PushGoodsList pushDataList) {

        // A pull-down starts over from page 1, so the old rows are dropped; a pull-up keeps them
        // and appends the next page.
        if (pullType == MessageGoodsContract.Present.pullDown) {
            mAdapter.clear();
        }
        // A null result or list adds nothing, yet notify still runs, so after a pull-down the list
        // shows empty.
        if (pushDataList != null && pushDataList.getPushDataList() != null) {
            mAdapter.addAll(pushDataList.getPushDataList());
        }
        mAdapter.notifyDataSetChanged();

    }


}
