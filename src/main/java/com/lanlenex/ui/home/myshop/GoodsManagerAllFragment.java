/*
 * Shows a store's goods split into categories: a left list of category names and a right list of
 * goods rows. setUpView builds both adapters, and setUpData asks UserInfoHttp for the current user
 * info. Its success callback triggers a POST for the goods of the current hotel and shop. The
 * response is parsed into category and goods entries and added to the adapters. Tapping a category
 * marks only that one as selected, and the request carries the fragment's Tag so onDestroy can
 * cancel it.
 */
package com.lanlenex.ui.home.myshop;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.entity.api.home_shop.GoodsType;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.model.GoodListData;
import com.lanlenex.ui.home.model.GoodListInnerItem;
import com.lanlenex.ui.home.model.GoodListItem;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.decoration.DividerItemDecoration;
import com.lanlenex.widget.decoration.DividerLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsManagerAllFragment extends BaseFragment implements UserInfoHttp.GeneralHttpListener {

    /**
     * Tags the goods request so onDestroy can cancel it through NetworkHelper.
     */
    private final String Tag = "GoodsManagerAllFragment";

    @BindView(R.id.rvAllGoodsType)
    RecyclerView rvAllGoodsType;


    @BindView(R.id.rvAllGoods)
    RecyclerView rvAllGoods;

    /**
     * Filled by processListData: one GoodsType per category, and every goods item of all
     * categories in order.
     */
    List<GoodsType> goodsTypeData = new ArrayList<>();
    List<GoodListInnerItem> goodsData = new ArrayList<>();


    private User userInfo;

    QuickAdapter<GoodsType> goodsTypeAdapter;
    QuickAdapter<GoodListInnerItem> goodsAdapter;
    private UserInfoHttp userInfoHttp;

    public GoodsManagerAllFragment() {
    }

    public static GoodsManagerAllFragment newInstance() {
        GoodsManagerAllFragment fragment = new GoodsManagerAllFragment();

        return fragment;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void setUpView(View rootView) {
        initListView();
    }

    @Override
    public void setUpData() {
        // The listener is set before the request so the reply reaches getUserInfoSuccess.
        userInfoHttp = new UserInfoHttp(getActivity(), ShopApplication.getInstance().getLoginUser());
        userInfoHttp.setListener(this);
        userInfoHttp.getCurrentInfo();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_goods_manager_all;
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
        NetworkHelper.getInstance().cancel(Tag);
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData mStoreManageData, PermissionData mPermissionData, int mHotelCount) {
        // The three delivered values are not used; only the login user, read again here, drives
        // the goods request.
        userInfo = ShopApplication.getInstance().getLoginUser();
        getHotelGoodList();

    }

    private void getHotelGoodList() {
        // With no login user no request is sent and both lists stay empty.
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            // The server is asked for goods by the user's current hotel id and current shop id,
            // the latter sent as supplierId.
            params.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            params.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));

            NetworkHelper.getInstance().post(UrlManager.busGoodsListOfCusSupplier(), Tag, params, new DialogCallBack(getActivity()) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {


                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    // Any result code other than success shows the server's result text as a toast
                    // and leaves the lists untouched.
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        processListData(jsonBaseEntity.getData());
                    } else {
                        ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                    }

                }

                @Override
                public void onError(String response, int id) {

                }
            });
        }

    }

    /**
     * Parses the data string into GoodListData and flattens it. Each category becomes one
     * GoodsType, the first one selected, and its goods are appended with a head name of the item's
     * parent category name plus the category's item count. Example: category A with 3 goods and
     * category B with none give types A (selected) and B. They also give three goods whose head
     * name reads "A (3)" when their parent category name is A, and B adds no goods.
     */
    private void processListData(String data) {
        if (!StrUtils.isEmpty(data)) {
            JsonParserHelper<GoodListData> helper = new JsonParserHelper<>(GoodListData.class);
            GoodListData goodListData = helper.getBean(data);
            List<GoodListItem> goodsList = goodListData.getGoodsList();
            // A missing or empty category list returns before anything reaches the adapters.
            if (goodsList == null || goodsList.size() == 0) return;

            //构建左侧索引类别
            for (int i = 0; i < goodsList.size(); i++) {
                GoodListItem goodListItem = goodsList.get(i);

                // The count is computed once per category and shared by all of its goods.
                String childSize = " (" + (goodListItem.getList() == null ? 0 : goodListItem.getList().size()) + ")";
                //默认选中第一项
                if (i != 0) {
                    goodsTypeData.add(new GoodsType(goodListItem.getValue(), false));
                } else {
                    goodsTypeData.add(new GoodsType(goodListItem.getValue(), true));
                }

                List<GoodListInnerItem> list = goodListItem.getList();
                // A category without goods still gets its entry in the left list.
                if (list == null || list.size() == 0) continue;
                for (int x = 0; x < list.size(); x++) {
                    list.get(x).setHeadName(list.get(x).getParentCateName() + childSize);
                    goodsData.add(list.get(x));
                }

            }

            // Both adapters are created in initListView, so that must have run before a response
            // arrives.
            goodsTypeAdapter.addAll(goodsTypeData);
            goodsAdapter.addAll(goodsData);
            goodsAdapter.notifyDataSetChanged();
        }

    }

    private void initListView() {
        goodsTypeAdapter = new QuickAdapter<GoodsType>(getActivity(), R.layout.item_goods_type) {
            @Override
            protected void convert(final BaseAdapterHelper helper, GoodsType item) {
                helper.setText(R.id.tvType, item.getName());
                // Selected categories get a white background, others light grey.
                helper.getView(R.id.tvType).setBackgroundColor(Color.parseColor(item.isSelect() ? "#ffffff" : "#E4E4E4"));
            }
        };


        goodsAdapter = new QuickAdapter<GoodListInnerItem>(getActivity(), R.layout.item_goods_manager) {
            @Override
            protected void convert(final BaseAdapterHelper helper, GoodListInnerItem item) {
                ImageLoader.with(getActivity(), item.getGoods_mainPic(), helper.getImageView(R.id.svGoods));
                helper.setText(R.id.tvGoodsName, item.getGoods_name());
                helper.setText(R.id.tvGoodsPrice, String.valueOf(item.getGoods_price()));
                // Status equal to Contants.sj shows tvShangjia, equal to Contants.xj shows
                // tvXiajia, and any other status hides both. getGoods_status must not be null,
                // since equals is called on it.
                helper.getView(R.id.tvShangjia).setVisibility(item.getGoods_status().equals(Contants.sj) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.tvXiajia).setVisibility(item.getGoods_status().equals(Contants.xj) ? View.VISIBLE : View.GONE);


            }
        };

        rvAllGoodsType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAllGoodsType.setAdapter(goodsTypeAdapter);
        rvAllGoodsType.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Single selection: the tapped position is set, every other item cleared, then the
                // whole list redrawn.
                for (int i = 0; i < goodsTypeAdapter.getItemCount(); i++) {
                    if (i == postion) {
                        goodsTypeAdapter.getItem(i).setSelect(true);
                    } else {
                        goodsTypeAdapter.getItem(i).setSelect(false);
                    }
                }
                goodsTypeAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAllGoods.setLayoutManager(linearLayoutManager);
        // A 1px line in color 0xffe6e6e6 to the right of each goods row.
        DividerLine dividerLine = new DividerLine(DividerLine.HORIZONTAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffe6e6e6);
        rvAllGoods.addItemDecoration(dividerLine);

        rvAllGoods.setAdapter(goodsAdapter);


    }
}
