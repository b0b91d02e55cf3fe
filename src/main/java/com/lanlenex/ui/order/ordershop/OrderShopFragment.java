/*
 * Shows a paged list of the logged-in user's orders and lets the user act on each one. Loading is
 * driven by the presenter: setUpData asks it for user info, and that call's success loads page
 * one. Pull-to-refresh, the empty view and some events also reload page one, while reaching the
 * bottom of the list asks for the next page. Results come back through adapterDataChange, and the
 * presenter also reaches the adapter through getAdapter to replace or remove single rows. Each row
 * shows buttons that depend on the order status and, after a confirm dialog, either change the
 * status, delete the order or open an edit screen.
 */
package com.lanlenex.ui.order.ordershop;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderStatus;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;
import com.lanlenex.ui.order.orderedit.OrderEditActivity;
import com.lanlenex.ui.order.ordereditprice.OrderEditPriceActivity;
import com.lanlenex.ui.order.ordershop.OrderShopContract.Present;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.EmptyView;
import com.lanlenex.widget.SelectDialog;

import java.util.ArrayList;

/**
 * 订单
 */
public class OrderShopFragment extends BaseFragment implements OrderShopContract.View {

    /**
     * These Bundle keys are shared by newInstance and initVariables, so renaming one on only one
     * side loses the argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private User userInfo;

    /**
     * Set in initVariables; every list, empty-view and button listener below calls it.
     */
    private OrderShopContract.Present mPresent;
    @BindView(R.id.recycleView)
    LRecyclerView recycleView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private QuickAdapter<OrderListInfoData> mAdapter;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Read once from the orderNumPrice resource and filled for each row with the goods count first
     * and the real paid total second, so the resource's placeholders must accept the arguments in
     * that order.
     */
    private String priceNumFormat;

    public OrderShopFragment() {
    }

