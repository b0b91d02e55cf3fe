/*
 * Shows a supplier's delisted goods as a category list beside a goods list for the selected
 * category. setUpData fetches the categories, handleTypeData preselects the first one and stores
 * its id in cateId, and getShopManagerGoodList then requests that category's goods with the
 * delisted status; tapping a category moves the selection and refetches. Each goods row has a
 * button that opens a price dialog, and upDatePrice checks the entered price, posts it, and on
 * success posts event code 14 and reloads the goods. hotelId and supplierId come from the
 * arguments written by newInstance and are replaced from the logged-in user on event code 5. All
 * three requests use the same Tag, which onDestroy passes to cancel.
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
import com.lanlenex.util.LogUtil;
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

public class GoodsManagerXJFragment extends BaseFragment{
    @BindView(R.id.rvXJGoodsType)
    RecyclerView rvXJGoodsType;
    @BindView(R.id.rvXJGoods)
    RecyclerView rvXJGoods;
    /**
     * Holds the rows for the current category's goods; processListData replaces its whole contents
     * on each successful reply.
     */
    QuickAdapter<GoodsManagerDataItem> goodsAdapter;

    //商品分类
    QuickAdapter<GoodsManagerTypeDataItem> goodsTypeAdapter;
    /**
     * Category id sent with every goods-list request; it is 0 until a category list arrives or a
     * category row is tapped.
     */
    private int cateId;
    /**
     * Sent with every request; initVariables reads it from the arguments, and event code 5
     * overwrites it from the logged-in user.
     */
    private String hotelId;
    private String supplierId;
    private User userInfo;
    private UserInfoHttp userInfoHttp;
    /**
     * One tag shared by all three posts, so the single cancel in onDestroy covers them all.
     */
    private final String Tag="GoodsManagerXJFragment";
    /**
     * Stores both ids under the Contants keys that initVariables reads back, so the keys used here
     * and there must stay the same.
     */
    public static GoodsManagerXJFragment newInstance(String mysupplierId, String myhotelId){
        GoodsManagerXJFragment fragment = new GoodsManagerXJFragment();
        Bundle bundle=new Bundle();
        bundle.putString(Contants.supplierId,mysupplierId);
        bundle.putString(Contants.hotelId,myhotelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVariables() {
        hotelId= getArguments().getString(Contants.hotelId);
        supplierId= getArguments().getString(Contants.supplierId);
 }

    @Override
    public void setUpView(View view) {
        initListView();
    }
    @Override
    public void setUpData() {
        LogUtil.i("====================下架setUpData==================");
        getGoodsType();
   }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_goods_manager_xj;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter){
        // Event code 11 reloads only the goods for the current cateId. Code 5 takes both ids from
        // the logged-in user and reruns setUpData, which reloads categories and, when the list is
        // not empty, selects the first one again. Without a logged-in user, code 5 is ignored.
        if(eventCenter.getEventCode()==11){
            LogUtil.i("下架更新了");
            getShopManagerGoodList();
        }else  if(eventCenter.getEventCode()==5){
            if(ShopApplication.getInstance().getLoginUser()!=null){
                hotelId=String.valueOf(ShopApplication.getInstance().getLoginUser().getCurrentHotelId());
                supplierId=String.valueOf(ShopApplication.getInstance().getLoginUser().getCurrentShopId());
                setUpData();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkHelper.getInstance().cancel(Tag);
    }
    private void initListView(){
        goodsTypeAdapter = new QuickAdapter<GoodsManagerTypeDataItem>(getActivity(), R.layout.item_sj_goods_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsManagerTypeDataItem item) {

                helper.setText(R.id.tvSJType, item.getParentCateName());
                // isSelect controls the highlight: the selected category is white and the others
                // are grey. The click handler keeps exactly one item selected.
                if (item.isSelect()){
                    helper.getView(R.id.tvSJType).setBackgroundColor(Color.parseColor("#ffffff"));
                }else {
                    helper.getView(R.id.tvSJType).setBackgroundColor(Color.parseColor("#E4E4E4"));
                }

            }
        };
        rvXJGoodsType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvXJGoodsType.setAdapter(goodsTypeAdapter);
        rvXJGoodsType.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL));
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks only the tapped row as selected and clears all the others. The whole list
                // is then refreshed so every row recolours before the goods for the new cateId are
                // fetched.
                for (int i = 0; i <goodsTypeAdapter.getItemCount(); i++) {
                    if(i==position){
                        goodsTypeAdapter.getItem(i).setSelect(true);
                    }else {
                        goodsTypeAdapter.getItem(i).setSelect(false);
                    }
                }
                goodsTypeAdapter.notifyDataSetChanged();
                cateId=goodsTypeAdapter.getItem(position).getParentCateId();
                LogUtil.i("显示的cateId"+cateId);
                getShopManagerGoodList();
            }
        });
        goodsAdapter = new QuickAdapter<GoodsManagerDataItem>(getActivity(), R.layout.item_goods_manager) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GoodsManagerDataItem item) {
                ImageLoader.with(getActivity(), item.getGoods_mainPic(), helper.getImageView(R.id.svGoods));
                helper.setText(R.id.tvGoodsName,item.getGoods_name()) ;
                // The price is shown as the yuan sign followed by its string form; for example, a
                // price of 12.5 shows as ￥12.5.
                helper.setText(R.id.tvGoodsPrice,"￥"+String.valueOf(item.getGoods_price()));
                // The button is made visible on every row of this list. item is final so the click
                // listener can pass this row's goodsId to upDatePrice along with the typed price.
                helper.getView(R.id.tvShangjia).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvShangjia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final PriceInputDialog customDialog=new PriceInputDialog(getActivity());
                        customDialog.setPositiveButton(new PriceInputDialog.InputCallBack() {
                            @Override
                            public void sureInput(String price) {
                                upDatePrice(item.getGoodsId(),price);
                            }
                        });
                        customDialog.show();

                    }
                });
            }
        };
        LinearLayoutManager listManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvXJGoods.setLayoutManager(listManager);

        rvXJGoods.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL));
        rvXJGoods.setAdapter(goodsAdapter);
    }
    public void getGoodsType() {
        // Posts supplierId and hotelId to the category endpoint. On a SUCCESS result code, the
        // data string goes to handleTypeData; any other code shows the server's result text as a
        // toast.
        Map<String, String> params = new HashMap();
        LogUtil.i("XJ=========="+"supperlied"+supplierId+"hotelId"+hotelId);
        params.put("supplierId", supplierId);
        params.put("hotelId", hotelId);
        NetworkHelper.getInstance().post(UrlManager.getGoodsCategoryOfSupplierManagerGoods(), Tag,params, new DialogCallBack(getActivity()) {

            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {

            }
            @Override
            public void onSuccess(String jsonStr,int taskId) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(jsonStr);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    handleTypeData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String result, int id) {

            }
        });

    }
    /**
     * Parses the category list, preselects its first entry and takes that entry's id as cateId,
     * then replaces the adapter contents and loads that category's goods. For example, categories
     * with ids 7 and 9 give cateId 7, with the row for 7 highlighted. With an empty list, cateId
     * keeps its previous value, and the following goods request still sends it.
     */
    private void  handleTypeData(String  data){
        JsonParserHelper<GoodsManagerTypeData> helper = new JsonParserHelper(GoodsManagerTypeData.class);
        GoodsManagerTypeData goodsManagerTypeData = helper.getBean(data);
        List<GoodsManagerTypeDataItem> goodsCategoryList = goodsManagerTypeData.getGoodsCategoryList();

            if (goodsCategoryList != null && goodsCategoryList.size() > 0) {
                goodsCategoryList.get(0).setSelect(true);
                cateId=goodsCategoryList.get(0).getParentCateId();
                LogUtil.i("加载数据类型"+cateId);

        }
        goodsTypeAdapter.clear();
        goodsTypeAdapter.addAll(goodsCategoryList);
        goodsTypeAdapter.notifyDataSetChanged();
        getShopManagerGoodList();
    }
    private void getShopManagerGoodList(){
        Map<String,String> params=new HashMap();
        params.put("hotelId",hotelId);
        params.put("supplierId",supplierId);
        // cateId is sent as its decimal string, so before any category is chosen the request
        // carries "0".
        params.put("cateId",String.valueOf(cateId));
        // Contants.xj restricts the server list to delisted goods; the listed goods' tab sends
        // Contants.sj.
        params.put("goodsStatus",Contants.xj);
        // Same reply handling as the category request: on SUCCESS the data goes to
        // processListData, and otherwise the server message is toasted.
        NetworkHelper.getInstance().post(UrlManager.getGoodsListOfSupplierManagerGoods(), Tag,params, new DialogCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {
            }
           @Override
               public void onSuccess(String jsonStr,int taskId) {
               JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(jsonStr);
                if (jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS){
                    processListData(jsonBaseEntity.getData());
                }else{
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                }
           }
            @Override
            public void onError(String result, int id) {

            }
        });
    }
    /**
     * Replaces the goods list with the reply. An empty data string, or a parsed list that is null
     * or empty, clears the adapter so goods from a previously shown category do not stay on
     * screen. Otherwise the old rows are cleared and the new list is added.
     */
    private void processListData(String data){
        if (StrUtils.isEmpty(data)){
            goodsAdapter.clear();
            goodsAdapter.notifyDataSetChanged();
        }else{
            JsonParserHelper<GoodsManagerData> helper = new JsonParserHelper(GoodsManagerData.class);
            GoodsManagerData goodListData = helper.getBean(data);
            List<GoodsManagerDataItem> goodsList = goodListData.getGoodsList();
            if (goodsList == null || goodsList.size() == 0) {
                goodsAdapter.clear();
                goodsAdapter.notifyDataSetChanged();
            } else {
                if (goodsAdapter.getItemCount() > 0) {
                    goodsAdapter.clear();
                }
                goodsAdapter.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    // Non-numeric input is treated like an invalid (zero) price
    static double parsePrice(String goods_price){
        // For example, "12.5" gives 12.5 and "abc" gives 0.0; "0.00" also gives 0.0, so
        // upDatePrice rejects it the same way as text that is not a number.
        try {
            return Double.parseDouble(goods_price);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

        private void upDatePrice(int goods_id,String goods_price){
        // An empty price, or one that parses to zero, is rejected with a toast before any request
        // is made. A price that passes is sent exactly as typed, not as the parsed double.
        if(StrUtils.isEmpty(goods_price)||parsePrice(goods_price)==0d){
            ToastUtils.show(getActivity(),"请输入正确的价格!");
            return;
        }
        Map<String,String> params=new HashMap();
        params.put("supplierId",supplierId);
        params.put("hotelId",hotelId);
        params.put("goodsId",String.valueOf(goods_id));
        params.put("goodsPrice",goods_price);
        // On SUCCESS, posts EventCenter code 14 on the default EventBus and then reloads this
        // fragment's goods for the current cateId. On any other code, the server message is
        // toasted and nothing is reloaded.
        NetworkHelper.getInstance().post(UrlManager.updateGoodsStatusIsSjOfCusSupplier(), Tag, params,new DialogCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) { }

            @Override
            public void onSuccess(String jsonStr,int taskId) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(jsonStr);
                if (jsonBaseEntity.getResultCode()==NetworkConfig.SUCCESS){
                    LogUtil.i("发出上架更新通知了");
                    EventBus.getDefault().post(new EventCenter(14));
                    getShopManagerGoodList();
                }else{
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String result, int id) {

            }
        });
    }
}
