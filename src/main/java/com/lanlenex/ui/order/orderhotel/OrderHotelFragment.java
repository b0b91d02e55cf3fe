/*
 * Shows the user's orders in a pull-to-refresh list that loads more pages at the bottom. Each row
 * shows the supplier, creation time, status text, item count with paid total, up to three goods
 * lines, and action buttons picked by order status. initVariables creates the presenter and loads
 * the price format, setUpView builds the adapter and list, and setUpData requests user info.
 * adapterDataChange replaces or appends rows, and orderStatusChangeSuccess swaps a single row.
 * Each button opens a yes/no dialog whose confirmation calls the presenter with the row's order.
 */
package com.lanlenex.ui.order.orderhotel;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderStatus;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;
import com.lanlenex.ui.order.orderhotel.OrderHotelContract.Present;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.EmptyView;
import com.lanlenex.widget.SelectDialog;

import java.util.ArrayList;

public class OrderHotelFragment extends BaseFragment implements OrderHotelContract.View {

    /**
     * Set by the generated binder. It is shown only when a reload returns no rows, and tapping it
     * reloads.
     */
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in initVariables.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Built in initVariables with this fragment as its view; setPresenter leaves it unchanged.
     */
    private Present mPresent;
    /**
     * Holds the order rows. The recycler sees it only through mLRecyclerViewAdapter, which wraps
     * it.
     */
    private QuickAdapter<OrderListInfoData> mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Resource format filled with goods count and then real paid total for each row; it is loaded
     * in initVariables, before any row is bound.
     */
    private String priceNumFormat;

    @BindView(R.id.recycleView)
    LRecyclerView recycleView;

