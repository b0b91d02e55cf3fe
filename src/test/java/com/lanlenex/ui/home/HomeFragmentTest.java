/*
 * Tests the home tab of HomeActivity for a visitor and for logged-in users. open starts the
 * activity, takes its first fragment as HomeFragment and waits for the first page of ten goods;
 * list() then reaches the RecyclerView inside the pull-to-load layout so rows can be clicked and
 * scrolled. The top bar, menu, slider and recommend slots are checked by the activity each one
 * starts and its extras. Paging to 17 goods and back to 10 on refresh is covered, along with the
 * hotel user's remind button and its server record, and tab bars that follow the user's role.
 */
package com.lanlenex.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.goods.OneLevelGoodsActivity;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.search_goods.SearchResultActivity;
import com.lanlenex.ui.shop_des.ProductDetailActivity;
import com.lanlenex.util.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends ShopTest {
    /**
     * Set by open, or directly in the tab test, and read by the helpers below.
     */
    private HomeActivity home;
    private HomeFragment page;

    /** The app's home screen as the stored user (if any) gets it, once its home page shows the first goods page. */
    private void open() {
        home = start(HomeActivity.class, new Intent());
        // The home tab is the first fragment the activity's manager holds.
        page = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.homeAdapter.getItemCount() == 10);
    }

    /** The goods list inside PullLoadMoreRecyclerView's refresh layout; row 0 is the header. */
    private RecyclerView list() {
        // Returns the first child of rvMain's first child that is a RecyclerView.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) home.findViewById(R.id.rvMain)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) return (RecyclerView) swipe.getChildAt(i);
        }
    }

    private String tabs() {
        return text(home.findViewById(R.id.tabBar));
    }

    private void tapSlide(int position) {
        SliderLayout slider = (SliderLayout) home.findViewById(R.id.slHome);
        // Jumps without animation so getCurrentSlider is the slide at that position at once.
        slider.setCurrentPosition(position, false);
        slider.getCurrentSlider().getView().performClick();
    }

    @Test
    public void visitorSeesMenuAndGoodsAndOpensGoodsAndSearch() {
        // a recommend channel of two: the first two slots show them
        server.state().filter("adChannels", "channelCode", "HomeGoodsRecommend").subList(2, 5)
                .forEach(server.state().list("adChannels")::remove);
        // subList(2, 5) removed three of the five recommend channels, leaving two, so the third
        // slot later starts nothing.
        open();
        assertEquals("首页\n分类\n我的\n", tabs());
        assertEquals("非渔\n搜索商品\n", text(home.findViewById(R.id.rlTop)));
        assertEquals("全部分类\n水果\n毛巾\n土鸡蛋\n", text(home.findViewById(R.id.gvMenu)));
        // Row 0 is the header, so row 1 is the first goods; a visitor gets no remind button.
        assertEquals("山东大白菜\n", text(list().getChildAt(1)));
        assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.tvRemind).getVisibility());

        list().getChildAt(2).performClick();
        Intent detail = next(home, ProductDetailActivity.class);
        assertEquals(102, detail.getIntExtra(Contants.goods_id, 0));
        // The default of -1 tells an explicit supplier 0 apart from a missing extra.
        assertEquals(0, detail.getIntExtra(Contants.supplierId, -1));
        home.findViewById(R.id.rlTopSearch).performClick();
        next(home, GoodsSearchActivity.class);
        home.findViewById(R.id.svReTwo).performClick();
        assertEquals("21", next(home, SearchResultActivity.class).getStringExtra(Contants.cateId));
        home.findViewById(R.id.svReThree).performClick(); // no third recommend
        home.findViewById(R.id.rlTop).performClick(); // no hotel: nothing to change
        // next consumes each started activity, so this one null check shows neither the empty
        // third recommend nor the top bar started anything.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bannerMenuAndRecommendOpenByLinkType() {
        open();
        // Slides 0, 1 and 2 link to a web page, a level-one category and goods; each is checked by
        // the activity it starts.
        tapSlide(0); // web page
        WebService web = follow(home, WebService.class);
        assertEquals("使用帮助\n", text(web.findViewById(R.id.toolbar)));
        assertEquals("http://www.shop-api.example:86/wap/sysHelpWap/sysHelp.mvc",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        tapSlide(1); // category of level 1
        // The level-one screen is started with no extras at all.
        assertEquals(null, next(home, OneLevelGoodsActivity.class).getExtras());
        tapSlide(2); // goods
        assertEquals(104, next(home, ProductDetailActivity.class).getIntExtra(Contants.goods_id, 0));

        ViewGroup menu = (ViewGroup) home.findViewById(R.id.gvMenu);
        menu.getChildAt(1).performClick(); // category of level 2
        Intent result = next(home, SearchResultActivity.class);
        assertEquals("12", result.getStringExtra(Contants.cateId));
        // The visitor gets Contants.youke here; the hotel test expects Contants.hotel from the
        // same slot.
        assertEquals(Contants.youke, result.getIntExtra(Contants.search_type, -1));
        menu.getChildAt(2).performClick(); // level 3
        assertEquals("312", next(home, SearchResultActivity.class).getStringExtra(Contants.cateId));
        menu.getChildAt(3).performClick();
        Intent detail = next(home, ProductDetailActivity.class);
        assertEquals(109, detail.getIntExtra(Contants.goods_id, 0));
        assertEquals(0, detail.getIntExtra(Contants.supplierId, -1));

        home.findViewById(R.id.svReFour).performClick(); // recommend, level 3
        assertEquals("311", next(home, SearchResultActivity.class).getStringExtra(Contants.cateId));
    }

    @Test
    public void goodsLoadPageByPageToTheLastAndRefreshStartsAgain() {
        open(); // 17 listed goods: pages of 10 and 7
        // A large scroll reaches the list end and loads the next page: 10 + 7 = 17.
        list().scrollBy(0, 100000);
        waitFor(() -> page.homeAdapter.getItemCount() == 17);
        list().scrollBy(0, 100000); // past the last page: nothing is asked for
        waitFor(() -> "没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(17, page.homeAdapter.getItemCount());

        // Calling onRefresh directly reloads from page 1, so the count drops back to 10 and paging
        // works again.
        page.onRefresh();
        waitFor(() -> page.homeAdapter.getItemCount() == 10);
        list().scrollBy(0, 100000);
        waitFor(() -> page.homeAdapter.getItemCount() == 17);
    }

    @Test
    public void hotelRemindsTheSellerAndReachesItsShopsGoodsAndHotels() {
        login(1);
        open();
        assertEquals("首页\n商城\n订单\n我的\n", tabs());
        assertEquals("深圳湾大酒店\n搜索商品\n", text(home.findViewById(R.id.rlTop)));
        View row = list().getChildAt(1);
        assertEquals("山东大白菜\n提醒卖家\n", text(row));
        tap(row.findViewById(R.id.tvRemind));
        waitFor(() -> "提醒成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("山东大白菜\n已提醒\n", text(list().getChildAt(1)));
        // The remind is stored on the server as a record for hotel 1 and goods 101, and the row
        // label changes to match.
        assertEquals(101, server.state().find("reminds", "hotelId", 1).get("goodsId").getAsInt());

        ViewGroup menu = (ViewGroup) home.findViewById(R.id.gvMenu);
        menu.getChildAt(1).performClick();
        assertEquals(Contants.hotel, next(home, SearchResultActivity.class).getIntExtra(Contants.search_type, -1));
        menu.getChildAt(3).performClick(); // the goods at the hotel's supplier
        // Supplier 1 here, where the visitor's detail intent carried 0.
        assertEquals(1, next(home, ProductDetailActivity.class).getIntExtra(Contants.supplierId, -1));
        home.findViewById(R.id.rlTop).performClick();
        next(home, ChangeHotelActivity.class);
    }

    @Test
    public void tabsFollowTheRoleAndEvent15OpensTheHotelsShop() {
        login(3);
        home = start(HomeActivity.class, new Intent());
        // User 3 gets a different second tab label than user 1, so the bar depends on who is
        // stored.
        assertEquals("首页\n商品\n订单\n我的\n", tabs());

        login(1);
        home = start(HomeActivity.class, new Intent());
        Fragment first = home.getSupportFragmentManager().getFragments().get(0);
        Fragment shop = home.getSupportFragmentManager().getFragments().get(1);
        // Before the event, the home tab shows and the shop tab, fragment 1, is added but hidden.
        assertTrue(first instanceof HomeFragment && first.isVisible() && shop.isHidden());
        EventBus.getDefault().post(new EventCenter<>(15, 1)); // "go shopping" from an empty cart
        assertTrue(shop instanceof ShopFragment && shop.isVisible() && first.isHidden());
    }
}
