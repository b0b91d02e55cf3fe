/*
 * Shows goods matching a category id or keyword in a two-column grid or a single list, loading
 * pages of ten from the server. It also builds a right-side filter drawer from the category's
 * attributes. A guest's first page is requested directly; for other roles, user info is fetched
 * first and the page request is made in its callback. Every loaded result is kept in goodsData,
 * and each grid/list switch refills the chosen adapter from it. Between switches, new pages reach
 * only the adapter of the current mode. curPage and totalPage limit load-more, and the filtered
 * flag makes refresh resend the filter instead of the plain search. Hotel users also get a cart
 * badge and a per-item button to notify the seller.
 */
package com.lanlenex.ui.search_goods;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.cart.CartUpdateManager;
import com.lanlenex.ui.cart.model.CartListData;
import com.lanlenex.ui.cart.model.CartProductData;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.search_goods.model.SearchFilterData;
import com.lanlenex.ui.search_goods.model.SearchFilterEntity;
import com.lanlenex.ui.search_goods.model.SearchFilterItem;
import com.lanlenex.ui.search_goods.model.SearchResultData;
import com.lanlenex.ui.search_goods.model.SearchResultDataRowItem;
import com.lanlenex.ui.search_goods.model.SearchSectionEntity;
import com.lanlenex.ui.shop_des.ProductDetailActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;
import com.lanlenex.widget.decoration.DividerLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener, UserInfoHttp.GeneralHttpListener, SearchFilterHelper.FilterCallBack {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rvResult)
    LRecyclerView rvResult;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.ivGoTop)
    ImageView ivGoTop;
    @BindView(R.id.llContentFram)
    LinearLayout llContentFram;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    @BindView(R.id.rightMenu)
    LinearLayout rightMenu;
    @BindView(R.id.dlSearchResult)
    DrawerLayout dlSearchResult;
    @BindView(R.id.search_text_et)
    ClearEditText search_text_et;


    /**
     * Column count of the grid layout manager.
     */
    private int grid_num = 2;

    /**
     * Recreated on each switch to grid; the go-to-top button scrolls through it while grid mode is
     * shown.
     */
    private GridLayoutManager gridLayoutManager;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Wraps whichever quick adapter is active, so the list gets the pull-to-refresh header;
     * adapter positions are therefore offset by one in item callbacks.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;


    private int textSelectedColor = 0xffff9b00;//选中的颜色
    private int textUnselectedColor = 0xff111111;//未选中的颜色
    /**
     * Compared with Contants.youke, shop and hotel to choose what each row shows and whether cart
     * and notify features are active.
     */
    private int type;//当前用户的角色类型
    QuickAdapter<SearchResultDataRowItem> listAdapter;
    QuickAdapter<SearchResultDataRowItem> gridAdapter;
    /**
     * Master copy of all loaded results; both adapters are refilled from it on a display switch,
     * and a pull-down load clears it.
     */
    List<SearchResultDataRowItem> goodsData = new ArrayList<>();
    List<CartProductData> cartList = new ArrayList<>();
    private String cateId, keywordName;//分类id,搜索的关键字
    private SearchFilterHelper searchFilterHelper;

    /**
     * Next page to request. It starts at 1 and is reset to 1 on pull-down. Each non-empty page
     * that is appended increments it.
     */
    private int curPage = 1;  //当前页码
    /**
     * Set from each response; while it is 0, before the first response, a load-more request stops
     * at the page check.
     */
    private int totalPage = 0;  //总页数

    /**
     * pullUp appends the next page and pullDown reloads from page 1; they are compared by value,
     * not by identity.
     */
    int pullUp = 0;// 上拉加载更多数据
    int pullDown = 1;//下拉刷新数据
    DividerLine vDividerLine;
    DividerLine hDividerLine;
    DividerLine listDividerLine;
    /**
     * Chooses which adapter processListData appends new rows to; it is kept in step with the mode
     * set by showGrid and showList.
     */
    int showType = 0;//0表示显示方式为grid,1表示显示方式为list
    /**
     * True after a filter answer is shown; it changes pull-to-refresh and disables load-more until
     * the filter is reset.
     */
    private boolean filtered;//列表为筛选结果
    int typeGrid = 0;//表示显示方式为grid
    int typeList = 1;//表示显示方式为list

    /**
     * Stays null until getUserInfoSuccess runs, so guest sessions and the time before that
     * callback skip cart and notify requests that depend on it.
     */
    private User userInfo;//用户信息
    private UserInfoHttp userInfoHttp;//获取用户信息的http

    /**
     * Sum of buy counts across the first supplier's cart lines, shown in tvCartNum.
     */
    int cartNum;//购物车数
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;

    @BindView(R.id.llSearchText)
    LinearLayout llSearchText;//搜索框


    @Override
    protected void onBundleExtras(Bundle extras) {
        super.onBundleExtras(extras);
        // Either extra can be absent; an empty cateId hides the filter, and an empty keyword is
        // left out of the search request.
        cateId = extras.getString(Contants.cateId);
        keywordName = extras.getString(Contants.keywordName);
        type = extras.getInt(Contants.search_type);//代表此搜索页面的来源
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initVariables() {
        // The role is derived here from the logged-in user. No user means guest. A hotel-role user
        // counts as hotel only when a current shop id is set, and otherwise as a guest. Any other
        // user type is treated as a seller.
        User user = ShopApplication.getInstance().getLoginUser();
        if (user == null) {
            type = Contants.youke;
        } else {
            if (user.getUserType().equals(User.HotelRole)) {
                if (user.getCurrentShopId() != 0) {
                    type = Contants.hotel;//酒店
                } else {
                    type = Contants.youke;//游客
                }
            } else {
                type = Contants.shop;//卖家
            }
        }

        LogUtil.i("用户的类型" + type);
        // The adapters are created here because setUpView, through showGrid, and the loaders use
        // them.
        initAdapter();
    }

    @Override
    protected void initViews() {
        setUpView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Guests can search without user details, so the first page is requested immediately.
        // Other roles wait for getUserInfoSuccess, which sets userInfo and then makes the same
        // requests.
        if (type == Contants.youke) {
            loadGoodsList(pullDown);
            if (!StrUtils.isEmpty(cateId)) {
                loadFilterData();
            }
        } else {//获取用户信息
            userInfoHttp = new UserInfoHttp(this, ShopApplication.getInstance().getLoginUser());
            userInfoHttp.setListener(this);
            userInfoHttp.getCurrentInfo();
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes the cart badge for hotel users, for example after returning from
        // the cart screen; before user info arrives, userInfo is null and this is skipped.
        if (type == Contants.hotel && userInfo != null) {//表示用户是酒店
            CartUpdateManager cartUpdateManager = new CartUpdateManager(this);
            cartUpdateManager.setTvCartNum(tvCartNum);
            cartUpdateManager.init(userInfo.getUserId(), userInfo.getCurrentHotelId());
        }
    }

    private void setUpView() {
        // The filter grid in the drawer uses 3 columns, and this activity receives its item
        // clicks.
        searchFilterHelper = new SearchFilterHelper(this, rvFilter, this, 3);
        hDividerLine = new DividerLine(DividerLine.HORIZONTAL);
        // 20-unit light grey gaps are used between grid cells in both directions; the list mode
        // uses a 1-unit divider instead.
        hDividerLine.setSize(20);
        hDividerLine.setColor(0xfff3f3f3);

        vDividerLine = new DividerLine(DividerLine.VERTICAL);
        vDividerLine.setSize(20);
        vDividerLine.setColor(0xfff3f3f3);

        listDividerLine = new DividerLine(DividerLine.VERTICAL);
        listDividerLine.setSize(1);
        listDividerLine.setColor(0xe6e6e6);

        // Grid is the starting display, and this also installs the scroll listener and the
        // go-to-top action.
        showGrid();
        ivGoTop.setVisibility(View.GONE);//回到顶部

        //只有酒店才有购物车功能
        if (type == Contants.hotel) {
            ivCart.setVisibility(View.VISIBLE);
        } else {
            ivCart.setVisibility(View.GONE);
        }
        //不获取焦点，触摸时关闭本页返回搜索界面
        search_text_et.setFocusable(false);
        // The field cannot take focus, so the first touch closes this screen and returns to the
        // one that opened it; returning false does not consume the event.
        search_text_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
        setUpFilterView();

    }


    /**
     * 设置筛选界面（当分类id为空的时候，不允许右侧栏跳出来）
     */
    private void setUpFilterView() {
        // Attribute filters are loaded only by category id, so a keyword-only search locks the
        // drawer shut and hides its tab.
        if (StrUtils.isEmpty(cateId)) {
            dlSearchResult.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//不可滑动
            tvFilter.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Both adapters bind the same fields from one item type and differ only in row layout. For
        // hotel users each row shows a notify-seller button; guests and sellers get it hidden.
        listAdapter = new QuickAdapter<SearchResultDataRowItem>(this, R.layout.item_search_result_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchResultDataRowItem item) {
                helper.setText(R.id.tvDes, item.getGoods_name());
                helper.setImage(R.id.svResultGoods, item.getGoods_mainPic());
                if (type == Contants.youke) {
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.shop) {
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.hotel) {
                    // The button label reflects the item's reminded flag, which remind sets to
                    // true after a successful request.
                    if (item.isRemind()) {
                        helper.setText(R.id.tvRemind, "已提醒");
                    } else {
                        helper.setText(R.id.tvRemind, "提醒卖家");
                    }
                    // The listener is set on each bind, so it always captures the item currently
                    // shown in that row.
                    helper.getView(R.id.tvRemind).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = helper.getPosition() - 1;//此处注意，如果设置过头布局，必须要减一（与其他地方不同）
                            if(position>=0){
                                remind(item.isRemind(), item.getId(), position);
                            }
                        }
                    });
                }


            }
        };

        gridAdapter = new QuickAdapter<SearchResultDataRowItem>(this, R.layout.item_search_result_grid) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchResultDataRowItem item) {
                helper.setText(R.id.tvDes, item.getGoods_name());
                helper.setImage(R.id.svResultGoods, item.getGoods_mainPic());
                if (type == Contants.youke) {
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.shop) {
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.hotel) {
                    LogUtil.i("名字" + item.getGoods_name() + "提醒" + item.isRemind());
                    if (item.isRemind()) {
                        helper.setText(R.id.tvRemind, "已提醒");
                    } else {
                        helper.setText(R.id.tvRemind, "提醒卖家");
                    }
                    helper.getView(R.id.tvRemind).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same index mapping as the list rows, where the header takes position
                            // 0. For example, helper position 3 is item index 2, and position 0 is
                            // ignored.
                            int position = helper.getPosition();
                            if(position>0){
                                remind(item.isRemind(), item.getId(), position - 1);
                            }
                        }
                    });
                }
            }
        };

        // Opens product details for the tapped goods id; supplierId is sent as 0.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int goodsId = listAdapter.getItem(position).getId();
                int goodsSupplierId = 0;
                Bundle bundle = new Bundle();
                bundle.putInt(Contants.goods_id, goodsId);
                bundle.putInt(Contants.supplierId, goodsSupplierId);
                readyGo(ProductDetailActivity.class, bundle);

            }
        });

        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int goodsId = gridAdapter.getItem(position).getId();
                int goodsSupplierId = 0;
                Bundle bundle = new Bundle();
                bundle.putInt(Contants.goods_id, goodsId);
                bundle.putInt(Contants.supplierId, goodsSupplierId);
                readyGo(ProductDetailActivity.class, bundle);
            }
        });
    }


    /**
     * 提醒卖家
     */
    private void remind(boolean remind, int id, int position) {
        // Only an item not yet reminded sends a request. The request carries the current hotel,
        // user and shop ids from userInfo plus the goods id.
        if (!remind) {
            LogUtil.i("提醒的位置" + position);
            Map<String, String> params = new HashMap<>();
            params.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));
            params.put("userId", String.valueOf(userInfo.getUserId()));
            params.put("supplierId", String.valueOf(userInfo.getCurrentShopId()));
            params.put("goodsId", String.valueOf(id));
            NetworkHelper.getInstance().post(UrlManager.sendSMSToSupplier(), SearchResultActivity.class, params, new DialogCallBack(this) {
                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        ToastUtils.show(SearchResultActivity.this, "提醒成功!");
                        // The reminded flag is set through each adapter that has items, and each
                        // is redrawn so the button shows the reminded label.
                        if (listAdapter.getItemCount() > 0 && listAdapter.getItem(position) != null) {
                            listAdapter.getItem(position).setRemind(true);
                            listAdapter.notifyDataSetChanged();
                        }
                        if (gridAdapter.getItemCount() > 0 && gridAdapter.getItem(position) != null) {
                            gridAdapter.getItem(position).setRemind(true);
                            gridAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.show(SearchResultActivity.this, jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }

                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }
            });
        }
    }


    /**
     * 获取基本用户信息的回调
     */
    @Override
    public void getUserInfoSuccess(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        // The parameters are unused here. userInfo is taken from the application's login user at
        // this point, and then the same first-page and filter loads a guest gets are made.
        userInfo = ShopApplication.getInstance().getLoginUser();
        loadGoodsList(pullDown);

        if (!StrUtils.isEmpty(cateId)) { //获取分类属性
            loadFilterData();
        }
    }

    /**
     * 获取搜索结果
     */
    private void loadGoodsList(final int pullType) {
        // A pull-down always restarts from page 1, whatever was loaded before.
        if (pullType == pullDown) {
            curPage = 1;
        }
        // This stops load-more after the last page. For example, with totalPage 3, loading page 3
        // leaves curPage at 4, so the next bottom event returns here without a request.
        if (pullType == pullUp && curPage > totalPage) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 10. The keyword and category are added only when non-empty, so
        // a search can be by name, by category or both.
        params.put("pageSize", "10");
        params.put("startPage", String.valueOf(curPage));
        if (!StrUtils.isEmpty(keywordName)) {
            params.put("goodsName", keywordName);
        }
        if (!StrUtils.isEmpty(cateId)) {
            params.put("cateId", cateId);
        }

        NetworkHelper.getInstance().post(UrlManager.searchBusGoodsList(), this, params, new DialogCallBack(this) {
            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // For hotel users the cart badge is refreshed after each successful page load,
                    // so it is kept in step with the list.
                    processListData(pullType, jsonBaseEntity.getData());
                    if (type == Contants.hotel) {
                        getCartInfo();//获取购物车信息
                    }
                } else {
                    ToastUtils.show(SearchResultActivity.this, jsonBaseEntity.getResult());
                }
                // All three outcomes end the pull header's refresh state; without this the spinner
                // would stay up after an error.
                rvResult.refreshComplete();
            }

            @Override
            public void onError(String response, int id) {
                rvResult.refreshComplete();
            }

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                rvResult.refreshComplete();
            }
        });
    }

    /**
     * 处理搜索结果
     */
    private void processListData(final int pullType, String listStr) {
        LogUtil.i("currPage" + curPage + "totalPage" + totalPage);
        // An empty body changes nothing, so current results stay on screen.
        if (!StrUtils.isEmpty(listStr)) {
            if (pullType == pullDown) {
                // A pull-down clears the stored results and both adapters before parsing, so a
                // reload replaces rather than appends.
                goodsData.clear();
                gridAdapter.clear();
                listAdapter.clear();
                curPage = 1;
            }
            if (pullType == pullUp && curPage > totalPage) {
                return;
            }

            JsonParserHelper<SearchResultData> helper = new JsonParserHelper<>(SearchResultData.class);
            SearchResultData goodListData = helper.getBean(listStr);
            // totalPage is updated from every response before the empty-page check, so a trailing
            // empty page still records the real page count.
            totalPage = goodListData.getRows().getTotalPage();
            List<SearchResultDataRowItem> goodsList = goodListData.getRows().getList();
            // An empty page returns before curPage is advanced, so the same page is asked for
            // again on the next bottom event.
            if (goodsList == null || goodsList.size() == 0) {
                return;
            }

            goodsData.addAll(goodsList);
            // 适配器中已有之前的数据，只追加本页新数据
            if (showType == typeGrid) {
                gridAdapter.addAll(goodsList);
                gridAdapter.notifyDataSetChanged();
            } else if (showType == typeList) {
                listAdapter.addAll(goodsList);
                listAdapter.notifyDataSetChanged();
            }
            // The page counter moves forward only after rows were added. For example, curPage goes
            // from 2 to 3 after page 2 arrives.
            curPage++;
        }
    }


    /**
     * 获取购物车信息
     */
    public void getCartInfo() {
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(userInfo.getUserId()));
            map.put("hotelId", String.valueOf(userInfo.getCurrentHotelId()));

            NetworkHelper.getInstance().post(UrlManager.busCartList(), this, map, new SimpleCallBack(this) {
                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        JsonParserHelper<CartListData> helpere = new JsonParserHelper<>(CartListData.class);
                        CartListData cartDatas = helpere.getBean(jsonBaseEntity.getData());
                        // Only the first supplier's cart lines are counted; without any supplier
                        // list, cartList and the badge are left as they were.
                        if (cartDatas.getSupplierList() != null && cartDatas.getSupplierList().size() > 0) {
                            cartList.clear();
                            cartList.addAll(cartDatas.getSupplierList().get(0).getCartList());
                            calculateList(cartList);
                        }
                    } else {
                        ToastUtils.show(mContext, jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }

                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }
            });
        }

    }


    /**
     * 计算当前总商品数
     */
    private void calculateList(List<CartProductData> data) {
        // An empty cart returns early, so the badge keeps its previous value instead of being
        // hidden.
        if (data == null || data.size() == 0) {
            return;
        }

        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            CartProductData cartProductData = data.get(i);
            // For example, lines with buy counts 2 and 3 give cartNum 5, so the badge shows "5"; a
            // total of 0 hides it.
            num += cartProductData.getBuyNum();
        }

        cartNum = num;
        tvCartNum.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
        tvCartNum.setText(String.valueOf(cartNum));
    }

    /**
     * 获取分类属性
     */
    private void loadFilterData() {
        Map<String, String> params = new HashMap<>();
        params.put("cateId", cateId);
        NetworkHelper.getInstance().post(UrlManager.getBusCategroryAttributeByCateId(), this, params, new SimpleCallBack(this) {
            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    processFilterData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(SearchResultActivity.this, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {
            }

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

        });
    }

    /**
     * 处理过滤的数据
     */
    private void processFilterData(String data) {
        if (StrUtils.isEmpty(data)) {
            return;
        }

        JsonParserHelper<SearchFilterData> helper = new JsonParserHelper<>(SearchFilterData.class);
        SearchFilterData searchFilterData = helper.getBean(data);
        // Each attribute becomes one section of the filter grid; no attributes leaves the drawer
        // empty and no callback set.
        List<SearchFilterItem> busCategroryAttributeList = searchFilterData.getBusCategroryAttributeList();
        if (busCategroryAttributeList == null || busCategroryAttributeList.size() == 0) {
            return;
        }

        for (int i = 0; i < busCategroryAttributeList.size(); i++) {
            SearchFilterItem searchFilterItem = busCategroryAttributeList.get(i);
            // 属性值字符串，拆分成各个可选项
            String attributeValue = searchFilterItem.getAttributeValue();
            if (StrUtils.isEmpty(attributeValue)) {
                continue;
            }
            // The attribute's value string is split into options. Each option is stored with its
            // text, its index within the attribute, and the attribute id.
            String[] strArray = StrUtils.convertStrToArray(attributeValue);
            if (strArray == null || strArray.length == 0) {
                continue;
            }
            ArrayList<SearchFilterEntity> arrayList = new ArrayList<>();
            for (int x = 0; x < strArray.length; x++) {
                SearchFilterEntity searchFilterEntity = new SearchFilterEntity(strArray[x], x, searchFilterItem.getId());
                arrayList.add(searchFilterEntity);
            }
            searchFilterHelper.addSection(searchFilterItem.getAttributeName(), arrayList);
        }

        // Sections are added one by one and shown with a single refresh. The callback is set last,
        // so filterCallBack delivers results only once filter data exists.
        searchFilterHelper.notifyDataSetChanged();

        searchFilterHelper.setFilterCallBack(this);

    }

    @OnClick({R.id.llSearchText, R.id.tvAll, R.id.home_search_img_iv, R.id.tvNumber, R.id.tvPrice, R.id.tvFilter, R.id.rightIv, R.id.tvCommit, R.id.tvReset, R.id.ivCart})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAll:
                // The first three tabs only recolour the row, with price also stepping its arrow;
                // none of them sends a new request.
                switchTab(R.id.tvAll);
                break;
            case R.id.tvNumber:
                switchTab(R.id.tvNumber);
                break;
            case R.id.tvPrice:
                switchTab(R.id.tvPrice);
                break;
            case R.id.tvFilter:
                switchTab(R.id.tvFilter);
                // tvFilter gets no case in switchTab, so tab colours stay as they are and only the
                // drawer opens.
                openRightMenu();
                break;
            case R.id.ivCart:
                readyGo(CartActivity.class);
                break;
            case R.id.tvReset:
                // reset and commit report back through filterCallBack; an empty result there means
                // a reset.
                searchFilterHelper.reset();
                break;
            case R.id.tvCommit:
                searchFilterHelper.commit(cateId);
                break;
            case R.id.rightIv:
                // The tag is set by showGrid to 2 and by showList to 1, so each tap switches to
                // the other display.
                int action = (Integer) v.getTag();
                if (1 == action) {
                    showGrid();
                } else if (2 == action) {
                    showList();
                }
                break;
            case R.id.llSearchText:
                finish();
                break;
            case R.id.home_search_img_iv:
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * 显示参数中list的样式,点击后去显示grid样式
     */
    private void showList() {
        showType = typeList;
        // Tag 1 makes the next toolbar tap return to grid, and the icon shows that option.
        toolbar.getRightIv().setTag(1);
        toolbar.setRightIvOnClickListener(this);
        toolbar.setRightIcon(R.mipmap.main_top_moretow);

        // A new manager and wrapper are created on each switch; the scroll listener is set again
        // because the wrapper is new.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvResult.setLayoutManager(linearLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, listAdapter);
        rvResult.setAdapter(mLRecyclerViewAdapter);
        initRecycleViewListener();

        rvResult.setAdapter(mLRecyclerViewAdapter);
        rvResult.setArrowImageView(R.drawable.iconfont_downgrey);
        rvResult.addItemDecoration(listDividerLine);

        // Grid spacing decorations must be removed in list mode; the thin list divider is removed
        // again in grid mode.
        rvResult.removeItemDecoration(vDividerLine);
        rvResult.removeItemDecoration(hDividerLine);
        // The adapter is emptied and refilled from goodsData so it holds exactly the results
        // loaded so far, including pages added while the grid was shown.
        if (listAdapter.getItemCount() > 0) {
            listAdapter.clear();
        }
        listAdapter.addAll(goodsData);
        ivGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It scrolls the current linear manager; showGrid sets this listener again for its
                // own manager.
                linearLayoutManager.scrollToPosition(0);
                if (ivGoTop.getVisibility() == View.VISIBLE) {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示参数中grid的样式，点击后去显示list样式
     */
    private void showGrid() {
        showType = typeGrid;
        // Tag 2 makes the next toolbar tap switch to list.
        toolbar.getRightIv().setTag(2);
        toolbar.setRightIvOnClickListener(this);
        toolbar.setRightIcon(R.mipmap.main_top_moreone);
        gridLayoutManager = new GridLayoutManager(this, grid_num);

        rvResult.setLayoutManager(gridLayoutManager);
        rvResult.removeItemDecoration(listDividerLine);
        // The spacing decorations are added only when the grid already holds at least two items;
        // this is checked before the refill below.
        if (gridAdapter.getItemCount() > 1) {
            rvResult.addItemDecoration(vDividerLine);
            rvResult.addItemDecoration(hDividerLine);
        }

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, gridAdapter);
        rvResult.setAdapter(mLRecyclerViewAdapter);
        rvResult.setArrowImageView(R.drawable.iconfont_downgrey);
        initRecycleViewListener();

        // As in showList, the grid is rebuilt from goodsData so the rows loaded in list mode
        // appear here too.
        if (gridAdapter.getItemCount() > 0) {
            gridAdapter.clear();
        }
        gridAdapter.addAll(goodsData);
        ivGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridLayoutManager.scrollToPosition(0);
                if (ivGoTop.getVisibility() == View.VISIBLE) {
                    ivGoTop.setVisibility(View.GONE);
                }
            }
        });
    }


    private void openRightMenu() {
        if (dlSearchResult != null) {
            dlSearchResult.openDrawer(Gravity.END);
        }
    }

    /**
     * Called after every filter result or reset, so the drawer closes and the updated list is
     * shown.
     */
    private void closeRightMenu() {
        if (dlSearchResult != null) {
            dlSearchResult.closeDrawer(Gravity.END);
        }
    }

    @Override
    public void itemClicked(SearchFilterEntity item) {
        // Item taps in the filter grid are passed back to the helper, which updates that option's
        // state; section taps do nothing.
        searchFilterHelper.updataState(false, item);
    }

    @Override
    public void itemClicked(SearchSectionEntity section) {

    }

    /**
     * Exactly one of the three tabs is shown in the selected orange, and the other three tab texts
     * are set to the dark colour.
     */
    private void switchTab(int id) {
        switch (id) {
            case R.id.tvAll://全部
                tvAll.setTextColor(textSelectedColor);
                tvNumber.setTextColor(textUnselectedColor);
                tvPrice.setTextColor(textUnselectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                break;
            case R.id.tvNumber://销量
                tvAll.setTextColor(textUnselectedColor);
                tvNumber.setTextColor(textSelectedColor);
                tvPrice.setTextColor(textUnselectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                break;
            case R.id.tvPrice://价格
                tvAll.setTextColor(textUnselectedColor);
                tvNumber.setTextColor(textUnselectedColor);
                tvPrice.setTextColor(textSelectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                // Each price tap advances currentMode and sets the matching arrow.
                switchPrice(currentMode);
                break;
            default:
                break;

        }
    }


    private final int price_mode_normal = 1;//正常
    private final int price_mode_up = 2;//升
    private final int price_mode_down = 3;//降

    /**
     * Starts at up. The first price tap hits the up case, shows filter_top and moves to down. The
     * second shows filter_bottom and moves back to up. The normal mode is never reached by taps.
     */
    private int currentMode = price_mode_up;//默认
    /**
     * 0 after an upward scroll event and 1 after a downward one; onScrolled reads it to decide
     * whether to show or hide the go-to-top button.
     */
    private int scrollState = 0;//移动方向

    private void switchPrice(int mode) {
        switch (mode) {
            case price_mode_normal:
                currentMode = price_mode_up;
                ivPrice.setImageResource(R.mipmap.filter_nm);
                break;
            case price_mode_up:
                currentMode = price_mode_down;
                ivPrice.setImageResource(R.mipmap.filter_top);
                break;
            case price_mode_down:
                currentMode = price_mode_up;
                ivPrice.setImageResource(R.mipmap.filter_bottom);
                break;
            default:
                break;
        }

    }

    @Override
    public void filterCallBack(String result) {
        // An empty result means the filter was reset, so the plain search reloads from page 1.
        if (StrUtils.isEmpty(result)) {//此处为参数恢复默认设置之后回调的数据
            filtered = false;
            loadGoodsList(pullDown);
            closeRightMenu();
        } else {//搜索结果
            // A non-empty result is the filter response body. It is processed as a pull-down, so
            // goodsData and both adapters are replaced, curPage is reset, and then it is advanced
            // if rows came back.
            filtered = true;
            goodsData.clear();
            listAdapter.clear();
            processListData(pullDown, result);
            closeRightMenu();
        }
    }

    /**
     * Installed after each adapter swap. Refresh and bottom events choose their request from the
     * filtered flag, and scroll events toggle the go-to-top button.
     */
    private void initRecycleViewListener() {
        rvResult.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // A filtered list is refreshed by sending the filter again, under its own dialog.
                if (filtered) {
                    searchFilterHelper.commit(cateId);
                    // The refresh header is closed at once here; the filter request reports back
                    // through filterCallBack.
                    rvResult.refreshComplete();
                } else {
                    loadGoodsList(pullDown);
                }
            }

            @Override
            public void onScrollUp() {//上滑
                scrollState = 0;
            }

            @Override
            public void onScrollDown() {//下滑
                scrollState = 1;
            }

            @Override
            public void onBottom() {
                // The filter's answer is complete: the unfiltered pages are not appended to it.
                if (!filtered) {
                    loadGoodsList(pullUp);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // The button appears when scrolling in the up direction and the reported distance
                // is over 200, and hides when scrolling the other way with distance under 30; in
                // between it is left as it is.
                if (scrollState == 0 && distanceY > 200) {
                    if (ivGoTop.getVisibility() == View.GONE) {
                        ivGoTop.setVisibility(View.VISIBLE);
                    }
                } else if (scrollState == 1 && distanceY < 30) {
                    if (ivGoTop.getVisibility() == View.VISIBLE) {
                        ivGoTop.setVisibility(View.GONE);
                    }
                }
            }
        });


    }


}
