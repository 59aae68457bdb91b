/*
 * Hosts four switchable tabs (moment list, circles, messages, personal page) in one container. It
 * picks the starting tab from launch extras and switches tabs when the radio group changes. Every
 * switch goes through showFragment, which attaches the chosen fragment, detaches hidden ones,
 * records currentTab and sets the search bar, running each transaction at once. The messages and
 * personal tabs need login: if the user is not logged in, LoginActivity is started and
 * onActivityResult completes the switch. Network calls fill badge counts and an optional popup
 * image, EventBus events return to the home tab or update the message badge, and SharedPreferences
 * flags make each guide overlay appear once.
 */
package com.meldetra.huinongbao.moments.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.CountFlag;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PageInfo;
import com.meldetra.huinongbao.event.TextEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.shortvideo.event.PageIndexHolder;
import com.meldetra.huinongbao.moments.circle.MomentCircleDetailsActivity;
import com.meldetra.huinongbao.moments.circle.MomentCircleTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.mine.MyMomentDraftActivity;
import com.meldetra.huinongbao.moments.model.bean.MyMomentsAttentionNumBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.search.MomentSearchActivity;
import com.meldetra.huinongbao.moments.util.MomentTabs;
import com.meldetra.huinongbao.moments.view.fragment.MomentsNewListFragment;
import com.meldetra.huinongbao.moments.view.fragment.MomentsCirclesFragment;
import com.meldetra.huinongbao.moments.view.fragment.MyMomentsHomeFragment;
import com.meldetra.huinongbao.moments.view.widget.MomentPopupMenuUtil;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMessageFragment;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.LoadingDialog;
import com.dalvetro.widget.misc.RadioBadgeButton;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.meldetra.huinongbao.moments.util.MomentTabs.TabIndex.CIRCLE;
import static com.meldetra.huinongbao.moments.util.MomentTabs.TabIndex.HOME;
import static com.meldetra.huinongbao.moments.util.MomentTabs.TabIndex.ME;

/**
 * Also acts as the click listener for the title bar's back and search views, which are wired at
 * the end of initView.
 */