    public static OrderShopFragment newInstance(String param1, String param2) {
        OrderShopFragment fragment = new OrderShopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables() {
        userInfo = ShopApplication.getInstance().getLoginUser();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter gets the hosting activity as its context for requests, dialogs and toasts.
        mPresent = new OrderShopPresent(this.getActivity(), this);
        priceNumFormat = getResources().getString(R.string.orderNumPrice);
    }

    @Override
    public void setUpView(View view) {
        //初始化adapter

        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // LRecyclerViewAdapter wraps mAdapter, so initAdapter has to run before this line.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this.getActivity(), mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);
        initRecycleViewListener();
        emptyView.setListener(new EmptyView.EmptyViewOnClickListener() {
            @Override
            public void onClickEmpty() {
                // Tapping the empty view retries from page one.
                mPresent.getOrderList(Present.pullDown);
            }
        });
    }

    @Override
    public void setUpData() {
        // The list is not requested directly here: the presenter's getUserInfoSuccess calls
        // getOrderList(pullDown) once user info arrives.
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
        // Codes 5 and 12 both reload page one and replace the rows shown. Code 16 refetches user
        // info, and its success reloads page one as well.
        if (eventCenter.getEventCode() == 5) {
            mPresent.getOrderList(Present.pullDown);
        }

        if (eventCenter.getEventCode() == 12) {
            mPresent.getOrderList(Present.pullDown);
        }

        if (eventCenter.getEventCode() == 16) {
            mPresent.getUserInfo();
        }
    }

    //adapter数据改变调用
    @Override
    public void adapterDataChange(int pullType,ArrayList<OrderListInfoData> orderListInfoDatas) {
        // A pullDown is a fresh load from page one, so the old rows are dropped first. Any other
        // value (pullUp from the bottom listener) appends to what is already shown.
        if (pullType == Present.pullDown) {
            mAdapter.clear();
        }

        mAdapter.addAll(orderListInfoDatas);
        mAdapter.notifyDataSetChanged();
        if(emptyView != null){
            // Example: a pullDown that returns no orders shows the empty view. A pullUp that
            // returns nothing hides it, because rows from earlier pages are still in the list.
            if(pullType == Present.pullDown && mAdapter.getItemCount() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    //改变某一个订单的状态
    @Override
    public void orderStatusChangeSuccess(OrderListInfoData oldData,OrderListInfoData newData) {
        // Only the row holding oldData is swapped. The rest of the list and the presenter's page
        // position stay as they are.
        mAdapter.set(oldData,newData);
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

    @Override
    public void setPresenter(OrderShopContract.Present presenter) {

    }

    private void initAdapter() {
        // convert runs every time a row view is bound to an item. Row views are reused, so texts,
        // product rows, buttons and listeners are all set again for each item.
        mAdapter = new QuickAdapter<OrderListInfoData>(this.getActivity(), R.layout.order_home_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderListInfoData item) {
                helper.setText(R.id.companyNameTv, item.getHotelName());
                helper.setText(R.id.timeTv, item.getOrderCreateTime());
                helper.setText(R.id.orderStatusTv, OrderStatus.getOrderStatus(item.getOrderStatus(), false));

                // Goods count and real paid total are passed to String.format in that order.
                helper.setText(R.id.orderNumPriceTv, String.format(priceNumFormat, item.getGoodsCount(), item.getRealPayTotalPrice()));

                /*商品明细*/
                addProductListView(helper.getView(R.id.productListLayout), item);
                setBtnByStatus(helper, item);

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                Bundle bundle = new Bundle();
                // The order id goes to the detail screen as a string under the key "orderId".
                bundle.putString("orderId",String.valueOf(mAdapter.getItem(index).getId()));
                readyGo(OrderDetailActivity.class,bundle);
            }
        });
    }


    //增加商品列表item 动态
    private void addProductListView(View view, OrderListInfoData orderData) {
        ((LinearLayout) view).removeAllViews();


        // The product layout was emptied just above because row views are reused. Without that,
        // rows from the order shown earlier would stay. At most three products get a row: with
        // five detail entries only indices 0 to 2 are shown, and with one entry only one.
        for (int i = 0; i < 3 && i < orderData.getDetailList().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(layoutLp);

            TextView nameTv = new TextView(getActivity());
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A weight of 1 lets the name take the spare width, which pushes the count to the
            // right end of the row.
            nameLp.weight = 1;
            // 3dp of padding above and below, converted to pixels for the screen density.
            nameTv.setPadding(0, PixelUtil.dip2px(getActivity(), 3), 0, PixelUtil.dip2px(getActivity(), 3));
            nameTv.setLayoutParams(nameLp);
            nameTv.setText(orderData.getDetailList().get(i).getGoodsName());
            nameTv.setTextSize(15);
            nameTv.setTextColor(getResources().getColor(R.color.textColor666666));

            TextView countTv = new TextView(getActivity());
            // The sale count gets an "x" prefix, for example "x2".
            countTv.setText("x" + orderData.getDetailList().get(i).getDealSale());
            countTv.setTextSize(15);
            countTv.setTextColor(getResources().getColor(R.color.textColor666666));
            linearLayout.addView(nameTv);
            linearLayout.addView(countTv);

            ((LinearLayout) view).addView(linearLayout);
        }
    }

    /*根据状态设置按钮*/
    private void setBtnByStatus(BaseAdapterHelper helper, final OrderListInfoData data) {
        // Each case sets visibilities explicitly because the row view may still carry the state of
        // another order. The orderStatus strings compared here are the same constants later passed
        // to the presenter.
        switch (data.getOrderStatus()) {
            case OrderStatus.WaitPickOrder:
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, true);
                helper.setVisible(R.id.getOrderBtn, true);
                helper.setVisible(R.id.deliverBtn, false);
                helper.setVisible(R.id.editOrderBtn, true);
                // Waiting orders label the edit button for a unit price change, and Delivering
                // orders label it for a quantity change. The edit click handler below chooses its
                // screen by these same two statuses.
                helper.setText(R.id.editOrderBtn,"修改单价");

                helper.setVisible(R.id.orderDeleteIv, false);
                break;
            case OrderStatus.PickOrder:
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.getOrderBtn, false);
                helper.setVisible(R.id.deliverBtn, true);
                helper.setVisible(R.id.editOrderBtn, false);

                helper.setVisible(R.id.orderDeleteIv, false);
                break;
            case OrderStatus.Delivering:
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, false);
                helper.setVisible(R.id.getOrderBtn, false);
                helper.setVisible(R.id.deliverBtn, false);
                helper.setVisible(R.id.editOrderBtn, true);
                helper.setText(R.id.editOrderBtn,"修改数量");

                helper.setVisible(R.id.orderDeleteIv, false);
                break;
            case OrderStatus.WaitPay:
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.orderDeleteIv, false);
                break;
            case OrderStatus.OrderEnd:
            // Finished, awaiting-evaluation and cancelled orders show no action buttons, only the
            // delete icon.
            case OrderStatus.WaitEvaluate:
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.orderDeleteIv, true);
                break;
            case OrderStatus.Cancel:
                helper.setVisible(R.id.btnLayout, false);
                helper.setVisible(R.id.orderDeleteIv, true);
                break;
            case OrderStatus.WaitAgree:
                helper.setVisible(R.id.btnLayout, true);
                helper.setVisible(R.id.cancelBtn, true);
                helper.setVisible(R.id.getOrderBtn, false);
                helper.setVisible(R.id.deliverBtn, false);
                helper.setVisible(R.id.editOrderBtn, false);

