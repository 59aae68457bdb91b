/*
 * Shows the user's sent and received evaluations as two fragments, switched by a segmented tab
 * control placed in the toolbar title. initView builds the toolbar first, because that creates
 * segmentTabLayout. It then reuses or creates both fragments and opens the one chosen by the
 * "type" extra. That fragment also gets a sub-tab index, mapped from the "status" extra, as its
 * "tab" argument.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.view.fragment.MyReceiveEvaluationListFragment;
import com.meldetra.huinongbao.mine.view.fragment.MySendEvaluationListFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.tablayout.SegmentTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表
 */
public class EvaluationListActivity extends BaseActivity {

    /**
     * Sub-tab values put in a fragment's "tab" argument; "tab1" maps to 0 directly.
     */
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    private SegmentTabLayout segmentTabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches fragments: position 0 is the sent list and position 1 the received list.
     */
    private final String[] tabTitles = {"发出的评价", "收到的评价"};
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        ViewGroup titleView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.my_order_list_title_layout, null);
        segmentTabLayout = titleView.findViewById(R.id.tab_title);
        segmentTabLayout.setTabData(tabTitles);

        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        baseHnToolbarConfig.titleView = titleView;
        super.initHnToolbar();
    }

    /**
     * Handles only positions 0 and 1, showing the chosen fragment and hiding the other. The
     * simple-class-name tag lets initView find restored fragments after recreation.
     */
    private void switchFragment(int position) {
        Fragment hideFragment = fragments.get(position);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!hideFragment.isAdded()) { // 先判断是否被add过
            transaction.add(R.id.fragment_container, hideFragment, hideFragment.getClass().getSimpleName());
        }
        // An already visible fragment needs no show or hide.
        if (!hideFragment.isVisible()) { // 先判断是否显示过
            transaction.show(hideFragment);
            if (position == 0) {
                transaction.hide(fragments.get(1));
            } else if (position == 1) {
                transaction.hide(fragments.get(0));
            }
        }
        // commit runs later on the main thread, so isAdded and isVisible do not change until then.
        transaction.commit();
    }

    private void initView() {
        initHnToolbar();
        fragments = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        Fragment sendFragment = fm.findFragmentByTag(MySendEvaluationListFragment.class.getSimpleName());
        Fragment receiveFragment = fm.findFragmentByTag(MyReceiveEvaluationListFragment.class.getSimpleName());
        fragments.add(sendFragment != null ? sendFragment : new MySendEvaluationListFragment());
        fragments.add(receiveFragment != null ? receiveFragment : new MyReceiveEvaluationListFragment());
        Intent intent = getIntent();
        // Defaults open the sent list on sub-tab 0. For example, type "obtain" with status "tab3"
        // opens fragment 1 with tab 2.
        int tabIndex = 0;
        int fragmentIndex = 0;
        if (intent != null) {
            String type = intent.getStringExtra("type");
            String tabStatus = intent.getStringExtra("status");
            if("obtain".equals(type)) {
                fragmentIndex = 1;
            }
            if("tab1".equals(tabStatus)) {
                tabIndex = 0;
            } else if("tab2".equals(tabStatus)) {
                tabIndex = TAB_INDEX_1;
            } else if("tab3".equals(tabStatus)) {
                tabIndex = TAB_INDEX_2;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tabIndex);
        // Only the fragment being opened gets the "tab" argument.
        fragments.get(fragmentIndex).setArguments(bundle);
        // The tab control is set to match, and switchFragment is then called directly to show the
        // fragment.
        segmentTabLayout.setCurrentTab(fragmentIndex);
        switchFragment(fragmentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_list);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new extras; initView does not run again here, so the open
        // fragment and its arguments stay as they were.
        setIntent(intent);
    }
}
