/*
 * Shows a page of topic tabs, with one list fragment per topic, using tab data fetched from the
 * server. onCreate binds the views, registers for bus events and reads the starting topic id from
 * the intent. It then calls loadTopicTabs, whose success path runs populateTabs and then
 * setupViewPager to build the pager, the tab strip and their listeners. The shared field
 * currentIndex is updated by page swipes, tab taps and the channel chip grid, and it decides which
 * chip shows as checked. The back-to-top button's visibility follows how far the current
 * fragment's list has scrolled, and PageInfo and some TextEvent messages send the pager back to
 * page 0.
 */
package com.meldetra.huinongbao.moments.topic;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.event.ReadyEvent;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.home.MomentsHomeActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.moments.model.bean.MomentsListTabsBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.fragment.MomentNewShowListFragment;
import com.meldetra.huinongbao.transaction.adapter.FilterTagAdapter;
import com.meldetra.huinongbao.transaction.model.bean.FilterTagBean;
import com.meldetra.huinongbao.utils.RenderTimeUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.BadgeView;
import com.dalvetro.widget.tablayout.SlidingTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明:带栏目列表的话题页面
 */

public class MomentsTopic1TabActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy, so
     * callbacks that arrive late check these fields for null.
     */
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
    public String selectedTag = "";
    private String curSelectId;

    private Unbinder unbinder;
    public boolean ready = false;
    /**
     * tabTitles and tabFragments are parallel lists where index i is tab i; populateTabs appends
     * to both and TopicPagerAdapter holds the same list objects.
     */
    List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Backs the 3-column chip grid rvState shown inside layChooseState.
     */
    private FilterTagAdapter tagAdapter = new FilterTagAdapter();
    /**
     * Parsed from the "curSelectId" extra; populateTabs opens on the tab whose topicId equals it,
     * and stays 0 when there is no intent.
     */
    private int initialTopicId = 0;
    private List<MomentsListTabsBean> tabBeans = new ArrayList<>();
    /**
     * A value of 0 would force the first page; it stays 1 in this class, so setupViewPager opens
     * on the computed position.
     */
    private int initialSelect = 1;//指定页面参数
    /**
     * Index of the selected tab, -1 until setupViewPager runs; onClick uses it to mark the checked
     * chip.
     */
    private int currentIndex = -1;
    private List<Integer> tabTopicIds = new ArrayList<>();
    BadgeView badgeView;

    /**
     * The topic id travels as a String under "curSelectId", and onCreate converts it back with
     * StringUtils.toInt.
     */
    public static Intent buildIntent(Context context, String curSelectId) {
        Intent intent = new Intent(context, MomentsTopic1TabActivity.class);
        intent.putExtra("curSelectId", curSelectId);
        return intent;
    }

    public boolean isReady() {
        return ready;
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chanel_iv: {
                if (tabBeans == null) {
                    return;
                }

                // Rebuilds the chips from tabBeans on every tap, with each chip's int value set to
                // its tab index; with 4 tabs and currentIndex 2, only the third chip is checked.
                List<FilterTagBean> filterTagBeans = new ArrayList<>();
                for (int i = 0; i < tabBeans.size(); i++) {
                    FilterTagBean filterTagBean = new FilterTagBean(tabBeans.get(i).name, i);
                    filterTagBean.setChecked(currentIndex == i);
                    filterTagBeans.add(filterTagBean);
                }
                tagAdapter.setNewData(filterTagBeans);
                // Toggles the panel first; the arrow is then chosen from the new state, so the up
                // arrow means the panel is open.
                layChooseState.setVisibility(layChooseState.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                chanelView.setImageResource(layChooseState.getVisibility() == View.VISIBLE ? R.drawable.ic_order_up : R.drawable.ic_order_down);
                StatisticsHelper.onEvent("hnzone_channel_menu");
                break;
            }
            case R.id.lay_choose_state: {
                // A tap on the panel's own background closes it and resets the arrow.
                layChooseState.setVisibility(View.GONE);
                chanelView.setImageResource(R.drawable.ic_order_down);
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_moments_new_list);
        // Must run before bindViews, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        EventBusHelper.register(this);
        bindViews();
        if (getIntent() != null) {
            String id = getIntent().getStringExtra("curSelectId");
            initialTopicId = StringUtils.toInt(id); //初始选中栏目的topicId
        }
        // Asynchronous: tabs appear only when the request succeeds, otherwise the error layout
        // shows.
        loadTopicTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // QUERY_ZONE_SETTING is the tag loadTopicTabs uses, so cancelling it stops a pending tab
        // request; unbinding comes last and nulls the view fields.
        RenderTimeUtils.discardTiming("MomentsHomeActivity");
        EventBusHelper.unregister(this);
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.QUERY_ZONE_SETTING.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.SHARE_RELAY.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Main-thread subscriber with priority 100; any non-null PageInfo sends the pager back to the
     * first tab.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(final PageInfo pageInfo) {
        if (pageInfo != null && mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void sendPostingSuccess(TextEvent event){
        if (event != null && !StringUtils.isEmpty(event.getText())) {
            // Resets to page 0 only when the text equals the simple class name of one of these
            // four activities.
            if (event.getText().equals(MomentsHomeActivity.class.getSimpleName())||
                    event.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())||
                    event.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())||
                    event.getText().equals(MyMomentDraftActivity.class.getSimpleName())){
                if(event == null) return;
                if(mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    protected void initHnToolbar() {
        // Fills baseHnToolbarConfig before calling super.initHnToolbar, which is why the super
        // call comes last.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "所有话题";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTopBarManager == null) {
                    return;
                }
                // The menu lists chat, home and seller in that order, and is not shown while the
                // activity is finishing.
                List<MenuItemType> itemLabels = new ArrayList<>();
                itemLabels.add(MenuItemType.CHAT);
                itemLabels.add(MenuItemType.HOME);
                itemLabels.add(MenuItemType.SELLER);
                if (!isFinishing())
                    mTopBarManager.showMenu(view, itemLabels);
            }
        };
        super.initHnToolbar();
    }

    /**
     * 加载栏目数据
     */
    private void loadTopicTabs() {
        // Sends isOnlyOne=1, runs the request on the io scheduler and delivers results on the main
        // thread; the QUERY_ZONE_SETTING tag lets onDestroy cancel it.
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("isOnlyOne", 1);
        service.getTopTitleList(paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MomentsListTabsBean>>(AppConstants.RequestTag.QUERY_ZONE_SETTING.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        UiUtil.showToast(errMsg);
                        showErrorState();
                    }

                    @Override
                    public void onSuccess(List<MomentsListTabsBean> dataBeen) {
                        hideLoading();
                        // A null or empty list, or a finishing activity, is handled the same way
                        // as a failed request.
                        if (dataBeen == null || dataBeen.size() <= 0 || isFinishing()) {
                            showErrorState();
                        } else {
                            if (hnErrorLayout != null) {
                                hnErrorLayout.setVisibility(View.GONE);
                            }
                            // Tabs are stored and built only while chanelView is still bound.
                            if (chanelView != null) {
                                chanelView.setVisibility(View.VISIBLE);
                                tabBeans = dataBeen;
                                populateTabs(tabBeans);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the error layout and hides the channel button; the error layout's centre button calls
     * loadTopicTabs again.
     */
    private void showErrorState() {
        if (hnErrorLayout == null) {
            return;
        }
        hnErrorLayout.setVisibility(View.VISIBLE);
        chanelView.setVisibility(View.GONE);
    }

    private void bindViews() {
        initHnToolbar();

        chanelView.setOnClickListener(this);
        layChooseState.setOnClickListener(this);

        hnErrorLayout.setOnClickCentreButtonListener(new HnErrorLayout.OnClickCentreButtonListener() {
            @Override
            public void onClickCentreButton(View v) {
                // Both callbacks of loadTopicTabs call hideLoading, so this spinner is always
                // cleared.
                showLoading(true);
                loadTopicTabs();
            }
        });

        int cols = 3;
        rvState.setLayoutManager(new GridLayoutManager(this, cols));
        rvState.setFocusable(false);
        rvState.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<FilterTagBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<FilterTagBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                try {
                    FilterTagBean bean = adapter.getItem(position);
                    if (null == bean) {
                        return;
                    }
                    // The chip's int value is its tab index (set in onClick), so currentIndex
                    // matches the page chosen below.
                    currentIndex = bean.getIntValue();
                    layChooseState.setVisibility(View.GONE);
                    // The chip position equals the tab index because chips are built in tabBeans
                    // order; any exception is caught, printed and leaves the page unchanged.
                    Fragment fragmentWithPosition = tabFragments.get(position);
                    Bundle bundle = new Bundle();
                    if (tabBeans != null) {
                        bundle.putInt("selectDataType", tabBeans.get(position).topicId);
                        fragmentWithPosition.setArguments(bundle);
                        StatisticsHelper.sendEventWithKeyValue("hnzone_channel", "position", StringUtils.valueOf(tabBeans.get(position).name));
                    }
                    // Moving the pager also fires onPageSelected, which refreshes the back-to-top
                    // button.
                    mViewPager.setCurrentItem(position);
                    chanelView.setImageResource(R.drawable.ic_order_down);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //刷新栏目
    private void populateTabs(List<MomentsListTabsBean> dataBeen) {
        // pos stays 0 when no topicId matches, and the last match wins on duplicates; for example,
        // initialTopicId 15 with topicIds [3, 15, 8] gives pos 1.
        tabTopicIds.clear();
        int pos = 0;
        for (int i = 0; i < dataBeen.size(); i++) {
            if (initialTopicId == dataBeen.get(i).topicId) {
                pos = i;
            }
            tabTitles.add(dataBeen.get(i).name);
            // Each fragment gets the topic type, its topicId as a string and the value 2.
            tabFragments.add(MomentNewShowListFragment.newInstance(MomentNewShowListFragment.TYPE_TOPIC, StringUtils.valueOf(dataBeen.get(i).topicId), 2));
        }
        setupViewPager(dataBeen.size(), pos);
    }

    /**
     * Serves pages straight from the activity's lists; getCount returns 0 when the fragment list
     * is null.
     */
    static class TopicPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TopicPagerAdapter(List<String> titles, List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);

        }
    }

    public void setupViewPager(int length, final int selectedPos) {
        // A position below 0 or above length falls back to 1.
        int finalPos = selectedPos;
        if (selectedPos < 0 || selectedPos > length) {
            finalPos = 1;
        }
        TopicPagerAdapter adapter = new TopicPagerAdapter(tabTitles, tabFragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With the limit set to the tab count, the pager keeps every page's fragment alive, and
        // the back-to-top handlers read those fragments' views through getView().
        mViewPager.setOffscreenPageLimit(length);
        mTab.setViewPager(mViewPager);
        if (initialSelect == 0) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(finalPos);
        }
        // Set directly because the page-change listener is added only after this initial
        // setCurrentItem.
        currentIndex = finalPos;
        btnBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top and then smooth-scrolls; a fragment without a view or list
                // throws, and the exception is caught and printed.
                try {
                    int position = mViewPager.getCurrentItem();
                    Fragment fragment = tabFragments.get(position);
                    if (fragment != null) {
                        View fragmentView = fragment.getView();
                        RecyclerView recyclerView = fragmentView.findViewById(R.id.moments_recyclerview);
                        recyclerView.scrollToPosition(0);
                        recyclerView.smoothScrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex in step with swipes so the chip grid checks the right chip.
                currentIndex = i;
                updateBackTopVisibility(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // 设置Tab及其点击监听事件
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records the index, sends an analytics event with the tab name when the index is
                // within tabBeans, and recomputes the back-to-top visibility.
                try {
                    currentIndex = position;
                    Fragment fragmentWithPosition = tabFragments.get(position);
                    Bundle bundle = new Bundle();
                    if (tabBeans != null && position < tabBeans.size()) {
                        int typeId = tabBeans.get(position).topicId;
                        StatisticsHelper.sendEventWithKeyValue("hnzone_tab", "position", tabBeans.get(position).name);
                        bundle.putInt("selectDataType", typeId);
                        bundle.putInt("dataType", typeId);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReadyEvent readyEvent) {
        // The event's flag sets the button directly and overrides the scroll-based rule until the
        // next page or tab change.
        if (readyEvent == null || btnBackTop == null) {
            return;
        }
        if (readyEvent.isFlag()) {
            btnBackTop.setVisibility(View.VISIBLE);
        } else {
            btnBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-empty array, so the caller checks the length first; for example, [5, 9, 7]
     * returns 9.
     */
    private int findMaxValue(int[] datas) {
        int max = datas[0];
        for (int i : datas) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Grid and staggered lists show the button once the last visible item is at position 20 or
     * later, and plain linear lists at 7 or later.
     */
    private void updateBackTopVisibility(int index) {
        try {
            Fragment fragment = tabFragments.get(index);
            if (fragment != null) {
                View fragmentView = fragment.getView();
                RecyclerView recyclerView = fragmentView.findViewById(R.id.moments_recyclerview);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int maxLoc;
                // GridLayoutManager is tested before the LinearLayoutManager cast because it is a
                // subclass of it.
                if(manager instanceof StaggeredGridLayoutManager || manager instanceof GridLayoutManager) {
                    if (manager instanceof GridLayoutManager) {
                        maxLoc = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                    } else {
                        // For staggered lists the last visible position is taken per span and the
                        // highest one is used; spans [18, 21] give 21, so the button shows.
                        int[] refintArray = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                        ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(refintArray);
                        maxLoc = refintArray.length > 0 ? findMaxValue(refintArray) : 0;
                    }
                    if (maxLoc >= 20) { //判断返回顶部按钮是否显示
                        btnBackTop.setVisibility(View.VISIBLE);
                    } else {
                        btnBackTop.setVisibility(View.GONE);
                    }
                } else {
                    // Any other manager type fails this cast; like a missing view, the exception
                    // is swallowed and the button keeps its current visibility.
                    maxLoc = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    if (maxLoc >= 7) { //判断返回顶部按钮是否显示
                        btnBackTop.setVisibility(View.VISIBLE);
                    } else {
                        btnBackTop.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
