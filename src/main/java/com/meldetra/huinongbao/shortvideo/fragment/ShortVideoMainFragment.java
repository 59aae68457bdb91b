/*
 * Hosts the short-video home screen: a tab strip and pager with a following page and a recommended
 * page, opening on the recommended one. onCreateView binds views, registers for events and builds
 * the tabs, then asks for message counts to badge the first tab and publish the other counts as a
 * PageIndexHolder, and 200 ms later asks whether to show a popup image. Event handlers drive page
 * statistics and a one-step newbie guide on the first tab. Hidden-state changes are passed on to
 * both child fragments, and onDestroyView undoes the event registration and the view binding.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.guide.GuideHelper;
import com.meldetra.huinongbao.guide.GuideListener;
import com.meldetra.huinongbao.guide.NewbieGuide;
import com.meldetra.huinongbao.guide.GuideStep;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.model.bean.MyMomentsAttentionNumBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.search.MomentSearchActivity;
import com.meldetra.huinongbao.shortvideo.bean.MessageNewAddCountBean;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoTabViews;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.shortvideo.event.PageIndexHolder;
import com.meldetra.huinongbao.shortvideo.event.TabInfo;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 视频tab主页面
 */
public class ShortVideoMainFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    private Unbinder unbinder;
    /**
     * One list shared with the pager adapter, which keeps the same reference, and walked again in
     * onHiddenChanged; initView fills it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order must match fragments: index 0 is the following tab and index 1 the recommended tab,
     * and onPageSelected looks titles up by page position.
     */
    private String titles[] = new String[]{"关注", "推荐"};
    /**
     * Created in onCreateView before initData, which calls it straight away.
     */
    private ShortVideoApi shortVideoApi;

    private void initStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity,
                false);
    }

    /**
     * Updates the badge on the first tab's custom view: 7 shows "7", 150 shows "99+", and zero or
     * less hides the badge. It does nothing if the tab or its custom view, or the badge inside it,
     * is missing.
     */
    private void updateNewCount(int newMsgCount) {
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        HnUIRoundButton roundButton = tab.getCustomView().findViewById(R.id.tv_new_add);
        if (roundButton != null) {
            if (newMsgCount > 0) {
                roundButton.setVisibility(View.VISIBLE);
                if (newMsgCount > 99) {
                    roundButton.setText("99+");
                } else {
                    roundButton.setText(String.valueOf(newMsgCount));
                }
            } else {
                roundButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests counts for msgType 1. On success the first-tab badge gets the new shake-goods
     * count, and the comment, message, fan, like and remind counts are summed into a
     * PageIndexHolder, so 2, 1, 0, 3 and 0 post 6; a null bean posts nothing.
     */
    private void initData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("msgType", 1);
        shortVideoApi.getMessageCounts(objectMap, new BaseHttpObserver<MessageNewAddCountBean>((BaseActivity) activity) {
            @Override
            public void onSuccess(MessageNewAddCountBean countBean) {
                if (countBean != null) {
                    updateNewCount(countBean.getNewShakeGoodsCount());
                    int pageIndex = countBean.getNewCommentCount() +
                            countBean.getNewMsgCount() + countBean.getNewFansCount() +
                            countBean.getNewLikeCount() + countBean.getNewRemindCount();
                    EventBusHelper.post(new PageIndexHolder(pageIndex));
                }
            }
        });
          // Scheduled on the pager regardless of the count request, so the popup check runs about
          // 200 ms later whatever that request returns.
          vpViewpager.postDelayed(()->{
                    loadAttentionPopup();
            },200);

    }

    private void initView() {
        // Cleared first so that running initView again does not add a second pair of pages.
        fragments.clear();
        fragments.add(new AttentionVideoFragment());
        fragments.add(new RecommendChildFragment());
        // Registered before the tabs are added, so the automatic selection of the first added tab
        // is already recoloured white.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ShortVideoTabViews.selectTabWithColor(tab, "#ffffffff");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ShortVideoTabViews.setTabUnselectedColor(tab, "#99ffffff");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Every tab is built with a custom view in the unselected colour; updateNewCount later
        // finds the badge inside the first one.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab()
                    .setCustomView(ShortVideoTabViews.createTabViewWithColor(activity, title, "#99ffffff")));
        }
        vpViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), fragments, titles));
        // These two listeners keep the tab strip and the pager in sync in both directions.
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpViewpager));
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Opening the following page clears its badge.
                if (position == 0) {
                    updateNewCount(0);
                }
                VideoAnalytics.reportTabClick(titles[position]);
                Log.i("svtrace", " child onPageSelected: position : " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("svtrace", " child onPageScrollStateChanged: state : " + state);
            }
        });
        // Opens on the recommended page; through the sync listeners this also selects and
        // recolours its tab.
        vpViewpager.setCurrentItem(1);

        // Posted so the margin is applied after the toolbar has been attached and laid out.
        rlToolbar.post(() -> {
            ShortVideoUtils.applyToolbarMargin(this, rlToolbar);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: binding must come before initView and initData, which use the bound
        // views, and shortVideoApi must exist before initData.
        rootView = inflater.inflate(R.layout.fragment_shortvideo_main, null);
        unbinder = ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        shortVideoApi = new ShortVideoApi();
        initStatusBar();
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration and binding made in onCreateView, so a recreated view registers
        // and binds again without doubling up.
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Asks for popup data with locationType 2 and shows an ImageDialog only when the activity is
     * still alive, the image URL is non-empty and isPopup is true; failures are ignored.
     */
    public void loadAttentionPopup() {
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("locationType", 2);
        service.getPopupInfo(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyMomentsAttentionNumBean>((BaseActivity) activity) {
                    @Override
                    public void onSuccess(MyMomentsAttentionNumBean response) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (response != null && !StringUtils.isEmpty(response.getImageUrl())) {
                            if (response.isPopup()) {
                                ImageDialog dialog = new ImageDialog(activity, FilePrefixUtil.getImageUrl(response.getImageUrl()), response.getJumpLinkParam());
                                dialog.show();
                            }
                        }
                    }
                     @Override
                     public void onFail(int code, String msg) {
                     }
                });
    }
    /**
     * Reacts only to a TextFlag whose text equals this class's simple name: enabled false records
     * a page start, enabled true records a page end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag text) {
        if (text == null) {
            return;
        }
        if (text.getText().equals(ShortVideoMainFragment.class.getSimpleName())) {
            Log.i("svtrace", "ObserverBuryingPoint: name :" + text.getText() + " onStop : " + text.getEnabled());
            if (!text.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, ShortVideoMainFragment.class.getSimpleName());
            } else {
                StatisticsHelper.recordPageEnd(activity, ShortVideoMainFragment.class.getSimpleName());
            }
        }
    }

    /**
     * On the TAB_VIEWPAGER tag, waits for the tab strip's next post and then anchors the guide on
     * the first tab's custom view, if that view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverGuide(TabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }
        if (tabInfo.tag.equals(TabInfo.TAB_VIEWPAGER)) {
            tabLayout.post(() -> {
                if (tabLayout.getTabAt(0).getCustomView() != null) {
                    showGuide(tabLayout.getTabAt(0).getCustomView());
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.tv_living)
    public void onClickToLive() {
        // Opens the live channel URL as a web page and reports the same URL to analytics.
        RedirectActivityUtil.redirectActivity(activity, "web", ServerUrls.liveChannelAltUrl);
        VideoAnalytics.reportLiveTab(ServerUrls.liveChannelAltUrl);
    }

    /**
     * When shown again the status bar style is reapplied, when hidden the page end is recorded,
     * and in both cases the flag is forwarded to each child fragment directly.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("svtrace--", " Main- onHiddenChanged: hidden : " + hidden);
        if (!hidden) {
            initStatusBar();
        } else {
            StatisticsHelper.recordPageEnd(activity, ShortVideoMainFragment.class.getSimpleName());
        }
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Opens the search screen, passing true to its intent builder.
        startActivity(MomentSearchActivity.buildIntent(getActivity(), true));
    }

    /**
     * Builds a single full-screen guide step anchored at the top left of the given view; when it
     * finishes, a TabInfo with TAB_MAIN is posted.
     */
    private void showGuide(View anchorView) {
        GuideStep guideStep = new GuideStep();
        guideStep.setGravity(GuideStep.TOP_LEFT);
        guideStep.setAnchor(anchorView);
        guideStep.setText("你关注的人发布的视频都在这儿展示！");
        NewbieGuide helper = GuideHelper.newBuilder(activity)
                .addStep(guideStep)
                .setFullScreen(true)
                .setListener(new GuideListener() {
                    @Override
                    public void onResult(int resultCode) {

                    }

                    @Override
                    public void onFinish() {
                        EventBusHelper.post(new TabInfo(TabInfo.TAB_MAIN));
                    }
                }).build();
        helper.start();
    }

    /**
     * Reads from the list and array passed in rather than copies, so its count follows fragments,
     * and titles needs at least as many entries as fragments.
     */
    private static class MainPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;

        public MainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
