/*
 * Shows the products of an existing order in a list where each quantity can be changed, keeps the
 * order totals current, and submits the edited order. The activity is the view half of
 * OrderEditContract. It creates OrderEditPresent and asks it for the logged-in user, whose role
 * decides whether the price row is shown, and for the order carried by the launching intent. The
 * presenter answers through setEditViewByRole and setOrderDataView. Both totals live in the
 * presenter's order object: quantity clicks adjust them through changePriceView, and the commit
 * button sends them with a JSON list built from the adapter rows.
 */
package com.lanlenex.ui.order.orderedit;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.entity.User;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderListInfoProductData;
import com.lanlenex.ui.order.ordereditprice.OrderProductPriceData;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.PriceInputDialog;
import com.lanlenex.widget.InputDialog;
import com.lanlenex.widget.NumberAddSubView;
import com.lanlenex.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderEditActivity extends BaseActivity implements OrderEditContract.View {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.buyPriceTv)
    TextView buyPriceTv;
    @BindView(R.id.commitBtn)
    TextView commitBtn;

    private PriceInputDialog priceInputDialog;
    private InputDialog inputDialog;

    private OrderEditContract.Present mPresent;
    private QuickAdapter<OrderListInfoProductData> mAdapter;
    private String priceFormat;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_edit;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initVariables() {
        // Loaded before the adapter exists, because every row and the total text format prices
        // with it.
        priceFormat = getResources().getString(R.string.price);

        // initViews and the click handlers below rely on this presenter, so it must be created
        // before them.
        mPresent = new OrderEditPresent(mContext, this);
    }

    @Override
    protected void initViews() {
        // The role check runs first; it only changes the visibility of priceLayout, and nothing
        // happens when no user is logged in.
        mPresent.getUserInfo();

        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);

        // Must come after setAdapter, because the presenter's callback setOrderDataView adds rows
        // to mAdapter.
        mPresent.getOrderInfo(getIntent());

        commitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The total is a double, so zero is tested with a small band instead of equality.
                // A total of 0.0004 counts as zero, shows the toast and sends nothing.
                if (mPresent.getPayTotalPrice() > -0.001 && mPresent.getPayTotalPrice() < 0.001) {
                    ToastUtils.show(mContext, "商品总数量不能为0");
                } else {

                    // Totals are sent with two decimals, for example "12.50"; the real pay total no
                    // lower than 0.
                    mPresent.commitEditOrder(String.format(Locale.ROOT, "%.2f", Math.max(0, mPresent.getRealPayTotalPrice())),
                            String.format(Locale.ROOT, "%.2f", mPresent.getPayTotalPrice()), getProductListJson());
                }
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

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

    private void initAdapter() {

        // Reuses the cart row layout; the row's select checkbox is hidden because rows here cannot
        // be selected.
        mAdapter = new QuickAdapter<OrderListInfoProductData>(mContext, R.layout.cart_activity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderListInfoProductData item) {
                helper.setVisible(R.id.selectCb, false);
                helper.setImage(R.id.productIv, item.getGoodsUrl());
                helper.setText(R.id.productNameTv, item.getGoodsName());
                // The price is narrowed to float before formatting with the price pattern.
                helper.setText(R.id.productPriceTv, String.format(priceFormat, (float) item.getBuyPrice()));

                ((NumberAddSubView) helper.getView(R.id.addAndSubView)).setValue(item.getDealSale());
                ((NumberAddSubView) helper.getView(R.id.addAndSubView)).setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                    @Override
                    public void onButtonAddClick(View view, int value) {
                        // The old line amount must be taken before setDealSale changes the item.
                        // With buyPrice 3, old dealSale 2 and a new value of 3, origin is 6 and
                        // newprice is 9, so both totals rise by 3.
                        changePriceView(item.getDealSale() * item.getBuyPrice(), value * item.getBuyPrice());
                        item.setDealSale(value);
                        set(item, item);
                    }

                    @Override
                    public void onButtonSubClick(View view, int value) {
                        // Subtracting works the same way: from 3 down to 2 at price 3 gives origin
                        // 9 and newprice 6, so both totals drop by 3.
                        changePriceView(item.getDealSale() * item.getBuyPrice(), value * item.getBuyPrice());
                        item.setDealSale(value);
                        set(item, item);
                    }
                });
            }
        };
    }

    /**
     * Swaps one line amount for another in both totals. The real pay total keeps the order's
     * discount and is shown no lower than 0. Example: real 5, origin 10, newprice 0 keeps -5 and
     * shows 0; raising the line back to 10 gives 5 again.
     */
    private void changePriceView(double origin, double newprice) {
        mPresent.setPayTotalPrice(mPresent.getPayTotalPrice() - origin + newprice);
        mPresent.setRealPayTotalPrice(mPresent.getRealPayTotalPrice() - origin + newprice);
        buyPriceTv.setText(String.format(priceFormat, Math.max(0, mPresent.getRealPayTotalPrice())));
    }


    @Override
    public void setPresenter(OrderEditContract.Present presenter) {

    }

    @Override
    public void setEditViewByRole(String userType) {
        // Hotel-role users get no price row; every other role sees it.
        if (userType.equals(User.HotelRole)) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOrderDataView(OrderListInfoData orderData) {
        // Rows are only appended when the order has detail items; with a null or empty list the
        // list stays empty, but the total is still shown.
        if (orderData.getDetailList() != null && orderData.getDetailList().size() > 0) {
            mAdapter.addAll(orderData.getDetailList());
            mAdapter.notifyDataSetChanged();
        }
        // This first display shows the stored real total as it is; later updates go through
        // changePriceView.
        buyPriceTv.setText(String.format(priceFormat, orderData.getRealPayTotalPrice()));

    }

    /**
     * Builds the goodsList parameter with one JSON object per adapter row, in adapter order. Each
     * object carries detailId, dealSale, goodsId and goodsPrice, and dealSale is the current
     * edited quantity. An empty adapter gives "[]".
     */
    private String getProductListJson() {
        ArrayList<OrderProductPriceData> listDatas = new ArrayList<>();
        for (OrderListInfoProductData data : mAdapter.getDatas()) {
            listDatas.add(new OrderProductPriceData(data.getId(), data.getDealSale(), data.getGoodsId(), data.getBuyPrice()));
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < listDatas.size(); i++) {
            JSONObject tmpObj = new JSONObject();
            try {
                tmpObj.put("detailId", listDatas.get(i).getDetailId());
                tmpObj.put("dealSale", listDatas.get(i).getDealSale());
                tmpObj.put("goodsId", listDatas.get(i).getGoodsId());
                tmpObj.put("goodsPrice", listDatas.get(i).getGoodsPrice());
                jsonArray.put(tmpObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.toString();
    }

}
