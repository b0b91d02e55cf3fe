/*
 * Shows goods categories in two panes: a vertical list of level-one categories on the left, and a
 * three-column grid on the right where each level-two header fills a whole row and its level-three
 * entries take one cell each. initVariables builds both adapters, setUpView attaches them to their
 * lists, and setUpData requests the level-one list. It then selects the first level-one item and
 * requests its children. Tapping a level-one item moves the selection and reloads the right pane.
 * Tapping any right-pane row opens search results for that row's id, and tapping the search box
 * opens the search screen. Both requests are tagged with this fragment, so they can be cancelled
 * together.
 */
package com.lanlenex.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.config.Contants;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.home.model.CategoryOneData;
import com.lanlenex.ui.home.model.CategoryOneItem;
import com.lanlenex.ui.home.model.CategoryTwoData;
import com.lanlenex.ui.home.model.CategoryTwoItem;
import com.lanlenex.ui.home.model.CategoryTwoListItem;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.search_goods.SearchResultActivity;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.MultiItemTypeSupport;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.ShopToolbar;
import com.lanlenex.widget.decoration.DividerLine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品分类
public class TypeFragment extends BaseFragment {

    /**
     * 一级分类列表
     */
    @BindView(R.id.rvGoodsType)
    RecyclerView rvGoodsType;
    /**
     * 二级、三级分类列表
     */
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.search_text_et)
    ClearEditText search_text_et;
    /**
     * Holds the level-one items. The select flag on each item is the only record of which category
     * is chosen, and convert reads it to pick the colours.
     */
    QuickAdapter<CategoryOneItem> adapterType;
    /**
     * One flat list that mixes level-two headers and level-three entries, with each header
     * followed directly by its own children.
     */
    QuickAdapter<CategoryTwoListItem> goodsAdapter;
    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {

        // The adapters must exist before setUpView runs, because initView attaches them and the
        // span lookup reads goodsAdapter.
        initAdapter();
    }

    /**
     * 初始化view
     *
     * @param v
     */
    @Override
    public void setUpView(View v) {

        initView();
    }


    /**
     * 初始化data
     */
    @Override
    public void setUpData() {

        loadData();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_home_type;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        //商品分类
        adapterType = new QuickAdapter<CategoryOneItem>(getActivity(), R.layout.item_goods_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryOneItem item) {
                helper.setText(R.id.tvType, item.getCateName());

                // The selected row gets a white background and dark text, and every other row gets
                // a gray background and lighter text. Every row is rebound on
                // notifyDataSetChanged, so only one row looks selected at a time.
                if (item.isSelect()) {
                    helper.getView(R.id.tvType).setBackgroundResource(R.color.white);
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xff333333);
                } else {
                    helper.getView(R.id.tvType).setBackgroundResource(R.color.gray_f6);
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xff999999);
                }
            }
        };

        adapterType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                clickType(position);
            }
        });

        //分类
        MultiItemTypeSupport<CategoryTwoListItem> item = new MultiItemTypeSupport<CategoryTwoListItem>() {

            @Override
            public int getLayoutId(int itemType) {
                // View type 2 uses the full-width header layout. Any other type, including 3, uses
                // the grid-cell layout.
                return itemType == 2 ? R.layout.item_home_category_head : R.layout.item_home_category_grid;
            }

            @Override
            public int getItemViewType(int position, CategoryTwoListItem t) {
                // The view type is cateLevel parsed as an integer, so a level such as "3" gives
                // type 3. A null or non-numeric level makes parseInt throw a
                // NumberFormatException.
                return Integer.parseInt(t.getCateLevel());
            }
        };


        goodsAdapter = new QuickAdapter<CategoryTwoListItem>(getActivity(), item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryTwoListItem goods) {

                // Only types 2 and 3 bind any data. A row of any other type keeps the grid layout
                // but gets no text or image.
                switch (helper.getItemViewType()) {
                    case 2: {

                        helper.setText(R.id.tvClassfyName, goods.getCateName());
                    }

                    break;
                    case 3: {

                        if (StrUtils.isEmpty(goods.getCatePic())) {
                            ImageLoader.with(getActivity(), "res:///" + R.mipmap.category_default, helper.getImageView(R.id.svCategoryGoods));
                        } else {
                            ImageLoader.with(getActivity(), goods.getCatePic(), helper.getImageView(R.id.svCategoryGoods));

                        }
                        helper.setText(R.id.tvCategoryGoodsName, goods.getCateName());
                    }

                    break;
                }
            }

        };

    }

    /**
     * 点击一级分类
     *
     * @param posotion
     */
    private void clickType(int posotion) {

        // Sets exactly one item as selected. For example, tapping position 2 of 5 items sets item
        // 2 to true and items 0, 1, 3 and 4 to false.
        for (int i = 0; i < adapterType.getItemCount(); i++) {

            if (posotion == i) {
                adapterType.getItem(i).setSelect(true);
            } else {
                adapterType.getItem(i).setSelect(false);
            }
        }
        adapterType.notifyDataSetChanged();
        // Old level-2 and level-3 items are cleared before the request starts, so a slow or failed
        // reply leaves an empty list instead of the previous category; the request of a category
        // tapped before is cancelled, so its late reply is not added to this one.
        goodsAdapter.clear();
        goodsAdapter.notifyDataSetChanged();
        NetworkHelper.getInstance().cancel(this);

        // The id is read from the tapped item. The guards in loadCategoryTwoData run before any
        // request is sent.
        loadCategoryTwoData(String.valueOf(adapterType.getItem(posotion).getId()));
    }

    /**
     * 初始化页面
     */
    private void initView() {

        // With focus off, a tap does not place a cursor in the box. It stays enabled so the click
        // listener still fires and opens the search screen instead.
        search_text_et.setFocusable(false);
        search_text_et.setEnabled(true);
        search_text_et.setOnClickListener(new View.OnClickListener() {//默认游客跳转
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt(Contants.search_type, Contants.youke);
                readyGo(GoodsSearchActivity.class, bundle);
            }
        });
        // The toolbar's left icon is hidden on this screen.
        toolbar.setLeftIconVisible(View.GONE);

        rvGoodsType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvGoodsType.setAdapter(adapterType);
        // Draws a thin light-gray divider of size 1 between level-one rows.
        DividerLine itemLines1 = new DividerLine(DividerLine.VERTICAL);//分割线
        itemLines1.setSize(1);
        itemLines1.setColor(0xffe6e6e6);
        rvGoodsType.addItemDecoration(itemLines1);

        // The grid has 3 columns, and the span lookup decides how many of them each row takes.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {


                // A level "2" header spans all 3 columns, so it always starts its own row. Level
                // "3" items and any other level take 1 column. For example, a header with 4
                // children gives one row for the header, then a row of 3 items, then a row of 1.
                if (goodsAdapter.getItem(position).getCateLevel().equals("2")) {

                    return 3;
                } else if (goodsAdapter.getItem(position).getCateLevel().equals("3")) {

                    return 1;
                } else {

                    return 1;
                }

            }
        });
        rvGoods.setLayoutManager(glm);
        rvGoods.setAdapter(goodsAdapter);


        // Headers and entries both respond to taps. Each one passes its own id as cateId, with the
        // same search type as the search box.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(Contants.cateId, String.valueOf(goodsAdapter.getItem(position).getId()));
                bundle.putInt(Contants.search_type, Contants.youke);
                readyGo(SearchResultActivity.class, bundle);
            }
        });
    }


    /**
     * 获取数据
     */
    private void loadData() {

        // Fetches the level-one list with a GET request tagged with this fragment, which is the
        // tag clickType cancels.
        NetworkHelper.getInstance().get(UrlManager.getBusCategoryOfLevelOne(), this, new DialogCallBack(getActivity()) {

            // Failures and errors are ignored here, so the left list simply stays empty.
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                //请求数据
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {

                    //解析数据
                    JsonParserHelper<CategoryOneData> helper = new JsonParserHelper(CategoryOneData.class);
                    CategoryOneData shopEntity = helper.getBean(jsonBaseEntity.getData());
                    List<CategoryOneItem> busCategoryList = shopEntity.getBusCategoryList();

                    // The first item is marked selected before it is added, so it is drawn
                    // highlighted, and its children are then requested straight away.
                    if (busCategoryList != null && busCategoryList.size() > 0) {
                        busCategoryList.get(0).setSelect(true);
                        adapterType.addAll(busCategoryList);

                        loadCategoryTwoData(String.valueOf(adapterType.getItem(0).getId()));
                    } else {
                        handleEmtptyData();
                        ToastUtils.show(getActivity(), "\u6682\u65e0\u6570\u636e\uff01");
                    }

                } else {

                    handleEmtptyData();
                    // Shows the message the server sent with the non-success result.
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    /**
     * 根据一级分类请求数据
     *
     * @param cate_id 一级分类id
     */
    private void loadCategoryTwoData(String cate_id) {

        // When there is no level-one item, no request is sent.
        if (adapterType.getItemCount() == 0 || adapterType.getItem(0) == null) {//空处理

            handleEmtptyData();
            return;
        }

        if (StrUtils.isEmpty(cate_id)) {//空处理
            handleEmtptyData();
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The server looks up the children of the category whose id is sent as parentCateId.
        params.put("parentCateId", cate_id);
        NetworkHelper.getInstance().post(UrlManager.getBusCategoryOfLevelSecond(), this, params, new SimpleCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {

                //请求数据
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);

                // Only a success code leads to parsing. Any other code shows the server's message
                // and leaves the right pane as it is.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {

                    handleCategoryTwoData(jsonBaseEntity.getData());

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
     * 处理集合数据
     *
     * @param data 集合数据
     */
    private void handleCategoryTwoData(String data) {

        if (StrUtils.isEmpty(data)) {

            handleEmtptyData();
            return;
        }

        //解析数据
        JsonParserHelper<CategoryTwoData> helper = new JsonParserHelper(CategoryTwoData.class);
        // Parses the data into CategoryTwoData, whose list holds the level-two items, each
        // carrying its own level-three children.
        CategoryTwoData t = helper.getBean(data);

        List<CategoryTwoItem> list = t.getBList();

        if (list == null || list.size() == 0) {//空处理
            handleEmtptyData();
            return;
        }

        // Flattens the tree into the adapter. Each non-null level-two item becomes a header whose
        // name shows its child count, followed by its children. For example, an item named
        // "Drinks" with 4 children adds "Drinks(4)" and then the four items. A null child list
        // adds "Drinks(0)" and nothing after it.
        for (int j = 0; j < list.size(); j++) {//遍历

            CategoryTwoItem item = list.get(j);
            if (item != null) {

                CategoryTwoListItem citem = new CategoryTwoListItem();
                citem.setId(item.getId());
                if (item.getBusCategoryList() != null) {
                    citem.setCateName(item.getCateName() + "(" + item.getBusCategoryList().size() + ")");
                } else {
                    citem.setCateName(item.getCateName() + "(0)");
                }

                // The header's level is copied from the server's item, so it is drawn as a header
                // only when the server sends "2".
                citem.setCateLevel(item.getCateLevel());
                // add appends to what the adapter already holds. The old rows are removed by
                // clickType, not here.
                goodsAdapter.add(citem);//添加二级分类

                if (item.getBusCategoryList() != null && item.getBusCategoryList().size() > 0) {

                    goodsAdapter.addAll(item.getBusCategoryList());//添加三级分类
                }
            }
        }
        // A single refresh after every row has been added redraws the grid and re-runs the span
        // lookup.
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 空处理
     */
    private void handleEmtptyData() {


    }

}
