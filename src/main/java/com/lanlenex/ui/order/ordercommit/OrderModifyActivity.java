/*
 * Shows a read-only list of the cart items passed in the "cartDatas" intent extra. It reuses the
 * order_edit layout but hides its button and price areas, and renders each item with name, image,
 * unit price times quantity, and line total. It makes no network calls and does not subscribe to
 * events.
 */
package com.lanlenex.ui.order.ordercommit;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;

public class OrderModifyActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;

    /**
     * The same serialized list the order-commit screen receives, read once from the intent.
     */
    private ArrayList<CartProductData> cartDatas;

    private QuickAdapter<CartProductData> mAdapter;
    private String priceFormat;
    private String priceNumFormat;

    @Override
    protected void initVariables() {
        // priceFormat takes one amount; priceNumFormat takes a unit price and a quantity, matching
        // their use in convert.
        priceFormat = getResources().getString(R.string.price);
        priceNumFormat = getResources().getString(R.string.productNumPrice);
        cartDatas = (ArrayList<CartProductData>) getIntent().getSerializableExtra("cartDatas");
    }

    @Override
    protected void initViews() {
        toolbar.setTitleText("商品清单");
        // The list here is display only, so the editing buttons and price summary are hidden.
        btnLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(mAdapter);
        // Adds the whole list at once, and the data-set refresh makes the list draw it.
        mAdapter.addAll(cartDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return  R.layout.order_edit;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false leaves event handling unused, which is why onEventComming is empty.
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    private void initAdapter(){
        mAdapter = new QuickAdapter<CartProductData>(mContext,R.layout.order_detail_infomation_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CartProductData item) {
                helper.setImage(R.id.productIv,item.getMainPic());
                helper.setText(R.id.productNameTv,item.getGoodsName());
                helper.setText(R.id.productPriceNumTv,String.format(priceNumFormat,item.getGoodsPrice(),item.getBuyNum()));
                // The line total is unit price times quantity, e.g. 2.5 × 4 gives 10, formatted
                // with priceFormat.
                helper.setText(R.id.productPriceTv,String.format(priceFormat,item.getGoodsPrice()*item.getBuyNum()));
            }
        };
    }
}
