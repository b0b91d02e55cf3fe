/*
 * Main screen whose bottom tabs depend on who is logged in: a visitor, a hotel user or a shop
 * user. loadData builds one text tab per fragment, adds all fragments in one transaction and shows
 * the first. For a logged-in user it then fetches unread message counts. Tab views and fragments
 * share indexes, so selectTab and event 15 switch pages by position; event 16 reloads the
 * ShopFragment tab.
 */
package com.lanlenex.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.myhotle.MyHotelFragment;
import com.lanlenex.ui.home.myshop.GoodsManagerAllFragment;
import com.lanlenex.ui.home.myshop.GoodsManagerSJFragment;
import com.lanlenex.ui.home.myshop.GoodsManagerXJFragment;
import com.lanlenex.ui.home.myshop.MyShopFragment;
import com.lanlenex.ui.home.myvisitor.MyVisitorFragment;
import com.lanlenex.ui.login.LoginFragmentAdapter;
import com.lanlenex.ui.message.MessageNum;
import com.lanlenex.ui.order.orderhotel.OrderHotelFragment;
import com.lanlenex.ui.order.ordershop.OrderShopFragment;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.PagerManager;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：底部标签按身份(游客、酒店、商家)不同
 */
public class HomeActivity extends BaseActivity {

    /**
     * Set in initVariables, which runs in onCreate before the layout is set.
     */
    public static HomeActivity instance;

    private LinearLayout tabBar;
    private final List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected void initVariables() {
        instance = this;
    }

    @Override
    protected void initViews() {
        tabBar = (LinearLayout) findViewById(R.id.tabBar);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        User user = ShopApplication.getInstance().getLoginUser();
        addTab("首页", HomeFragment.newInstance());
        // No user means a visitor; userType "1" selects the hotel tabs, and any other userType,
        // null included, selects the shop tabs.
        if (user == null) {
            addTab("分类", new TypeFragment());
            addTab("我的", new MyVisitorFragment());
        } else if (User.HotelRole.equals(user.getUserType())) {
            addTab("商城", new ShopFragment());
            addTab("订单", OrderHotelFragment.newInstance("", ""));
            addTab("我的", new MyHotelFragment());
        } else {
            addTab("商品", new GoodsManagerTabFragment());
            addTab("订单", OrderShopFragment.newInstance("", ""));
            addTab("我的", new MyShopFragment());
        }
        // All fragments are added in one transaction; commitNow applies it at once so selectTab
        // can show and hide them right away.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            transaction.add(R.id.homeContainer, fragment);
        }
        transaction.commitNow();
        // Index 0 is always the home tab, added first before the branches.
        selectTab(0);
        if (user != null) {
            getMessageNum(user);
        }
    }

    /**
     * 未读消息数存入ShopApplication，事件17通知"我的"页面刷新消息提示
     */
    private void getMessageNum(User user) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(user.getUserId()));
        map.put("cusType", user.getUserType());
        // Hotel users send their current hotel id and others their current shop id; for example, a
        // hotel user with hotel 12 sends "12".
        map.put("supHotelId", String.valueOf(User.HotelRole.equals(user.getUserType()) ? user.getCurrentHotelId() : user.getCurrentShopId()));
        // Tagged "HomeActivity", so NetworkHelper.cancel with that tag drops this request.
        NetworkHelper.getInstance().post(UrlManager.bauduPushCount(), "HomeActivity", map, new SimpleCallBack(this) {
            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity entity = new JsonBaseEntity(response);
                // Only a success code stores the counts and posts event 17; onError and onFailure
                // below do nothing, leaving the previous counts in place.
                if (entity.getResultCode() == NetworkConfig.SUCCESS) {
                    ShopApplication.getInstance().setMessageNum(new JsonParserHelper<>(MessageNum.class).getBean(entity.getData()));
                    EventBus.getDefault().post(new EventCenter(17));
                }
            }

            @Override
            public void onError(String response, int id) {
            }

            @Override
            public void onFailure(FailRequestCall failRequestCall, Exception e, int id) {
            }
        });
    }

    private void addTab(String title, Fragment fragment) {
        // The index is taken before the fragment is added, so tab view i and fragment i always
        // match; tabBar must hold no other children for the cast in selectTab.
        final int index = tabFragments.size();
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabFragments.add(fragment);
    }

    /**
     * 显示第index个标签的页面
     */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            // Only the tab at index is shown and colored primary; an index out of range hides
            // every page and colors every tab gray.
            boolean selected = i == index;
            if (selected) {
                transaction.show(tabFragments.get(i));
            } else {
                transaction.hide(tabFragments.get(i));
            }
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this, selected ? R.color.colorPrimary : R.color.gray_99));
        }
        // Committed now, so the visible page changes before the method returns.
        transaction.commitNow();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 15: 切换到 data 指定的标签(购物车、常购清单为空时"去逛逛")
        if (eventCenter.getEventCode() == 15) {
            // data must be an Integer tab index; another type throws here.
            selectTab((Integer) eventCenter.getData());
        }
        // 16: 切换酒店后商城标签按新酒店重新加载商家、商品及购物车
        if (eventCenter.getEventCode() == 16) {
            for (Fragment fragment : tabFragments) {
                // Only the hotel branch adds a ShopFragment, so for other users this does nothing.
                if (fragment instanceof ShopFragment) {
                    ((ShopFragment) fragment).setUpData();
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * 商家的商品标签：已上架、已下架(事件5时各自重载)及全部三页，按当前店铺及酒店加载
     */
    public static class GoodsManagerTabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.frg_home_goods_manager, container, false);
        }

        /**
         * The pages are made when the tab is first shown, with the user's shop and hotel of that moment: the
         * user info refresh after login (event 5) may come before the pages exist.
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
            // HomeActivity hides the tabs before their views exist
            ViewPager viewPager = getView() == null ? null : (ViewPager) getView().findViewById(R.id.vpGoodsManager);
            // Returns unless the tab is being shown, its pager exists and the pager has no adapter
            // yet, so the pages are built at most once.
            if (hidden || viewPager == null || viewPager.getAdapter() != null) {
                return;
            }
            // This tab is added only when a user was logged in at loadData, so a user is expected
            // here.
            User user = ShopApplication.getInstance().getLoginUser();
            String shopId = String.valueOf(user.getCurrentShopId());
            String hotelId = String.valueOf(user.getCurrentHotelId());
            PagerManager pages = new PagerManager();
            pages.addFragment(GoodsManagerSJFragment.newInstance(shopId, hotelId), "已上架");
            pages.addFragment(GoodsManagerXJFragment.newInstance(shopId, hotelId), "已下架");
            // The all-goods page gets no shop or hotel ids.
            pages.addFragment(GoodsManagerAllFragment.newInstance(), "全部");
            viewPager.setAdapter(new LoginFragmentAdapter(getChildFragmentManager(), pages));
            ((PagerSlidingTabStrip) getView().findViewById(R.id.indicator)).setViewPager(viewPager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against clearing a reference that a newer HomeActivity has already set.
        if (instance == this) {
            instance = null;
        }
    }
}
