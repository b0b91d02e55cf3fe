/*
 * Displays an order's status log as a vertical list of timeline rows. setUpView builds the
 * QuickAdapter and attaches it to the RecyclerView. setOrderStatus, called with a parsed log list,
 * replaces the rows and does nothing while the adapter does not yet exist. Requests registered
 * under Tag are cancelled when the fragment is destroyed.
 */
package com.lanlenex.ui.order.orderdetail;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.order.orderdetail.model.OrderDetailStatusData;
import com.lanlenex.ui.order.orderdetail.model.OrderdDetailStatusList;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;

public class OrderDetailStatusFragment extends BaseFragment {
    private final String Tag="OrderDetailStatusFragment";
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Defaults to "0" and is overwritten only when the hosting activity's intent carries an
     * orderId extra.
     */
    private String orderId="0";
    private User userInfo;

    private QuickAdapter<OrderDetailStatusData> mAdapter;
    private OrderdDetailStatusList statusDatas;


    public static OrderDetailStatusFragment newInstance() {
        OrderDetailStatusFragment fragment = new OrderDetailStatusFragment();
        return fragment;
    }

    @Override
    public void setUpView(View view) {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);

    }

    @Override
    public void setUpData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_detail_status;
    }

    @Override
    protected void initVariables() {

        if(getActivity().getIntent().hasExtra("orderId")){
            orderId=getActivity().getIntent().getStringExtra("orderId");
        }

        userInfo= ShopApplication.getInstance().getLoginUser();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by Tag affects only requests that were posted with this same tag string.
        NetworkHelper.getInstance().cancel(Tag);
    }

    // The first entry is highlighted; the last entry shows the closing connector line
    private void initAdapter() {
        mAdapter = new QuickAdapter<OrderDetailStatusData>(getActivity(), R.layout.order_detail_status_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDetailStatusData item) {

                // Position 0 gets the primary-dark text colour and the flag icon, and every other
                // row gets the hint colour and the other icon, so whichever entry the log lists
                // first is the highlighted one.
                if (helper.getAdapterPosition() == 0) {
                    ((TextView) helper.getView(R.id.statusTv)).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    helper.setBackgroundRes(R.id.statusIv, R.mipmap.order_flicon);
                } else {
                    ((TextView) helper.getView(R.id.statusTv)).setTextColor(getResources().getColor(R.color.textHintColor));
                    helper.setBackgroundRes(R.id.statusIv, R.mipmap.order_oticon);
                }
                helper.setText(R.id.statusTv, item.getRemark());
                helper.setText(R.id.timeIv, item.getCreateDate());

                // With three entries, position 2 hides view01 and shows view02, while positions 0
                // and 1 do the opposite. A single entry is both highlighted and treated as last.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    helper.setVisible(R.id.view01, false);
                    helper.setVisible(R.id.view02, true);
                } else {
                    helper.setVisible(R.id.view01, true);
                    helper.setVisible(R.id.view02, false);
                }
            }
        };
    }

    public void setOrderStatus(OrderdDetailStatusList statusDatas) {
        // A call made before setUpView has created the adapter is dropped rather than queued, so
        // data delivered that early is lost.
        if(mAdapter!=null) {
            mAdapter.clear();
            // A null or empty log still clears the list, leaving the timeline blank.
            if (statusDatas != null && statusDatas.getLogList() != null && statusDatas.getLogList().size() > 0) {
                mAdapter.addAll(statusDatas.getLogList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
