/*
 * Runs the customer management screen, which has three tab pages: visitors, intent customers and
 * old customers. The pages share one container, and switching tabs shows one page and hides the
 * others. onCreate binds the views, builds or reuses the fragments and tab titles, picks the
 * starting tab from the intent extra, then fetches the tab badges. The toolbar's right icon opens
 * a popup whose items post EventBus events carrying the current tab's fragment class name. Between
 * onStart and onDestroy the activity also receives badge-refresh and cached-value events.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.session.MassSendGuard;
import com.meldetra.huinongbao.event.CachedValueEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.MessageEvent;
import com.meldetra.huinongbao.event.NameEvent;
import com.meldetra.huinongbao.core.event.RefreshTabRedPointEvent;
import com.meldetra.huinongbao.mine.model.bean.CustomerManagementRedPointBean;
import com.meldetra.huinongbao.mine.view.fragment.IntentCustomerFragment;
import com.meldetra.huinongbao.mine.view.fragment.MyVisitorFragment;
import com.meldetra.huinongbao.mine.view.fragment.OldCustomerFragment;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.supply.bean.TabBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户管理
 */
public class CustomerManagementActivity extends BaseActivity {
    /**
     * Intent extra key read by initData; its value is a tab name matched in that method's switch.
     */
    private static final String SELECTED_TAB_KEY = "selected_tab";

    private Unbinder unbinder;
    private List<Fragment> fragments;
    /**
     * Tab name from the launching intent; after initData it is never null, because a missing extra
     * becomes the empty string.
     */
    private String selectedTab = "";

    @BindView(R.id.tab_lay)
    CommonTabLayout tabLay;
    @BindView(R.id.tab_line)
    View tabLine;
    @BindView(R.id.lay_menu_guide)
    LinearLayout layMenuGuide;

    /**
     * Tab titles in the same order as fragments, so one tab position indexes both lists.
     */
    private ArrayList<TabEntity> tabBeans = new ArrayList<>();

    /**
     * tabIndex is a tab name such as "intentCustomer", not a number; any unmatched value opens the
     * visitor tab.
     */
    public static Intent buildIntent(Context context, String tabIndex) {
        Intent intent = new Intent(context, CustomerManagementActivity.class);
        intent.putExtra(SELECTED_TAB_KEY, tabIndex);
        return intent;
    }

