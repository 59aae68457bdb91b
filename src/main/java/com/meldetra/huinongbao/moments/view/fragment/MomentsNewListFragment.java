package com.meldetra.huinongbao.moments.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ReadyEvent;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.transaction.adapter.FilterTagAdapter;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.moments.model.bean.MomentsListTabsBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.transaction.model.bean.FilterTagBean;
import com.meldetra.huinongbao.utils.RenderTimeUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.BadgeView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the zone tab strip and one child page per tab returned by the server. It also holds a
 * drop-down grid (layChooseState with rvState) for picking a tab and a back-to-top button for the
 * current page's list.
 */
public class MomentsNewListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tablayout_fix)
    SlidingTabLayout mTab;
    @BindView(R.id.v_fix)
    View vFix;
    @BindView(R.id.chanel_iv)
    ImageView chanelView;
    @BindView(R.id.ll_fix)
    RelativeLayout llFix;
    @BindView(R.id.lay_choose_state)
    LinearLayout layChooseState;
    @BindView(R.id.view_page)
    ViewPager mViewPager;
    @BindView(R.id.list_btn_back_top)
    ImageView btnBackTop;
    @BindView(R.id.hnErrorLayout)
    HnErrorLayout hnErrorLayout;
    @BindView(R.id.rv_state)
    RecyclerView rvState;
    BadgeView badgeView;
    public String tabTitle = "";
    public boolean loaded = false;
    List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    private FilterTagAdapter stateAdapter = new FilterTagAdapter();
    private List<MomentsListTabsBean> tabBeans = new ArrayList<>();
    private int selectedTab = -1;
    private List<Integer> tabIds = new ArrayList<>();
    private int initialType;
    private String selectedTabId;

    /**
     * Cancels any request still in flight under the same tag, so only one tab query is
     * outstanding. Results arrive on the main thread. On failure or an empty list the error layout
     * is shown, and its centre button calls this again.
     */
    private void loadTabs() {
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.QUERY_ZONE_TAB.tagName);
        final MomentNewApiService easyMvcApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        final Map<String, Object> postInfo = new HashMap<>();
        postInfo.put("isOnlyOne", 0);
        easyMvcApiService.getTopTitleList(postInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MomentsListTabsBean>>(AppConstants.RequestTag.QUERY_ZONE_TAB.tagName) {
                    @Override
                    public void onFail(int errorCode, String errMsg) {
                        hideLoading();
                        UiUtil.showToast(errMsg);
                        showEmptyView();
                    }

                    @Override
                    public void onSuccess(List<MomentsListTabsBean> mResp) {
                        Logger.debug("getMomentTopTab-成功");
                        hideLoading();
                        // A response that lands after the fragment has detached falls to the else
                        // branch, and showEmptyView returns early once bindings are cleared.
                        if (mResp != null && mResp.size() > 0 && getActivity() != null) {
                            if (hnErrorLayout != null)
                                hnErrorLayout.setVisibility(View.GONE);
                            // Tabs are built only while the views are still bound, since unbind
                            // nulls chanelView.
                            if (chanelView != null) {
                                chanelView.setVisibility(View.VISIBLE);
                                tabBeans = mResp;
                                setupTabs(tabBeans);
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    private void initListeners() {
        chanelView.setOnClickListener(this);
        layChooseState.setOnClickListener(this);
        hnErrorLayout.setOnClickCentreButtonListener(new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View view) {
                showLoading();
                loadTabs();
            }
        });
        rvState.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvState.setFocusable(false);
        rvState.setAdapter(stateAdapter);
        stateAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<FilterTagBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<FilterTagBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                try {
                    FilterTagBean filterTagBean = adapter.getItem(position);
                    if (filterTagBean == null)
                        return;
                    // The tag's int value is its tab index, set in onClick, so a grid position
                    // maps directly to a pager page.
                    selectedTab = filterTagBean.getIntValue();
                    layChooseState.setVisibility(View.GONE);
                    if (tabBeans != null) {
                        // Indexing tabBeans by grid position is valid because the grid holds one
                        // entry per tab bean, in the same order.
                        StatisticsHelper.sendEventWithKeyValue("hnzone_tab", "position", StringUtils.objectToString((Object) tabBeans.get(position).name));
                    }
                    mViewPager.setCurrentItem(position);
                    chanelView.setImageResource(layChooseState.getVisibility() == View.VISIBLE ? R.drawable.img_moment_up : R.drawable.img_moment_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows back-to-top once the page's list is past a threshold: item 20 for grid-style managers,
     * item 7 for linear ones. Any exception leaves the button as it was, for example when the page
     * has no view yet.
     */
    private void updateBackTopVisibility(int position) {
        try {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                View view = fragment.getView();
                RecyclerView mRecyclerView = view.findViewById(R.id.moments_recyclerview);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager || layoutManager instanceof GridLayoutManager) {
                    // One slot per span; each receives the last visible item index of that column.
                    int[] lastVisibleItemPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
                    int lastPositions = 0;
                    if (lastVisibleItemPositions.length > 0) {
                        // Columns end at different items, so the largest counts. For example,
                        // spans ending at 18 and 21 give 21, which shows the button.
                        lastPositions = findMax(lastVisibleItemPositions);
                    }
                    if (lastPositions >= 20) {
                        btnBackTop.setVisibility(View.VISIBLE);
                    } else {
                        btnBackTop.setVisibility(View.GONE);
                    }
                } else {
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= 7) {
                        btnBackTop.setVisibility(View.VISIBLE);
                    } else {
                        btnBackTop.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * The value is parsed as an int in onCreateView and compared with each tab's type, so it
     * should hold a type number.
     */
    public static MomentsNewListFragment newInstance(String tabName) {
        MomentsNewListFragment fragment = new MomentsNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectTabId", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The channel toggle is hidden too, since there are no tabs to choose from.
     */
    private void showEmptyView() {
        if (hnErrorLayout == null)
            return;
        hnErrorLayout.setVisibility(View.VISIBLE);
        chanelView.setVisibility(View.GONE);
    }

    /**
     * Shows the number of unread moments of followed users after the follow tab's title (type 2), "99+" from
     * 100; a count that arrives before the tabs are loaded is dropped.
     */
    public void setUnreadCount(int count) {
        if (mTab == null || tabBeans == null || tabTitles.size() != tabBeans.size()) {
            return;
        }
        for (int i = 0; i < tabBeans.size(); i++) {
            if (tabBeans.get(i).type == 2) {
                tabTitles.set(i, count > 0 ? tabBeans.get(i).name + "(" + (count >= 100 ? "99+" : count) + ")" : tabBeans.get(i).name);
            }
        }
        mTab.resetTitles(tabTitles.toArray(new String[0]), mViewPager.getCurrentItem());
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chanel_iv:
                if (tabBeans == null)
                    return;
                List<FilterTagBean> states = new ArrayList<>();
                FilterTagBean fi;
                for (int i = 0; i < tabBeans.size(); i++) {
                    fi = new FilterTagBean(tabBeans.get(i).name, i);
                    // selectedTab is -1 until setupViewPager runs, so before then no entry is
                    // checked.
                    fi.setChecked(selectedTab == i);
                    states.add(fi);
                }
                stateAdapter.setNewData(states);
                layChooseState.setVisibility(layChooseState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                chanelView.setImageResource(layChooseState.getVisibility() == View.VISIBLE ? R.drawable.img_moment_up : R.drawable.img_moment_down);
                StatisticsHelper.onEvent("hnzone_channel_menu");
                break;
            // A click on the panel outside any grid item closes the drop-down.
            case R.id.lay_choose_state:
                layChooseState.setVisibility(View.GONE);
                chanelView.setImageResource(layChooseState.getVisibility() == View.VISIBLE ? R.drawable.img_moment_up : R.drawable.img_moment_down);
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Render timing starts before inflation so the layout and the zone API call are both
        // measured.
        super.onCreateView(inflater, container, savedInstanceState);
        List<String> labelList = new ArrayList<>();
        labelList.add("monk/zone/api/zone");
        RenderTimeUtils.startTiming("MomentsHomeActivity", labelList);
        rootView = inflater.inflate(R.layout.fragment_moments_new_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroy; the two must stay paired.
        EventBusHelper.register(this);
        initListeners();
        // Without arguments initialType stays 0, and a tab of type 0 would be chosen first.
        Bundle argument = getArguments();
        if (null != argument) {
            initialType = StringUtils.toInt((Object) argument.getString("selectTabId"));
        }
        // Must follow the argument parsing, because setupTabs reads initialType.
        loadTabs();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            // Unbinding nulls every bound view, which is why the callbacks and event handlers
            // check those fields for null.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyEvent rd) {
        if (rd != null && btnBackTop != null) {
            if (rd.isFlag()) {
                btnBackTop.setVisibility(View.VISIBLE);
            } else {
                btnBackTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * No threadMode is given, so this runs on the posting thread. A post from any of the listed
     * screens returns the pager to the first tab.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent t) {
        if (t != null && !StringUtils.isEmpty(t.getText())) {
            if (t.getText().equals(MomentsHomeActivity.class.getSimpleName())
                    || t.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())
                    || t.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())
                    || t.getText().equals(MyMomentDraftActivity.class.getSimpleName())) {
                if (null != t && null != mViewPager) {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * The offscreen limit equals the page count, so every page stays created. The back-to-top
     * logic relies on this, since it reads each page's view.
     */
    public void setupViewPager(int count, int initialTabIndex) {
        // An out-of-range start index falls back to the first tab.
        if (initialTabIndex < 0 || initialTabIndex > count) {
            initialTabIndex = 0;
        }
        TabPagerAdapter mAdapter = new TabPagerAdapter(tabTitles, fragments, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(count);
        // The strip is attached after the adapter is set, so it reads titles from getPageTitle.
        mTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(initialTabIndex);
        // The initial setCurrentItem happens before the page listener is added, so selectedTab has
        // to be set by hand.
        selectedTab = initialTabIndex;
        btnBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    int currentPosition = mViewPager.getCurrentItem();
                    Fragment fragment = fragments.get(currentPosition);
                    if (fragment != null) {
                        View view = fragment.getView();
                        RecyclerView mRecyclerView = view.findViewById(R.id.moments_recyclerview);
                        mRecyclerView.scrollToPosition(0);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateBackTopVisibility(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                try {
                    selectedTab = position;
                    Fragment fragment = fragments.get(position);
                    Bundle bundle = new Bundle();
                    if (null != tabBeans && position < tabBeans.size()) {
                        int type = tabBeans.get(position).topicId;
                        StatisticsHelper.sendEventWithKeyValue("hnzone_tab", "position", tabBeans.get(position).name);
                        bundle.putInt("selectDataType", type);
                        bundle.putInt("dataType", type);
                    }
                    updateBackTopVisibility(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Requires a non-empty array; the caller checks the length first.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Maps each tab's type to a page: 3 gives the short-video page, 1 gives list mode 2, 2 gives
     * mode 3, and any other type gives mode 6 keyed by topicId. Titles and pages are appended in
     * tab order, so both lists line up with tabBeans by index.
     */
    private void setupTabs(List<MomentsListTabsBean> tabBeans) {
        tabIds.clear();
        int initialTabIndex = 0;
        for (int i = 0; i < tabBeans.size(); i++) {
            tabTitles.add(tabBeans.get(i).name);
            if (tabBeans.get(i).type == 3) {
                fragments.add(new MementShortVideoFragment());
            } else if (tabBeans.get(i).type == 1) {
                fragments.add(MomentNewShowListFragment.newInstance(MomentNewShowListFragment.TYPE_RANK, ""));
            } else if (tabBeans.get(i).type == 2) {
                fragments.add(MomentNewShowListFragment.newInstance(MomentNewShowListFragment.TYPE_FOLLOW, ""));
            } else {
                fragments.add(MomentNewShowListFragment.newInstance(MomentNewShowListFragment.TYPE_TOPIC, StringUtils.objectToString(Integer.valueOf(tabBeans.get(i).topicId))));
            }
            // If several tabs share initialType, the last one wins. With no match the first tab is
            // used.
            if (initialType == tabBeans.get(i).type)
                initialTabIndex = i;
        }
        setupViewPager(tabBeans.size(), initialTabIndex);
    }

    /**
     * Keeps references to the fragment's own title and page lists, so getCount reflects later
     * changes to them. FragmentPagerAdapter calls getItem only for pages its FragmentManager does
     * not already hold.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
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
}
