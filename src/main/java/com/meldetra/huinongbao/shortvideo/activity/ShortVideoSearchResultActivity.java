/*
 * Shows the results for one search keyword in two swipeable tabs, a short-video list and a user
 * list, under a custom toolbar. The toolbar's title view shows the keyword and closes the page
 * when tapped. onCreate binds the views, then initView builds the toolbar and the tab titles, then
 * getIntentData creates both fragments and connects the pager to the tab strip. That order is
 * required because getIntentData writes into searchTitle and reads tabTitles, and initView sets
 * both.
 */
package com.meldetra.huinongbao.shortvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.moments.search.fragment.MomentsSearchUserFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoListFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoSearchResultActivity extends BaseActivity {
    private static final String KEY_SEARCH_TYPE = "search_type";
    private static final String KEY_SEARCH_KEY = "search_key";
    @BindView(R.id.tablayout_fix)
    SlidingTabLayout tablayoutFix;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    /**
     * The tab labels are "video" and "user", in that order. They must line up with the fragments
     * added in getIntentData: index 0 is the video list and index 1 is the user list.
     */
    private String[] tabNames = new String[]{"视频", "用户"};
    private List<String> tabTitles;
    private List<Fragment> fragments = new ArrayList<>();
    private TextView searchTitle;

    /**
     * Packs the search type and keyword for startActivity. Only the keyword is read back, in
     * getIntentData.
     */
    public static Intent buildIntent(Context context, int type, String key) {
        Intent intent = new Intent(context, ShortVideoSearchResultActivity.class);
        intent.putExtra(KEY_SEARCH_TYPE, type);
        intent.putExtra(KEY_SEARCH_KEY, key);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra(KEY_SEARCH_KEY);
        searchTitle.setText(StringUtils.safeString((Object) key));
        // Both fragments receive the same keyword, so each tab searches the same term.
        fragments.add(ShortVideoListFragment.newInstance(key));
        fragments.add(MomentsSearchUserFragment.newInstance(key, 0, true));

        SearchResultPagerAdapter pagerAdapter = new SearchResultPagerAdapter(tabTitles, fragments, getSupportFragmentManager());
        viewPage.setAdapter(pagerAdapter);
        // With two tabs the limit is 2, which keeps both pages alive so switching tabs does not
        // rebuild either list.
        viewPage.setOffscreenPageLimit(tabTitles.size());
        tablayoutFix.setViewPager(viewPage);
        viewPage.setCurrentItem(0);

    }

    private void initView() {
        initHnToolbar();
        tabTitles = new ArrayList<>();
        for (String name : tabNames
        ) {
            tabTitles.add(name);
        }
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // The view is inflated with no parent, and the base toolbar setup receives it through
        // baseHnToolbarConfig.titleView.
        ViewGroup searchToolbar = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.search_toolbar, null);
        searchTitle = (TextView) searchToolbar.findViewById(R.id.title_search_ev);
        searchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        baseHnToolbarConfig.titleView = searchToolbar;

        // Runs after the config and title view are filled in, so the base setup sees them.
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_search_result_layout);
        ButterKnife.bind(this);
        initView();
        getIntentData();
    }

    /**
     * 搜索结果页面的适配器
     */
    static class SearchResultPagerAdapter extends FragmentPagerAdapter {

        /**
         * The defaults are replaced by the constructor arguments, so the adapter shares the
         * activity's lists. getPageTitle indexes titles by fragment position, so both lists must
         * have the same length.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public SearchResultPagerAdapter(List<String> tabTitles, List<Fragment> mFragmentList, FragmentManager manager) {
            super(manager);
            fragments = mFragmentList;
            titles = tabTitles;
        }

        @Override
        public int getCount() {
            // A null list is treated as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Each constant carries an int code: SHORT_VIDEO is 0 and USER is 1.
     */
    public enum SearchType {
        SHORT_VIDEO(0),
        USER(1);

        public int code;

        SearchType(int code) {
            this.code = code;
        }
    }
}
