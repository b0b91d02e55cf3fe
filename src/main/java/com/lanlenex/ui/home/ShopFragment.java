/*
 * Shows one supplier's goods as two linked lists: a category column on the left and a goods list
 * with sticky headers on the right, under a collapsing shop header and above a cart summary.
 * setUpData asks for the current user's info; its success callback reads the logged-in user, then
 * posts the goods-list and shop-info requests independently. The goods response rebuilds both
 * lists, then creates a CartUpdateManager whose init callback writes each cart quantity onto the
 * matching goods. Quantity changes from the goods adapter are posted to the cart endpoint and,
 * once the server accepts them, added to the manager's totals. The flag recycler_type decides
 * whether list scrolling or a category tap drives the left-hand highlight.
 */
package com.lanlenex.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.entity.api.home_shop.GoodsType;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.cart.CartUpdateManager;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.model.GoodListData;
import com.lanlenex.ui.home.model.GoodListInnerItem;
import com.lanlenex.ui.home.model.GoodListItem;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.model.ShopInfoData;
import com.lanlenex.ui.home.model.ShopInfoEntity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.home.myhotle.adapter.HomeGoodsAdapter;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.shop_des.ProductDetailActivity;
import com.lanlenex.ui.shop_des.ShopDesActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.decoration.DividerLine;
import com.lanlenex.widget.sticky_recyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表fragment
 */
