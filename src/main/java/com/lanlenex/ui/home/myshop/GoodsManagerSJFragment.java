/*
 * Shows, for one supplier and hotel, a list of parent categories and a list of goods in the
 * selected category, limited to the Contants.sj status. Loading runs as a chain: getGoodsType
 * posts the two ids, handleTypeData fills the category list and takes the first entry's cateId,
 * and getShopManagerGoodList then fetches goods for that cateId. The fields hotelId, supplierId
 * and cateId are shared by every request and read when the request is built. Tapping a category, a
 * price change, a successful xiajia and event 14 each re-run only the goods request. Every request
 * is posted under Tag, which onDestroy uses to cancel them.
 */
package com.lanlenex.ui.home.myshop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.myshop.model.GoodsManagerData;
import com.lanlenex.ui.home.myshop.model.GoodsManagerDataItem;
import com.lanlenex.ui.home.myshop.model.GoodsManagerTypeData;
import com.lanlenex.ui.home.myshop.model.GoodsManagerTypeDataItem;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.PriceInputDialog;
import com.lanlenex.widget.decoration.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 上架商品的Fragment
 */
public class GoodsManagerSJFragment extends BaseFragment {
    /**
     * Every NetworkHelper request in this class is posted under this tag, so the single cancel in
     * onDestroy covers the category, list, price and xiajia calls.
     */
    private final String Tag = "GoodsManagerSJFragment";

    /**
     * Filled by the ViewBinder from the layout and set back to null when that binder's unbinder
     * runs.
     */
    @BindView(R.id.rvSJGoodsType)
    RecyclerView rvSJGoodsType;
    @BindView(R.id.rvSJGoods)
    RecyclerView rvSJGoods;

    private UserInfoHttp userInfoHttp;
    private User userInfo;

    private String hotelId;
    private String supplierId;
    /**
     * Stays 0 until a category is chosen, and 0 is what the first goods request would send if no
     * category had been picked.
     */
    private int cateId;

    /**
     * Holds the category items; each item's select flag, not a position field, decides which row
     * is highlighted.
     */
    QuickAdapter<GoodsManagerTypeDataItem> goodsTypeAdapter;
    QuickAdapter<GoodsManagerDataItem> goodsAdapter;