    /**
     * Opening the popup also hides the first-run guide and records it as shown, so the guide does
     * not return on later launches.
     */
    private void showTitleMenu(View view) {
        hideMenuGuide();

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View menuView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_management_title_menu_lay, null);
        // 添加群发
        menuView.findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.sendEventWithKeyValue("masstext_create", "from", "客户管理");
                popupWindow.dismiss();
                postMassTextEvent(1);
            }
        });
        // 查看群发记录
        menuView.findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsHelper.onEvent("masstext_record");
                popupWindow.dismiss();
                // The records event is posted only from this observer's onSuccess, so the current
                // tab's fragment gets a MessageEvent only after MassSendGuard's check succeeds.
                MassSendGuard.checkMembershipThen(CustomerManagementActivity.this, new BaseHttpObserver<String>(AppConstants.RequestTag.CHECKING_STATEUS.tagName) {
                    @Override
                    public void onSuccess(String stateusStr) {
                        postMassTextEvent(2);
                    }
                });
            }
        });
        popupWindow.setContentView(menuView);
        // The background together with outside-touchable lets a tap outside the popup dismiss it;
        // focusable lets the popup take keys such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The height comes from a fixed dimension and replaces the WRAP_CONTENT height given to
        // the constructor; the drop-down is shifted 60 pixels left of the anchor.
        popupWindow.setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_160));
        popupWindow.showAsDropDown(view, -60, 0);
    }

    /**
     * Posts the current tab's fragment class name: currentEvent 1 posts a NameEvent (create), 2
     * posts a MessageEvent (records), and any other value posts nothing.
     */
    private void postMassTextEvent(int currentEvent) {
        // Fallback for a tab position outside 0..2, so the event always carries a class name.
        String androidCurrentType = MyVisitorFragment.class.getName();
        switch (tabLay.getCurrentTab()) {
            case 0:
                androidCurrentType = MyVisitorFragment.class.getName();
                break;
            case 1:
                androidCurrentType = IntentCustomerFragment.class.getName();
                break;
            case 2:
                androidCurrentType = OldCustomerFragment.class.getName();
                break;
        }
        if (currentEvent == 1) {
            EventBusHelper.post(new NameEvent(androidCurrentType));
        } else if (currentEvent == 2) {
            EventBusHelper.post(new MessageEvent(androidCurrentType));
        }
    }

    /**
     * showFragment gets isTracking false here, so opening the screen sends no tab statistics
     * event.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        selectedTab = intent.getStringExtra(SELECTED_TAB_KEY);
        if (selectedTab == null) {
            selectedTab = "";
        }

        switch (selectedTab) {
            // default sits with "myVisitor", so an empty, missing or unknown value falls through
            // to tab 0. For example, "oldCustomer" selects tab 2 and "abc" selects tab 0.
            default:
            case "myVisitor":
                tabLay.setCurrentTab(0);
                this.showFragment(0, false);
                break;
            case "intentCustomer":
                tabLay.setCurrentTab(1);
                this.showFragment(1, false);
                break;
            case "oldCustomer":
                tabLay.setCurrentTab(2);
                this.showFragment(2, false);
                break;
        }
    }

    private void initView() {
        fragments = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments under the tags showFragment gave
        // them (simple class name, "#", position). They are looked up first and new instances are
        // made only when absent, so no second copy is added to the container.
        Fragment visitorFragment = fm.findFragmentByTag(MyVisitorFragment.class.getSimpleName() + "#0");
        fragments.add(visitorFragment != null ? visitorFragment : MyVisitorFragment.newInstance());
        Fragment intentFragment = fm.findFragmentByTag(IntentCustomerFragment.class.getSimpleName() + "#1");
        fragments.add(intentFragment != null ? intentFragment : IntentCustomerFragment.newInstance());
        Fragment oldFragment = fm.findFragmentByTag(OldCustomerFragment.class.getSimpleName() + "#2");
        fragments.add(oldFragment != null ? oldFragment : OldCustomerFragment.newInstance());

        // initHnToolbar touches layMenuGuide, so it must run after ButterKnife binding.
        this.initHnToolbar();
        tabBeans.add(new TabBean("我的访客"));
        tabBeans.add(new TabBean("意向客户"));
        tabBeans.add(new TabBean("老客户"));
        tabLay.setTabData(tabBeans);
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only user tab taps pass isTracking true, so each of them sends a statistics
                // event.
                CustomerManagementActivity.this.showFragment(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick(R.id.lay_menu_guide)
    public void onViewClicked() {
        hideMenuGuide();
    }

    private void hideMenuGuide() {
        layMenuGuide.setVisibility(View.GONE);
        // initHnToolbar checks only whether this key exists, not what it holds.
        SpUtils.putValue(this, "guide_customer_mass_menu", "isShowed");
    }

    /**
     * 保存访客联系方式
     */
    private void saveVisitorContact(String account) {
        // Sends the account on the request thread pool; a success is only logged, and onFail is
        // not overridden here.
        Map<String, Object> param = new HashMap<>();
        param.put("visitorAccount", account);

        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .saveUserContactInfo(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        Logger.debug("saveUserContactInfo------");
                    }
                });
    }

    // 刷新Tab标题的红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTabRedPoint(RefreshTabRedPointEvent event) {
        // Re-fetches every tab's badge on the main thread whenever a RefreshTabRedPointEvent
        // arrives.
        this.loadTabRedPoints();
    }

    // 显示新的Tab内容
    private void showFragment(int position, boolean isTracking) {
        // The divider under the tabs is hidden only on the visitor tab.
        tabLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        Fragment tabFragment = fragments.get(position);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!tabFragment.isAdded()) {
            // The position-suffixed tag is what initView looks up after recreation.
            transaction.add(R.id.fragment_container, tabFragment, tabFragment.getClass().getSimpleName() + "#" + position);
        }
        // Only when the target is not visible does the transaction show it and hide every other
        // fragment, which leaves exactly one page visible.
        if (!tabFragment.isVisible()) {
            transaction.show(tabFragment);
            for (int index = 0; index < fragments.size(); index++) {
                if (position == index) {
                    continue;
                }

                transaction.hide(fragments.get(index));
            }
        }
        transaction.commit();
        // Runs the commit immediately, so isAdded and isVisible are already current on the next
        // tab switch.
        fm.executePendingTransactions();

        if (isTracking) {
            switch (position) {
                case 0:
                    StatisticsHelper.sendEventWithKeyValue("customer_head_tab", "tab", "我的访客");
                    break;
                case 1:
                    StatisticsHelper.sendEventWithKeyValue("customer_head_tab", "tab", "意向客户");
                    break;
                case 2:
                    StatisticsHelper.sendEventWithKeyValue("customer_head_tab", "tab", "老客户");
                    break;
            }
        }
    }

    @Override
    protected void initHnToolbar() {
        // A fresh config is filled in here; super.initHnToolbar then applies it.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.customer_management);

        // The guide overlay stays visible until hideMenuGuide has written its preference key.
        layMenuGuide.setVisibility(SpUtils.contains(this, "guide_customer_mass_menu") ? View.GONE : View.VISIBLE);

        baseHnToolbarConfig.rightIcon = R.drawable.customer_management_menu;
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitleMenu(view);
            }
        };
        super.initHnToolbar();
    }

    /**
     * Tab count comes from tabLay, so any tab past index 2 always has its badge hidden. For
     * example, visitorNum 3 with the intention flag true and the old-customer flag false shows "3"
     * on tab 0, a dot on tab 1 and no badge on tab 2.
     */
    public void loadTabRedPoints() {
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getCustomerRedPoint()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CustomerManagementRedPointBean>(this) {
                    @Override
                    public void onSuccess(CustomerManagementRedPointBean result) {
                        // A null body hides every tab's badge.
                        if (result == null) {
                            for (int index = 0; index < tabLay.getTabCount(); index++) {
                                tabLay.hideMsg(index);
                            }
                            return;
                        }

                        for (int index = 0; index < tabLay.getTabCount(); index++) {
                            // Tab 0 shows the visitor count only when it is above 0; tabs 1 and 2
                            // follow boolean flags; every other case hides the badge.
                            if (index == 0 && result.getVisitorNum() > 0) {
                                tabLay.showMsg(index, result.getVisitorNum());
                            } else if (index == 1 && result.isIntentionClientRedPoint()) {
                                tabLay.showDot(index);
                            } else if (index == 2 && result.isOldCustomerRedPoint()) {
                                tabLay.showDot(index);
                            } else {
                                tabLay.hideMsg(index);
                            }
                        }
                    }

                    // A failed request leaves the current badges as they are.
                    @Override
                    public void onFail(int statusCode, String message) {
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: bind before initView, which uses tabLay, and initView before initData,
        // which needs the fragments and tab data; the tabs' red points are counted once the tabs exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_management_lay);
        this.unbinder = ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.loadTabRedPoints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        EventBusHelper.unregister(this);
        if (this.unbinder != null) {
            this.unbinder.unbind();
            // Nulling the unbinder makes a later onDestroy skip unbind, which throws when called a
            // second time.
            this.unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CachedValueEvent event) {
        // Events without a key are dropped, so no request is sent with an empty account.
        if (event == null || StringUtils.isEmpty(event.getKey())) {
            return;
        }

        this.saveVisitorContact(event.getKey());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here until onDestroy unregisters, the @Subscribe methods receive events on the main
        // thread.
        EventBusHelper.register(this);
    }
}
