package com.meldetra.huinongbao.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.SupplyDialogEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.contract.ChoseBreedAndSpecificationListener;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.BrowsingHistoryActivity;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.mine.model.bean.CustomerManagementRedPointBean;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.sale.model.bean.PurchaseRedBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.sale.view.fragment.AutomaticQuotationListFragment;
import com.meldetra.huinongbao.sale.view.fragment.PurchaseListFragment;
import com.meldetra.huinongbao.sale.view.fragment.PurchaseRecommendLisFragment;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.NoScrollViewPager;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.BadgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with four pager pages in fixed order: all (0), recommend (1), invite quote (2) and auto
 * quote (3). The fragments list, selectTabByPosition, onClickTab and showAutoQuotationTab all rely
 * on these same indexes.
 */
public class PurchaseListActivity extends BaseActivity implements ChoseBreedAndSpecificationListener {
    /**
     * Only SupplyDialogEvents whose tag equals this value are handled here.
     */
    private static String TAG = "PurchaseListActivity";
    private static final int REQUEST_CODE = 1000;
    private Unbinder unbinder;
    //purchase,interested,quote,auto quote
    @BindView(R.id.tv_list_purchase)
    CheckedTextView tvPurchase;
    @BindView(R.id.tv_list_interested)
    CheckedTextView tvInterested;
    @BindView(R.id.tv_invite_quote)
    CheckedTextView tvInviteQuote;
    @BindView(R.id.tv_auto_quote)
    CheckedTextView tvAutoQuote;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPage;
    @BindView(R.id.ll_guide)
    View ll_guide;
    private ImageView quotedPriceIcon;
    private ImageView historyVisitIcon;
    private long lastTime;
    /**
     * The add order in findViews fixes each page's index in the pager.
     */
    private List<Fragment> fragments = new ArrayList<>();
    boolean hasSupply;//是否有上架的供应
    private CustomerManagementRedPointBean redPointBean;
    private boolean isCert;
    private View decorView;
    private BadgeView inviteBadge;
    private BadgeView recommendBadge;
    private PurchaseRecommendLisFragment recommendFragment;
    private PurchaseRecommendLisFragment inviteFragment;
    private PurchaseListFragment allFragment;
    private AutomaticQuotationListFragment autoQuoteFragment;
    /**
     * Last count received with the red points; the all and recommend lists show it as a tip.
     */
    private int invalidAutoQuotationCount;
    /**
     * Stays null until checkAutoQuotation gets an answer. Once it is true, later auto quote taps
     * skip the request.
     */
    Boolean autoQuotationEnabled = null;
    /**
     * Only the first onClickTab or showAutoQuotationTab call reports "default" to analytics; every
     * later one reports "click".
     */
    private boolean isInitialTab = true;