public class MomentsHomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;

    @BindView(R.id.rb_moments_home)
    RadioBadgeButton rbMomentsHome;
    @BindView(R.id.rb_circle)
    RadioBadgeButton rbCircle;
    @BindView(R.id.rb_video)
    RadioBadgeButton rbVideo;
    @BindView(R.id.rb_me)
    RadioBadgeButton rbMe;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.layout_main)
    FrameLayout layoutMain;
    @BindView(R.id.post_moment)
    View postMoment;
    @BindView(R.id.ll_guide_circle)
    View ll_guide_circle;
    @BindView(R.id.ll_guide_message)
    View ll_guide_message;
    @BindView(R.id.ll_guide_follow)
    View ll_guide_follow;

    @BindView(R.id.search_title)
    View search_title;
    @BindView(R.id.title_back)
    View title_back;
    @BindView(R.id.title_search_ev)
    View title_search_ev;
    @BindView(R.id.purchase_lottie_view)
    LottieAnimationView purchase_lottie_view;

    /**
     * Tab fragments keyed by index 0 to 3. They are filled in initView and read by showFragment,
     * which expects every index it is given to be present.
     */
    public SparseArray<Fragment> fragments = null;
    private Unbinder unbinder;
    /**
     * Separate request codes let onActivityResult tell whether the login was started from the
     * messages tab or from the personal tab.
     */
    private static final int VIDEO_REQUEST_CODE = 256;
    private static final int LOGIN_REQUEST_CODE = 1312;
    /**
     * readIntentExtras replaces these defaults; getStringExtra yields null when the extra is
     * absent, so both fields can end up null.
     */
    private String selectTab = "1";
    private String indexTab = "1";
    private boolean showPostDialog = false;
    private boolean showMine = false;
    private int homeMomentTab;//客户端需要显示哪个片区 0 moment， 1circle，2 message，3mine
    /**
     * The last tab shown. showFragment changes it only when called with show true, so hide calls
     * leave it as it is. Back navigation, search scope, search-bar visibility and status-bar
     * styling all read it.
     */
    private MomentTabs.TabIndex currentTab = HOME;
    private MomentsNewListFragment momentTabFragment;
    private ShortVideoMessageFragment messageFragment;
    /**
     * Publish menu; it is closed by the back key and on every resume.
     */
    private MomentPopupMenuUtil publisher = new MomentPopupMenuUtil();
    /**
     * Message category for the messages fragment. On creation it travels through the fragment's
     * arguments; on a new intent it goes through jumpToMessageType.
     */
    private int messageJump;
    private boolean isMessageJump = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run after setContentView and before initView, because initView
        // reads every bound view.
        setStatusBar(0);
        setContentView(R.layout.activity_moments_home);
        initImmersionBar();
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        initView();
    }

    private LoadingDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so bus events stop reaching the destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    private void initView() {
        // Extras must be read first: selectTab feeds the list fragment and messageJump feeds the
        // message fragment's arguments.
        readIntentExtras();
        // All four fragments are created here, but each is added to the container only the first
        // time showFragment shows it.
        fragments = new SparseArray<>();
        momentTabFragment = MomentsNewListFragment.newInstance(selectTab);
        fragments.put(0, momentTabFragment);
        fragments.put(1, MomentsCirclesFragment.newInstance(1));
        messageFragment = new ShortVideoMessageFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("RequestType", 2);
        mBundle.putInt("messageJump", messageJump);
        messageFragment.setArguments(mBundle);
        fragments.put(2, messageFragment);
        fragments.put(3, new MyMomentsHomeFragment());
        // The radio listener is not set yet, so setChecked here triggers nothing and showFragment
        // is called directly; no login check runs for the starting tab. show_mine takes precedence
        // over homeMomentTab: homeMomentTab 2 with show_mine true opens the personal tab.
        if (showMine || homeMomentTab == 3) {
            rbMe.setChecked(true);
            search_title.setVisibility(View.GONE);
            showFragment(3, true);
        } else if (homeMomentTab == 1) {
            rbCircle.setChecked(true);
            showFragment(1, true);
        } else if (homeMomentTab == 2) {
            rbVideo.setChecked(true);
            showFragment(2, true);
        } else {
            rbMomentsHome.setChecked(true);
            showFragment(0, true);
        }
        postMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publisher.showMenu(MomentsHomeActivity.this, null);
                StatisticsHelper.onEvent("hnzone_publish");
            }
        });
        // Second step of the guide chain: closing the circle guide reveals the message guide, but
        // only the first time, because the preference key is written right after.
        ll_guide_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_guide_circle.setVisibility(View.GONE);
                if (!PrefsUtils2.contains(MomentsHomeActivity.this, "is_show_moment_home_message")) {
                    ll_guide_message.setVisibility(View.VISIBLE);
                    PrefsUtils2.putValue(MomentsHomeActivity.this, "is_show_moment_home_message", "is_show");
                }
            }
        });
        ll_guide_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_guide_message.setVisibility(View.GONE);
            }
        });
        // First step of the guide chain: closing the follow guide reveals the circle guide once.
        ll_guide_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_guide_follow.setVisibility(View.GONE);
                if (!PrefsUtils2.contains(MomentsHomeActivity.this, "is_show_moment_guide_circle_publish")) {
                    ll_guide_circle.setVisibility(View.VISIBLE);
                    PrefsUtils2.putValue(MomentsHomeActivity.this, "is_show_moment_guide_circle_publish", "is_show");
                }
            }
        });
        // Uses the group's checked id rather than checkedId. Each case shows one fragment and
        // hides the other three. Call order does not change the result, because only the show call
        // updates currentTab and every call resets the search bar from it.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //切换片区，去掉蒙版效果
            if (ll_guide_follow.getVisibility() == View.VISIBLE) {
                ll_guide_follow.setVisibility(View.GONE);
            }
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_moments_home:
                    showFragment(0, true);
                    showFragment(3, false);
                    showFragment(2, false);
                    showFragment(1, false);
                    if (!purchase_lottie_view.isAnimating()) {
                        purchase_lottie_view.playAnimation();
                    }
                    StatisticsHelper.onEvent("hnzone_home");
                    break;
                case R.id.rb_circle:
                    showFragment(0, false);
                    showFragment(3, false);
                    showFragment(2, false);
                    showFragment(1, true);
                    if (!purchase_lottie_view.isAnimating()) {
                        purchase_lottie_view.playAnimation();
                    }
                    StatisticsHelper.onEvent("hnzone_circle");
                    break;
                case R.id.rb_video:
                    // Without login the switch stops here: the button stays checked, no fragment
                    // changes, and onActivityResult shows the tab after a successful login.
                    if (!HnUserInfoManager.isLoggedIn()) {
                        startActivityForResult(new Intent(this, LoginActivity.class), VIDEO_REQUEST_CODE);
                        return;
                    }
                    showFragment(2, true);
                    showFragment(3, false);
                    showFragment(1, false);
                    showFragment(0, false);
                    if (!purchase_lottie_view.isAnimating()) {
                        purchase_lottie_view.playAnimation();
                    }
                    StatisticsHelper.onEvent("hnzone_message");
                    break;
                case R.id.rb_me:
                    if (!HnUserInfoManager.isLoggedIn()) {
                        startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST_CODE);
                        return;
                    }
                    if (!purchase_lottie_view.isAnimating()) {
                        purchase_lottie_view.playAnimation();
                    }
                    showFragment(0, false);
                    showFragment(3, true);
                    showFragment(1, false);
                    showFragment(2, false);
                    StatisticsHelper.onEvent("hnzone_mine");
                    break;
            }
        });
        // Both requests run on the request thread pool and touch the UI on the main thread, and
        // only while the activity is not finishing.
        loadAttentionCounts();
        loadPopupImage();
        // On the very first launch only the follow guide appears, because this check runs before
        // the follow key is written below. A later launch shows the circle guide if it has never
        // been shown.
        if (PrefsUtils2.contains(this, "is_show_moment_home_follow")) {
            if (!PrefsUtils2.contains(this, "is_show_moment_guide_circle_publish")) {
                ll_guide_circle.setVisibility(View.VISIBLE);
                PrefsUtils2.putValue(this, "is_show_moment_guide_circle_publish", "is_show");
            }
        }
        if (!PrefsUtils2.contains(this, "is_show_moment_home_follow")) {
            ll_guide_follow.setVisibility(View.VISIBLE);
            PrefsUtils2.putValue(this, "is_show_moment_home_follow", "is_show");
        }
        // Waits 500 ms before opening the publish menu, and skips it if the activity has started
        // finishing in the meantime.
        if (showPostDialog) {
            postMoment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        publisher.showMenu(MomentsHomeActivity.this, null);
                    }
                }
            }, 500);
        }
        title_back.setOnClickListener(this);
        title_search_ev.setOnClickListener(this);
    }

    //初始化数据
    private void readIntentExtras() {
        // Called from both initView and onNewIntent, so each new intent overwrites every field
        // here; flags missing from it fall back to false or 0.
        if (getIntent() != null) {
            selectTab = getIntent().getStringExtra("select_tab");
            indexTab = getIntent().getStringExtra("index_tab");
            showMine = getIntent().getBooleanExtra("show_mine", false);
            showPostDialog = getIntent().getBooleanExtra("isShowPostDialog", false);
            homeMomentTab = getIntent().getIntExtra("homeMomentTab", 0);
            messageJump = getIntent().getIntExtra("messageJump", 0);
            isMessageJump = getIntent().getBooleanExtra("isMessageJump", false);
        }
    }

    /**
     * Shows or hides one tab's fragment and applies the change at once. With show true it records
     * the tab in currentTab; the search bar is then set from currentTab on every call, visible
     * with back hidden only on the circle tab. A fragment is added under its simple class name
     * unless it is already added or found by that tag; otherwise its onResume is called directly,
     * and a fragment that is not visible is attached. Hiding pauses and detaches only a visible
     * fragment. Running pending transactions immediately keeps isAdded and isVisible correct for
     * the next call in a sequence.
     */
    private void showFragment(@MomentTabs.TabIndexDef int type, boolean show) {
        if (show) {
            currentTab = MomentTabs.TabIndex.fromIndex(type);
        }
        if (currentTab == CIRCLE) {
            search_title.setVisibility(View.VISIBLE);
            title_back.setVisibility(View.GONE);
        } else {
            search_title.setVisibility(View.GONE);
        }
        //获取要显示的fragment
        Fragment fragment = fragments.get(type);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (show) {
            String fragmentTag = fragment.getClass().getSimpleName();
            if (!fragment.isAdded() && fragmentManager.findFragmentByTag(fragmentTag) == null) {
                transaction.add(R.id.fl_fragment_container, fragment, fragmentTag);
            } else {
                fragment.onResume();
            }
            if (!fragment.isVisible()) {
                transaction.attach(fragment);
            }
        } else {
            if (fragment.isVisible()) {
                fragment.onPause();
                transaction.detach(fragment);
            }
        }
        transaction.commit();
        //立即执行上面的transaction
        fragmentManager.executePendingTransactions();
    }


    /**
     * Shows one tab and hides the other three; the loop bound 4 matches the four keys in
     * fragments. Used after login and from onNewIntent.
     */
    private void showOnlyFragment(@MomentTabs.TabIndexDef int type) {
        showFragment(type, true);
        for (int i = 0; i < 4; i++) {
            if (i != type) {
                showFragment(i, false);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // onResume returns early while mImmersionBar is null, so this must run in onCreate before
        // the first resume.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Requests a popup for locationType 1 and shows an ImageDialog only when the response has a
     * non-empty image URL and its popup flag is set; failures are ignored.
     */
    public void loadPopupImage() {
        MomentNewApiService topicApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap();
        params.put("locationType", 1);
        topicApiService.getPopupInfo(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<MyMomentsAttentionNumBean>(this) {
            @Override
            public void onSuccess(MyMomentsAttentionNumBean numBean) {
                if (!isFinishing() && numBean != null && !StringUtils.isEmpty(numBean.getImageUrl()) && numBean.isPopup()) {
                    new ImageDialog(MomentsHomeActivity.this, FilePrefixUtil.getImageUrl(numBean.getImageUrl()), numBean.getJumpLinkParam()).show();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Fetches red-dot counts with type 2. A positive message count goes onto the messages badge,
     * capped at 99+ from 100 up (42 shows 42, 150 shows 99+). A positive follow count goes to the
     * list fragment. Zero counts leave the badge and fragment unchanged.
     */
    public void loadAttentionCounts() {
        MomentNewApiService topicApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap();
        params.put("type", 2);
        topicApiService.getRedDotInfo(params).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<MyMomentsAttentionNumBean>(this) {
            @Override
            public void onSuccess(MyMomentsAttentionNumBean numBean) {
                if (!isFinishing() && numBean != null) {
                    if (numBean.getMsgNum() > 0) {
                        rbVideo.setBadgeText(numBean.getMsgNum() >= 100 ? "99+" : numBean.getMsgNum() + "");
                    }
                    if (numBean.getFollowNum() > 0) {
                        if (momentTabFragment != null) {
                            momentTabFragment.setUnreadCount(numBean.getFollowNum());
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Checking the home button fires the group listener, which does the actual fragment switch.
     */
    public void selectHomeTab() {
        rbMomentsHome.setChecked(true);
        rbMe.setChecked(false);
        rbCircle.setChecked(false);
        rbVideo.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the UMeng share SDK first, then the two login request codes are
        // handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful login shows the tab whose click started it. Result code 45380 returns to
        // the home tab. Any other result changes nothing.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                showOnlyFragment(3);
            } else if (resultCode == 45380) {
                rbMomentsHome.setChecked(true);
            }
        } else if (requestCode == VIDEO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                showOnlyFragment(2);
            } else if (resultCode == 45380) {
                rbMomentsHome.setChecked(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes the publish menu, then returns to the home tab, and finishes
        // only from the home tab.
        if (publisher.isMenuShowing()) {
            publisher.dismissMenu();
        } else {
            if (currentTab == HOME) {
                finish();
            } else {
                selectHomeTab();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                //返回直接回到第一个moment tab
                if (currentTab == HOME) {
                    finish();
                } else {
                    selectHomeTab();
                }
                break;
            case R.id.title_search_ev:
                // Search scope follows the current tab: type 1 with the circle label on the circle
                // tab, otherwise type 0 with the home label. The label is also sent as the
                // statistics position.
                int type = 0;
                String position = getString(R.string.moment_home_type);
                if (currentTab == CIRCLE) {
                    type = 1;
                    position = getString(R.string.moment_circle_type);
                }
                startActivity(MomentSearchActivity.buildIntent(this, type));
                StatisticsHelper.sendEventWithKeyValue("hnzone_search", "position", position);
                break;
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called; this method only removes the "Android:support:fragments" entry when
        // the bundle is present.
        if (outState != null) {
            outState.remove("Android:support:fragments");
        }
    }

    @Subscribe
    public void onEvent(CountFlag countFlag) {
        // An active flag defers a tab switch to onResume through pendingSwitch. An inactive flag
        // returns to the home tab and cancels any pending switch.
        if (countFlag.getActive()) {
            pendingSwitch = 1;
        } else {
            rbMomentsHome.setChecked(true);
            pendingSwitch = -1;
        }
    }

    /**
     * -1，未进行切换；1，进行切换
     */
    private int pendingSwitch = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs tab selection for a reused activity. The group listener now exists, so
        // setChecked performs the switch and its login check. The explicit calls that follow cover
        // a button that was already checked; for the messages and personal tabs they run only when
        // logged in. A requested message jump is then applied to the existing message fragment.
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
        if (showMine || homeMomentTab == 3) {
            rbMe.setChecked(true);
            search_title.setVisibility(View.GONE);
            if (HnUserInfoManager.isLoggedIn()) {
                showOnlyFragment(3);
            }
        } else if (homeMomentTab == 1) {
            rbCircle.setChecked(true);
            showFragment(1, true);
        } else if (homeMomentTab == 2) {
            rbVideo.setChecked(true);
            if (HnUserInfoManager.isLoggedIn()) {
                showOnlyFragment(2);
            }
        } else {
            rbMomentsHome.setChecked(true);
            showFragment(0, true);
        }
        if (isMessageJump && messageJump > 0 && messageFragment != null) {
            messageFragment.jumpToMessageType(messageJump);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until initImmersionBar has created the bar.
        if (mImmersionBar == null) {
            return;
        }
        // A switch deferred by a CountFlag event is completed on whichever of the personal or
        // messages buttons is checked, then cleared, so the second check does not repeat it.
        if (pendingSwitch == 1 && rbMe.isChecked()) {
            showFragment(3, true);
            pendingSwitch = -1;
        }
        if (pendingSwitch == 1 && rbVideo.isChecked()) {
            showFragment(2, true);
            pendingSwitch = -1;
        }
        if (currentTab == ME) {
            search_title.setVisibility(View.GONE);
        } else if (currentTab == HOME) {
            search_title.setVisibility(View.GONE);
        } else if (currentTab == CIRCLE) {
            search_title.setVisibility(View.VISIBLE);
            title_back.setVisibility(View.GONE);
        }
        // Only tabs other than home and personal get the dark-font white status bar here.
        if (mImmersionBar != null && currentTab != ME && currentTab != HOME) {
            mImmersionBar.statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .autoDarkModeEnable(true, 1.0f)
                    .init();
        }
        // Any publish menu still open when the activity resumes is closed.
        if (!isFinishing()) {
            if (publisher.isMenuShowing()) {
                publisher.dismissMenu();
            }
        }
    }

    /**
     * Opens on the personal tab when showMine is true; tab becomes selectTab for the list
     * fragment.
     */
    public static Intent createMineIntent(Context context, String tab, boolean showMine) {
        Intent intent = new Intent(context, MomentsHomeActivity.class);
        intent.putExtra("select_tab", tab);
        intent.putExtra("show_mine", showMine);
        return intent;
    }

    /**
     * tabType is read as homeMomentTab: 1 means circles, 2 messages, 3 personal, and any other
     * value home.
     */
    public static Intent createHomeIntent(Context context, int tabType, String tab, String indexTab, boolean showPostDialog) {
        Intent intent = new Intent(context, MomentsHomeActivity.class);
        intent.putExtra("homeMomentTab", tabType);
        intent.putExtra("select_tab", tab);
        intent.putExtra("index_tab", indexTab);
        intent.putExtra("isShowPostDialog", showPostDialog);
        return intent;
    }

    /**
     * Opens the messages tab and asks it to jump to messageType. isMessageJump is read only by
     * onNewIntent; a fresh launch passes messageJump through the fragment's arguments instead.
     */
    public static Intent createMessageIntent(Context context, int messageType) {
        Intent intent = new Intent(context, MomentsHomeActivity.class);
        intent.putExtra("homeMomentTab", 2);
        intent.putExtra("select_tab", "1");
        intent.putExtra("index_tab", "1");
        intent.putExtra("messageJump", messageType);
        intent.putExtra("isMessageJump", true);
        return intent;
    }

    /**
     * Runs on the main thread ahead of lower-priority subscribers. A page info with the footer
     * shown does nothing; without it, the user is sent to the home tab unless already there.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(PageInfo pageInfo) {
        if (pageInfo != null) {
            if (pageInfo.getShowFooter()) {
                return;
            } else {
                if (currentTab != HOME) {
                    rbMomentsHome.setChecked(true);
                    rbMe.setChecked(false);
                    rbCircle.setChecked(false);
                    rbVideo.setChecked(false);
                }
            }
        }
    }

    /**
     * Returns to the home tab when the event text equals the simple class name of this activity or
     * of one of the three other moment activities.
     */
    @Subscribe
    public void sendPostingSuccess(TextEvent tagMap) {
        if (tagMap != null && !StringUtils.isEmpty(tagMap.getText())) {
            if (tagMap.getText().equals(MomentsHomeActivity.class.getSimpleName())
                    || tagMap.getText().equals(MomentCircleTopicDetailsListActivity.class.getSimpleName())
                    || tagMap.getText().equals(MomentCircleDetailsActivity.class.getSimpleName())
                    || tagMap.getText().equals(MyMomentDraftActivity.class.getSimpleName())) {
                if (currentTab != HOME) {
                    selectHomeTab();
                }
            }
        }
    }

    /**
     * Sets the message badge from pageIndex with the same 99+ cap as loadAttentionCounts; zero or
     * below clears the badge with an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageIndexHolder pageIndexHolder) {
        if (pageIndexHolder != null) {
            if (pageIndexHolder.pageIndex > 0) {
                rbVideo.setBadgeText(pageIndexHolder.pageIndex >= 100 ? "99+" : pageIndexHolder.pageIndex + "");
            } else {
                rbVideo.setBadgeText("");
            }
        }
    }

}
