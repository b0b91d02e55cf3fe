/*
 * Shows the logged-in user's often-bought goods as a checkable pull-to-refresh list and adds the
 * checked ones to the cart. initViews sets up the adapter and the list, fetches the list by
 * posting user, hotel and supplier ids, and wires the select-all, commit and empty-view clicks.
 * Each fetch replaces the adapter data and resyncs the select-all box. Each row's selected flag
 * lives on its AlwaysData item, and checkData and getIdByString read it when commit posts the
 * comma-joined goods ids. A successful add shows a dialog that offers to open the cart.
 */
package com.lanlenex.ui.alwaysbuy;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.DialogTwoBtn;
import com.lanlenex.widget.EmptyView;
import com.lanlenex.widget.ShopToolbar;
import com.lanlenex.widget.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlwaysBuyActivity extends BaseActivity {
    /**
     * Passed as the request tag in both posts.
     */
    private final String Tag = "AlwaysBuyActivity";
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.selectAllCb)
    CheckBox selectAllCb;
    @BindView(R.id.selectAllLayout)
    LinearLayout selectAllLayout;
    @BindView(R.id.commitTv)
    TextView commitTv;
    @BindView(R.id.recycleView)
    LRecyclerView recycleView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * Format string from R.string.price, applied to each row's price as a Float.
     */
    private String priceFormat;
    private User userInfo;
    private QuickAdapter<AlwaysData> mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AlwaysList alwaysListData;
    /**
     * Created on the first successful add and reused afterwards, so its listener is set only once.
     */
    private DialogTwoBtn dialog;

    @Override
    protected void initVariables() {
        priceFormat = getResources().getString(R.string.price);
        userInfo = ShopApplication.getInstance().getLoginUser();
    }

    @Override
    protected void initViews() {
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mContext, mAdapter);
        recycleView.setAdapter(mLRecyclerViewAdapter);
        initRecycleViewListener();
        // The first load starts here; later loads come from pull-to-refresh through onRefresh.
        getAlwaysBuyList();
        selectAllLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Position -1 skips the single-row toggle, so only the sync and select-all parts
                // of changeCheck run.
                changeCheck(-1, true);
            }
        });
        commitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Nothing is posted unless at least one row is checked.
                if (checkData()) {
                    addToCart();
                } else {
                    ToastUtils.show(mContext, "请至少选择一件商品");
                }
            }
        });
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
        return R.layout.always_buy;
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
        return false;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new QuickAdapter<AlwaysData>(mContext, R.layout.cart_activity_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, AlwaysData item) {
                helper.setVisible(R.id.addAndSubView, false);
                helper.setImage(R.id.productIv, item.getGoodsUrl());
                helper.setText(R.id.productNameTv, item.getGoodsName());
                helper.setText(R.id.productPriceTv, String.format(priceFormat, Float.valueOf(item.getGoodsPrice())));
                // The checkbox is set from the item's flag every time, because a recycled row
                // would otherwise keep the previous item's state.
                if (item.isSelect()) {
                    helper.setChecked(R.id.selectCb, true);
                } else {
                    helper.setChecked(R.id.selectCb, false);
                }
                helper.setOnClickListener(R.id.selectCb, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // getAdapterPosition counts the wrapper's leading row, and changeCheck
                        // subtracts one to reach the mAdapter index.
                        changeCheck(helper.getAdapterPosition(), false);
                    }
                });
            }
        };
    }

    /**
     * Toggles one row when position is 1 or more, then syncs the select-all box with the rows.
     * When all is true, it sets every row to the opposite of the box and flips the box as well.
     * Example: with three rows and two of them checked, tapping select-all first leaves the box
     * false, then sets all three rows and the box to true. Tapping again with all three checked
     * turns everything false.
     */
    private void changeCheck(int position, boolean all) {
        if (position - 1 >= 0) {
            AlwaysData itemData = mAdapter.getItem(position - 1);
            // The flag is flipped in place before set refreshes the row.
            itemData.setSelect(!itemData.isSelect());
            mAdapter.set(itemData, itemData);
        }
        // The box ends true only if every row is checked; on an empty list the loop does nothing
        // and the box keeps its previous state.
        for (AlwaysData itemData : mAdapter.getDatas()) {
            if (!itemData.isSelect()) {
                selectAllCb.setChecked(false);
                break;
            } else {
                selectAllCb.setChecked(true);
            }
        }
        if (all) {
            boolean currentState = selectAllCb.isChecked();
            for (AlwaysData itemData : mAdapter.getDatas()) {
                itemData.setSelect(!currentState);
            }
            selectAllCb.setChecked(!currentState);
            // Redraws every row, since all the flags changed at once.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycleViewListener() {
        recycleView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                getAlwaysBuyList();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    /**
     * 获取常买清单数据
     */
    private void getAlwaysBuyList() {
        // Without a logged-in user no request is made and a pull-to-refresh ends at once.
        if(userInfo!=null) {
            // The same user, hotel and supplier ids are also sent with the add-to-cart request.
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            NetworkHelper.getInstance().post(UrlManager.getOftenBuyGoods(), Tag,map, new DialogCallBack(mContext) {

                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                    // Failure and error paths only end the refresh; the list keeps its current
                    // rows.
                    recycleView.refreshComplete();
                }

                @Override
                public void onSuccess(String response, int id) {
                    // The refresh indicator is ended first on every outcome, whether or not the
                    // list loads.
                    recycleView.refreshComplete();
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<AlwaysList> helpere = new JsonParserHelper<>(AlwaysList.class);
                        // Replaces the previous data in full; setViewByData then rebuilds the list
                        // from it.
                        alwaysListData = helpere.getBean(jsonBaseEntity.getData());
                        setViewByData();
                    } else {
                        // A non-success result code shows the server's message and keeps the
                        // current rows.
                        ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {
                    recycleView.refreshComplete();
                }
            });
        } else {
            recycleView.refreshComplete();
        }
    }

    /**
     * 根据数据刷新列表，无数据时显示空视图
     */
    private void setViewByData() {
        // Because the adapter is cleared first, a null list or a null oftenBuyList leaves it
        // empty, and the empty view is shown.
        mAdapter.clear();
        if (alwaysListData != null && alwaysListData.getOftenBuyList() != null) {
            mAdapter.addAll(alwaysListData.getOftenBuyList());
        }
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Resyncs the select-all box with the new rows' flags without toggling any row.
        changeCheck(-1, false);
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // All checked goods go in a single post, with their ids joined by commas and buyNum fixed
        // at 1.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userInfo.getUserId()));
        map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
        map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
        map.put("goodsId", getIdByString());
        map.put("buyNum", String.valueOf(1));
        map.put("addType", String.valueOf(Contants.add_cart_type));

        NetworkHelper.getInstance().post(UrlManager.addBusCart(), Tag,map, new DialogCallBack(mContext) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // The dialog is built on the first success and shown again on later successes;
                    // its sure button goes to CartActivity through readyGoThenKill.
                    if (dialog == null) {
                        dialog = new DialogTwoBtn(mContext, "添加到购物车成功,现在要去购物车看看吗？");
                        dialog.setListener(new DialogTwoBtn.DialogTwoBtnListener() {
                            @Override
                            public void onClickSure() {
                                readyGoThenKill(CartActivity.class);
                            }
                        });
                    }
                    dialog.show();
                } else {
                    // A non-success result code shows the server's message, and the selections
                    // stay as they were.
                    ToastUtils.show(mContext, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    /**
     * 判断列表中有没有被选中的
     *
     * @return true 有   false 没有
     */
    private boolean checkData() {
        // Stops at the first checked row; an empty list gives false.
        boolean hasSelect = false;
        for (AlwaysData itemData : mAdapter.getDatas()) {
            if (itemData.isSelect()) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    /**
     * 将所选择的常买商品的ID装进一个list中并转换成以逗号分隔的String
     */
    private String getIdByString() {
        // Example: checked goods ids 12, 40 and 7 give "12,40,7"; a single id gives just that id,
        // and no checked rows give "".
        String result = "";
        ArrayList<String> strList = new ArrayList<>();
        for (AlwaysData itemData : mAdapter.getDatas()) {
            if (itemData.isSelect()) {
                strList.add(String.valueOf(itemData.getGoodsId()));
            }
        }
        for (int i = 0; i < strList.size(); i++) {
            // The last id gets no trailing comma.
            if (i == strList.size() - 1) {
                result += strList.get(i);
            } else {
                result += strList.get(i) + ",";
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through the AlwaysBuyActivity$$ViewBinder, which must
        // happen before any of those fields is used.
        ButterKnife.bind(this);
    }
}
