/*
 * Feeds a list of BaseFragment pages to a ViewPager through FragmentPagerAdapter, keeping the
 * caller's list by reference so it decides page count and order.
 */
package com.meldetra.huinongbao.supply.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meldetra.huinongbao.base.BaseFragment;

import java.util.List;

public class BaseFragmentListPagerAdapter  extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public BaseFragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks getItem for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
