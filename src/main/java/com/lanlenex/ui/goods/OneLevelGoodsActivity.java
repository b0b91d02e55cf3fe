/*
 * Shows a category browser: a vertical list of top-level categories (rvGoodsType) and a
 * three-column grid of their subcategories (rvGoods). loadData fetches the top-level list, marks
 * the first item selected, adds the list to adapterType and calls loadCategoryTwoData with that
 * item's id. Tapping another type runs clickType, which moves the selection, empties goodsAdapter
 * and loads that type's subcategories. handleCategoryTwoData flattens each level-two category into
 * a header row followed by its children, and cateLevel drives both the adapter's view types and
 * the grid's span sizes. Tapping a grid row or the search box opens a search screen with a bundle.
 */
package com.lanlenex.ui.goods;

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
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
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

public class OneLevelGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.rvGoodsType)
    RecyclerView rvGoodsType;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.search_text_et)
    ClearEditText search_text_et;

    /**
     * Holds the top-level categories; each item's select flag decides its colours, and after
     * clickType exactly one item is selected.
     */
    QuickAdapter<CategoryOneItem> adapterType;
    /**
     * Mixed list in which cateLevel "2" items are headers and other levels are grid cells;
     * handleCategoryTwoData rebuilds it and clickType clears it.
     */
    QuickAdapter<CategoryTwoListItem> goodsAdapter;

    @Override
    protected void initVariables() {
        // initView attaches adapterType and goodsAdapter to the lists, so the adapters must exist
        // before initViews runs.
        initAdapter();
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_onelevel_goods;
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

    private void initAdapter() {
        adapterType = new QuickAdapter<CategoryOneItem>(this, R.layout.item_goods_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryOneItem item) {
                // The selected type is drawn on white with 0xFF333333 text and the others on
                // gray_f6 with 0xFF999999 text, so the look follows isSelect on every rebind.
                helper.setText(R.id.tvType, item.getCateName());
                if (item.isSelect()) {
                    helper.getView(R.id.tvType).setBackgroundResource(R.color.white);
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xFF333333);
                } else {
                    helper.getView(R.id.tvType).setBackgroundResource(R.color.gray_f6);
                    ((TextView) helper.getView(R.id.tvType)).setTextColor(0xFF999999);
                }
            }

        };

        // Every tap, including one on the type that is already selected, clears and reloads the
        // subcategory grid through clickType.
        adapterType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickType(position);
            }
        });

        MultiItemTypeSupport<CategoryTwoListItem> multiItemTypeSupport = new MultiItemTypeSupport<CategoryTwoListItem>() {
            @Override
            public int getLayoutId(int itemType) {
                // Level 2 rows use the header layout; every other view type, 3 included, uses the
                // grid cell layout.
                return itemType == 2 ? R.layout.item_home_category_head
                        : R.layout.item_home_category_grid;
            }

            @Override
            public int getItemViewType(int position, CategoryTwoListItem item) {
                // The view type is the numeric cateLevel, so "2" becomes 2 and "3" becomes 3; a
                // null or non-numeric level makes Integer.parseInt throw NumberFormatException.
                return Integer.parseInt(item.getCateLevel());
            }
        };

        goodsAdapter = new QuickAdapter<CategoryTwoListItem>(this, multiItemTypeSupport) {

            @Override
            protected void convert(BaseAdapterHelper helper, CategoryTwoListItem item) {
                // Only types 2 and 3 are filled in; any other level gets the grid layout from
                // getLayoutId but no text or image.
                switch (helper.getItemViewType()) {
                    case 2:
                        helper.setText(R.id.tvClassfyName, item.getCateName());
                        break;
                    case 3:
                        if (StrUtils.isEmpty(item.getCatePic())) {
                            ImageLoader.with(OneLevelGoodsActivity.this, "res:///" + R.mipmap.category_default, helper.getImageView(R.id.svCategoryGoods));
                        } else {
                            ImageLoader.with(OneLevelGoodsActivity.this, item.getCatePic(), helper.getImageView(R.id.svCategoryGoods));
                        }
                        helper.setText(R.id.tvCategoryGoodsName, item.getCateName());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Example with five types and position 2: items 0, 1, 3 and 4 are unselected, item 2 is
     * selected, and then a request for item 2's id is sent.
     */
    private void clickType(int position) {
        for (int i = 0; i < adapterType.getItemCount(); i++) {
            if (position == i) {
                adapterType.getItem(i).setSelect(true);
            } else {
                adapterType.getItem(i).setSelect(false);
            }
        }
        adapterType.notifyDataSetChanged();
        // Emptying the grid before the request means a failed or unsuccessful reply leaves it
        // empty, rather than still showing the previous type's subcategories.
        goodsAdapter.clear();
        goodsAdapter.notifyDataSetChanged();

        loadCategoryTwoData(String.valueOf(adapterType.getItem(position).getId()));
    }

    private void initView() {
        // Not focusable, so a tap fires the click listener that opens GoodsSearchActivity instead
        // of starting to edit text here.
        search_text_et.setFocusable(false);
        search_text_et.setEnabled(true);
        search_text_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Contants.search_type, Contants.youke);
                readyGo(GoodsSearchActivity.class,bundle);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoodsType.setLayoutManager(layoutManager);
        rvGoodsType.setAdapter(adapterType);

        // Separates the type rows with a line of size 1 in 0xFFE6E6E6.
        DividerLine dividerLine = new DividerLine(DividerLine.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xFFE6E6E6);
        rvGoodsType.addItemDecoration(dividerLine);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Headers (level "2") take all 3 columns, so each starts its own row; any other
                // level takes 1 column. Example: a header with 4 children lays out as the header,
                // then a row of 3 cells, then a row with 1 cell.
                return goodsAdapter.getItem(position).getCateLevel().equals("2") ? 3
                        : (goodsAdapter.getItem(position).getCateLevel().equals("3") ? 1 : 1);
            }
        });
        rvGoods.setLayoutManager(gridLayoutManager);
        rvGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // Headers and children are both clickable; the tapped row's id goes to
                // SearchResultActivity as cateId, together with the same search type the search
                // box uses.
                bundle.putString(Contants.cateId, String.valueOf(goodsAdapter.getItem(position).getId()));
                bundle.putInt(Contants.search_type, Contants.youke);
                readyGo(SearchResultActivity.class, bundle);
            }
        });
    }

    private void loadData() {
        // GET request with no parameters; only a result code equal to NetworkConfig.SUCCESS
        // together with a non-empty category list fills the types, and any other reply shows a
        // toast.
        NetworkHelper.getInstance().get(UrlManager.getBusCategoryOfLevelOne(), this, new DialogCallBack(this) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                if (baseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<CategoryOneData> jsonParser = new JsonParserHelper<>(CategoryOneData.class);
                    CategoryOneData entity = jsonParser.getBean(baseEntity.getData());
                    List<CategoryOneItem> items = entity.getBusCategoryList();
                    if (items != null && items.size() > 0) {
                        // Marked selected before addAll, so the first type renders highlighted to
                        // match the subcategories that are loaded for it next.
                        items.get(0).setSelect(true);
                        adapterType.addAll(items);
                        loadCategoryTwoData(String.valueOf(adapterType.getItem(0).getId()));
                    } else {
                        handleEmtptyData();
                        ToastUtils.show(OneLevelGoodsActivity.this, "暂无数据！");
                    }

                } else {
                    handleEmtptyData();
                    // Shows the server's result message when the result code is not a success.
                    ToastUtils.show(OneLevelGoodsActivity.this, baseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    private void loadCategoryTwoData(String parentCateId) {
        // Nothing is requested until at least one type is loaded and the first type is non-null.
        if (adapterType.getItemCount() == 0 || adapterType.getItem(0) == null) {
            handleEmtptyData();
            return;
        }


        // An empty id also ends the call without a request.
        if (StrUtils.isEmpty(parentCateId)) {
            handleEmtptyData();
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("parentCateId", parentCateId);
            // POST with parentCateId as the only parameter; on a success code the data string goes
            // to handleCategoryTwoData, otherwise only a toast is shown.
            NetworkHelper.getInstance().post(UrlManager.getBusCategoryOfLevelSecond(), this, params, new DialogCallBack(this) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity baseEntity = new JsonBaseEntity(response);
                    if (baseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        handleCategoryTwoData(baseEntity.getData());
                    } else {
                        ToastUtils.show(OneLevelGoodsActivity.this, baseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {

                }
            });
        }


    }

    /**
     * Example: level-two "Fruit" with 4 children and "Tea" with a null child list become the rows
     * "Fruit(4)", its 4 children, and then "Tea(0)", 6 rows in all.
     */
    private void handleCategoryTwoData(String data) {
        if (StrUtils.isEmpty(data)) {
            handleEmtptyData();
        } else {
            JsonParserHelper<CategoryTwoData> jsonParser = new JsonParserHelper<>(CategoryTwoData.class);
            CategoryTwoData entity = jsonParser.getBean(data);

            List<CategoryTwoItem> items = entity.getBList();
            if (items == null || items.size() == 0) {
                handleEmtptyData();
            } else {
                // Cleared here as well, so the grid holds only this reply's categories, also on
                // the first load from loadData, where clickType has not cleared it.
                goodsAdapter.clear();
                for (int i = 0; i < items.size(); i++) {
                    CategoryTwoItem childrenBean = items.get(i);
                    // Null entries in the reply are skipped, with no header added for them.
                    if (childrenBean != null) {
                        CategoryTwoListItem item = new CategoryTwoListItem();
                        item.setId(childrenBean.getId());
                        if (childrenBean.getBusCategoryList() != null) {
                            // The number in brackets is the size of the child list, or 0 when it
                            // is null; the header copies the parent's id and cateLevel, which set
                            // its view type and span.
                            item.setCateName(childrenBean.getCateName() + "(" + childrenBean.getBusCategoryList().size() + ")");
                        } else {
                            item.setCateName(childrenBean.getCateName() + "(" + 0 + ")");
                        }
                        item.setCateLevel(childrenBean.getCateLevel());
                        goodsAdapter.add(item);

                        if (childrenBean.getBusCategoryList() != null && childrenBean.getBusCategoryList().size() > 0) {
                            // Children are added directly after their header, and their own
                            // cateLevel picks their layout and span.
                            goodsAdapter.addAll(childrenBean.getBusCategoryList());
                        }
                    }
                }

                // Refreshes the grid once the whole list has been rebuilt.
                goodsAdapter.notifyDataSetChanged();

            }
        }
    }

    private void handleEmtptyData() {

    }

}
