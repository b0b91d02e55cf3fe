/*
 * Holds a ViewPager's fragments and their titles in two parallel lists, so position i gives
 * fragment i and title i. A position at or past getCount throws.
 */
package com.lanlenex.util;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面及标题
 */
public class PagerManager {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    public int getCount() {
        return fragments.size();
    }
}
