/*
 * Keeps a tab strip and a ViewPager in step both ways: tab clicks and setCurrentTab move the
 * pager, and page changes move the tab highlight. Titles come from the pager adapter through
 * notifyDataChanged, or from a plain array. The page listener and notifyDataChanged call the
 * parent's setCurrentTab, so a change that comes from the pager only restyles the tabs and is not
 * pushed back to it.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab row that follows a ViewPager (titles from its adapter), or holds titles set directly.
 */
public class SlidingTabLayout extends TabStripLayout {
    /**
     * Null until setViewPager is called; while null, the tabs stand alone.
     */
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.super.setCurrentTab(position);
            }
        });
        notifyDataChanged();
    }

    /** Rebuilds the tabs from the pager adapter's titles. */
    public void notifyDataChanged() {
        List<String> titles = new ArrayList<>();
        // With no pager or no adapter the list stays empty, which clears all tabs; a null page
        // title becomes an empty tab text.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title.toString());
        }
        setTitleList(titles);
        if (mViewPager != null) {
            super.setCurrentTab(mViewPager.getCurrentItem());
        }
    }

    public void setTitles(String[] titles) {
        setTitleList(Arrays.asList(titles));
    }

    public void resetTitles(String[] titles, int currentTab) {
        setTitleList(Arrays.asList(titles));
        // An index past the end falls back to the first tab: three titles with currentTab 5 select
        // tab 0.
        setCurrentTab(currentTab < titles.length ? currentTab : 0);
    }

    public void selectTab(int position) {
        setCurrentTab(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        // The check skips setCurrentItem when the pager already shows that page.
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
            mViewPager.setCurrentItem(currentTab);
        }
    }
}
