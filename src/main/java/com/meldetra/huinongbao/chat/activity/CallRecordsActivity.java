/*
 * Hosts call-record lists for one of two call types, either as two tabs for all and missed calls
 * switched by a segment control, or as a single list titled in the toolbar. The launching intent
 * picks the type, the tab mode, a forwarding flag and a search keyword, and only the single-list
 * fragment receives the keyword. onCreate reads the extras, builds the fragment list, then shows
 * one fragment; fragments are first looked up by tag so existing instances are reused. Fragments
 * can set a missed-call badge and end the screen with a chosen user.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.view.fragment.CallRecordsFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.widget.tablayout.SegmentTabLayout;
import com.dalvetro.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录
 */
public class CallRecordsActivity extends BaseActivity {
    @BindView(R.id.segment_tablayout)
    SegmentTabLayout segmentTablayout;
    @BindView(R.id.fragment_conet)
    FrameLayout fragmentConet;
    @BindView(R.id.fragment_title)
    FrameLayout fragmentTitle;
    /**
     * Entry i is the title for the CallType whose value is i, and it also serves as that
     * fragment's tag.
     */
    private final String[] tabTitles = {"全部通话", "未接来电"};

    /**
     * value is both the tab index and the index into tabTitles.
     */
    public enum CallType {
        ALL_CALLS(0),
        MISSED_CALLS(1);
        private int value;

        CallType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private CallType callType;
    private boolean showTab;
    private boolean isForwarding;
    private String searchKeyword;
    /**
     * Built in initFragments; showFragment indexes it, so it must be filled first.
     */
    List<Fragment> fragments = null;

    private static final String EXTRA_CURRENT_INDEX = "CURRENT_INDEX";
    private static final String EXTRA_IS_SHOWTAB = "IS_SHOWTAB";
    private static final String EXTRA_IS_FORWARDING = "IS_FORWARDING";
    private static final String EXTRA_SEARCH_KEYWORD = "SEARCH_KEYWORD";

    public static Intent buildIntent(Context context, CallType type, boolean isShowTab, boolean isForwarding,
                                     String searchKeyword) {
        Intent intent = new Intent(context, CallRecordsActivity.class);
        // The enum is stored as a Serializable and read back with getSerializableExtra.
        intent.putExtra(EXTRA_CURRENT_INDEX, type);
        intent.putExtra(EXTRA_IS_SHOWTAB, isShowTab);
        intent.putExtra(EXTRA_IS_FORWARDING, isForwarding);
        intent.putExtra(EXTRA_SEARCH_KEYWORD, searchKeyword);
        return intent;
    }

    private void getIntentData() {
        // The other extras are read only when the type extra is present; otherwise all fields keep
        // their defaults and callType stays null.
        if (getIntent() != null && getIntent().getSerializableExtra(EXTRA_CURRENT_INDEX) != null) {
            callType = (CallType) getIntent().getSerializableExtra(EXTRA_CURRENT_INDEX);
            showTab = getIntent().getBooleanExtra(EXTRA_IS_SHOWTAB, false);
            isForwarding = getIntent().getBooleanExtra(EXTRA_IS_FORWARDING, false);
            searchKeyword = getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD);
        }
    }

    private void showFragment(int currentIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(currentIndex);
        // isAdded keeps a fragment found again by tag from being added a second time.
        if (!fragment.isAdded()) {
            // The tag matches the one findOrCreateFragment looks up: the tab index in tab mode, or
            // the call type's index for the single list.
            transaction.add(R.id.fragment_conet, fragment, tabTitles[showTab ? currentIndex : callType.getValue()]);// 第三个参数为添加当前的fragment时绑定一个tag
        }
        // Shows the chosen fragment and hides every other one; when it is already visible only the
        // commit runs.
        if (!fragment.isVisible()) {
            transaction.show(fragment);
            for (int i = 0; i < fragments.size(); i++) {
                if (fragment != fragments.get(i)) {
                    transaction.hide(fragments.get(i));
                }
            }
        }
        transaction.commit();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        if (showTab) {
            fragmentTitle.setVisibility(View.VISIBLE);
            segmentTablayout.setTabData(tabTitles);
            // Selects the tab for the requested type, and onCreate then shows the matching
            // fragment, e.g. MISSED_CALLS selects tab 1 and fragment 1.
            segmentTablayout.setCurrentTab(callType.getValue());
            segmentTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    showFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // Both tab fragments are built up front in the order of CallType values, so a tab
            // position equals its index in fragments.
            Fragment allCallsFragment = findOrCreateFragment(tabTitles[CallType.ALL_CALLS.getValue()],
                    CallRecordsFragment.newArguments(CallType.ALL_CALLS, isForwarding));
            fragments.add(allCallsFragment);

            Fragment missedCallsFragment = findOrCreateFragment(tabTitles[CallType.MISSED_CALLS.getValue()],
                    CallRecordsFragment.newArguments(CallType.MISSED_CALLS, isForwarding));
            fragments.add(missedCallsFragment);

        } else {
            // Only the single-list mode sets up the toolbar, titled with the call type.
            initHnToolbar();
            fragmentTitle.setVisibility(View.GONE);
            // Only this fragment is given the search keyword.
            Fragment fragment = findOrCreateFragment(tabTitles[callType.getValue()],
                    CallRecordsFragment.newArgumentsWithKeyword(callType, isForwarding, searchKeyword));
            fragments.add(fragment);
        }
    }

    /**
     * The args are applied only to a new fragment; a fragment found by tag keeps the arguments it
     * already has.
     */
    private Fragment findOrCreateFragment(String tag, Bundle args) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new CallRecordsFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Shows the missed count on the missed-calls tab and hides it for zero or less; does nothing
     * when tabs are hidden.
     */
    public void updateMissedBadge(int missedCount) {
        if (showTab) {
            if (missedCount > 0) {
                segmentTablayout.showMsg(CallType.MISSED_CALLS.getValue(), missedCount);
            } else {
                segmentTablayout.hideMsg(CallType.MISSED_CALLS.getValue());
            }
        }
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // Falls back to ALL_CALLS when no type came with the intent, so the title lookup has an
        // index.
        if (callType == null) {
            callType = CallType.ALL_CALLS;
        }
        baseHnToolbarConfig.titleStr = tabTitles[callType.getValue()];
        super.initHnToolbar();
    }

    public void finishWithUser(String userId) {
        Intent intent = new Intent();
        // Returns the chosen user id to the caller under Forwarding_hnUserID with RESULT_OK.
        intent.putExtra("Forwarding_hnUserID", userId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_records);
        ButterKnife.bind(this);
        getIntentData();
        initFragments();
        // The single list always sits at index 0, so only tab mode uses the type's value.
        showFragment(showTab ? callType.getValue() : 0);
        StatisticsHelper.onEvent("im_calllog");
    }
}
