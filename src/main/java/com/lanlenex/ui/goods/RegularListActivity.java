/*
 * Shows a swipe-back screen whose rvCard list is filled from a list of strings built locally
 * rather than from a request. initVariables builds the adapter, initViews attaches it to rvCard,
 * and loadData adds the rows to it.
 */
package com.lanlenex.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseSwipeBackActivity;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;
import java.util.List;

public class RegularListActivity extends BaseSwipeBackActivity {
    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnImport)
    Button btnImport;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rvCard)
    RecyclerView rvCard;

    /**
     * Created in initAdapter and attached in initViews, so initAdapter must run before initViews
     * or rvCard is given a null adapter.
     */
    QuickAdapter<String> adapter;
    @Override
    protected void initVariables() {
        initAdapter();
    }

    @Override
    protected void initViews() {
        rvCard.setAdapter(adapter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        loadListData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_regular_list;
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

    private void initAdapter(){
        // Each row inflates item_regular_list, one row per string in the adapter.
        adapter = new QuickAdapter<String>(this, R.layout.item_regular_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {

            }
        };
    }

    /**
     * Fills the adapter with the 20 strings "0" to "19", shown as rows of rvCard.
     */
    private void loadListData(){
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            data.add(String.valueOf(i));
        }
        adapter.addAll(data);
    }
}
