/*
 * Shows payment orders in two fragments, a supply list and a history list, that share one
 * container, and switches between them with a tab bar. onCreate reads the buyer id from the
 * launching intent, which buildIntent fills in. initView then reuses fragments already registered
 * under their class names or creates new ones, and shows the tab bar only when a buyer id is
 * present. It finally displays the first fragment. switchFragment adds a fragment on first use,
 * with the buyer id as its argument, and hides the other one.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.view.fragment.PaymentOrderHistoryListFragment;
import com.meldetra.huinongbao.chat.view.fragment.PaymentOrderSupplyListFragment;
import com.meldetra.huinongbao.supply.bean.TabBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ImPaymentOrderActivity extends BaseActivity {

    @BindView(R.id.ctl_tab)
    CommonTabLayout ctlTab;

    private List<Fragment> fragments = new ArrayList<>();
    private String buyerId;
    /**
     * Used both as the extra key in the launching intent and as the argument key for both
     * fragments.
     */
    public static String BUYER_ID_KEY = "buyer_id";


    public static Intent buildIntent(Context context, String buyerId) {
        Intent intent = new Intent(context, ImPaymentOrderActivity.class);
        intent.putExtra(BUYER_ID_KEY, buyerId);
        return intent;
    }

    /**
     * position must be 0 or 1, the only indexes initView fills. Arguments are set only when a
     * fragment is not yet added, so a fragment the manager already holds keeps its earlier
     * arguments. Example: the first tap on tab 1 adds the history fragment, shows it and hides the
     * supply fragment.
     */
    private void switchFragment(@NonNull int position) {
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
            Bundle bundle = new Bundle();
            bundle.putString(BUYER_ID_KEY, buyerId);
            fragment.setArguments(bundle);
        }
        // If the fragment is already visible, nothing is shown or hidden, but any pending add is
        // still committed.
        if (!fragment.isVisible()) {
            ft.show(fragment);
            if (position == 0) {
                ft.hide(fragments.get(1));
            } else if (position == 1) {
                ft.hide(fragments.get(0));
            }
        }
        ft.commit();
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "付款单");
        fragments = new ArrayList<>();
        // Looks for fragments the manager already holds under these tags, so the activity reuses
        // them instead of adding new copies with the same tag.
        Fragment supply = getSupportFragmentManager().findFragmentByTag(PaymentOrderSupplyListFragment.class.getSimpleName());
        Fragment history = getSupportFragmentManager().findFragmentByTag(PaymentOrderHistoryListFragment.class.getSimpleName());
        fragments.add(supply != null ? supply : new PaymentOrderSupplyListFragment());
        fragments.add(history != null ? history : new PaymentOrderHistoryListFragment());

        // Without a buyer id the tab bar stays hidden and only the supply fragment is ever shown.
        ctlTab.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(buyerId)) {
            ctlTab.setVisibility(View.VISIBLE);
            ArrayList<TabEntity> titles = new ArrayList<>();
            TabBean tabBean = new TabBean("我的供应");
            titles.add(tabBean);
            tabBean = new TabBean("历史付款单");
            titles.add(tabBean);
            ctlTab.setTabData(titles);
            ctlTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    switchFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        // Runs whether or not the tabs are shown, so the supply list always appears first.
        switchFragment(0);

    }


    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order_layout);
        unbinder = ButterKnife.bind(this);

        // buyerId stays null when the extra is missing, and that keeps the tabs hidden.
        if (getIntent() != null) {
            buyerId = getIntent().getStringExtra(BUYER_ID_KEY);
        }
        initView();
    }
}
