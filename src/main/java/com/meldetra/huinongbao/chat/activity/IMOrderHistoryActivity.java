/*
 * Shows the bought and sold order history as two tabs, each backed by an IMOrderHistoryFragment
 * that is given the chat session id. onCreate reads the requested order type and session id from
 * the intent, sets the toolbar title, then builds the tab fragments and shows the requested one.
 * Selecting a tab updates tabIndex and swaps fragments in one transaction. Fragments are tagged
 * with their tab titles, so ones the fragment manager restores are reused rather than duplicated.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.view.fragment.IMOrderHistoryFragment;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.TabEntity;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class IMOrderHistoryActivity extends BaseActivity {

    /**
     * Order matters: each title's position must equal its OrderType value, because that value is
     * used as both the tab index and the fragment index.
     */
    public static final String[] TAB_TITLES = new String[]{"买到的货品", "卖出的货品"};
    public static final String EXTRA_ORDER_TYPE = "IM_ORDER_HISTORY_TYPE";
    public static final String EXTRA_SESSION_ID = "SESSION_ID";
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.fragment_conet)
    FrameLayout fragmentConet;
    private ArrayList<Fragment> fragments = null;
    private OrderType orderType;
    private int tabIndex;

    private String sessionId = "";

    private void getIntentData() {
        // Without an order type extra, tabIndex stays 0 (the bought tab) and sessionId stays
        // empty.
        if (getIntent() == null || getIntent().getSerializableExtra(EXTRA_ORDER_TYPE) == null) {
            return;
        }
        orderType = (OrderType) getIntent().getSerializableExtra(EXTRA_ORDER_TYPE);
        tabIndex = orderType.getValue();

        // This is only read when an order type is present; getStringExtra yields null if the id
        // extra is absent.
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
    }

    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        if (!fragment.isAdded()) {
            // The tab title becomes the fragment tag that setupTabs looks up after recreation;
            // callers pass index equal to tabIndex.
            fragmentTransaction.add(R.id.fragment_conet, fragment, TAB_TITLES[tabIndex]);
        }
        // Example: with tabIndex 1 the sold fragment is shown and the bought one hidden. A
        // fragment that is already visible leaves the transaction with nothing to show or hide.
        if (!fragment.isVisible()) {
            fragmentTransaction.show(fragment);
            for (int i = 0; i < fragments.size(); i++) {
                if (fragment != fragments.get(i)) {
                    fragmentTransaction.hide(fragments.get(i));
                }
            }
        }

        fragmentTransaction.commit();

    }


    /**
     * 设置顶部tab
     */
    private void setupTabs() {
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        for (String title : TAB_TITLES) {
            // Non-null when the fragment manager has restored this tab's fragment after the
            // activity was recreated.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(title);
            if (restored != null) {
                fragments.add(restored);
                tabEntities.add(new TabTitleBean(title));
                continue;
            }
            IMOrderHistoryFragment fragment = new IMOrderHistoryFragment();
            //传参
            switch (title) {
                case "买到的货品":
                    fragment.setArguments(IMOrderHistoryFragment.newInstance(OrderType.ORDER_BUY, sessionId));
                    break;
                case "卖出的货品":
                    fragment.setArguments(IMOrderHistoryFragment.newInstance(OrderType.ORDER_SELL, sessionId));
                    break;
            }
            fragments.add(fragment);
            tabEntities.add(new TabTitleBean(title));
        }
        tablayout.setTabData(tabEntities);
        // tabIndex came from the intent, so the requested tab is highlighted and then displayed by
        // the showFragment call below.
        tablayout.setCurrentTab(tabIndex);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                showFragment(tabIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        showFragment(tabIndex);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.input_panel_order_history);
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_order_history);
        ButterKnife.bind(this);
        // Must run before setupTabs, which needs tabIndex and sessionId; ButterKnife.bind must
        // also come first so that tablayout is set.
        getIntentData();
        initHnToolbar();
        setupTabs();
    }

    public static Intent createIntent(Context context, OrderType orderType, String sessionId) {

        Intent intent = new Intent(context, IMOrderHistoryActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        return intent;
    }

    public enum OrderType {
        ORDER_BUY(0),// 买
        ORDER_SELL(1);// 卖

        OrderType(int i) {
            value = i;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }
}