    /**
     * Puts both parameters in the argument bundle so initVariables can read them back.
     */
    public static OrderHotelFragment newInstance(String param1, String param2) {
        OrderHotelFragment fragment = new OrderHotelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderHotelFragment() {
        // Required empty public constructor
    }


    @Override
    protected void initVariables() {
        // Arguments are null when the fragment is built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mPresent = new OrderHotelPresent(getActivity(), this);
        priceNumFormat = getResources().getString(R.string.orderNumPrice);
    }

    @Override
    public void setUpView(android.view.View view) {
        // The adapter must exist before it is wrapped in LRecyclerViewAdapter a few lines below.
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(getActivity(), mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);
        // Wires pull-to-refresh and bottom-reached loading to the presenter.
        initRecycleViewListener();
        emptyView.setListener(new EmptyView.EmptyViewOnClickListener() {
            @Override
            public void onClickEmpty() {
                mPresent.getOrderList(Present.pullDown);
            }
        });
    }

    @Override
    public void setUpData() {
        mPresent.getUserInfo();
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_home;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Codes 5, 12 and 10 each reload the list from the start, and 16 refetches user info; any
        // other code is ignored.
        if (eventCenter.getEventCode() == 5) {
            mPresent.getOrderList(Present.pullDown);
        }

        if (eventCenter.getEventCode() == 12) {
            mPresent.getOrderList(Present.pullDown);
        }

        if (eventCenter.getEventCode() == 10) {
            mPresent.getOrderList(Present.pullDown);
        }
        if (eventCenter.getEventCode() == 16) {
            mPresent.getUserInfo();
        }
    }



    @Override
    public void setPresenter(Present presenter) {

    }


    @Override
    public void adapterDataChange(int pullType, ArrayList<OrderListInfoData> dataList) {
        // A reload clears first, so its rows replace the old ones; a load-more appends. For
        // example, with 15 rows shown, a pullUp page of 15 gives 30 rows, and a pullDown page of 3
        // gives 3.
        if (pullType == mPresent.pullDown) {
            mAdapter.clear();
        }
        mAdapter.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        // emptyView is checked for null because it is cleared by unbinding. It shows only for a
        // reload that leaves zero rows; a load-more always hides it, even if the list is still
        // empty.
        if (emptyView != null) {
            if (pullType == mPresent.pullDown && mAdapter.getItemCount() == 0) {
                emptyView.setVisibility(android.view.View.VISIBLE);
            }else {
                emptyView.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void orderStatusChangeSuccess(OrderListInfoData oldData, OrderListInfoData newData) {
        // Puts newData where oldData was, then redraws the whole list.
        mAdapter.set(oldData, newData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public QuickAdapter<OrderListInfoData> getAdapter() {
        return mAdapter;
    }

    @Override
    public LRecyclerView getrecycleView() {
        return recycleView;
    }

    private void initAdapter() {
        // convert runs each time a row is bound, so every text, goods line and button state is set
        // again for the current order.
        mAdapter = new QuickAdapter<OrderListInfoData>(getActivity(), R.layout.order_home_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderListInfoData item) {
                helper.setText(R.id.companyNameTv, item.getSupplierName());
                helper.setText(R.id.timeTv, item.getOrderCreateTime());
                helper.setText(R.id.orderStatusTv, OrderStatus.getOrderStatus(item.getOrderStatus(), true));
                // Argument order must match the format resource: goods count first, then real paid
                // total.
                helper.setText(R.id.orderNumPriceTv,
                        String.format(priceNumFormat, item.getGoodsCount(), item.getRealPayTotalPrice()));
                addProductListView(helper.getView(R.id.productListLayout), item);
                setBtnByStatus(helper, item);
            }
        };
        // Opens the order detail screen, passing the row's id as a string under "orderId".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", String.valueOf(mAdapter.getItem(position).getId()));
                readyGo(OrderDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Fills the row's goods container with one horizontal line per goods item: the name on the
     * left and "x" plus the count on the right.
     */
    private void addProductListView(android.view.View view, OrderListInfoData orderData) {
        ((LinearLayout)view).removeAllViews();
        // Old lines are removed first because row views are reused; at most the first three items
        // appear, so 5 items give 3 lines and 2 items give 2.
        for (int i = 0; i < 3 && i < orderData.getDetailList().size(); i++) {
            LinearLayout linearLayout =new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutLp);

            TextView nameTv = new TextView(getActivity());
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the name take the spare width, which pushes the count to the right
            // edge.
            nameLp.weight =1;
            // 3dp of top and bottom padding, converted to pixels for this device.
            nameTv.setPadding(0, PixelUtil.dip2px(getActivity(), 3), 0, PixelUtil.dip2px(getActivity(), 3));
            nameTv.setLayoutParams(nameLp);
            nameTv.setText(orderData.getDetailList().get(i).getGoodsName());
            nameTv.setTextSize(15);
            nameTv.setTextColor(getResources().getColor(R.color.textColor666666));

            TextView countTv = new TextView(getActivity());

            // A dealSale of 2 shows as "x2".
            countTv.setText("x" + orderData.getDetailList().get(i).getDealSale());
            countTv.setTextSize(15);
            countTv.setTextColor(getResources().getColor(R.color.textColor666666));

            linearLayout.addView(nameTv);
            linearLayout.addView(countTv);
            ((LinearLayout)view).addView(linearLayout);
        }
    }

    /**
     * Sets button visibility from the order status, then attaches all of the row's click listeners
     * on every bind, whether or not a button is visible.
     */
    private void setBtnByStatus(BaseAdapterHelper helper, final OrderListInfoData data) {
        // Because rows are reused, each case sets visibility explicitly: WaitPickOrder shows
        // cancel, PickOrder shows remind, Delivering shows confirm receipt, WaitAgree shows cancel
        // and agree, OrderEnd, Cancel and WaitEvaluate show delete, and WaitPay shows none.
        switch (data.getOrderStatus()) {
            case OrderStatus.WaitPickOrder: {
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, true);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, false);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.PickOrder: {
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.remindBtn, true);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, false);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.Delivering: {
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, true);
                helper.setVisible(R.id.orderDeleteIv, false);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            // Confirming receipt below requests this status, so such a row ends up with no action
            // buttons.
            case OrderStatus.WaitPay: {
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, false);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.OrderEnd: {
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, true);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.Cancel: {
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.orderDeleteIv, true);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.WaitAgree: {
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, true);
                helper.setVisible(R.id.agreeTv, true);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            case OrderStatus.WaitEvaluate: {
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.remindBtn, false);
                helper.setVisible(R.id.confirmReceipBtn, false);
                helper.setVisible(R.id.orderDeleteIv, true);
                helper.setVisible(R.id.agreeTv, false);
                helper.setVisible(R.id.payTv, false);
                helper.setVisible(R.id.evaluateTv, false);
                break;
            }
            // Other status values change no visibility, so the row keeps whatever its last bind
            // set.
            default: {

                break;
            }
        }

        // Confirming the dialog asks the presenter to move this row's order to Cancel.
        helper.setOnClickListener(R.id.cancelBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "确定取消订单", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String text) {
                        // data is the order captured at bind time, so the dialog acts on the order
                        // this row showed when it was bound.
                        mPresent.orderStatusChange(data, OrderStatus.Cancel);
                    }
                });
            }
        });
        //提醒卖家
        helper.setOnClickListener(R.id.remindBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                // Confirming sends a ship reminder for this order; its status is not changed here.
                SelectDialog selectDialog = new SelectDialog(getActivity(), "是否提醒商家发货", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String text) {
                        mPresent.remindOrder(data);
                    }
                });
            }
        });

        //确定收货
        helper.setOnClickListener(R.id.confirmReceipBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "确认收货", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String text) {
                        // Confirming receipt requests the WaitPay status for the order.
                        mPresent.orderStatusChange(data, OrderStatus.WaitPay);
                    }
                });
            }
        });
//删除订单
        helper.setOnClickListener(R.id.orderDeleteIv, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "是否删除该订单", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String text) {
                        // Confirming asks the presenter to delete this order.
                        mPresent.deleteOrder(data);
                    }
                });
            }
        });

        helper.setOnClickListener(R.id.agreeTv, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "是否同意商家报价", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String text) {
                        // Agreeing to the quote moves the order to PickOrder, the state whose row
                        // shows the remind button.
                        mPresent.orderStatusChange(data, OrderStatus.PickOrder);
                    }
                });
            }
        });

        helper.setOnClickListener(R.id.evaluateTv, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View view) {

            }

        });
    }

    private void initRecycleViewListener() {
        // Only refresh and bottom-reached trigger loads; the scroll callbacks do nothing.
        recycleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the start, so adapterDataChange clears the list
                // before adding rows.
                mPresent.getOrderList(Present.pullDown);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {
                // Reaching the bottom requests the next page, which adapterDataChange appends
                // without clearing.
                mPresent.getOrderList(Present.pullUp);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }
}