public class ShopFragment extends BaseFragment implements UserInfoHttp.GeneralHttpListener, CartUpdateManager.CartUpdateCallBack {
    @BindView(R.id.svBg)
    SimpleDraweeView svBg;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.headSv)
    SimpleDraweeView headSv;
    @BindView(R.id.llCompany)
    RelativeLayout llCompany;
    @BindView(R.id.tvGoShop)
    TextView tvGoShop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.rvGoodsType)
    RecyclerView rvGoodsType;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.ivShopCart)
    SimpleDraweeView ivShopCart;
    @BindView(R.id.tvCartPrice)
    TextView tvCartPrice;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvCu)
    TextView tvCu;
    @BindView(R.id.tvZheng)
    TextView tvZheng;

    QuickAdapter<GoodsType> goodsTypeAdapter;
    /**
     * Kept in the same order as the rows of goodsTypeAdapter; the click handler reads a category
     * name from here by adapter position.
     */
    List<GoodsType> goodsTypeData = new ArrayList<>();
    /**
     * Mirrors the contents of goodsAdapter; adjustData loops over this list's size but reads and
     * writes the adapter's items by the same index.
     */
    List<GoodListInnerItem> goodsData = new ArrayList<>();
    private LinearLayoutManager listManager;
    HomeGoodsAdapter goodsAdapter;

    /**
     * Null until getUserInfoSuccess runs; upDateCart does nothing while it is null.
     */
    private User userInfo;
    List<CartProductData> cartList = new ArrayList<>();

    //商品数量获取
    CartUpdateManager cartUpdateManager;
    private UserInfoHttp userInfoHttp;

    String bgImgUrl;
    /**
     * Name of the category currently highlighted on the left, set by a tap, by scrolling or after
     * a list reload.
     */
    String typeName;
    /**
     * Filled by processCompanyBg; the phone button and the company header read it.
     */
    ShopInfoEntity shopInfoEntity;

    /**
     * Holds either click_type or scroll_type. A category tap sets it to click_type so that its
     * programmatic scroll does not change the highlight; any scroll that comes to rest sets it
     * back.
     */
    int recycler_type = 1;//0为左侧点击事件，1为滑动事件

    //当前scrollview所处状态标志位
    private int click_type = 0;//左侧点击标志
    private int scroll_type = 1;//列表滑动标志

    @Override
    protected void initVariables() {
        goodsTypeAdapter = new QuickAdapter<GoodsType>(getActivity(), R.layout.item_goods_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodsType item) {
                // A selected category is drawn white with dark text; every other category is grey
                // with light text.
                helper.setText(R.id.tvType, item.getName());
                if (item.isSelect()) {
                    helper.getView(R.id.tvType).setBackgroundColor(Color.parseColor("#ffffff"));
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xff3C3C3C);
                } else {
                    helper.getView(R.id.tvType).setBackgroundColor(Color.parseColor("#F6F6F6"));
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xffA2A2A2);

                }
            }

        };
        // The goods adapter is given the cart icon view as well as the activity.
        goodsAdapter = new HomeGoodsAdapter(getActivity(), ivShopCart);
        //商品数量回调
        goodsAdapter.setUpdateCallBack(new HomeGoodsAdapter.UpdateCallBack() {
            @Override
            public void upDateToCart(int num, GoodListInnerItem product, int type) {
                // Each quantity change from a goods row is forwarded with its number, item and add
                // or subtract type.
                upDateCart(num, product, type);
            }
        });
        //商品列表点击事件
        goodsAdapter.setItemClickListener(new HomeGoodsAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
                // Opens the detail screen for the tapped goods, passing both its goods id and its
                // supplier id.
                int goodsId = goodsAdapter.getItem(position).getGoodsId();
                int goodsSupplierId = goodsAdapter.getItem(position).getSupplierId();
                Bundle bundle = new Bundle();
                bundle.putInt(Contants.goods_id, goodsId);
                bundle.putInt(Contants.supplierId, goodsSupplierId);
                readyGo(ProductDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The event bus is not used here, so onEventComming is left empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void setUpView(View view) {
        //打电话
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopInfoEntity is set only after the shop-info request succeeds; a tap before
                // that, or after it failed, has no number to call.
                if (shopInfoEntity == null) return;
                // ACTION_DIAL opens the dialer with the shop number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfoEntity.getShopMobileNo()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //搜索
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b=new Bundle();
                // The search screen is told which search type to run through the hotel constant.
                b.putInt(Contants.search_type,Contants.hotel);
                readyGo(GoodsSearchActivity.class,b);
            }
        });
        // Both lists get their adapters and listeners here, before any data arrives; later
        // responses only refill the adapters.
        initContentList();
        ivShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(CartActivity.class);
            }
        });
    }

    @Override
    public void setUpData() {
        // Starts the loading chain; getUserInfoSuccess continues it once the user info returns.
        userInfoHttp = new UserInfoHttp(getActivity(), ShopApplication.getInstance().getLoginUser());
        userInfoHttp.setListener(this);
        userInfoHttp.getCurrentInfo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_shop;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen the cart counts are reloaded. The manager exists only after a
        // goods list has loaded, and by then userInfo has been set.
        if (cartUpdateManager != null) {
            cartUpdateManager.init(userInfo.getUserId(), userInfo.getCurrentHotelId());
        }
    }

    /**
     * 初始化两侧listview
     */
    private void initContentList() {
        //左侧分类listview
        rvGoodsType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvGoodsType.setAdapter(goodsTypeAdapter);
        // A one-pixel light grey line separates the category rows.
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffeaeaea);
        rvGoodsType.addItemDecoration(dividerLine);
        //分类点击事件,滑动右侧listview相应位置
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the coming scroll as tap-driven, so onScrolled leaves the new highlight
                // alone until the list comes to rest.
                recycler_type = click_type;
                if (goodsTypeAdapter.getItemCount() > 0) {
                    // Exactly one category, the tapped one, ends up selected.
                    for (int i = 0; i < goodsTypeAdapter.getItemCount(); i++) {
                        if (i == position) {
                            goodsTypeAdapter.getItem(i).setSelect(true);
                        } else {
                            goodsTypeAdapter.getItem(i).setSelect(false);
                        }
                    }
                    goodsTypeAdapter.notifyDataSetChanged();
                    typeName = goodsTypeData.get(position).getName();
                }
                // Scrolls to the first goods item of the tapped category and stops at that match.
                // A category with no goods matches nothing, so the goods list stays where it is.
                if (goodsAdapter.getItemCount() > 0) {
                    for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
                        if (goodsAdapter.getItem(i).getParentCateName().equals(typeName)) {
                            listManager.scrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        });
        //右侧内容listview
        listManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // listManager is kept in a field because the category click handler scrolls through it.
        rvGoods.setLayoutManager(listManager);
        rvGoods.setAdapter(goodsAdapter);
        // The sticky headers come from goodsAdapter, whose items carry the header names set in
        // processListData.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(goodsAdapter);
        rvGoods.addItemDecoration(headersDecor);
        rvGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once any scroll settles, a user scroll again drives the category highlight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recycler_type = scroll_type;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表滑动事件,获取当前滑动位置，获取item名称，然后响应左侧分类颜色
                if (recycler_type == scroll_type && goodsAdapter.getItemCount() > 0 && goodsTypeData.size() > 0) {
                    // The category of the topmost visible goods item becomes the highlighted one.
                    // For example, if the first visible row belongs to "Drinks", only the "Drinks"
                    // category is selected.
                    int position = ((LinearLayoutManager) rvGoods.getLayoutManager()).findFirstVisibleItemPosition();
                    String nameTmp = goodsAdapter.getItem(position).getParentCateName();
                    for (int i = 0; i < goodsTypeData.size(); i++) {
                        if (goodsTypeData.get(i).getName().equals(nameTmp)) {
                            goodsTypeData.get(i).setSelect(true);
                        } else {
                            goodsTypeData.get(i).setSelect(false);
                        }
                    }
                    goodsTypeAdapter.notifyDataSetChanged();
                    typeName = nameTmp;
                }

            }
        });
    }

    //点击公司跳转
    private void showCompany(ShopInfoEntity shopInfoEntity) {
        Bundle b = new Bundle();
        // The whole shop info object is passed to the detail screen as a Serializable extra.
        b.putSerializable(Contants.ShopInfoEntity, shopInfoEntity);
        readyGo(ShopDesActivity.class, b);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests by this fragment, which is passed as the second argument to every post
        // call in this class.
        NetworkHelper.getInstance().cancel(this);
    }

    @Override
    public void getUserInfoSuccess(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        // The user is read again from the application after the info refresh, and its hotel and
        // shop ids are sent as strings.
        userInfo = ShopApplication.getInstance().getLoginUser();
        String currHotelId = String.valueOf(userInfo.getCurrentHotelId());
        String currShopId = String.valueOf(userInfo.getCurrentShopId());
        // The goods request and the shop-info request run side by side, so their responses can
        // arrive in either order.
        getShopGoodList(currHotelId, currShopId);
        initCompanyBg();
    }

    /**
     * 公司详情
     *
     */
    private void initCompanyBg() {
        Map<String, String> params = new HashMap<>();
        // The current shop id is sent as the supplier id.
        params.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
        NetworkHelper.getInstance().post(UrlManager.getCusSupplierInfo(), this, params, new DialogCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // Only a success result code is parsed; any other code shows the server's message
                // as a toast.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    processCompanyBg(jsonBaseEntity.getData());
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
     * Keeps the background image from reloading when the shop info arrives again; the logo, name
     * and text fields are still updated on every response.
     */
    private boolean initBg=false;//刷新数据时Bg不刷新
    private void processCompanyBg(String result) {
        if (!StrUtils.isEmpty(result)) {
            JsonParserHelper<ShopInfoData> jsonParserHelper = new JsonParserHelper<>(ShopInfoData.class);
            ShopInfoData info = jsonParserHelper.getBean(result);
            // Once set, the phone button has a number to dial and the header has a title to show.
            shopInfoEntity = info.getShopInfo();
            bgImgUrl = shopInfoEntity.getBackgroundImage();
            if(!initBg){
                svBg.setImageURI(Uri.parse(bgImgUrl));
                initBg=true;
            }
            headSv.setImageURI(Uri.parse(shopInfoEntity.getLogoImage()));
            tvShopName.setText(shopInfoEntity.getShopName());
            headSv.setImageURI(Uri.parse(shopInfoEntity.getLogoImage()));
            tvZheng.setText(shopInfoEntity.getZpbz());
            tvCu.setText(shopInfoEntity.getCxxx());
            llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the company detail screen with the shop info from this response.
                    showCompany(shopInfoEntity);
                }
            });
            //控制公司头部折叠
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    //verticalOffset==0时完全展开
                    if (verticalOffset <= -llCompany.getHeight() / 3) {//折叠时显示toolbar
                        toolbar.setVisibility(View.VISIBLE);
                        collapsingToolbar.setTitle(shopInfoEntity.getShopName());
                        collapsingToolbar.setContentScrim(svBg.getTopLevelDrawable());
                    } else {
                        // A single space is set as the title, so no shop name shows while the
                        // header is expanded.
                        collapsingToolbar.setTitle(" ");
                        toolbar.setVisibility(View.GONE);
                    }

                }
            });
        }
    }


    /**
     * 商品列表
     */
    private void getShopGoodList(String hotelId, String supplierId) {
        Map<String, String> params = new HashMap<>();
        // The goods list is requested for the current hotel and the current shop used as supplier.
        params.put("hotelId", hotelId);
        params.put("supplierId", supplierId);
        NetworkHelper.getInstance().post(UrlManager.busGoodsListOfCusSupplier(), this, params, new DialogCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // As with the shop info, only a success result code is parsed and any other code
                // shows a toast.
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

    private void processListData(String data) {
        if (!StrUtils.isEmpty(data)) {
            JsonParserHelper<GoodListData> jsonParserHelper = new JsonParserHelper<>(GoodListData.class);
            GoodListData info = jsonParserHelper.getBean(data);
            List<GoodListItem> goodsList = info.getGoodsList();
            // With no categories the method returns early, so the lists keep their previous
            // contents and the cart is not initialised.
            if (goodsList == null || goodsList.size() == 0) {
                return;
            }
            // Both backing lists and both adapters are cleared before refilling, so a repeated
            // response does not duplicate rows.
            goodsTypeData.clear();
            goodsTypeAdapter.clear();
            goodsData.clear();
            goodsAdapter.clear();
            for (int i = 0; i < goodsList.size(); i++) {
                GoodListItem temp = goodsList.get(i);
                // Each category's item count is added to every header in that category, for
                // example 3 items give "Drinks (3)", and a null list gives " (0)".
                String childSize = " (" + (temp.getList() == null ? 0 : temp.getList().size()) + ")";
                // The first category starts selected, matching a goods list that starts at item 0.
                if (i != 0){
                    goodsTypeData.add(new GoodsType(temp.getValue(), false));
                }else {
                    goodsTypeData.add(new GoodsType(temp.getValue(), true));
                }


                List<GoodListInnerItem> list = temp.getList();
                // A category with no goods still gets a row on the left but adds nothing to the
                // goods list.
                if (list == null || list.size() == 0) {
                    continue;
                }
                for (int x = 0; x < list.size(); x++) {
                    // Every item gets its category name plus the count suffix as its sticky header
                    // text.
                    list.get(x).setHeadName(list.get(x).getParentCateName() + childSize);
                    goodsData.add(list.get(x));
                }
            }
            goodsTypeAdapter.addAll(goodsTypeData);
            goodsAdapter.addAll(goodsData);
            goodsAdapter.notifyDataSetChanged();
            goodsTypeAdapter.notifyDataSetChanged();
            // When every list is empty the adapter has no item 0, and no category name is current.
            typeName = goodsData.size() > 0 ? goodsAdapter.getItem(0).getParentCateName() : null;
            // The cart is loaded only after the goods exist, so its quantities have rows to land
            // on.
            getCartInfo();
        }
    }

    /**
     * 购物车初始化
     */
    public void getCartInfo() {
        // A new manager is built on each list load and wired to the cart count and price views;
        // its init result comes back through initCartFinish.
        cartUpdateManager = new CartUpdateManager(getActivity());
        cartUpdateManager.setTvCartNum(tvCartNum);
        cartUpdateManager.setTvCartPrice(tvCartPrice);
        cartUpdateManager.setCartInitCallBack(this);
        cartUpdateManager.init(userInfo.getUserId(), userInfo.getCurrentHotelId());
    }

    //更新购物车数量显示
    private void adjustData(List<CartProductData> cartList) {
        // With no goods loaded, the adapter is simply emptied.
        if (goodsData.size() == 0) {
            goodsAdapter.clear();
            goodsAdapter.notifyDataSetChanged();
        } else {
            //恢复初始显示数量，即所有商品都未被选中
            for (int x = 0; x < goodsData.size(); x++) {
                // Every count is reset to zero first, so goods removed from the cart since the
                // last load show zero.
                goodsAdapter.getItem(x).setGoodsNum(0);
            }
            if (cartList == null || cartList.size() == 0) {
                goodsAdapter.notifyDataSetChanged();
                return;
            }
            //遍历购物车数据
            for (int i = 0; i < cartList.size(); i++) {
                CartProductData cartProductData = cartList.get(i);
                // Each cart entry is checked against every goods row, so a goods id that appears
                // in two categories gets the same count in both.
                for (int x = 0; x < goodsData.size(); x++) {//遍历所有商品
                    GoodListInnerItem temp = goodsAdapter.getItem(x);
                    if (cartProductData.getGoodsId() == temp.getGoodsId()) {//判断购买商品ID是否与所有展示商品相等
                        goodsAdapter.getItem(x).setGoodsNum(cartProductData.getBuyNum());

                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    //商品数量改变加入购物车回调
    private void upDateCart(final int num, final GoodListInnerItem temp, final int type) {
        // Quantity changes are ignored until the user info has loaded.
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("goodsId", String.valueOf(temp.getGoodsId()));
            // buyNum is the new quantity, and addType tells the server whether to add or subtract.
            map.put("buyNum", String.valueOf(num));
            map.put("addType", String.valueOf(type));
            map.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            NetworkHelper.getInstance().post(UrlManager.addBusCart(), this, map, new SimpleCallBack(getActivity()) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        // The local cart totals change only after the server accepts the update.
                        upDataCartPrice(num, temp, type);
                    } else {
                        ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }
            });
        }
    }

    //更新购物车价格
    private void upDataCartPrice(final int num, final GoodListInnerItem temp, final int type) {
        // Adds or subtracts the item's price in the manager by goods id; any other type value
        // leaves the totals unchanged.
        if (type == Contants.add_cart_type) {
            cartUpdateManager.add(temp.getGoodsId(), temp.getGoods_price());
        } else if (type == Contants.sub_cart_type) {
            cartUpdateManager.sub(temp.getGoodsId(), temp.getGoods_price());
        }
    }

    @Override
    public void initCartFinish(List<CartProductData> cartList) {
        // Called by CartUpdateManager once its init has loaded the cart, and applies those
        // quantities to the goods rows.
        adjustData(cartList);
    }
}
