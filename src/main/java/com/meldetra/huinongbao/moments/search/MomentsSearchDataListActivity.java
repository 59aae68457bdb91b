/*
 * Shows search results for one keyword as three swipeable tabs. buildIntent packs the keyword and
 * the starting tab as intent extras. onCreate binds the views, registers with EventBus and fills
 * the titles, then calls initData. initData reads the extras and builds three fragments that each
 * receive the keyword, then calls initView, which puts them into the ViewPager and
 * SlidingTabLayout and opens the requested tab. Tapping the search text or the back arrow closes
 * the screen, and PageInfo events switch the visible page while the activity is registered.
 */
package com.meldetra.huinongbao.moments.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.moments.search.fragment.MomentsSearchUserFragment;
import com.meldetra.huinongbao.moments.view.fragment.MomentNewShowListFragment;
import com.meldetra.huinongbao.moments.view.fragment.MomentsCirclesFragment;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsSearchDataListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tablayout_fix)
    SlidingTabLayout mTab;

    @BindView(R.id.v_fix)
    View vFix;

    @BindView(R.id.view_page)
    ViewPager mViewPager;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private MomentNewShowListFragment momentListFragment;

    private MomentsCirclesFragment topicListFragment;
    private MomentsSearchUserFragment userFragment;

    /**
     * Titles and fragments are read by the same position in TabPagerAdapter, so index 0, 1 and 2
     * here must match the order in which initData adds the moment list, circles and user
     * fragments.
     */
    List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Stays null if the intent carries no keyword extra; that null is then passed on to all three
     * fragments.
     */
    private String keyword;
    /**
     * Page index to open first, and the page that PageInfo events with a non-zero index return to;
     * defaults to the first tab.
     */
    private int curSelectTab = 0;

    /**
     * The extra keys must match those read in initData, and curSelectTab is a ViewPager page
     * index, for example 2 for the third tab.
     */
    public static Intent buildIntent(Context context, String keyword, int curSelectTab) {
        Intent intent = new Intent(context, MomentsSearchDataListActivity.class);

        intent.putExtra("keyword", keyword);
        intent.putExtra("curSelectTab", curSelectTab);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moments_search_list);

        unbinder = ButterKnife.bind(this);

        // Paired with unregister in onDestroy so the bus stops delivering PageInfo events once the
        // activity is gone.
        EventBusHelper.register(this);

        // Added in the same order as the fragments in initData so that each tab title sits over
        // its page.
        titles.add("动态");
        titles.add("帖子");
        titles.add("用户");
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels any in-flight request tagged QUERY_ZONE_SETTING so its callback does not run
        // after the screen is destroyed.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_ZONE_SETTING.tagName);
        // Nulling the unbinder means a second pass cannot call unbind again, which would throw
        // because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void initData() {
        if (getIntent() != null) {
            // The starting tab is only read when a keyword extra is present; otherwise
            // curSelectTab stays 0.
            if (getIntent().hasExtra("keyword")) {
                keyword = getIntent().getStringExtra("keyword");
                curSelectTab = getIntent().getIntExtra("curSelectTab", 0);
            }
        }
        // An empty or null keyword leaves whatever text the layout gives tv_search.
        if (!TextUtils.isEmpty(keyword)) {
            tv_search.setText(keyword);
        }
        tv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        momentListFragment = new MomentNewShowListFragment();
        Bundle momentBundle = new Bundle();
        // The moment list fragment is configured only through arguments: data type 5 and the
        // keyword under the key "keyWord".
        momentBundle.putInt("selectDataType", 5);
        momentBundle.putString("keyWord", keyword);
        momentListFragment.setArguments(momentBundle);
        fragments.add(momentListFragment);

        topicListFragment = MomentsCirclesFragment.newInstanceWithKeyword(4, keyword);
        fragments.add(topicListFragment);

        // Type 0 makes the user fragment query searchShakePersons, and false sends taps on its
        // rows to PersonMomentsListActivity.
        userFragment = MomentsSearchUserFragment.newInstance(keyword, 0,false);
        fragments.add(userFragment);

        initView();
    }

    public void initView() {
        TabPagerAdapter adapter = new TabPagerAdapter(titles, fragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With the limit equal to the page count (3), every page stays alive while swiping, so
        // each fragment keeps its loaded list instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(titles.size());
        mTab.setViewPager(mViewPager);
        // Runs after the tab layout is attached so the tab indicator moves to the selected page as
        // well.
        mViewPager.setCurrentItem(curSelectTab);
    }


    @Override
    public void onClick(View v) {

        // Both the search text and the back arrow just finish the activity, returning to the
        // screen that started it.
        switch (v.getId()) {
            case R.id.tv_search:
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    //EventBus事件处理：执行事件处理
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEvent(PageInfo pageInfo) {
        // Delivered on the main thread with priority 100. Page index 0 selects the first tab; any
        // other index goes back to the starting tab, for example pageIndex 2 with curSelectTab 1
        // shows tab 1.
        if (pageInfo != null) {
            // The view field is null once the bindings have been cleared, so a late event is
            // ignored.
            if (mViewPager != null) {
                if (pageInfo.getPageIndex() == 0) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(curSelectTab);
                }
            }

        }
    }


    /**
     * Static, so it holds no reference to the activity. It keeps the list objects passed in, so it
     * sees the activity's titles and fragments directly.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabPagerAdapter(List<String> tiles, List<Fragment> list, FragmentManager fm) {
            super(fm);
            this.fragments = list;
            this.titles = tiles;
        }

        @Override
        public int getCount() {
            // A null fragment list gives zero pages rather than an exception.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         *  设置标题显示内容
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must have at least as many entries as there are fragments, or this lookup
            // throws for the extra pages.
            return titles.get(position);
        }
    }


}