    /**
     * Serves the given list as pages; getCount gives 0 when the list is null.
     */
    class FragmentListPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public FragmentListPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * When opened with isCert true, reopens HomeActivity with id 1 before closing.
     */
    private void back() {
        if (isCert) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("id", 1);
            startActivity(intent);
        }
        finish();
    }

    /**
     * A logged-out user picking any tab other than purchase is sent to login, and no check state
     * changes. Otherwise exactly one of the four tabs is checked. An id matching none of them
     * leaves all four unchecked.
     */
    private void checkTab(int tabId) {
        //未登录时点击推荐、邀请报价或自动报价直接转登录
        if (!HnUserInfoManager.isLoggedIn() && (R.id.tv_list_interested == tabId
                || R.id.tv_invite_quote == tabId || R.id.tv_auto_quote == tabId)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        tvPurchase.setChecked(R.id.tv_list_purchase == tabId);
        tvInterested.setChecked(R.id.tv_list_interested == tabId);
        tvInviteQuote.setChecked(R.id.tv_invite_quote == tabId);
        tvAutoQuote.setChecked(R.id.tv_auto_quote == tabId);
    }

    //根据页面位置选中对应的标签
    private void selectTabByPosition(int position) {
        int tabId = R.id.tv_list_purchase;
        switch (position) {
            case 0:
                tabId = R.id.tv_list_purchase;
                break;
            case 1:
                tabId = R.id.tv_list_interested;
                break;
            case 2:
                tabId = R.id.tv_invite_quote;
                break;
            case 3:
                tabId = R.id.tv_auto_quote;
                break;
            default:
                tabId = R.id.tv_list_purchase;
        }
        checkTab(tabId);
    }

    /**
     * Reads the isCert extra for back() and shows the one-time guide. It builds the four pages and
     * finally lets refreshRedPoints pick the starting tab. The adapter must be set first because
     * that call moves the pager.
     */
    public void findViews() {
        if (getIntent() != null && getIntent().hasExtra("isCert")) {
            isCert = getIntent().getBooleanExtra("isCert", false);
        }
        // The marker is stored as soon as the guide is shown, so it never appears again, even if
        // it is never tapped away.
        if (!PrefsUtils2.contains(this, "GUIDE_DIALOG_PURCHASE_LIST")) {
            ll_guide.setVisibility(View.VISIBLE);
            PrefsUtils2.putValue(this, "GUIDE_DIALOG_PURCHASE_LIST", "is_show");
        }
        initToolbar();
        inviteFragment = new PurchaseRecommendLisFragment();
        recommendFragment = new PurchaseRecommendLisFragment();
        // Argument 0 makes the recommend list and argument 1 the invite list; both use the same
        // fragment class.
        recommendFragment.setArguments(PurchaseRecommendLisFragment.newArguments(0));
        inviteFragment.setArguments(PurchaseRecommendLisFragment.newArguments(1));
        allFragment = new PurchaseListFragment();
        autoQuoteFragment = new AutomaticQuotationListFragment();
        fragments.add(allFragment);
        fragments.add(recommendFragment);
        fragments.add(inviteFragment);
        fragments.add(autoQuoteFragment);
        viewPage.setAdapter(new FragmentListPagerAdapter(fragments, getSupportFragmentManager()));
        // A limit equal to the page count keeps all four pages alive. Switching tabs then does not
        // rebuild them, and recommendFragment keeps loading into the visible page.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTabByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        quotedPriceIcon = (ImageView) findViewById(R.id.ivquotedPrice);
        historyVisitIcon = (ImageView) findViewById(R.id.iv_historyvisit_img);

        historyVisitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BrowsingHistoryActivity.createIntent(PurchaseListActivity.this, BrowsingHistoryActivity.Segment.PURCHASE));
            }
        });

        quotedPriceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RedirectActivityUtil.redirectActivity(PurchaseListActivity.this, "web", ServerUrls.offerListUrl);
                StatisticsHelper.onEvent("purchase_quote");
            }
        });
        ll_guide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_guide.setVisibility(View.GONE);
            }
        });
        refreshRedPoints(false);
    }

    /**
     * With autoEvent false this also chooses the tab: logged out, a failed request or no unread
     * recommendations all lead to purchase. Unread recommendations lead to the recommend tab,
     * unless the intent carries cateId3, cateName or key. With autoEvent true only the badges and
     * tips are updated.
     */
    public void refreshRedPoints(boolean autoEvent) {
        if (!HnUserInfoManager.isLoggedIn()) {
            onClickTab(tvPurchase);
            return;
        }
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getPurchaseRedPoint()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PurchaseRedBean>(this) {
                    @Override
                    public void onSuccess(PurchaseRedBean bean) {
                        // The answer can arrive after the screen has started closing.
                        if (isFinishing() || bean == null) {
                            return;
                        }
                        int newItemForRecommend = bean.getUnReadRecommendNum();
                        int newItemForInvitation = bean.getUnReadInvitationNum();
                        invalidAutoQuotationCount = bean.getInvalidAutoQuotationCount();
                        if (allFragment != null) {
                            allFragment.showAutoQuoteTip(invalidAutoQuotationCount);
                        }
                        if (recommendFragment != null) {
                            recommendFragment.showAutoPriceTips(invalidAutoQuotationCount);
                        }
                        if (newItemForInvitation > 0) {
                            // A badge is only built when the count is above zero.
                            inviteBadge = new BadgeView(PurchaseListActivity.this, R.drawable.circle_red,
                                    UiUtil.dpToPx(15.0F), UiUtil.dpToPx(15.0F), 10);
                            inviteBadge.setTargetView(tvInviteQuote);
                            inviteBadge.setMargins(0, 5, 5, 0);
                            inviteBadge.setBadgeCount(newItemForInvitation);
                        } else {
                            if (inviteBadge != null) {
                                // Hides child 1 of the badge's parent container rather than the
                                // badge field itself.
                                View newView = ((ViewGroup) inviteBadge.getParent()).getChildAt(1);
                                if (newView != null) {
                                    newView.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (newItemForRecommend > 0) {
                            if (!autoEvent) {
                                if (getIntent() != null && (getIntent().hasExtra("cateId3") || getIntent().hasExtra("cateName") || getIntent().hasExtra("key"))) {
                                    onClickTab(tvPurchase);
                                } else {
                                    onClickTab(tvInterested);
                                }
                            }
                            recommendBadge = new BadgeView(PurchaseListActivity.this, R.drawable.circle_red,
                                    UiUtil.dpToPx(15.0F), UiUtil.dpToPx(15.0F), 10);
                            recommendBadge.setTargetView(tvInterested);
                            recommendBadge.setMargins(0, 5, 5, 0);
                            recommendBadge.setBadgeCount(newItemForRecommend);
                        } else {
                            if (!autoEvent) {
                                onClickTab(tvPurchase);
                            }
                            if (recommendBadge != null) {
                                View newView = ((ViewGroup) recommendBadge.getParent()).getChildAt(1);
                                if (newView != null) {
                                    newView.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(int code, String message) {
                        onClickTab(tvPurchase);
                    }
                });
    }


    /**
     * Asks the server whether auto quotation is allowed for this user. A null or false answer
     * shows the supply-required dialog; true opens the auto quote tab. On failure nothing is
     * shown, and the tab stays on the one restored in onClickTab.
     */
    public void checkAutoQuotation() {
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .checkAutoQuota(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(AppConstants.RequestTag.CHECK_AUTO_QUOTATION.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(Boolean enabled) {
                        autoQuotationEnabled = enabled;
                        if (enabled == null || !autoQuotationEnabled) {
                            showSupplyRequiredDialog();
                        } else {
                            showAutoQuotationTab();
                        }

                    }
                });
    }

    /**
     * The menu always holds chat, home, seller and frequency, in that order. The popup is not
     * shown while the screen is closing.
     */
    public void initToolbar() {
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        ViewGroup titleView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.search_toolbar, null);
        toolbarConfig.titleView = titleView;
        toolbarConfig.isShowMenu = true;
        toolbarConfig.isShowMenuDot = true;
        toolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup toolbarMorePopup = new ToolbarMorePopup(PurchaseListActivity.this);
                List<MenuItemType> menuItemTypes = new ArrayList<>();
                menuItemTypes.add(MenuItemType.CHAT);
                menuItemTypes.add(MenuItemType.HOME);
                menuItemTypes.add(MenuItemType.SELLER);
                menuItemTypes.add(MenuItemType.SET_FREQUENCY);
                if (!isFinishing()) {
                    toolbarMorePopup.showMenu(v, menuItemTypes);
                }
            }
        };
        ToolbarHelper.initHnToolbar(this, toolbarConfig).setBackgroundColorRes(R.color.white);
    }

    public void selectPurchaseTab() {
        onClickTab(tvPurchase);
    }

    /**
     * Any returned non-empty "key" switches to the purchase tab. The request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String key = data.getStringExtra("key");
                if (key != null && !"".equals(key)) {
                    onClickTab(tvPurchase);
                }
            }
        }
    }

    /**
     * Id of the last tab whose page was actually shown; it is restored when the auto quote tab is
     * refused. It stays 0 until a tab is shown, and checkTab(0) unchecks all four.
     */
    private int selectedTabId;

    /**
     * Branches on check state after checkTab, not on the clicked id. A logged-out tap on a guarded
     * tab therefore re-runs the branch of the tab that is still checked. For auto quote the page
     * opens at once if hasSupply is set or the cached answer is true. Otherwise the previous check
     * is restored and the server is asked.
     */
    @OnClick({R.id.tv_list_purchase, R.id.tv_list_interested, R.id.tv_invite_quote, R.id.tv_auto_quote})
    public void onClickTab(View view) {
        checkTab(view.getId());
        if (tvPurchase.isChecked()) {
            selectedTabId = view.getId();
            viewPage.setCurrentItem(0);   //全部
            Map<String, String> params = new HashMap<>();
            params.put("tab", "全部");
            params.put("action", isInitialTab ? "default" : "click");
            StatisticsHelper.sendEventWithMap("purchase_tab", params);
        } else if (tvInterested.isChecked()) {
            selectedTabId = view.getId();
            viewPage.setCurrentItem(1); //推荐
            Map<String, String> params = new HashMap<>();
            params.put("tab", "推荐");
            params.put("action", isInitialTab ? "default" : "click");
            StatisticsHelper.sendEventWithMap("purchase_tab", params);
        } else if (tvInviteQuote.isChecked()) {
            selectedTabId = view.getId();
            viewPage.setCurrentItem(2); //邀请报价
            Map<String, String> params = new HashMap<>();
            params.put("tab", "邀请报价");
            params.put("action", isInitialTab ? "default" : "click");
            StatisticsHelper.sendEventWithMap("purchase_tab", params);
        } else if (tvAutoQuote.isChecked()) {
            //调用接口判断,弹框
            if (hasSupply) {
                showAutoQuotationTab();
            } else if (autoQuotationEnabled != null && autoQuotationEnabled) {
                showAutoQuotationTab();
            } else {
                checkTab(selectedTabId);
                checkAutoQuotation();
            }
        } else {
            selectedTabId = view.getId();
            viewPage.setCurrentItem(0); //全部
        }
        // Also set when auto quote was refused and the request is still pending.
        isInitialTab = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_list_fragment);
        // Binding must come before findViews, which uses the bound views.
        unbinder = ButterKnife.bind(this);
        decorView = getWindow().getDecorView();
        findViews();
    }


    /**
     * Cancels pending requests by tag; CHECK_AUTO_QUOTATION matches the observer in
     * checkAutoQuotation. An open dialog is dismissed so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.PURCHASE_DATA_INFO_FOR_HALL_TAG.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.CHECK_AUTO_QUOTATION.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (supplyDialog != null && supplyDialog.isShowing()) {
            supplyDialog.dismiss();
        }
    }

    /**
     * Types 1 (certification prompt) and 2 (buy service prompt) are handled; any other type is
     * ignored. This subscriber has no thread mode set, so it runs on the posting thread while
     * showing dialogs.
     */
    @Subscribe
    public void onEvent(SupplyDialogEvent event) {
        if (event.isEnabled() && TAG.equals(event.getTag())) {
            if (event.getType() == 1) {
                //提示认证
                SupplyUtil.showToCertDialog(this, event.getMessage());
            } else if (event.getType() == 2) {
                //提示购买服务
                SupplyUtil.showToBuyServiceDialog(this);
            }
        }
    }

    /**
     * Back is fully handled by back(). super is not called, so the default back handling does not
     * run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiUtil.hideKeyboard(this);
    }

    /**
     * Registered on every start but unregistered only in onDestroy, so events also arrive while
     * the screen is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void getBreed(BreedDTO enumData) {
        //do nothing
    }

    @Override
    public void getSpecification(List<SpecificationDetailDTO> specificationDetailDTOS) {
        //do nothing
    }

    @Override
    public void closeChoseBreedAndSpecificationWindow() {
        //do nothing
    }

    /**
     * Goes through the same supply check as a tap on the tab.
     */
    public void selectAutoQuoteTab() {
        onClickTab(tvAutoQuote);
    }

    ButtonDialog supplyDialog;

    /*提示先上架供应 */
    public void showSupplyRequiredDialog() {
        supplyDialog = ButtonDialog.createTwoButtonFull(PurchaseListActivity.this, "提示",
                "请先上架供应", "取消", "管理我的供应",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onClickRightButton() {
                        Intent intent = new Intent(PurchaseListActivity.this, MySupplyListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        supplyDialog.show();
    }

    /**
     * Bypasses onClickTab, so selectedTabId still holds the previous tab.
     */
    public void showAutoQuotationTab() {
        checkTab(tvAutoQuote.getId());
        viewPage.setCurrentItem(3); //自动报价
        Map<String, String> params = new HashMap<>();
        params.put("tab", "自动报价");
        params.put("action", isInitialTab ? "default" : "click");
        StatisticsHelper.sendEventWithMap("purchase_tab", params);
    }


    /**
     * Runs on the main thread. Only payload code 30000 changes hasSupply, which lets the auto
     * quote tab open without the server check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        int code = payload.getCode();
        if (code == 30000) {
            hasSupply = (Boolean) payload.getData();
        }
    }

    /**
     * autoEvent true refreshes the badges without moving the current tab, then reloads the
     * recommend list.
     */
    @Subscribe
    public void onEvent(ExpandEvent event) {
        if (event != null && event.expanded) {
            refreshRedPoints(true);
            if (null != recommendFragment) {
                recommendFragment.loadData(true);
            }
        }
    }
}
