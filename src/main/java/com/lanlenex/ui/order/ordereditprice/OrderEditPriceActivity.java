package com.lanlenex.ui.order.ordereditprice;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderListInfoProductData;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.InputDialog;
import com.lanlenex.widget.ShopToolbar;
import com.lanlenex.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单修改价格的界面
 */

public class OrderEditPriceActivity extends BaseActivity implements OrderEditPriceContract.View{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.commitBtn)
    TextView commitBtn;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private QuickAdapter<OrderListInfoProductData> mAdapter;
    private InputDialog inputDialog;
    private OrderEditPriceContract.Present mPresent;
    private String priceFormat;///商品总价格的格式化
    private String priceNumFormat;///单个商品的总价格格式化
    private double realPrice;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.order_edit_price;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initVariables() {
        priceFormat = getResources().getString(R.string.price);
        priceNumFormat = getResources().getString(R.string.productNumPrice);
        mPresent = new OrderEditPricePresent(mContext,this);
        mPresent.getUserInfo();
    }

    @Override
    protected void initViews() {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recycleView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);
        commitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the total last computed in this screen with two decimals, not a value re-read
                // from the rows; it is either the loaded order total or the sum from changeAllPrice.
                mPresent.commitEditOrder(String.format(Locale.ROOT,"%.2f",realPrice),getJsonStr());
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresent.getOrderInfo(getIntent());
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    @Override
    public void setPresenter(OrderEditPriceContract.Present presenter) {

    }

    /**
     * Each row shows its unit price and getDealSale; tapping the row opens the price dialog for it.
     */
    private void initAdapter(){
        mAdapter = new QuickAdapter<OrderListInfoProductData>(mContext, R.layout.order_edit_price_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final OrderListInfoProductData item) {
                helper.setImage(R.id.productIv, item.getGoodsUrl());
                helper.setText(R.id.productNameTv, item.getGoodsName());
                helper.setText(R.id.productPriceTv,
                        String.format(priceNumFormat,item.getBuyPrice(),item.getDealSale()));
                helper.setOnClickListener(R.id.mainLayout, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        changeSinglePrice(helper,item);
                    }
                });
            }
        };
    }

    @Override
    public void setOrderDataView(OrderListInfoData orderData) {
        // Shows the order's paid total first; the total is only recomputed after a row is edited.
        realPrice = orderData.getRealPayTotalPrice();
        priceTv.setText(String.format(priceFormat,realPrice));
        mAdapter.clear();
        // A null detail list leaves the list empty, and the total stays at the order's paid total.
        if(orderData.getDetailList() != null){
            mAdapter.addAll(orderData.getDetailList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点击商品将该商品的价格变为新的价格
     */
    private void changeSinglePrice(final BaseAdapterHelper helper,final OrderListInfoProductData item){
        // setBuyPrice changes the row in place; mAdapter.set then replaces the row with itself.
        // Starts the dialog with the current unit price as its text.
        inputDialog = new InputDialog(mContext, "输入新的商品单价", "" + item.getBuyPrice(), InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputDialog.setListener(new InputDialog.DialogInputSureListener() {

            @Override
            public void onClickSure(String inputStr) {
                // An empty input counts as a price of 0 rather than leaving the old price.
                if (StrUtils.isEmpty(inputStr)) {
                    inputStr = "0";
                }
                // Text that is not a number, such as a lone "-", keeps the old price.
                try {
                    item.setBuyPrice(Double.valueOf(inputStr));
                } catch (NumberFormatException e) {
                    ToastUtils.show(mContext, "请输入正确的单价");
                    return;
                }
                mAdapter.set(item,item);
                changeAllPrice();
            }
        });
        inputDialog.show();
    }

    /**
     * 改变整个商品价格的变化
     */
    private void changeAllPrice(){
        // Recomputes from scratch over every row: unit price times getDealSale, the quantity each
        // row sends, e.g. 2 rows of 3.5 x 4 and 10 x 1 give 24.0. Once any price is edited, the
        // total is this sum and no longer the server's getRealPayTotalPrice.
        realPrice = 0;
        for (OrderListInfoProductData data : mAdapter.getDatas()){
            realPrice += data.getBuyPrice() * data.getDealSale();
        }
        priceTv.setText(String.format(priceFormat,realPrice));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 将商品信息转为json
     */
    private String getJsonStr(){
        ArrayList<OrderProductPriceData> listDatas = new ArrayList<>();
        for(OrderListInfoProductData data : mAdapter.getDatas()){
            // Each row sends getDealSale as its quantity, the one the on-screen total multiplies by.
            listDatas.add(new OrderProductPriceData(data.getId(),data.getDealSale(),data.getGoodsId(),data.getBuyPrice()));
        }
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i < listDatas.size(); i++){
            JSONObject tmpObj = new JSONObject();
            try{
                tmpObj.put("detailId",listDatas.get(i).getDetailId());
                tmpObj.put("dealSale",listDatas.get(i).getDealSale());
                tmpObj.put("goodsId",listDatas.get(i).getGoodsId());
                tmpObj.put("goodsPrice",listDatas.get(i).getGoodsPrice());
                jsonArray.put(tmpObj);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }
}
