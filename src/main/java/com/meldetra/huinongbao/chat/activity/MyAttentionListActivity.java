/*
 * Shows the followed-users and followers lists, and sometimes a third phone-contacts tab, by
 * swapping fragments inside one container. The caller builds the launch intent with createIntent.
 * onCreate then reads those extras in initData, sets up the toolbar, and calls initViews, which
 * builds the fragment list and shows the starting fragment through showFragment. When contacts
 * permission is granted from the dialog, hideFragments removes the current fragments and initData
 * and initViews run again, which adds the contacts tab when not forwarding. finishWithUserId sets
 * an OK result carrying a user id and closes the screen.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.view.fragment.MyAttentionListFragment;
import com.meldetra.huinongbao.chat.view.fragment.PhoneContactFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.supply.bean.TabBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.yanzhenjie.permission.AndPermission;

import app.activity.ActivityHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionListActivity extends BaseActivity {
    /**
     * createIntent writes these extra keys and initData reads them back, so both sides depend on
     * the same strings.
     */
    private static final String EXTRA_CURRENT_INDEX = "CURRENT_INDEX";
    private static final String EXTRA_IS_SHOWTAB = "IS_SHOWTAB";
    private static final String EXTRA_IS_FORWARDING = "IS_FORWARDING";
    private static final String EXTRA_SEARCH_KEYWORD = "SEARCH_KEYWORD";

    /**
     * This stays null unless the launch intent carries the index extra. Its getValue serves as the
     * tab position and as the index into tabTitles and fragments.
     */
    private ListType currentIndex;
    private boolean showTab;
    private boolean forwarding;
    private String searchKeyword;

    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;

    @BindView(R.id.fragment_conet)
    FrameLayout fragmentContent;

    @BindView(R.id.rl_permission_tips)
    View permissionTips;
    @BindView(R.id.btn_permission)
    HnUIRoundButton permissionBtn;

    /**
     * Holds the fragments in tab order: the two list fragments, then the contacts fragment only
     * when permission is held. With tabs hidden it holds a single fragment, so showFragment is
     * then called only with 0.
     */
    List<Fragment> fragments = null;
    private String[] tabTitles;


    /**
     * initData reads this permission once and stores it here. The same value decides the third tab
     * title, whether the contacts fragment exists, and whether the permission tip shows, which
     * keeps titles and fragments the same length.
     */
    private boolean hasContactsPermission;

    /**
     * currentIndex is stored as a Serializable enum. searchKeyword is stored as given, even when
     * null, and is only passed on in single-list mode.
     */
    public static Intent createIntent(Context context, ListType currentIndex, boolean showTab, boolean forwarding, String searchKeyword) {
        Intent intent = new Intent(context, MyAttentionListActivity.class);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_IS_SHOWTAB, showTab);
        intent.putExtra(EXTRA_IS_FORWARDING, forwarding);
        intent.putExtra(EXTRA_SEARCH_KEYWORD, searchKeyword);
        return intent;
    }

    /**
     * Each constant's value is the position of its list, so MY_ATTENTION is 0 and FOLLOW_ME is 1
     * in both tabTitles and fragments.
     */
    public enum ListType {
        MY_ATTENTION(0),
        FOLLOW_ME(1);
        private int value;

        private ListType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    private String title;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imattention);
        ButterKnife.bind(this);
        // After the activity is recreated, the fragment manager restores the old fragments into
        // the container. Removing them first stops them from stacking under the fresh instances
        // that initViews always creates.
        if (bundle != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fragment_conet) {
                    transaction.remove(restored);
                }
            }
            transaction.commit();
        }
        // initData must run first because the toolbar needs title, and initViews needs showTab,
        // tabTitles and the permission value.
        initData();
        initHnToolbar();
        initViews();
        StatisticsHelper.onEvent("im_attention");
    }

    private void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_CURRENT_INDEX) != null) {
            this.currentIndex = (ListType) getIntent().getSerializableExtra(EXTRA_CURRENT_INDEX);
            this.showTab = getIntent().getBooleanExtra(EXTRA_IS_SHOWTAB, false);
            this.forwarding = getIntent().getBooleanExtra(EXTRA_IS_FORWARDING, false);
            this.searchKeyword = getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD);
        }
        hasContactsPermission = hasContactsPermission();
        tabTitles = new String[]{"关注", "粉丝"};
        title = "通讯录";
        // In forwarding mode the title becomes the starting list's tab name; for example,
        // FOLLOW_ME picks index 1. The contacts tab is never added in this mode, even when
        // permission is held.
        if (forwarding) {
            title = tabTitles[currentIndex.getValue()];
        } else if (hasContactsPermission) {
            tabTitles = new String[]{"关注", "粉丝", "手机联系人"};
        }
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = title;
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        // The menu button opens a popup with four fixed entries. It is not shown while the
        // activity is finishing.
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup toolbarMorePopup = new ToolbarMorePopup(MyAttentionListActivity.this);
                List<MenuItemType> menuItemTypes = new ArrayList<>();
                menuItemTypes.add(MenuItemType.CHAT);
                menuItemTypes.add(MenuItemType.HOME);
                menuItemTypes.add(MenuItemType.SELLER);
                menuItemTypes.add(MenuItemType.SEARCH_USER);
                if (!isFinishing()) {
                    toolbarMorePopup.showMenu(v, menuItemTypes);
                }
            }
        };
        super.initHnToolbar();
    }

    private void initViews() {
        fragments = new ArrayList<>();
        // In tab mode one tab is created per title, and the tab position equals the fragment
        // index.
        if (showTab) {
            ArrayList<TabEntity> dataList = new ArrayList<>();
            for (String tabTitle : tabTitles) {
                dataList.add(new TabBean(tabTitle));
            }
            tabLayout.setTabData(dataList);
            tabLayout.setCurrentTab(currentIndex.getValue());
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    showFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            Fragment myAttentionFragment = new MyAttentionListFragment();
            myAttentionFragment.setArguments(MyAttentionListFragment.createArguments(ListType.MY_ATTENTION, forwarding));
            fragments.add(myAttentionFragment);

            Fragment followMeFragment = new MyAttentionListFragment();
            followMeFragment.setArguments(MyAttentionListFragment.createArguments(ListType.FOLLOW_ME, forwarding));
            fragments.add(followMeFragment);

            if (hasContactsPermission) {
                Fragment phoneContactFragment = new PhoneContactFragment();
                fragments.add(phoneContactFragment);
            }

            // Only tab mode asks for the follower dot, since updateRedPoint ignores it when there
            // are no tabs.
            requestFollowRedPoint();
            showFragment(currentIndex.getValue());
            // The tip with the permission button appears only while contacts permission is
            // missing.
            if (!hasContactsPermission) {
                permissionTips.setVisibility(View.VISIBLE);
            } else {
                permissionTips.setVisibility(View.GONE);
            }
        } else {
            // In single-list mode the tab bar is hidden. One fragment for currentIndex, carrying
            // the search keyword, sits at index 0.
            tabLayout.setVisibility(View.GONE);
            Fragment fragment = new MyAttentionListFragment();
            fragment.setArguments(MyAttentionListFragment.createArguments(currentIndex, forwarding, searchKeyword));
            fragments.add(fragment);
            showFragment(0);
        }
    }

    /**
     * The fragment is added on first use, tagged with its tab title, or with the starting list's
     * title when tabs are hidden and index is 0. It is then shown and every other fragment is
     * hidden in the same transaction. If it is already visible, it is also already added, so the
     * commit is empty.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);

        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_conet, fragment, showTab ? tabTitles[index] : tabTitles[currentIndex.getValue()]);
        }

        if (!fragment.isVisible()) {
            transaction.show(fragment);
            for (int i = 0; i < fragments.size(); i++) {  //隐藏除当前fragment之外的其他对象
                if (fragment == fragments.get(i))
                    continue;
                transaction.hide(fragments.get(i));
            }
        }

        transaction.commit();
    }

    /**
     * This reads the READ_CONTACTS grant at call time. initData stores the result, and the denial
     * callback calls it again for a fresh answer.
     */
    private boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Clicks arrive through the binding class, and only the permission button's id is handled.
     */
    @OnClick(R.id.btn_permission)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_permission:
                showPermissionDialog();
                StatisticsHelper.onEvent("authorize_contacts");
                break;
            default:
                break;
        }
    }

    /**
     * Every added fragment is removed in one transaction so initViews can build a new list.
     * Fragments that were never shown were never added and are skipped.
     */
    private void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).isAdded()) {
                transaction.remove(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * The request is skipped when there is no login ticket. The result is delivered on the main
     * thread, and true shows a dot on the FOLLOW_ME tab. Failures are ignored and leave the tab as
     * it was.
     */
    private void requestFollowRedPoint() {
        if (StringUtils.isEmpty(HnUserInfoManager.getLoginTicket()))
            return;
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getFollowRedPoint()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.GET_USER_FOLLOW_RED_POINT.tagName) {
                    @Override
                    public void onSuccess(Boolean unReadCount) {
                        updateRedPoint(unReadCount);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * The left button only records the refusal. The right button requests READ_CONTACTS; if it is
     * granted, the screen is rebuilt: the old fragments are removed, the extras and permission are
     * read again, and the views are recreated.
     */
    private void showPermissionDialog() {
        ButtonDialog.createTwoButtonFull(this,
                "提示",
                "匹配通讯录中的联系人，发现更多生意机会。",
                "拒绝",
                "同意",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        StatisticsHelper.onEvent("authorize_cancel");
                    }

                    @Override
                    public void onClickRightButton() {
                        StatisticsHelper.onEvent("authorize_click");
                        AndPermission.with(MyAttentionListActivity.this).runtime()
                                .permission("android.permission.READ_CONTACTS")
                                .onGranted(permissions -> {
                                    hideFragments();
                                    initData();
                                    initViews();
                                }).onDenied(permissions -> {
                            // If the user chose never to be asked again, the app's system settings
                            // page opens instead. Otherwise the screen is rebuilt only if the
                            // permission turns out to be held anyway.
                            if (AndPermission.hasAlwaysDeniedPermission(MyAttentionListActivity.this, permissions)) {
                                AndPermission.with(ActivityHolder.getInstance().getAppContext()).runtime()
                                        .setting()
                                        .start(0);
                            } else if (hasContactsPermission()) {
                                hideFragments();
                                initData();
                                initViews();
                            }
                        })
                                .start();
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        ).show();
    }

    /**
     * This does nothing without tabs. The dot is shown on or removed from position 1, the
     * FOLLOW_ME tab.
     */
    public void updateRedPoint(boolean redPoint) {
        if (this.showTab) {
            if (redPoint) {
                this.tabLayout.showMsg(ListType.FOLLOW_ME.getValue(), 0);
            } else {
                this.tabLayout.hideMsg(ListType.FOLLOW_ME.getValue());
            }
        }
    }

    /**
     * The chosen id is returned under the "Forwarding_hnUserID" key with RESULT_OK before the
     * activity closes.
     */
    public void finishWithUserId(String hnUserID) {
        Intent intent = new Intent();
        intent.putExtra("Forwarding_hnUserID", hnUserID);
        setResult(RESULT_OK, intent);
        finish();
    }
}
