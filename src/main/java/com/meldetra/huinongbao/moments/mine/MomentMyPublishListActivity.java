/*
 * Shows the current user's own posts in two ViewPager pages, moments first and circle posts
 * second, with two checkable tab labels above them. Tab clicks and page swipes each update both
 * the checked labels and the pager, which keeps the two in step. The starting tab comes from the
 * show_type extra. A floating button opens a bottom sheet with two publish choices, and each needs
 * a logged-in user. An EventBus TextEvent that names this class switches to the circle page and
 * refreshes it.
 */
package com.meldetra.huinongbao.moments.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.circle.MomentArticleRichEditorActivity;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.util.MomentsHelper2;
import com.meldetra.huinongbao.moments.view.fragment.MomentNewShowListFragment;
import com.meldetra.huinongbao.moments.view.fragment.MomentsCirclesFragment;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MomentMyPublishListActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_SHOW_TYPE = "show_type";

    /**
     * showType should be a ShowType value. Any other value opens on the moments tab.
     */
    public static Intent createIntent(Context context, int showType) {
        Intent intent = new Intent(context, MomentMyPublishListActivity.class);
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        return intent;
    }

    private Unbinder unbinder;

    @BindView(R.id.title_me_circle)
    CheckedTextView tvCircle;
    @BindView(R.id.vp_content)
    ViewPager viewPage;
    @BindView(R.id.tv_we_moments)
    CheckedTextView tvMoments;

    private MomentNewShowListFragment momentsFragment;

    private MomentsCirclesFragment circleFragment;
    private List<Fragment> fragments = new ArrayList<>();

    private BottomSheetDialog publishDialog;
    private int currentTab = 0;

    /**
     * Checks only the label whose id matches and sets it to size 17, while the other label drops
     * to 15. An id that matches neither label leaves both unchecked at 15.
     */
    private void updateTabStyle(int currentTabId) {
        tvMoments.setChecked(R.id.tv_we_moments == currentTabId);
        tvCircle.setChecked(R.id.title_me_circle == currentTabId);
        tvMoments.setTextSize(R.id.tv_we_moments == currentTabId ? 17 : 15);
        tvCircle.setTextSize(R.id.title_me_circle == currentTabId ? 17 : 15);
    }

    /**
     * Mirrors a swipe onto the labels. Position 0 selects moments, 1 selects circle, and any other
     * position falls back to moments.
     */
    private void selectTab(int position) {
        int checkedTabId = R.id.tv_we_moments;
        switch (position) {
            case 0:
                currentTab = 0;
                checkedTabId = R.id.tv_we_moments;
                break;
            case 1:
                currentTab = 1;
                checkedTabId = R.id.title_me_circle;
                break;
            default:
                currentTab = 0;
                break;
        }
        updateTabStyle(checkedTabId);
    }

    /**
     * Page indices follow the order of this list, with moments at 0 and circle at 1, and every tab
     * switch relies on that order. The moments fragment lists posts for the logged-in user's id.
     */
    private void initView() {
        momentsFragment = MomentNewShowListFragment.newInstanceFromMyPublish(MomentNewShowListFragment.TYPE_USER, HnUserInfoManager.getUserId(), 2, true);
        fragments.add(momentsFragment);

        circleFragment = MomentsCirclesFragment.newInstance(3);
        fragments.add(circleFragment);
        // With a limit equal to the page count, both pages stay alive, so switching tabs does not
        // rebuild either list.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.setAdapter(new PublishPagerAdapter(fragments, getSupportFragmentManager()));

        // Swipes reach the labels only through this listener. The tab click path sets the labels
        // itself.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: 2 (CIRCLE_TYPE) opens the circle page. 1 (VIDEO_TYPE) has no page here and
        // falls through to the moments page, as does any unknown value.
        int showType = getIntent().getIntExtra(EXTRA_SHOW_TYPE, 0);
        if (showType == ShowType.MOMENTS_TYPE.getValue()) {
            onClickTab(tvMoments);
        } else if (showType == ShowType.CIRCLE_TYPE.getValue()) {
            onClickTab(tvCircle);
        } else {
            onClickTab(tvMoments);
        }
        findViewById(R.id.fab_publish).setOnClickListener(this);
        initPublishPopup();
    }

    /**
     * The sheet is built once and reused, and its three options share this activity's onClick.
     */
    private void initPublishPopup() {
        publishDialog = new BottomSheetDialog(this);
        View contentView = View.inflate(this, R.layout.layout_moment_publish_popup, null);
        contentView.findViewById(R.id.tv_moment).setOnClickListener(this);
        contentView.findViewById(R.id.tv_post).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        publishDialog.setContentView(contentView);
    }

    /**
     * One handler serves the floating button and the three sheet options, and each option closes
     * the sheet first. The moment option sends a logged-out user to LoginActivity and still
     * records its statistics event. The post option instead redirects through MomentsHelper and
     * returns before recording its event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_publish:
                if (publishDialog != null && !publishDialog.isShowing()) {
                    publishDialog.show();
                }
                break;
            case R.id.tv_cancel:
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                break;
            case R.id.tv_moment:
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                if (HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper2.ActivityLauncher.launchMomentPublish(this);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                StatisticsHelper.onEvent("hnzone_publish_dynamic");
                break;
            case R.id.tv_post:
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                }
                if (!HnUserInfoManager.isLoggedIn()) {
                    MomentsHelper.redirectToLogin((Context) this);
                    return;
                }
                MomentsHelper2.ActivityLauncher.launch(this, MomentArticleRichEditorActivity.newIntent(this));
                StatisticsHelper.onEvent("hnzone_publish_circle");
                break;
        }
    }

    /**
     * The labels are restyled first, and the pager then follows whichever label ended up checked,
     * so clicks and the initial show_type choice take the same path. When the page actually
     * changes, onPageSelected restyles the same label again through selectTab.
     */
    @OnClick({R.id.tv_we_moments, R.id.title_me_circle})
    public void onClickTab(View view) {
        int currentTabId = view.getId();
        updateTabStyle(currentTabId);
        if (tvMoments.isChecked()) {
            viewPage.setCurrentItem(0);
            currentTab = 0;
        } else if (tvCircle.isChecked()) {
            viewPage.setCurrentItem(1);
            currentTab = 1;
        } else {
            viewPage.setCurrentItem(0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_publish);
        // Binding must come after setContentView and before initView, which uses the bound pager
        // and labels.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = "我的发布";
        ToolbarHelper.initHnToolbar(this, config);
        initView();
    }

    /**
     * Unregisters from EventBus and cancels any request tagged GET_MOMENT_NEWS_NUM. The binder is
     * set to null after unbinding, because a second unbind throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_MOMENT_NEWS_NUM.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Values of the show_type extra. Only MOMENTS_TYPE and CIRCLE_TYPE choose a page.
     */
    public enum ShowType {
        MOMENTS_TYPE(0), VIDEO_TYPE(1), CIRCLE_TYPE(2);
        private final int value;

        ShowType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Acts only on events whose text equals this class's simple name. It switches to the circle
     * page and refreshes its posts only when that page is not already showing. An event that
     * arrives while page 1 is showing changes nothing.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent event) {
        if (null != event) {
            if (!StringUtils.isEmpty(event.getText()) && event.getText().equals(MomentMyPublishListActivity.class.getSimpleName())) {
                if (viewPage != null && viewPage.getCurrentItem() != 1) {
                    viewPage.setCurrentItem(1);
                    currentTab = 1;
                    if (circleFragment != null) {
                        circleFragment.refreshPosts();
                    }
                }
            }
        }
    }

    /**
     * Serves pages from the list passed in, which replaces the empty initial list, so page i is
     * element i.
     */
    class PublishPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> pageFragments = new ArrayList<>();

        public PublishPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.pageFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }


        @Override
        public int getCount() {
            // A null list gives zero pages.
            return pageFragments == null ? 0 : pageFragments.size();
        }

    }
}
