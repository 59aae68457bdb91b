/*
 * Feeds a list of supply fragments to a ViewPager. setmFragments replaces the whole list, and
 * getItemPosition returns POSITION_NONE, so the pager drops its existing pages and rebuilds them
 * from the new list.
 */
package com.meldetra.huinongbao.home.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meldetra.huinongbao.home.view.fragment.HomeFragmentChildSupply;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页供应分类页的 ViewPager 适配器；分类变化时整组页面替换。
 */
public class HomeViewPageAdapter extends FragmentStatePagerAdapter {

    private List<HomeFragmentChildSupply> mFragments = new ArrayList<>();

    public HomeViewPageAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setmFragments(List<HomeFragmentChildSupply> fragments) {
        // Copies the incoming list, so later changes by the caller don't reach the pager until the
        // next setmFragments.
        mFragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
