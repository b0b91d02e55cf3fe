/*
 * Pager adapter that forwards every page, count and title query to one PagerManager. The fragment
 * and the title at a given position therefore both come from it, and its count bounds both.
 */
package com.lanlenex.ui.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlenex.util.PagerManager;

/**
 * ViewPager 的 Fragment 适配器，页面及标题来自 PagerManager
 */
public class LoginFragmentAdapter extends FragmentPagerAdapter {

    private final PagerManager pagerManager;

    public LoginFragmentAdapter(FragmentManager fm, PagerManager pagerManager) {
        super(fm);
        this.pagerManager = pagerManager;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerManager.getItem(position);
    }

    @Override
    public int getCount() {
        return pagerManager.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerManager.getTitle(position);
    }
}