    /**
     * The two ids go into the arguments Bundle, where initVariables reads them back, so they
     * survive the fragment being recreated from its arguments.
     */
    public static GoodsManagerSJFragment newInstance(String supplierId, String hotelId) {
        GoodsManagerSJFragment fragment = new GoodsManagerSJFragment();
        Bundle args = new Bundle();
        args.putString(Contants.supplierId, supplierId);
        args.putString(Contants.hotelId, hotelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables() {
        // getArguments() is null unless arguments were set, so the fragment must be built through
        // newInstance.
        hotelId = getArguments().getString(Contants.hotelId);
        supplierId = getArguments().getString(Contants.supplierId);
    }

    @Override
    public void setUpView(View view) {
        initListView();
    }

    @Override
    public void setUpData() {
        getGoodsType();
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain rvSJGoodsType and rvSJGoods, because the binder requires both
        // ids.
        return R.layout.frg_goods_manager_sj;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 14 reloads only the goods list for the current cateId. Code 5 replaces both ids
        // with the user's current hotel and shop and reloads from categories, but only when
        // getLoginUser() is non-null; otherwise the old ids stay.
        if (eventCenter.getEventCode() == 14) {
            getShopManagerGoodList();

        }else if (eventCenter.getEventCode()==5 && ShopApplication.getInstance().getLoginUser() != null){
            hotelId =  String.valueOf(ShopApplication.getInstance().getLoginUser().getCurrentHotelId());
            supplierId =  String.valueOf(ShopApplication.getInstance().getLoginUser().getCurrentShopId());
            // Restarting from setUpData rather than only the goods list is needed because the
            // categories depend on the new hotel and shop ids, and cateId is then reset from the
            // fresh category list.
            setUpData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkHelper.getInstance().cancel(Tag);
    }

    private void initListView() {

        // The row background comes only from item.isSelect(): white for the selected category and
        // grey for the rest, so any change of selection needs a notify to redraw.
        goodsTypeAdapter = new QuickAdapter<GoodsManagerTypeDataItem>(getActivity(), R.layout.item_sj_goods_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsManagerTypeDataItem item) {
                helper.setText(R.id.tvSJType, item.getParentCateName());
                if (item.isSelect()) {
                    helper.getView(R.id.tvSJType).setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    helper.getView(R.id.tvSJType).setBackgroundColor(Color.parseColor("#E4E4E4"));
                }
            }
        };
        rvSJGoodsType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvSJGoodsType.setAdapter(goodsTypeAdapter);
        rvSJGoodsType.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag and sets only the clicked one; with three categories and a
                // click on position 2, the flags become false, false, true, so exactly one row is
                // highlighted.
                for (int i = 0; i < goodsTypeAdapter.getItemCount(); i++) {
                    if (i == position) {
                        goodsTypeAdapter.getItem(i).setSelect(true);
                    } else {
                        goodsTypeAdapter.getItem(i).setSelect(false);
                    }
                }
                goodsTypeAdapter.notifyDataSetChanged();
                // cateId is updated before the reload, because getShopManagerGoodList reads the
                // field when it builds its parameters.
                cateId = goodsTypeAdapter.getItem(position).getParentCateId();
                getShopManagerGoodList();
            }
        });
        goodsAdapter = new QuickAdapter<GoodsManagerDataItem>(getActivity(), R.layout.item_goods_sj) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GoodsManagerDataItem item) {
                ImageLoader.with(getActivity(), item.getGoods_mainPic(), helper.getImageView(R.id.svGoods));
                helper.setText(R.id.tvGoodsName, item.getGoods_name());
                // The text is ￥ followed by String.valueOf of the item's price.
                helper.setText(R.id.tvGoodsPrice, "￥" + String.valueOf(item.getGoods_price()));

                // The listener is set again on every bind and captures the final item, so a
                // recycled row acts on the goods it currently shows, not on the one it showed
                // before.
                helper.getView(R.id.tvXiajia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xiajia(item.getGoodsId());

                    }
                });

                helper.getView(R.id.tvSJEidtPrice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is made on each click; the typed text goes to upDatePrice
                        // unchanged, and the checking happens there.
                        final PriceInputDialog customDialog = new PriceInputDialog(getActivity());
                        customDialog.setPositiveButton(new PriceInputDialog.InputCallBack() {
                            @Override
                            public void sureInput(String price) {
                                upDatePrice(item.getGoodsId(), price);
                            }
                        });
                        customDialog.show();
                    }
                });
            }
        };
        LinearLayoutManager listManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSJGoods.setLayoutManager(listManager);
        rvSJGoods.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvSJGoods.setAdapter(goodsAdapter);

    }

    /**
     * Sends the current supplierId and hotelId with the goods id and the price text. When the
     * server reports success, only the goods list for the current cateId is reloaded; otherwise
     * the server's result message is shown.
     */
    private void upDatePrice(int goods_id, String goods_price) {
        // An empty string or a value parsing to 0 (non-numeric text too) is rejected with a toast.
        if (StrUtils.isEmpty(goods_price) || GoodsManagerXJFragment.parsePrice(goods_price) == 0) {
            ToastUtils.show(getActivity(), "请输入正确的价格!");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("supplierId", supplierId);
        params.put("hotelId", hotelId);
        params.put("goodsId", String.valueOf(goods_id));
        // The price is sent exactly as typed once it passes the check above, so text such as
        // "08.50" goes out as "08.50" and not as a reformatted number.
        params.put("goodsPrice", goods_price);
        NetworkHelper.getInstance().post(UrlManager.updateGoodsPriceOfCusSupplier(),
                Tag, params, new DialogCallBack(getActivity()) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        // Any result code other than NetworkConfig.SUCCESS is treated as a failure
                        // and only shows the result text; the list is left as it was.
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            getShopManagerGoodList();
                        } else {
                            ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                        }
                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });


    }


    /**
     * 获取进货商品类别
     */
    public void getGoodsType() {
        // Starts the loading chain; the category list must arrive first because the goods request
        // depends on the cateId taken from it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("supplierId", supplierId);
        params.put("hotelId", hotelId);
        NetworkHelper.getInstance().post(UrlManager.getGoodsCategoryOfSupplierManagerGoods(),
                Tag, params, new DialogCallBack(getActivity()) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            handleTypeData(jsonBaseEntity.getData());
                        } else {
                            ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                        }
                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });
    }

    /**
     * Parses the categories, selects the first one and takes its id as cateId, then replaces the
     * adapter's contents and loads goods. When the list is empty, nothing is selected and cateId
     * keeps its previous value, so the goods request reuses the old category.
     */
    private void handleTypeData(String data) {
        JsonParserHelper<GoodsManagerTypeData> helper = new JsonParserHelper<GoodsManagerTypeData>(GoodsManagerTypeData.class);
        GoodsManagerTypeData goodsManagerTypeData = helper.getBean(data);
        List<GoodsManagerTypeDataItem> goodsCategoryList = goodsManagerTypeData.getGoodsCategoryList();
        if (goodsCategoryList != null && goodsCategoryList.size() > 0) {
            goodsCategoryList.get(0).setSelect(true);
            cateId = goodsCategoryList.get(0).getParentCateId();
        }
        //添加数据
        goodsTypeAdapter.clear();
        goodsTypeAdapter.addAll(goodsCategoryList);
        // The full redraw is needed because the first item's select flag was set before the
        // adding, and the old rows have to be removed from the screen.
        goodsTypeAdapter.notifyDataSetChanged();

        // Called only after cateId is set above; calling it any earlier would fetch goods for the
        // previous category.
        getShopManagerGoodList();
    }

    private void getShopManagerGoodList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hotelId", hotelId);
        params.put("supplierId", supplierId);
        // The int is sent as text, so cateId 7 becomes "7", and an unset cateId becomes "0".
        params.put("cateId", String.valueOf(cateId));
        // Contants.sj limits the list to goods with that status, which this fragment shows.
        params.put("goodsStatus", Contants.sj);

        NetworkHelper.getInstance().post(UrlManager.getGoodsListOfSupplierManagerGoods(),
                Tag, params, new DialogCallBack(getActivity()) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            // The data string may be empty, and processListData handles that case
                            // by clearing the list.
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

    /**
     * Handles three cases. An empty data string clears the goods list, and so does a parsed list
     * that is null or empty. Otherwise the new goods replace the old ones. Each response therefore
     * replaces the list rather than adding to it.
     */
    private void processListData(String data) {
        if (StrUtils.isEmpty(data)) {
            goodsAdapter.clear();
            goodsAdapter.notifyDataSetChanged();
        } else {
            JsonParserHelper<GoodsManagerData> helper = new JsonParserHelper<GoodsManagerData>(GoodsManagerData.class);
            GoodsManagerData goodListData = helper.getBean(data);
            List<GoodsManagerDataItem> goodsList = goodListData.getGoodsList();
            if (goodsList == null || goodsList.size() == 0) {
                goodsAdapter.clear();
                goodsAdapter.notifyDataSetChanged();
            } else {
                // Clearing only when items exist gives the same result as always clearing; after
                // this step the adapter holds exactly goodsList.
                if (goodsAdapter.getItemCount() > 0) {
                    goodsAdapter.clear();
                }
                goodsAdapter.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 下架操作
     */
    private void xiajia(int goods_id) {
        // Only the goods id is sent; unlike the other requests, no hotelId or supplierId goes with
        // it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", String.valueOf(goods_id));
        NetworkHelper.getInstance().post(UrlManager.updateGoodsStatusIsXjOfCusSupplier(),
                Tag, params, new DialogCallBack(getActivity()) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                            // onEventComming here reacts only to codes 14 and 5, so this code-11
                            // post does not reload this fragment; it reaches other subscribers on
                            // the default bus.
                            EventBus.getDefault().post(new EventCenter(11));
                            // The goods list is reloaded directly here, because this fragment does
                            // not handle the event it has just posted.
                            getShopManagerGoodList();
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
