/*
 * Feeds a list of plain Fragment pages to a ViewPager through FragmentPagerAdapter, keeping the
 * caller's list by reference so it sets the page count and order.
 */
package com.meldetra.huinongbao.supply.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter  extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so they stay inside the list as long as it is not changed
        // without notifying the pager.
        return fragments.get(position);
    }
}
