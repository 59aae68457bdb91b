/*
 * Shows a topic page: a collapsing header with the topic image, summary and name, above two tabbed
 * video lists in a ViewPager. onCreateView reads topicId, builds the tabs and the child list
 * fragments, and requests the topic detail. The detail response fills the header and builds the
 * TopicParameter that the join button passes on. Tab taps and page swipes keep each other in sync.
 * Two EventBus subscriptions, registered in onCreateView and unregistered in onDestroyView, record
 * page analytics and switch header collapsing on or off.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.shortvideo.bean.TopicDetailBean;
import com.meldetra.huinongbao.shortvideo.bean.TopicParameter;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.shortvideo.event.EnabledCount;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.TopicHotVideoPresenter;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.TopicVideoPresenter;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicVideosFragment extends BaseFragment {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;
    @BindView(R.id.riv_image)
    RoundedImageView rivImage;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.abl_appbar)
    AppBarLayout ablAppbar;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    /**
     * Tab index i selects ViewPager page i, so the order of this array lines up with the order in
     * which initView adds the fragments.
     */
    private String[] tabTitles = {"最热", "最新"};
    private Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    private Bundle topicArguments;

    private long topicId;
    private ShortVideoApi shortVideoApi;
    /**
     * Stays null until a successful detail response, and it is rebuilt on each success.
     */
    private TopicParameter topicParameter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic_videos, null);
        unbinder = ButterKnife.bind(this, rootView);
        initStatusBar();
        shortVideoApi = new ShortVideoApi();
        EventBusHelper.register(this);
        // initView writes into topicArguments, so the arguments must be read before initView runs.
        // A missing "topicId" reads as 0, and that 0 is what loadTopicDetail sends.
        readArguments();
        initView();
        loadTopicDetail(topicId);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }

    /**
     * Applies the status bar style again whenever the fragment is shown after being hidden with
     * show/hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void readArguments() {
        topicArguments = getArguments();
        if (topicArguments != null) {
            topicId = topicArguments.getLong("topicId");
        }
    }

    /**
     * Opens the login screen when the user is not logged in. It returns the login state from
     * before that, so the caller stops in that case.
     */
    private boolean ensureLogin() {
        boolean isLoggedIn = HnUserInfoManager.isLoggedIn();
        if (!isLoggedIn) {
            startActivity(LoginActivity.class);
        }
        return isLoggedIn;
    }

    private void setupTabs() {
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (String title : tabTitles) {
            tabEntities.add(new TabTitleBean(title));
        }
        tab.setTabData(tabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i("dbg--", "onTabSelect: position : " + position);
                vpViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * When enabled, the header scrolls away until it is collapsed. With flags set to 0 it stays
     * pinned. The params are assigned back so that the new flags take effect.
     */
    private void setCollapsingEnabled(boolean enabled) {
        AppBarLayout.LayoutParams toolsbarParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (enabled) {
            toolsbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            toolsbarParams.setScrollFlags(0);
        }
        collapsingToolbarLayout.setLayoutParams(toolsbarParams);
    }

    private void loadTopicDetail(long topicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicsId", topicId);
        // The host activity is cast to BaseActivity for the observer, so a host of any other type
        // throws ClassCastException.
        shortVideoApi.getTopicDetail(params, new BaseHttpObserver<TopicDetailBean>((BaseActivity) activity) {
            @Override
            public void onSuccess(TopicDetailBean topicDetailBean) {
                if (topicDetailBean != null) {
                    ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(topicDetailBean.getImageUrl()), rivImage);
                    tvDescription.setText(topicDetailBean.getSummary());
                    // The name is wrapped in hash marks. For example, the topic "abc" is shown as
                    // "#abc#".
                    tvToolbar.setText("#" + topicDetailBean.getTopicName() + "#");
                    topicParameter = new TopicParameter();
                    topicParameter.relationGoodsType = topicDetailBean.getRelationGoodsType();
                    topicParameter.topicDesc = topicDetailBean.getDescription();
                    // The numeric topicsId is stored as a string in the parameter that the publish
                    // screen receives.
                    topicParameter.topicId = String.valueOf(topicDetailBean.getTopicsId());
                    topicParameter.topicName = topicDetailBean.getTopicName();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // On failure the summary line is cleared, and the header image and title are left
                // as they were.
                tvDescription.setText("");
            }
        });
    }

    private void initView() {
        setupTabs();
        fragments.clear();
        // The same Bundle object is given to this fragment and to both children, so the
        // PullDownEnable=false flag, like any later change, is seen by all three.
        topicArguments.putBoolean("PullDownEnable", false);
        BaseShortVideoListsFragment topicVideo = new BaseShortVideoListsFragment(new TopicVideoPresenter((BaseActivity) activity));
        topicVideo.setArguments(topicArguments);
        fragments.add(topicVideo);

        BaseShortVideoListsFragment topicHotVideo = new BaseShortVideoListsFragment(new TopicHotVideoPresenter((BaseActivity) activity));
        topicHotVideo.setArguments(topicArguments);
        fragments.add(topicHotVideo);
        // Uses the child fragment manager, so the pages' lifecycle follows this fragment.
        vpViewpager.setAdapter(new TopicPagerAdapter(getChildFragmentManager(), fragments));
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("dbg--", "onPageSelected: position : " + position);
                // Mirrors swipes to the tab strip, just as onTabSelect mirrors tab taps to the
                // pager.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textFlag) {
        // Reacts only to events whose text equals this class's simple name. Enabled=false records
        // a page start, and enabled=true records a page end.
        if (textFlag != null && textFlag.getText().equals(TopicVideosFragment.class.getSimpleName())) {
            Log.i("dbg", "ObserverBuryingPoint: name :" + textFlag.getText() + " onStop : " + textFlag.getEnabled());
            if (!textFlag.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, TopicVideosFragment.class.getSimpleName());
            } else {
                StatisticsHelper.recordPageEnd(activity, TopicVideosFragment.class.getSimpleName());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverHaveData(EnabledCount enabledCount) {
        // Only events with count == 1 change the header. Its enabled flag then turns collapsing on
        // or off.
        if (enabledCount != null && enabledCount.count == 1) {
            setCollapsingEnabled(enabledCount.enabled);
        }
    }

    @OnClick(R.id.tv_back)
    public void onBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.tv_jion_topic)
    public void jionTopic() {
        // Publishing is launched with the current topicParameter, and the publish analytics event
        // is reported, only when the user is logged in.
        if (ensureLogin()) {
            MomentsHelper2.ActivityLauncher.launch(activity, false, topicParameter);
            VideoAnalytics.reportPublish("话题");
        }
    }


    /**
     * Keeps a reference to the caller's fragment list rather than a copy, and returns those same
     * instances by position.
     */
    private static class TopicPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TopicPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