                helper.setVisible(R.id.orderDeleteIv, false);
                break;
            default:
                break;
        }
        // Listeners are set on every bind, even for hidden buttons, so each captures the item now
        // shown in this row and not an earlier one.
        helper.setOnClickListener(R.id.cancelBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "确定取消订单", "是", "否");

                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String content) {
                        // The presenter posts the new status and then fetches this order again to
                        // refresh the row.
                        mPresent.orderStatusChange(data, OrderStatus.Cancel);
                    }
                });
            }
        });
        helper.setOnClickListener(R.id.getOrderBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "确定接单", "是", "否");

                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String content) {
                        mPresent.orderStatusChange(data, OrderStatus.PickOrder);
                    }
                });
            }
        });
        helper.setOnClickListener(R.id.deliverBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "确定发货", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String content) {
                        mPresent.orderStatusChange(data, OrderStatus.Delivering);
                    }
                });
            }
        });
        helper.setOnClickListener(R.id.editOrderBtn, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog's content argument is not used; only the order status decides which
                // screen opens.
                SelectDialog selectDialog = new SelectDialog(getActivity(), "是否修改订单", "修改订单", "");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String content) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderData",data);
                        // Delivering opens the quantity editor and WaitPickOrder opens the price
                        // editor. For any other status the confirm does nothing. Both screens get
                        // the whole order as a Serializable under "orderData".
                        if(data.getOrderStatus().equals(OrderStatus.Delivering)){
                            readyGo(OrderEditActivity.class,bundle);
                        }
                        if(data.getOrderStatus().equals(OrderStatus.WaitPickOrder)){
                            readyGo(OrderEditPriceActivity.class,bundle);
                        }

                    }
                });
            }
        });
        helper.setOnClickListener(R.id.orderDeleteIv, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SelectDialog selectDialog = new SelectDialog(getActivity(), "是否删除该订单", "是", "否");
                selectDialog.setListener(new SelectDialog.SelectOnClickListener() {
                    @Override
                    public void onClick(String content) {
                        // The presenter removes the row only after the server confirms the
                        // deletion.
                        mPresent.deleteOrder(data);
                    }
                });
            }
        });
    }

    /**
     * 列表监听
     */
    private void initRecycleViewListener() {
        recycleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page one.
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
                // Reaching the bottom asks for the next page. The presenter drops that request
                // when no pages remain or before any page has loaded.
                mPresent.getOrderList(Present.pullUp);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });
    }

}
