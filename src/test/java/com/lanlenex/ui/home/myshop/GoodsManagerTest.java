package com.lanlenex.ui.home.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.BaseCallback;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.model.GoodListData;
import com.lanlenex.ui.home.model.GoodListInnerItem;
import com.lanlenex.ui.home.model.GoodListItem;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h1000dp") // a screen tall enough to lay out every row of a category
public class GoodsManagerTest extends ShopTest {
    private RecyclerView sj, xj;

    /**
     * Supplier user 3 opens HomeActivity's goods tab once the home tab's user-info refresh has set shop 1 /
     * hotel 1: both pages load with them (first category, 蔬菜水果, preselected).
     */
    private void openGoodsTab() {
        login(3);
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor(() -> ShopApplication.getInstance().getUser_2().getCurrentShopId() == 1);
        tapText(home.findViewById(R.id.tabBar), "商品");
        waitFor(() -> home.findViewById(R.id.rvSJGoods) != null); // the tab's pages, once it is shown
        sj = (RecyclerView) home.findViewById(R.id.rvSJGoods);
        xj = (RecyclerView) home.findViewById(R.id.rvXJGoods);
        waitFor(() -> row(sj, "山东大白菜") != null && row(xj, "嘎啦苹果") != null);
        assertEquals("蔬菜水果\n肉禽蛋品\n", text(home.findViewById(R.id.rvSJGoodsType)));
        assertFalse(text(sj).contains("黑猪五花肉"));
    }

    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (((TextView) r.findViewById(R.id.tvGoodsName)).getText().toString().equals(name)) return r;
        }
        return null;
    }

    private static void enterPrice(String price) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etInputprice)).setText(price);
        dialog.findViewById(R.id.tvPositive).performClick();
    }

    /** The goods as hotel user 1 sees supplier 1's shop (busGoodsListOfCusSupplier), or null when not listed. */
    private GoodListInnerItem hotelSees(int goodsId) {
        login(1);
        String[] body = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("hotelId", "1");
        params.put("supplierId", "1");
        NetworkHelper.getInstance().post(UrlManager.busGoodsListOfCusSupplier(), "hotel", params, new BaseCallback() {
            public void onSuccess(String response, int id) {
                body[0] = response;
            }

            public void onError(String response, int id) {
            }

            public void onFailure(FailRequestCall call, Exception e, int id) {
            }
        });
        waitFor(() -> body[0] != null);
        GoodListData data = new JsonParserHelper<>(GoodListData.class).getBean(new JsonBaseEntity(body[0]).getData());
        for (GoodListItem cate : data.getGoodsList()) {
            for (GoodListInnerItem goods : cate.getList()) if (goods.getGoodsId() == goodsId) return goods;
        }
        return null;
    }

    @Test
    public void delistedGoodsLeavesListedPageAndTheHotelsShop() {
        openGoodsTab();
        row(sj, "山东大白菜").findViewById(R.id.tvXiajia).performClick();
        waitFor(() -> row(sj, "山东大白菜") == null && row(xj, "山东大白菜") != null);
        assertNull(hotelSees(101));
    }

    @Test
    public void newPriceReachesTheHotelsShop() {
        openGoodsTab();
        row(sj, "山东大白菜").findViewById(R.id.tvSJEidtPrice).performClick();
        enterPrice(".");
        assertEquals("请输入正确的价格!", ShadowToast.getTextOfLatestToast());
        row(sj, "山东大白菜").findViewById(R.id.tvSJEidtPrice).performClick();
        enterPrice("2.5");
        waitFor(() -> text(row(sj, "山东大白菜")).contains("￥2.5"));
        assertEquals(2.5, hotelSees(101).getGoods_price(), 0);
    }

    @Test
    public void listingAgainWithAPriceMovesGoodsToListedPage() {
        openGoodsTab();
        row(xj, "嘎啦苹果").findViewById(R.id.tvShangjia).performClick();
        enterPrice("6");
        waitFor(() -> row(xj, "嘎啦苹果") == null && row(sj, "嘎啦苹果") != null);
        assertEquals("嘎啦苹果\n￥6.0\n改价\n下架\n", text(row(sj, "嘎啦苹果")));
        assertEquals(6.0, hotelSees(111).getGoods_price(), 0);
    }
}
