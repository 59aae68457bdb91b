/*
 * Shows the user's browsing history in three tabs, purchase, supply and shop, each backed by its
 * own fragment in fragment_content. A segment string or Segment value in the launch intent picks
 * the first tab, and the tab listener then swaps fragments by hiding every one but the selected
 * one. Fragments restored by the fragment manager are found again by their tab title tag, so they
 * are reused rather than duplicated. The toolbar menu opens the collection page, and leaving the
 * screen closes the local history store.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.db.HistorySqlManager;
import com.meldetra.huinongbao.home.model.bean.TabTitleBean;
import com.meldetra.huinongbao.mine.fragment.PurchaseBrowsingHistoryFragment;
import com.meldetra.huinongbao.mine.fragment.ShopBrowsingHistoryFragment;
import com.meldetra.huinongbao.mine.fragment.SupplyBrowsingHistoryFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.tablayout.CommonTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;
import com.dalvetro.widget.tablayout.listener.TabEntity;

import java.util.ArrayList;

/**
 * 描述：浏览记录
 */
public class BrowsingHistoryActivity extends BaseActivity {
    /**
     * The order matches the Segment indexes and the fragments list. Each title is also the tag its
     * fragment is added under.
     */
    public static final String[] TAB_TITLES = {"采购", "供应", "店铺"};
    public static final String SEGMENT_KEY = "segment";
    /**
     * Links the segment string used by buildIntent to a tab index. It travels as a Serializable
     * extra, which every Java enum is.
     */
    public enum Segment{
        PURCHASE("purchase", 0),
        SUPPLY("supply",1),
        SHOP("shop",2);

        private String value;
        private int index;

        Segment(String value, int index) {
            this.value = value;
            this.index = index;
        }


        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }
    }

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedIndex;

    /**
     * Maps a segment string to its tab. Empty or unmatched values, such as "order", open the
     * purchase tab. The comparison is exact, so "Supply" also falls back to purchase.
     */
    public static Intent buildIntent(Context context, String segment){
        if(StringUtils.isEmpty(segment)){
            return createIntent(context, Segment.PURCHASE);
        }else{
            if(segment.equals(Segment.PURCHASE.getValue())){
                return createIntent(context, Segment.PURCHASE);
            }else if(segment.equals(Segment.SUPPLY.getValue())){
                return createIntent(context, Segment.SUPPLY);
            }else if(segment.equals(Segment.SHOP.getValue())){
                return createIntent(context, Segment.SHOP);
            }else{
                return createIntent(context, Segment.PURCHASE);
            }
        }

    }

    /**
     * A null segment adds no extra, which getIntentData treats as tab 0.
     */
    public static Intent createIntent(Context context, Segment segment) {
        Intent intent = new Intent(context, BrowsingHistoryActivity.class);
        if (segment != null) {
            intent.putExtra(SEGMENT_KEY, segment);
        }
        return intent;
    }


    /**
     * Sets selectedIndex from the Segment extra, or to 0 when there is none.
     */
    private void getIntentData(){
        if(getIntent() != null && getIntent().hasExtra(SEGMENT_KEY)){
            Segment segment = (Segment) getIntent().getSerializableExtra(SEGMENT_KEY);
            selectedIndex = segment.getIndex();
        }else{
            selectedIndex = 0;
        }
    }

    /**
     * Adds the fragment on first use, then shows it and hides every other one in a single commit;
     * a fragment already visible only gets the add step if it needs it. Callers set selectedIndex
     * to position first, so the tag is the fragment's own tab title, which onCreate looks up after
     * recreation.
     */
    private void showFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_content, fragment, TAB_TITLES[selectedIndex]);
        }
        if (!fragment.isVisible()) {
            ft.show(fragment);
            for (int i = 0; i < fragments.size(); i++) {
                if (fragment != fragments.get(i)) {
                    ft.hide(fragments.get(i));
                }
            }
        }
        ft.commit();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig =  new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.my_brows_history);
        baseHnToolbarConfig.menuText = "我的收藏";
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedirectActivityUtil.redirectActivity(BrowsingHistoryActivity.this, "myCollection","");
            }
        };
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity);
        ButterKnife.bind(this);
        initHnToolbar();
        getIntentData();
        // After recreation the fragment manager may already hold the tab fragments under their
        // title tags. Reusing them stops showFragment from adding a second copy.
        Fragment purchaseFragment = getSupportFragmentManager().findFragmentByTag(TAB_TITLES[0]);
        Fragment supplyFragment = getSupportFragmentManager().findFragmentByTag(TAB_TITLES[1]);
        Fragment shopFragment = getSupportFragmentManager().findFragmentByTag(TAB_TITLES[2]);
        fragments.add(purchaseFragment != null ? purchaseFragment : new PurchaseBrowsingHistoryFragment());
        fragments.add(supplyFragment != null ? supplyFragment : new SupplyBrowsingHistoryFragment());
        fragments.add(shopFragment != null ? shopFragment : new ShopBrowsingHistoryFragment());
        ArrayList<TabEntity> dynamicTabData = new ArrayList<>();
        for (String title : TAB_TITLES) {
            dynamicTabData.add(new TabTitleBean(title));
        }
        tabLayout.setTabData(dynamicTabData);

        // Set before the listener is attached; the first fragment is then shown directly by the
        // showFragment call below.
        tabLayout.setCurrentTab(selectedIndex);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedIndex = position;
                showFragment(selectedIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        showFragment(selectedIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the local history store when the screen is destroyed.
        HistorySqlManager.get().closeLocalHistory();
    }
}
