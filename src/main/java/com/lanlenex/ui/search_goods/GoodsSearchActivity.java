/*
 * Shows a product search screen: a toolbar with back and search actions, a text field, and one
 * RecyclerView that lists hot keywords and search history as typed rows. On load it requests hot
 * keywords from the server, then reads stored history and rebuilds the list. A search can start
 * from the typed text, a hot keyword tag or a history row. Each path ends in goSearch, which opens
 * SearchResultActivity with the search type received in the launch bundle. Typed searches and hot
 * keyword taps are saved to history and the list is rebuilt before the result screen opens.
 */
package com.lanlenex.ui.search_goods;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanlenex.ui.search_goods.model.SearchGoodsEntity;
import com.lanlenex.ui.search_goods.model.SearchKeyWordItem;
import com.lanlenex.ui.search_goods.model.SearchKeyWordList;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.MultiItemTypeSupport;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ClearEditText;
import com.lanlenex.widget.FlowLayout;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */

public class GoodsSearchActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.search_text_et)
    ClearEditText search_text_et; //搜索文本
    /**
     * Persists search terms across visits. It is created in initVariables, read by
     * loadHistoryData, and written by doSearch, the hot keyword taps and clearSearch.
     */
    SearchHistoryManager searchHistoryManager;

    /**
     * Filled only by a successful hot keyword response. The type 1 and type 2 rows hide themselves
     * while it is empty.
     */
    List<SearchKeyWordItem> topSearchKeyWordList = new ArrayList<>();
    /**
     * In-memory copy of stored history. Its size decides whether the history label and the clear
     * row are shown.
     */
    List<String> mHistoryData = new ArrayList<>();
    /**
     * Replaced by a new adapter on every loadListData call, through setupRecyclerView.
     */
    QuickAdapter<SearchGoodsEntity> hisAdapter;
    /**
     * Search type from the launch bundle, passed unchanged to the result screen.
     */
    private int type;

    @Override
    protected void onBundleExtras(Bundle bundle) {
        super.onBundleExtras(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a launch without this extra searches
        // with type 0.
        type = bundle.getInt(Contants.search_type);
    }

    @Override
    protected void initVariables() {

        searchHistoryManager = new SearchHistoryManager(this);

    }

    @Override
    protected void initViews() {
        //初始化视图
        setupTitleView();
    }

    @Override
    protected void loadData(Bundle mSavedInstanceState) {
        // History is loaded once the hot-keyword request has answered, whether or not it
        // succeeded.
        loadRecommonData();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_goods;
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

    private void setupTitleView() {
        toolbar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-hand text acts as the search button, which reads the text field in doSearch.
        toolbar.setRightText("搜索");
        toolbar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
    }


    /**
     * 加载商品热搜关键字
     */
    private void loadRecommonData() {
        NetworkHelper
                .getInstance()
                .get(UrlManager.getBusGoodsTopSearchKeyWord(), this, new DialogCallBack(this) {
                    @Override
                    public void onFailure(FailRequestCall call, Exception e, int id) {
                        loadHistoryData();
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        JsonBaseEntity entity = new JsonBaseEntity(response);
                        if (entity.getResultCode() == NetworkConfig.SUCCESS) {
                            //加载数据
                            JsonParserHelper<SearchKeyWordList> jsonParserHelper = new JsonParserHelper<>(SearchKeyWordList.class);

                            SearchKeyWordList hotkeyWordList = jsonParserHelper.getBean(entity.getData());

                            // Keywords are appended rather than replaced, so a second successful
                            // response would add to the existing tags.
                            topSearchKeyWordList.addAll(hotkeyWordList.getTopSearchKeyWordList());

                            //加载历史搜索
                            loadHistoryData();

                        } else {
                            // A non-success code shows the server's text, and the list is still
                            // built, just without hot keywords.
                            ToastUtils.show(GoodsSearchActivity.this, entity.getResult());
                            loadHistoryData();
                        }

                    }

                    @Override
                    public void onError(String response, int id) {
                        loadHistoryData();
                    }
                });
    }

    private void loadHistoryData() {
        // Only a non-null result replaces mHistoryData. On null, the entries already held stay.
        List<String> history = searchHistoryManager.getAll();
        if (history != null) {
            if (history.size() >= 0) {
                mHistoryData.clear();
                mHistoryData.addAll(history);
            }
        }

        loadListData();

    }


    private void loadListData() {

        // setupRecyclerView builds a fresh adapter and attaches it, so the clear below acts on
        // that new adapter.
        setupRecyclerView();

        hisAdapter.clear();

        // Rows follow a fixed order by type: 1 hot label, 2 keyword flow, 3 history label, one
        // type 4 row per history entry, then 5 the clear row. With history ["a", "b"] that gives
        // six rows. With no history it gives four, and rows 3 and 5 then hide themselves in
        // convert. convert reads getContent only for type 4 rows.
        List<SearchGoodsEntity> mDatas = new ArrayList<>();

        mDatas.add(new SearchGoodsEntity(1, "热门搜索"));
        mDatas.add(new SearchGoodsEntity(2, "热门搜索内容"));

        //搜索历史
        mDatas.add(new SearchGoodsEntity(3, "搜索历史"));

        //历史记录集合
        if (mHistoryData.size() > 0) {
            for (int i = 0; i < mHistoryData.size(); i++) {
                mDatas.add(new SearchGoodsEntity(4, mHistoryData.get(i)));
            }
        }

        mDatas.add(new SearchGoodsEntity(5, "清除历史"));

        hisAdapter.addAll(mDatas);

        hisAdapter.notifyDataSetChanged();


    }

    private void setupRecyclerView() {

        MultiItemTypeSupport<SearchGoodsEntity> support = new MultiItemTypeSupport<SearchGoodsEntity>() {
            @Override
            public int getLayoutId(int viewType) {
                // Type 4's layout is also the fallback for any type outside 1 to 5.
                int layoutID = R.layout.item_search_history_content;
                if (viewType == 1) {
                    layoutID = R.layout.item_search_hot_label;
                } else if (viewType == 2) {
                    layoutID = R.layout.item_search_hot_flow;
                } else if (viewType == 3) {
                    layoutID = R.layout.item_search_history_label;
                } else if (viewType == 4) {
                    layoutID = R.layout.item_search_history_content;
                } else if (viewType == 5) {
                    layoutID = R.layout.item_search_clear;
                }

                return layoutID;
            }

            @Override
            public int getItemViewType(int position, SearchGoodsEntity searchGoodsEntity) {
                // The view type comes straight from the entity's type, so the values used in
                // loadListData select both the layout and the branch in convert.
                return searchGoodsEntity.getType();
            }
        };

        hisAdapter = new QuickAdapter<SearchGoodsEntity>(this, support) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchGoodsEntity item) {
                switch (helper.getItemViewType()) {
                    case 1://热搜标签

                        // Checked at bind time, so the label hides whenever no hot keywords have
                        // been loaded.
                        if (topSearchKeyWordList.size() == 0) {
                            helper.getView(R.id.llSearchHotLabel).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.llSearchHotLabel).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2://热搜关键字
                        FlowLayout flowlayout = (FlowLayout) helper.getView(R.id.flowlayout);
                        // Tags are rebuilt from scratch on every bind, so a recycled row does not
                        // keep tags from an earlier bind.
                        flowlayout.removeAllViews();
                        if (topSearchKeyWordList.size() == 0) {

                            flowlayout.setVisibility(View.GONE);
                        } else {
                            flowlayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < topSearchKeyWordList.size(); i++) {
                                ViewGroup.MarginLayoutParams layoutParams;
                                // Each tag is 30dp high, with 10dp side margins and 15dp side
                                // padding, all converted to pixels for the screen's density.
                                int height = PixelUtil.dip2px(GoodsSearchActivity.this, 30);
                                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                                layoutParams.setMargins(PixelUtil.dip2px(GoodsSearchActivity.this, 10), 0, PixelUtil.dip2px(GoodsSearchActivity.this, 10), 0);

                                TextView tv = new TextView(GoodsSearchActivity.this);
                                tv.setPadding(PixelUtil.dip2px(GoodsSearchActivity.this, 15), 0, PixelUtil.dip2px(GoodsSearchActivity.this, 15), 0);
                                tv.setTextColor(Color.parseColor("#393939"));
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tv.setText(topSearchKeyWordList.get(i).getSearchKeywordName());
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setLines(1);
                                tv.setBackgroundResource(R.drawable.bg_tag);
                                // The keyword item is stored on the view so the shared click code
                                // can read it back from the clicked view.
                                tv.setTag(topSearchKeyWordList.get(i));
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SearchKeyWordItem searchKeyWordItem = (SearchKeyWordItem) view.getTag();

                                        //历史记录保存
                                        searchHistoryManager.put(searchKeyWordItem.getSearchKeywordName());

                                        //加载历史记录数据
                                        loadHistoryData();

                                        // A hot keyword tap searches by the keyword's id, passed
                                        // as cateId, with an empty keyword name.
                                        goSearch(String.valueOf(searchKeyWordItem.getSearchKeywordId()), "");
                                    }
                                });

                                flowlayout.addView(tv, layoutParams);

                            }

                            flowlayout.relayoutToCompress();
                        }

                        break;
                    case 3://历史标签

                        // Reads mHistoryData at bind time, so after clearSearch the rebuilt list
                        // shows no history label.
                        if (mHistoryData.size() == 0) {
                            helper.getView(R.id.llSearchHistoryLabel).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.llSearchHistoryLabel).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4://历史记录内容
                        TextView tvName = helper.getTextView(R.id.tvName);
                        tvName.setText(item.getContent());
                        break;
                    case 5://清除历史
                        // The clear row hides along with the history label when there is nothing
                        // to clear.
                        if (mHistoryData.size() == 0) {
                            helper.getView(R.id.llClearSearch).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.llClearSearch).setVisibility(View.VISIBLE);
                        }
                        // The listener is set on every bind, which replaces any listener left on a
                        // recycled view.
                        helper.getView(R.id.tvClearHistory).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearSearch();
                            }
                        });
                        break;
                }
            }

        };


        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(hisAdapter);

        hisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only history rows (type 4) start a search, using the row text as the keyword.
                // Taps on any other row do nothing here.
                if (hisAdapter.getItemCount() > 0 && hisAdapter.getItem(position).getType() == 4) {
                    goSearch("", hisAdapter.getItem(position).getContent());
                }
            }
        });


    }

    private void doSearch() {

        // The text is trimmed before the empty check, so a field of only spaces becomes empty text
        // and is rejected.
        String searchContent = search_text_et.getText().toString().trim();
        if (StrUtils.isEmpty(searchContent)) {
            ToastUtils.show(this, "搜索内容不能为空!");
            return;
        }

        // The term is stored, and the list rebuilt, before the result screen opens.
        searchHistoryManager.put(searchContent);

        loadHistoryData();

        goSearch("", searchContent);

    }


    private void clearSearch() {
        // Clears both the store and the in-memory list, then rebuilds the list so the history
        // label and the clear row hide.
        searchHistoryManager.clear();
        mHistoryData.clear();
        loadListData();
    }

    private void goSearch(String cateId, String keywordName) {

        Bundle mBundle = new Bundle();


        // Empty arguments are left out of the bundle. A history or typed search therefore carries
        // only keywordName, and a hot keyword search only cateId.
        if (!StrUtils.isEmpty(cateId)) {
            mBundle.putString(Contants.cateId, cateId);
        }
        if (!StrUtils.isEmpty(String.valueOf(keywordName))) {
            mBundle.putString(Contants.keywordName, String.valueOf(keywordName));
        }

        //搜索类型
        mBundle.putInt(Contants.search_type, type);

        LogUtil.i("onResume......goSearch==type" + type);

        // The result screen always receives the search type, whichever path started the search.
        readyGo(SearchResultActivity.class, mBundle);

    }
}
