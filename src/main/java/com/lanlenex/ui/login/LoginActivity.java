/*
 * Login screen whose ViewPager holds two pages, the HotelLoginFragment then the
 * BusinessLoginFragment, under a PagerSlidingTabStrip that swaps per-tab icons on selection. The
 * toolbar's right text opens RegisterPhoneActivity, and its left icon, like the back key, sends
 * the user to HomeActivity via readyGoThenKill. loadData relies on initVariables having already
 * created the PagerManager, or addFragment would hit null. The activity listens on the event bus
 * and finishes on an event with code 1.
 */
package com.lanlenex.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.ui.register.activity.RegisterPhoneActivity;
import com.lanlenex.util.PagerManager;
import com.lanlenex.util.PixelUtil;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.PagerSlidingTabStrip;
import com.lanlenex.widget.ShopToolbar;

import java.util.ArrayList;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    ShopToolbar toolbar;
    @BindView(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip indicator;
    @BindView(R.id.vpContainer)
    ViewPager vpContainer;
    private LoginFragmentAdapter fragmentAdapter;
    /**
     * Collects the page fragments with their tab titles and is handed to the adapter once both
     * pages are added.
     */
    private PagerManager fragmentFactory;

    @Override
    protected void initVariables() {
        fragmentFactory = new PagerManager();
    }

    @Override
    protected void initViews() {
        toolbar.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goRegister();
            }
        });
        toolbar.setLeftIvOnClickListener(new NoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View view) {
                // Same destination and call as onBackPressed, so both exits from this screen lead
                // to HomeActivity.
                readyGoThenKill(HomeActivity.class);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Fragment mHotelLoginF = HotelLoginFragment.newInstance();
        Fragment mBusinessF = BusinessLoginFragment.newInstance();
        // Page order matters: index 0 is the hotel page and index 1 the shop page, matching the
        // icon lists in addIndicator.
        fragmentFactory.addFragment(mHotelLoginF,"酒店");
        fragmentFactory.addFragment(mBusinessF,"商家");
        fragmentAdapter = new LoginFragmentAdapter(getSupportFragmentManager(),fragmentFactory);
        // The adapter is set before addIndicator because the tab strip is attached to this pager
        // there.
        vpContainer.setAdapter(fragmentAdapter);
        addIndicator();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 1 closes this screen; other codes, such as the 2 posted by both login
        // fragments, are ignored.
        if(eventCenter.getEventCode() == 1){
            finish();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return false;
    }


    private void addIndicator() {
        // All tab styling is skipped if the pager was not bound.
        if (vpContainer != null) {
            ArrayList<Integer> unSelectIcoRes = new ArrayList<>();
            // Each icon list holds one entry per page in page order, hotel first and shop second,
            // mirroring loadData.
            unSelectIcoRes.add(R.mipmap.login_hotel_link);
            unSelectIcoRes.add(R.mipmap.login_shop_link);
            ArrayList<Integer> selectIcoRes = new ArrayList<>();
            selectIcoRes.add(R.mipmap.login_hotel_active);
            selectIcoRes.add(R.mipmap.login_shop_active);
            indicator.setUnSelectResIdArr(unSelectIcoRes);
            indicator.setSelectResIdArr(selectIcoRes);
            indicator.selectedTabTextColor = Color.parseColor("#F1988C");
            indicator.shouldExpand = true;
            // The indicator height is 2 dp converted to pixels for this screen, while
            // underlineHeight below is a raw 1 with no conversion.
            indicator.indicatorHeight = PixelUtil.dip2px(this,2.0F);
            indicator.indicatorColor = Color.parseColor("#F1988C");
            indicator.dividerColor = Color.TRANSPARENT;
            indicator.underlineHeight = 1;
            // Attached last, after the icon lists, colors and sizes are set on the strip.
            indicator.setViewPager(vpContainer);
        }
    }



    private void goRegister() {
        readyGo(RegisterPhoneActivity.class);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then HomeActivity is passed to readyGoThenKill, the same
        // target as the toolbar's left icon.
        super.onBackPressed();
        readyGoThenKill(HomeActivity.class);
    }
}
