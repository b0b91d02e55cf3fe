// Stand-in for RollViewPager's com.jude.rollviewpager.RollPagerView, written from the app's calls
// (ui/shop_des/DetailBannerAdapter): a ViewPager showing the adapter's pages. With a LoopPagerAdapter it starts
// in the middle of the looped range, on the first real page, so it can be swiped either way.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Unlike the library's view, there is no auto-play or page hint.
 */
public class RollPagerView extends ViewPager {

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
    }
}
