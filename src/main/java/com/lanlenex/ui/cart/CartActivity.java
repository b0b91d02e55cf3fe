/*
 * Shows the cart for one supplier as a list with a select-all checkbox, a running price and order
 * count, and an edit mode that swaps the ordering controls for a delete control. Lifecycle hooks
 * create a CartPresent and ask it for user and cart data; the presenter answers through the
 * CartContract.View methods, which fill the adapter, update quantities and remove items.
 * isEditFlag decides which per-item flag the row checkboxes and select-all read and write:
 * deleteFlag while editing, addOrderFlag otherwise. Quantity changes and deletions post event code
 * 13 with new totals, and the order button sends the items marked for ordering to
 * OrderCommitActivity.
 */
package com.lanlenex.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlenex.R;
import com.lanlenex.ui.cart.model.CartListData;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.order.ordercommit.OrderCommitActivity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.EmptyView;
import com.lanlenex.widget.NumberAddSubView;
import com.lanlenex.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通购物车页面
 */

public class CartActivity extends BaseActivity implements View.OnClickListener, CartContract.View {


    /**
     * Filled by CartActivity$$ViewBinder from the layout; all of these fields become null again
     * when the bindings are cleared.
     */
    @BindView(R.id.editOrCompleteTv)
    TextView editOrCompleteTv;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.selectAllCb)
    CheckBox selectAllCb;
    @BindView(R.id.selectAllLayout)
    LinearLayout selectAllLayout;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.createOrderTv)
    TextView createOrderTv;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.rvCard)
    RecyclerView rvCard;

    @BindView(R.id.shopLayout)
    RelativeLayout shopLayout;

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    //适配器
    private QuickAdapter<CartProductData> mAdapter;
    //编辑或者完成的标志
    private boolean isEditFlag = false;
    //p层
    private CartContract.Present mPresent;


    /**
     * Builds the presenter with this activity as its view, then asks it for the user info.
     */
    @Override
    protected void initVariables() {
        mPresent = new CartPresent(mContext, this);
        mPresent.getUserInfo();

    }

    @Override
    protected void initViews() {
        // Starts in ordering mode because isEditFlag is false, so the price area and order button
        // show and the delete bar is hidden.
        setViewByFlag(isEditFlag);
        //适配器
        initAdapter();
        rvCard.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvCard.setItemAnimator(new DefaultItemAnimator());
        //recyclerview divider
        rvCard.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // mAdapter must already exist here, which is why initAdapter runs above.
        rvCard.setAdapter(mAdapter);
        // Requested only after the adapter is attached, since setViewByData fills mAdapter.
        mPresent.getCartInfo();

        // 点击去购物：发送事件并关闭页面
        emptyView.setListener(new EmptyView.EmptyViewOnClickListener() {
            @Override
            public void onClickEmpty() {
                EventBus.getDefault().post(new EventCenter<Integer>(15, 1));
                finish();
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.cart_activity;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // Only event code 10 is handled, and it closes the cart; any other code is ignored.
        if (eventCenter.getEventCode() == 10) {
            if (mContext != null) {
                finish();
            }
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * Left empty because the presenter is created directly in initVariables.
     */
    @Override
    public void setPresenter(CartContract.Present presenter) {

    }


    /**
     * 依据编辑或完成标志设置控件
     *
     * @param isEditFlag
     */
    private void setViewByFlag(boolean isEditFlag) {
        // Each branch sets all three containers, so the order controls and the delete bar are
        // never shown together.
        if (isEditFlag) {
            editOrCompleteTv.setText("完成");
            //不显示价格相关
            priceLayout.setVisibility(View.GONE);
            createOrderTv.setVisibility(View.GONE);
            //显示删除框
            editLayout.setVisibility(View.VISIBLE);

        } else {
            editOrCompleteTv.setText("编辑");
            //显示价格相关
            priceLayout.setVisibility(View.VISIBLE);
            createOrderTv.setVisibility(View.VISIBLE);
            //隐藏删除框
            editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置适配器显示内容
     */
    private void initAdapter() {
        // convert runs for each bound row and reads isEditFlag at bind time, so after a mode
        // change the list needs notifyDataSetChanged to redraw its checkboxes.
        mAdapter = new QuickAdapter<CartProductData>(mContext, R.layout.cart_activity_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CartProductData item) {

                if (isEditFlag) {
                    //是否选择商品数据删除
                    helper.setChecked(R.id.selectCb, item.isDeleteFlag());
                } else {
                    //是否选择商品用于下单
                    helper.setChecked(R.id.selectCb, item.isAddOrderFlag());
                }
                //商品数量
                ((NumberAddSubView) helper.getView(R.id.addAndSubView)).setValue(item.getBuyNum());
                //商品主图
                helper.setImage(R.id.productIv, item.getMainPic());
                //商品名
                helper.setText(R.id.productNameTv, item.getGoodsName());
                //商品单价
                String format = CartActivity.this.mContext.getResources().getString(R.string.price);
                // The price string is formatted with a float, so the price is cast first.
                helper.setText(R.id.productPriceTv, String.format(format, (float) item.getGoodsPrice()));

                // The position is read on click rather than captured at bind time, so it follows
                // the row after moves; if the holder is no longer in the adapter,
                // getAdapterPosition returns -1 and changeCheck only refreshes select-all and the
                // totals.
                helper.setOnClickListener(R.id.selectCb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //是否选择当前商品
                        changeCheck(helper.getAdapterPosition(), false);

                    }
                });

                ((NumberAddSubView) helper.getView(R.id.addAndSubView)).setMinValue(1);
                ((NumberAddSubView) helper.getView(R.id.addAndSubView)).setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
                    @Override
                    public void onButtonAddClick(View view, int value) {
                        // Both buttons hand the new value to the presenter; the item keeps its old
                        // quantity until changeValueView applies it.
                        mPresent.changeValue(value, item);
                    }

                    @Override
                    public void onButtonSubClick(View view, int value) {
                        mPresent.changeValue(value, item);
                    }
                });

            }
        };

    }

    /**
     * 初始化数据及空白页显示
     *
     * @param cartDatas
     */

    @Override
    public void setViewByData(CartListData cartDatas) {
        // shopNameTv is null once the bindings are cleared, so a late presenter answer is ignored
        // rather than touching released views.
        if (shopNameTv != null) {
            // Only the first supplier is shown, so the data must hold at least one.
            shopNameTv.setText(cartDatas.getSupplierList().get(0).getSupplierName());
            ArrayList<CartProductData> cartList = cartDatas.getSupplierList().get(0).getCartList();

            float priceFloat = 0;
            int productCount = 0;
            //商品价格及数量
            for (CartProductData mData : cartList) {
                if (mData.isAddOrderFlag()) {
                    productCount += mData.getBuyNum();
                    priceFloat += (float) mData.getBuyNum() * (float) mData.getGoodsPrice();
                }
            }
            String format = getResources().getString(R.string.price);
            priceTv.setText(String.format(format, priceFloat));
            format = getResources().getString(R.string.commitOrder);
            createOrderTv.setText(String.format(format, productCount));
            //相关数据设置
            mAdapter.clear();
            mAdapter.addAll(cartDatas.getSupplierList().get(0).getCartList());
            // With no items, the empty view takes the place of the shop header and the edit button
            // is hidden.
            if (mAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                editOrCompleteTv.setVisibility(View.GONE);
                shopLayout.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                editOrCompleteTv.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.VISIBLE);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 数量改变及价格重新计算
     *
     * @param newValue
     * @param item
     */
    @Override
    public void changeValueView(int newValue, CartProductData item) {
        // The new quantity is written into the same object the adapter holds, which is then set
        // with itself as both the old and the new entry.
        item.setBuyNum(newValue);
        mAdapter.set(item, item);
        // Index -1 skips any toggle and just resyncs select-all and, outside edit mode, the shown
        // totals.
        changeCheck(-1, false);

        //通知购物车发生改变
        float priceFloat = 0;
        int productCount = 0;
        //商品价格及数量
        for (CartProductData data : mAdapter.getDatas()) {
            productCount += data.getBuyNum();
            priceFloat += (float) data.getBuyNum() * (float) data.getGoodsPrice();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("cartChangeStatus", 0);
        bundle.putInt("cartCount", productCount);
        bundle.putFloat("cartPrice", priceFloat);
        // Posted with event code 13, carrying status 0, the count and the price under the keys
        // above.
        EventBus.getDefault().post(new EventCenter<Bundle>(13, bundle));

    }

    /**
     * 删除购物车回调
     *
     * @param deletedItems
     */
    @Override
    public void deleteCartView(ArrayList<CartProductData> deletedItems) {
        // Each given object is removed from the adapter one at a time; the same empty-state switch
        // as in setViewByData follows.
        for (CartProductData data : deletedItems) {
            mAdapter.remove(data);
        }
        if (mAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            editOrCompleteTv.setVisibility(View.GONE);
            shopLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            editOrCompleteTv.setVisibility(View.VISIBLE);
            shopLayout.setVisibility(View.VISIBLE);
        }
        // Resyncs select-all over the items that remain.
        changeCheck(-1, false);

        //通知购物车发生改变
        float priceFloat = 0;
        int productCount = 0;
        //商品价格及数量
        for (CartProductData data : mAdapter.getDatas()) {
            productCount += data.getBuyNum();
            priceFloat += (float) data.getBuyNum() * (float) data.getGoodsPrice();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("cartChangeStatus", 0);
        bundle.putInt("cartCount", productCount);
        bundle.putFloat("cartPrice", priceFloat);
        // Same totals and event as in changeValueView, computed over the remaining items.
        EventBus.getDefault().post(new EventCenter<Bundle>(13, bundle));
    }


    /**
     * index==-1使用，全选标志更改使用
     *
     * @param index
     */
    private void changeCheck(int index, boolean flag) {
        // An index of 0 or more toggles that row's active flag, and -1 skips the toggle; flag true
        // means select-all was tapped. The steps run in order: toggle, sync the select-all box to
        // whether every item is marked, apply select-all, then redraw the totals outside edit
        // mode.
        if (mAdapter.getDatas() != null) {
            if (index >= 0) {
                final CartProductData item = mAdapter.getItem(index);
                // The flag is toggled in place, so set() replaces the item with itself.
                if (isEditFlag) {
                    item.setDeleteFlag(!item.isDeleteFlag());
                } else {
                    item.setAddOrderFlag(!item.isAddOrderFlag());
                }
                mAdapter.set(item, item);
            }
            // The box ends up checked only if every item carries the active flag, since the loop
            // stops at the first unmarked one. With no items the loop does not run and the box
            // keeps its state.
            if (isEditFlag) {
                //判断依据
                for (CartProductData mData : mAdapter.getDatas()) {
                    if (!mData.isDeleteFlag()) {
                        selectAllCb.setChecked(false);
                        break;
                    } else {
                        selectAllCb.setChecked(true);
                    }
                }
            } else {
                //判断依据
                for (CartProductData mData : mAdapter.getDatas()) {
                    if (!mData.isAddOrderFlag()) {
                        selectAllCb.setChecked(false);
                        break;
                    } else {
                        selectAllCb.setChecked(true);
                    }
                }
            }

            // Each item gets the opposite of the box's current state, and then the box is flipped.
            // Example: all three items marked and box checked, so all three become unmarked and
            // the box unchecks; with one unmarked the box is unchecked, so all become marked and
            // it checks.
            if (flag) {
                //点击了全选
                if (isEditFlag) {
                    for (CartProductData mData : mAdapter.getDatas()) {
                        mData.setDeleteFlag(!selectAllCb.isChecked());
                    }
                } else {
                    for (CartProductData mData : mAdapter.getDatas()) {
                        mData.setAddOrderFlag(!selectAllCb.isChecked());
                    }
                }

                selectAllCb.setChecked(!selectAllCb.isChecked());
                //适配器
                mAdapter.notifyDataSetChanged();
            }
            // Totals are hidden in edit mode, so they are recomputed only outside it.
            if (!isEditFlag) {
                //计算价格重新显示
                float priceFloat = 0;
                int productCount = 0;
                //商品价格及数量
                for (CartProductData mData : mAdapter.getDatas()) {
                    if (mData.isAddOrderFlag()) {
                        productCount += mData.getBuyNum();
                        priceFloat += (float) mData.getBuyNum() * (float) mData.getGoodsPrice();
                    }
                }
                String format = getResources().getString(R.string.price);
                priceTv.setText(String.format(format, priceFloat));
                format = getResources().getString(R.string.commitOrder);
                createOrderTv.setText(String.format(format, productCount));
            }
        }

    }


    /**
     * Receives the four clicks forwarded by the view binder's debouncing listeners.
     */
    @OnClick({R.id.editOrCompleteTv, R.id.selectAllLayout, R.id.createOrderTv, R.id.deleteTv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectAllLayout:
                //checkbox全选
                changeCheck(-1, true);
                break;
            case R.id.editOrCompleteTv:
                //点击编辑
                isEditFlag = !isEditFlag;
                // After the mode flips, select-all is resynced to the other flag and the rows
                // redraw to show it.
                setViewByFlag(isEditFlag);
                changeCheck(-1, false);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.createOrderTv:
                //去结算

                ArrayList<CartProductData> cartDatas = new ArrayList<>();
                // Only items marked for ordering are passed on, under the extra key cartDatas;
                // with none marked, a message is shown instead.
                for (CartProductData mData : mAdapter.getDatas()) {
                    if (mData.isAddOrderFlag()) {
                        cartDatas.add(mData);
                    }
                }
                if (cartDatas != null && cartDatas.size() > 0) {
                    Intent intent = new Intent(mContext, OrderCommitActivity.class);
                    intent.putExtra("cartDatas", cartDatas);
                    startActivity(intent);
                } else {
                    ToastUtils.show(mContext, "请选择至少一个商品");
                }
                break;
            // The presenter receives the whole adapter rather than a filtered list.
            case R.id.deleteTv:
                //删除商品
                mPresent.deleteCart(mAdapter);
                break;
            default:
                break;
        }

    }

}
