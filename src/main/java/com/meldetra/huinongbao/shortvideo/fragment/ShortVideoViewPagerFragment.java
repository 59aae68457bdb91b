package com.meldetra.huinongbao.shortvideo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.guide.GuideHelper;
import com.meldetra.huinongbao.guide.GuideListener;
import com.meldetra.huinongbao.guide.GuideStep;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.event.FlagHolder;
import com.meldetra.huinongbao.shortvideo.event.IndexHolder;
import com.meldetra.huinongbao.shortvideo.event.PageIndexHolder;
import com.meldetra.huinongbao.shortvideo.event.TabInfo;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoTabViews;
import com.meldetra.huinongbao.shortvideo.helper.VideoAnalytics;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频页面框架，里面放着主界面Fragment、Tab
 */
public class ShortVideoViewPagerFragment extends BaseFragment {

    @BindView(R.id.fl_fragment_content)
    FrameLayout flFragmentContent;
    @BindView(R.id.bottom_tab_layout)
    TabLayout bottomTabLayout;
    @BindView(R.id.view_line)
    View viewLine;

    private List<BaseFragment> fragments = new ArrayList<>();
    private Fragment currentFragment; //当前的fragment
    private Unbinder unbinder;
    private int pendingJumpPage; // 上游指定的主底部Tab跳转页
    private int pendingMessageJump; // 需要传递给消息Fragment的子Tab
    private String[] tabTitles = {"首页","附近","拍摄","消息","我"};
    private boolean firstLoad = true;  // 是否首次选中Tab

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pendingJumpPage = arguments.getInt("jumpPage", 0);
            pendingMessageJump = arguments.getInt("messageJump", 0);
        }
    }

    // 未登录跳登录页
    private boolean ensureLoggedIn() {
        if (!HnUserInfoManager.isLoggedIn()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    // 处理外部要求的跳转：切换到指定Tab或打开拍摄
    private void handlePendingJump() {
        switch (pendingJumpPage) {
            case 1:
                selectTab(1);
                break;
            case 2:
                if (ensureLoggedIn()) {
                    MomentsHelper2.ActivityLauncher.launch(activity, false);
                }
                break;
            case 3:
                if (ensureLoggedIn()) {
                    selectTab(3);
                }
                break;
            case 4:
                if (ensureLoggedIn()) {
                    selectTab(4);
                }
                break;
        }
        pendingJumpPage = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverScrollViewPager(IndexHolder indexHolder){
        if (indexHolder != null){
            bottomTabLayout.postDelayed(() -> {
                //跳转到首页tab
                selectTab(0);
            },200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverTab(PageIndexHolder indexHolder){
        if (indexHolder != null){
            updateMessageBadge(indexHolder.pageIndex);
        }
    }

    // 更新底部消息tab未读数量
    private void updateMessageBadge(int count) {
        TabLayout.Tab tab = bottomTabLayout.getTabAt(3);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }

        HnUIRoundButton hnUIRoundButton = tab.getCustomView().findViewById(R.id.tv_new_add);
        if (hnUIRoundButton != null) {
            if (count > 0) {
                hnUIRoundButton.setVisibility(View.VISIBLE);
                if (count > 99){
                    hnUIRoundButton.setText("99+");
                }else {
                    hnUIRoundButton.setText(String.valueOf(count));
                }
            }else {
                hnUIRoundButton.setText("0");
                hnUIRoundButton.setVisibility(View.GONE);
            }
        }
    }

    // 切换到指定底部Tab
    private void selectTab(int position) {
        if (bottomTabLayout.getTabAt(position) != null) {
            bottomTabLayout.getTabAt(position).select();
        }
    }

    private void initView() {
        //放进fragment数组里面去
        ShortVideoMainFragment mainFragment = new ShortVideoMainFragment();
        fragments.add(mainFragment);
        ShortVideoAreaFragment areaFragment = new ShortVideoAreaFragment();
        fragments.add(areaFragment);

        ShortVideoPlaceholderFragment playerFragment = new ShortVideoPlaceholderFragment();
        fragments.add(playerFragment);
        Fragment messageFragment = new ShortVideoMessageFragment();
        Bundle messageBundle = new Bundle();
        messageBundle.putInt("messageJump", pendingMessageJump);
        messageBundle.putInt("RequestType", 1);
        messageFragment.setArguments(messageBundle);
        ((List) fragments).add(messageFragment);

        Fragment mineFragment = new ShortVideoMineFragment();
        Bundle args = new Bundle();
        args.putInt("from", 2);
        args.putString("toUserId", HnUserInfoManager.getUserId());  //目标用户
        mineFragment.setArguments(args);
        ((List) fragments).add(mineFragment);

        //选择tab的监听回调
        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("svtab", "onTabSelected: tab : " + tab.getPosition());
                VideoAnalytics.reportBottomClick(tabTitles[tab.getPosition()]);
                if (tab.getPosition() == 3 || tab.getPosition() == 4){
                    if (!ensureLoggedIn())
                        return;
                }
                if (tab.getPosition() != 0){
                     EventBusHelper.post(new FlagHolder(false));
                    bottomTabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    viewLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    ShortVideoTabViews.selectTabDefault(tab);
                    /**
                     * 不是当前tab就设置颜色
                     */
                    tintOtherTabs(tab, "#222222");
                }else {
                    bottomTabLayout.setBackgroundColor(Color.parseColor("#222222"));
                    viewLine.setBackgroundColor(Color.parseColor("#222222"));
                    ShortVideoTabViews.setTabSelectedColor(tab, "#ffffff");
                    tintOtherTabs(tab, "#ffffffff");
                }
                showFragment(fragments.get(tab.getPosition()));
                bottomTabLayout.postDelayed(() -> {
                    if (!firstLoad){
                        dispatchFragmentVisibility(false);
                    }
                    firstLoad = false;
                },200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("svtab", "onTabUnselected: tab : " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("svtab", "onTabReselected: tab : " + tab.getPosition());
            }
        });

        TabLayout.Tab homeTab = bottomTabLayout.newTab();
        View homeTabView = ShortVideoTabViews.createTabViewWithColor(activity, "首页","#ffffff");
        //给tab填充内容
        homeTab.setCustomView(homeTabView);
        bottomTabLayout.addTab(homeTab);

        TabLayout.Tab nearbyTab = bottomTabLayout.newTab();
        View nearbyTabView = ShortVideoTabViews.createTabViewWithColor(activity, "附近","#ffffff");
        //给tab填充内容
        nearbyTab.setCustomView(nearbyTabView);
        bottomTabLayout.addTab(nearbyTab);

        //拍摄tab设置标识
        TabLayout.Tab shootTab = bottomTabLayout.newTab();
        View shootTabView = ShortVideoTabViews.createIconTabView(activity, R.drawable.img_shortvideo_shoot_gif);
        //给tab填充内容
        shootTab.setCustomView(shootTabView).setTag("TabRecord");
        bottomTabLayout.addTab(shootTab);

        View itemView = shootTab.getCustomView();
        if (itemView != null) {
            ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.img_shortvideo_shoot_gif)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.img_shortvideo_shoot)
                            .error(R.drawable.img_shortvideo_shoot)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivIcon);
            itemView.setOnTouchListener((v, event) -> {
                Log.i("svtab", "onTouch: tab3");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (ensureLoggedIn()) {
                        MomentsHelper2.ActivityLauncher.launch(activity, false);
                        VideoAnalytics.reportPublish(tabTitles[0]);
                    }
                }
                return true;
            });
        }

        TabLayout.Tab messageTab = bottomTabLayout.newTab();
        View messageTabView = ShortVideoTabViews.createTabViewWithColor(activity, "消息","#ffffff");
        //给tab填充内容
        messageTab.setCustomView(messageTabView);
        bottomTabLayout.addTab(messageTab);

        TabLayout.Tab mineTab = bottomTabLayout.newTab();
        View mineTabView = ShortVideoTabViews.createTabViewWithColor(activity, "我","#ffffff");
        //给tab填充内容
        mineTab.setCustomView(mineTabView);
        bottomTabLayout.addTab(mineTab);

        // 布局完成后展示引导或处理跳转
        bottomTabLayout.post(() -> {
            if (!(boolean) PrefsUtils2.getValue(activity,"shortvideo_guide",false)){
                //展示tips
                if (bottomTabLayout.getTabAt(2).getCustomView() != null){
                    showGuide(bottomTabLayout.getTabAt(2).getCustomView());
                }
            }else {
                handlePendingJump();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        if (bottomTabLayout != null) {
            int position = bottomTabLayout.getSelectedTabPosition();
            if (position == 0) {
                return super.onBackPressed();
            }
            if (fragments == null || fragments.size() <= 0 || position == 2) {
                return super.onBackPressed();
            }
            // 将点击返回键的事件给子类的fragment处理，如果其处理了，则不关闭此Activity
            if (!fragments.get(position).onBackPressed()) {
                return super.onBackPressed();
            } else {
                UiUtil.showToast("再按一次退出");
                return true;
            }
        }else {
            return super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_shortvideo_main, null);
        unbinder =  ButterKnife.bind(this, rootView);
        EventBusHelper.register(this);
        readArguments();
        initView();
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                    fragments.get(i).onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("svtab--", "simpleName :" + ShortVideoViewPagerFragment.class.getSimpleName() + " onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("svtab--", "simpleName :" + ShortVideoViewPagerFragment.class.getSimpleName() + " onResume: ");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("svtab--", "simpleName :" + ShortVideoViewPagerFragment.class.getSimpleName() + " - onStart: ");
        dispatchFragmentVisibility(false);

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("svtab--", "simpleName :" + ShortVideoViewPagerFragment.class.getSimpleName() + " onStop: ");
        dispatchFragmentVisibility(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //用于fragment切换可见和不可见的状态
        if (isVisibleToUser){
            dispatchFragmentVisibility(false);
        }
    }

    // 供外部调用：跳转到主Tab和指定消息子Tab
    public void jumpTo(int jumpPage, int messageJump) {
        pendingJumpPage = jumpPage;
        pendingMessageJump = messageJump;
        handlePendingJump();
    }

    // 通知当前可见的子fragment其隐藏状态
    private void dispatchFragmentVisibility(boolean isHidden) {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                    EventBusHelper.post(new TextFlag(fragments.get(i).getClass().getSimpleName(), isHidden));
                }
            }
        }
    }

    /**
     * 为除了当前选中Tab之外的所有其他Tab设置指定颜色
     *
     * @param selectedTab 当前选中的Tab，其颜色不会被修改
     * @param backgroundColor 要设置的颜色
     */
    private void tintOtherTabs(TabLayout.Tab selectedTab, String backgroundColor) {
        int tabCount = bottomTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            if (i == selectedTab.getPosition()) {
                continue;
            }

            TabLayout.Tab unselectedTab = bottomTabLayout.getTabAt(i);
            ShortVideoTabViews.resetTabStyle(unselectedTab, backgroundColor);
        }
    }

    /**
     * 蒙层
     */
    private void showGuide(View view) {
        GuideStep step = new GuideStep();
        step.setGravity(GuideStep.BOTTOM);
        step.setText("视频晒好货，轻松获得上万曝光");
        step.setAnchor(view);

        GuideHelper.newBuilder(activity)
                .addStep(step)
                .setListener(new GuideListener() {
                    @Override
                    public void onFinish() {
                        PrefsUtils2.putValue(activity, "shortvideo_guide", true);
                        EventBusHelper.post(new TabInfo(TabInfo.TAB_VIEWPAGER));
                    }

                    @Override
                    public void onResult(int i) {

                    }
                })
                .build()
                .start();
    }

    private void showFragment(Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        Log.i("svtab", "showFragment: tag : " + fragment.getTag());
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_fragment_content, fragment, tag);
        }

        ft.show(fragment);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        currentFragment = fragment;
        ft.commit();

        fragmentManager.executePendingTransactions();
    }

}
