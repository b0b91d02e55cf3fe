/*
 * Shows a category's platform goods in a RecyclerView that can switch between a one-column list
 * and a grid, with a tab row (all, number, price, filter) and an end-side drawer of attribute
 * filters. onBundleExtras reads cateId, which the filter request sends, and setUpView needs
 * initAdapter to have built both adapters first, because showList attaches listAdapter. loadData
 * starts two POST requests whose success callbacks parse the JSON data and fill either both
 * adapters or a SearchFilterHelper. Because both adapters get the same items, the toolbar's right
 * icon switches layouts by swapping only the adapter and layout manager, with a tag on that icon
 * recording the current mode. A go-to-top button appears on downward scrolls and hides when it is
 * tapped or when scrolling stops at the first item.
 */
package com.lanlenex.ui.goods;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlenex.R;
import com.lanlenex.config.Contants;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.search_goods.ItemClickListener;
import com.lanlenex.ui.search_goods.SearchFilterHelper;
import com.lanlenex.ui.search_goods.model.SearchFilterData;
import com.lanlenex.ui.search_goods.model.SearchFilterEntity;
import com.lanlenex.ui.search_goods.model.SearchFilterItem;
import com.lanlenex.ui.search_goods.model.SearchSectionEntity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @des 商品列表
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.llContentFram)
    LinearLayout llContentFram;
    @BindView(R.id.rightMenu)
    LinearLayout rightMenu;
    @BindView(R.id.dlSearchResult)
    DrawerLayout dlSearchResult;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    @BindView(R.id.search_text_et)
    ClearEditText search_text_et;
    @BindView(R.id.ivPrice)
    ImageView ivPrice;
    @BindView(R.id.ivGoTop)
    ImageView ivGoTop;

    /**
     * Both adapters hold the same goods; one renders list rows and the other grid cells, and
     * rvResult shows whichever matches the current mode.
     */
    QuickAdapter<GoodListPlatformItem> listAdapter;
    QuickAdapter<GoodListPlatformItem> gridAdapter;
    /**
     * Category id from the launching bundle, sent as the cateId parameter of the filter request.
     */
    private int cateId;
    /**
     * Column count handed to the GridLayoutManager in showGrid.
     */
    private int grid_num = 2;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    //TabLayout color
    private int textSelectedColor = 0xffff9b00;
    private int textUnselectedColor = 0xff111111;
    /**
     * Created in processFilterData with this activity as its ItemClickListener, so taps inside the
     * filter list come back to the itemClicked methods.
     */
    private SearchFilterHelper searchFilterHelper;

    @Override
    protected void onBundleExtras(Bundle bundle) {
        super.onBundleExtras(bundle);
        // Bundle.getInt returns 0 when the key is absent, so the filter request would then send
        // category 0.
        cateId = bundle.getInt(Contants.cateId);
    }

    @Override
    protected void initVariables() {
        initAdapter();
    }

    @Override
    protected void initViews() {
        setUpView();

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        // The two requests are independent and may finish in either order, since each callback
        // writes only to its own views.
        loadGoodList();
        loadFilterData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_list;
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
     * 获取商品列表
     */
    private void loadGoodList(){

        // startPage and pageSize are fixed, so only the first page of 10 items is requested.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("startPage", "1");
        NetworkHelper.getInstance().post(UrlManager.goodsListOfPlatform(), this,map
                , new DialogCallBack(this) {

                    @Override
                    public void onFailure(FailRequestCall requestCall, Exception exception, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        // Data is parsed only when the result code equals NetworkConfig.SUCCESS;
                        // any other code shows the server's result text as a toast.
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {//请求成功

                            processGoodListData(jsonBaseEntity.getData());
                        } else {
                            ToastUtils.show(GoodsListActivity.this,jsonBaseEntity.getResult());
                        }

                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });
    }

    private void processGoodListData(String data){

        // Parses the data JSON into GoodsListPlatformEntity, whose rows object wraps the item
        // list.
        JsonParserHelper<GoodsListPlatformEntity> jsonParserHelper=new JsonParserHelper(GoodsListPlatformEntity.class);
        GoodsListPlatformEntity goodsListPlatformEntity=jsonParserHelper.getBean(data);

        List<GoodListPlatformItem> items= goodsListPlatformEntity.getRows().getList();

        // A null or empty list leaves both adapters as they were; otherwise the same items are
        // appended to both, so switching layout keeps the content.
        if (null != items && items.size() > 0) {
            listAdapter.addAll(items);
            gridAdapter.addAll(items);
        }
    }

    private void setUpView() {
        // The screen starts in list mode; showList also tags the toolbar's right icon with 1,
        // which the layout switch depends on.
        showList();
        ivGoTop.setVisibility(View.GONE);
       // The search box is display-only here: it is made unfocusable and disabled so it takes no
       // input.
       search_text_et.setFocusable(false);
        search_text_et.setEnabled(false);
    }

    private void initAdapter() {

        // Both adapters bind the same two fields, the name into tvDes and the main picture into
        // svResultGoods; only the item layout differs.
        listAdapter = new QuickAdapter<GoodListPlatformItem>(this, R.layout.item_goodlist_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodListPlatformItem item) {

                helper.setText(R.id.tvDes,item.getGoods_name());
                helper.setImage(R.id.svResultGoods,item.getGoods_mainPic());
            }
        };

        gridAdapter = new QuickAdapter<GoodListPlatformItem>(this, R.layout.item_goodslist_grid) {
            @Override
            protected void convert(BaseAdapterHelper helper, GoodListPlatformItem item) {
                helper.setText(R.id.tvDes,item.getGoods_name());
                helper.setImage(R.id.svResultGoods,item.getGoods_mainPic());
            }
        };


    }

    /*
   获取筛选数据
    */
    private void loadFilterData() {

        Map<String, String> map = new HashMap<>();
        // Sends the cateId read in onBundleExtras, turned into a string because the parameter map
        // holds only strings.
        map.put("cateId", String.valueOf(cateId));
        NetworkHelper.getInstance().post(UrlManager.getBusCategroryAttributeByCateId(), this,map
                , new SimpleCallBack(this) {

                    @Override
                    public void onFailure(FailRequestCall requestCall, Exception exception, int id) {

                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                        if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {//请求成功
                            processFilterData(jsonBaseEntity.getData());
                        } else {
                            ToastUtils.show(GoodsListActivity.this,jsonBaseEntity.getResult());
                        }

                    }

                    @Override
                    public void onError(String response, int id) {

                    }
                });
    }

    private void showList() {
        // Tag 1 marks list mode; when rightIv is clicked, onClick reads this tag and switches to
        // the grid.
        toolbar.getRightIv().setTag(1);
        toolbar.setRightIvOnClickListener(this);
        toolbar.setRightIcon(R.mipmap.main_top_moretow);

        // A new manager is made on each switch, and the listeners below read the field when they
        // run, so they always act on the current one.
        linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);

        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.setAdapter(listAdapter);
        // Replaces any earlier click listener, such as the one showGrid set, so only one
        // scroll-to-top action is active.
        ivGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutManager.scrollToPosition(0);
                if(ivGoTop.getVisibility()==View.VISIBLE)
                    ivGoTop.setVisibility(View.GONE);
            }
        });
        // setOnScrollListener holds a single listener, so this one replaces the grid's listener
        // instead of adding a second.
        rvResult.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the button once scrolling stops with item 0 as the first visible row, for
                // example after a fling back to the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if(ivGoTop.getVisibility()==View.VISIBLE)
                        ivGoTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the downward scroll in pixels since the last callback; only steps larger
                // than 6 show the button, so upward scrolls and small moves never do.
                if (dy > 6) {
                    if(ivGoTop.getVisibility()==View.GONE)
                    ivGoTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void processFilterData(String data){

        // Empty data skips all of this and leaves searchFilterHelper unset.
        if (!StrUtils.isEmpty(data)) {

            JsonParserHelper<SearchFilterData> jsonParserHelper=new JsonParserHelper(SearchFilterData.class);
            SearchFilterData searchFilterData=jsonParserHelper.getBean(data);
          List<SearchFilterItem> busCategroryAttributeList= searchFilterData.getBusCategroryAttributeList();

            // The helper is built before the list check, so the drawer gets a helper even when no
            // attributes arrive.
            searchFilterHelper = new SearchFilterHelper(this, rvFilter, this,3);

            if(null!=busCategroryAttributeList&&busCategroryAttributeList.size()!=0) {

                for (int i=0;i<busCategroryAttributeList.size();i++){
                    SearchFilterItem item=busCategroryAttributeList.get(i);
                    String attributeValue=item.getAttributeValue();
                    if (!StrUtils.isEmpty(attributeValue)) {
                        // One attribute's options come packed in attributeValue; each element of
                        // the split array becomes an entity carrying its index and the attribute
                        // id, so three values give entities 0, 1 and 2, all with item.getId().
                        String[] strs = StrUtils.convertStrToArray(attributeValue);
                        if (null != strs && strs.length != 0) {
                            ArrayList<SearchFilterEntity> filterEntities = new ArrayList<>();
                            for (int x = 0; x < strs.length; x++) {
                                filterEntities.add(new SearchFilterEntity(strs[x], x, item.getId()));
                            }
                            // Sections follow the server's order and are titled by attribute name;
                            // attributes whose value is empty or splits into nothing get no
                            // section.
                            searchFilterHelper.addSection(item.getAttributeName(),filterEntities);

                        }
                    }
                }

                // The filter list is refreshed once, after all sections are added, and only when
                // the attribute list was non-empty.
                searchFilterHelper.notifyDataSetChanged();
            }

        }

    }

    private void showGrid() {
        // Tag 2 marks grid mode, so the next click on the right icon goes back to showList.
        toolbar.getRightIv().setTag(2);
        toolbar.setRightIvOnClickListener(this);
        toolbar.setRightIcon(R.mipmap.main_top_moreone);

        // Uses grid_num columns, 2 as initialised, with a new manager on each switch.
        gridLayoutManager = new GridLayoutManager(this, grid_num);

        rvResult.setLayoutManager(gridLayoutManager);
        rvResult.setAdapter(gridAdapter);
        // This does the same as the list-mode listener but scrolls gridLayoutManager.
        ivGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               gridLayoutManager.scrollToPosition(0);
                if(ivGoTop.getVisibility()==View.VISIBLE)
                    ivGoTop.setVisibility(View.GONE);
            }
        });
        rvResult.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The same idle-at-top hide rule as in list mode, checked against the grid's first
                // visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if(ivGoTop.getVisibility()==View.VISIBLE)
                        ivGoTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 6) {
                    if(ivGoTop.getVisibility()==View.GONE)
                        ivGoTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * One handler serves the four tabs, the toolbar and the right icon; the toolbar's id matches
     * no case, so clicks on it have no effect here.
     */
    @OnClick({R.id.toolbar, R.id.tvAll, R.id.tvNumber, R.id.tvPrice, R.id.tvFilter, R.id.rightIv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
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
                // tvFilter has no case in switchTab, so the tab colours stay as they were; the
                // visible effect of this click is the opened drawer.
                openRightMenu();
                break;
            case R.id.rightIv:
                // The tag was set by showList (1) or showGrid (2) and names the mode on screen;
                // the click switches to the other mode.
                int tag = (int) view.getTag();
                if (1 == tag) {
                    showGrid();
                } else if (2 == tag) {
                    showList();
                }

        }
    }

    private void openRightMenu() {

        if (dlSearchResult != null) {
            // Gravity.END opens the drawer on the end edge, which is the right side in
            // left-to-right layouts.
            dlSearchResult.openDrawer(Gravity.END);
        }
    }

    private void closeRightMenu() {
        if (dlSearchResult == null) {
            return;
        }
    }


    @Override
    public void itemClicked(SearchFilterEntity item) {
        // Tapping a filter option calls updataState with false and the tapped item; the toast is
        // only feedback.
        Toast.makeText(this, "Item: " + item.getName() + " clicked",Toast.LENGTH_SHORT).show();
        searchFilterHelper.updataState(false, item);
    }

    @Override
    public void itemClicked(SearchSectionEntity section) {
        // Tapping a section header shows a toast and changes no filter state.
        Toast.makeText(this, "Section: " + section.getName() + " clicked",Toast.LENGTH_SHORT).show();
    }

    /**
     * Recolours the tabs so only the given one shows textSelectedColor; an id without a case
     * changes nothing.
     */
    private void switchTab(int id) {

        switch (id) {
            case R.id.tvAll:
                tvAll.setTextColor(textSelectedColor);
                tvNumber.setTextColor(textUnselectedColor);
                tvPrice.setTextColor(textUnselectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                break;
            case R.id.tvNumber:
                tvAll.setTextColor(textUnselectedColor);
                tvNumber.setTextColor(textSelectedColor);
                tvPrice.setTextColor(textUnselectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                break;
            case R.id.tvPrice:
                tvAll.setTextColor(textUnselectedColor);
                tvNumber.setTextColor(textUnselectedColor);
                tvPrice.setTextColor(textSelectedColor);
                tvFilter.setTextColor(textUnselectedColor);
                // A price tap also advances the price icon through switchPrice, including repeated
                // taps on a price tab that is already selected.
                switchPrice(currentMode);
                break;


        }
    }

    /**
     * Price icon modes; currentMode is the mode that the next call to switchPrice will apply.
     */
    private final int price_mode_normal=1;
    private final int price_mode_up=2;
    private final int price_mode_down=3;
    private int currentMode=price_mode_up;


    /**
     * Each call sets the icon for the mode it is given and stores the next mode. Starting from up,
     * the first price tap shows filter_top and stores down, and the second shows filter_bottom and
     * stores up, so later taps alternate between those two icons.
     */
    private void switchPrice(int mode){
        switch (mode){
            case price_mode_normal:
                currentMode=price_mode_up;
                ivPrice.setImageResource(R.mipmap.filter_nm);
                break;
            case price_mode_up:
                currentMode=price_mode_down;
                ivPrice.setImageResource(R.mipmap.filter_top);
                break;
            case price_mode_down:
                currentMode=price_mode_up;
                ivPrice.setImageResource(R.mipmap.filter_bottom);
                break;
        }
    }

}
