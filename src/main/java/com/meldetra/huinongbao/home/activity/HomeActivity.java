/*
 * HomeActivity hosts four tab fragments (buy home, sale, message list and mine) in one container,
 * showing one at a time and hiding the rest. onCreate and onNewIntent read the intent to pick a
 * tab or open another screen. The intent can carry a scheme or id extra, instant-message
 * notification content, a shortcut URI or a fromMToApp flag. The presenter does the startup work
 * (device registration, update and user checks, unread counts) and reports back through the
 * HomeContract.IView callbacks, which set badges, dialogs and login prompts. EventBus
 * subscriptions let other components switch tabs, end the init dialog or force a logout.
 * mCurrentTab is the shared state: showFragment sets it, and back handling, onResume and the
 * configured popup dialogs read it.
 */
package com.meldetra.huinongbao.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.IdentityHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.chat.view.fragment.OnlineMessageUserListFragment;
import com.meldetra.huinongbao.common.activity.SearchMainActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.event.BackEvent;
import com.meldetra.huinongbao.event.CountFlag;
import com.meldetra.huinongbao.event.EnabledHolder;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.core.event.HomeConfigChangedEvent;
import com.meldetra.huinongbao.event.ResetEvent;
import com.meldetra.huinongbao.event.SupplyDialogEvent;
import com.meldetra.huinongbao.event.TabDialog;
import com.meldetra.huinongbao.event.Token;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.home.contract.HomeContract;
import com.meldetra.huinongbao.home.event.FromMToAppEvent;
import com.meldetra.huinongbao.home.event.MToAppClickEvent;
import com.meldetra.huinongbao.home.model.bean.AdImgConfigDto;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.presenter.HomePresenter;
import com.meldetra.huinongbao.home.utils.PopupMenuUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.meldetra.huinongbao.im.kit.user.CurrentUser;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.mine.view.fragment.MineFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.view.fragment.HomeSalerFragment;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.StatusBarHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.BuyerProtectDialog;
import com.meldetra.huinongbao.widget.UpdateCategoryDialog;
import com.meldetra.huinongbao.widget.homebottomnavigation.HnHomeBottomNavigation;
import com.meldetra.huinongbao.widget.homebottomnavigation.HnHomeBottomNavigationMenuView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qq.gdt.action.GDTAction;
import com.umeng.socialize.UMShareAPI;

import app.ui.input.BadgeDrawer;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMVPActivity<HomePresenter> implements HomeContract.IView, HomeTabAction {

    private static final String TAG = "HomeActivity";

    /**
     * Keys 0 to 3 hold the buy, sale, message and mine fragments, and showFragment looks them up
     * by TabIndex idx, so the keys must match those idx values. The map stays null until initView
     * runs in onCreate.
     */
    private SparseArray<Fragment> mFragments = null;
    /**
     * Only showFragment writes this, when it shows a fragment. The BUY default is what
     * initByIntent reselects when the intent names no tab.
     */
    private HomeTabAction.TabIndex mCurrentTab = HomeTabAction.TabIndex.BUY;

    /**
     * Created by showUpdateCategoryDialog. The category-update listener in initWhenCreaate reports
     * progress to it and dismisses it.
     */
    private UpdateCategoryDialog updateCategoryDialog = null;
    /**
     * onActivityResult checks this request code to route a finished login to the message tab.
     */
    private static final int REQUEST_LOGIN = 1312;
    public static final int REQUEST_HOME = 1313;
    public static final int PUBLISH_ANIM_END = 8705;
    @BindView(R.id.layout_main)
    View layout_main;

    @BindView(R.id.add_fl)
    LinearLayout add_fl;
    @BindView(R.id.add_iv)
    ImageView add_iv;
    @BindView(R.id.iv_add_bottom)
    ImageView ivAddBottom;
    /**
     * Filled from preferences in getUserProtectDialogInfoSuccess. While it is null,
     * showConfigureDialog does nothing.
     */
    private List<AdImgConfigDto> dialogList = null;

    protected ImmersionBar mImmersionBar;

    private Unbinder mUnbinder;
    @BindView(R.id.hnHomeBottomNavigation)
    HnHomeBottomNavigation homeBottomNavigation;
    @BindView(R.id.navigation_home_home)
    HnHomeBottomNavigationMenuView navigationHomeHome;
    @BindView(R.id.navigation_home_im)
    HnHomeBottomNavigationMenuView navigationHomeIm;
    @BindView(R.id.navigation_home_mine)
    HnHomeBottomNavigationMenuView navigationHomeMine;
    @BindView(R.id.navigation_home_seller)
    HnHomeBottomNavigationMenuView navigationHomeSeller;
    @BindView(R.id.fl_homeCategoryGuide)
    LinearLayout flHomeCategoryGuide;
    /**
     * Shown by showInitingProgresssDialog when app init has not finished; appInitFinishedEvent
     * dismisses it.
     */
    private UpdateCategoryDialog mInitingProgressDialog;

    /**
     * Checks READ_PHONE_STATE but never requests it. The START_APP action is logged only when the
     * permission is already granted; otherwise just an error is logged. checkSelfPermission needs
     * API 23, which is why reportAppStart calls this only from Android M on.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (lackedPermission.size() == 0) {
            GDTAction.logAction("START_APP");
        } else {
            Logger.error("没有获取到设备权限");
        }
    }


    /**
     * The scheme extra maps to a tab: chat, chatPage, callRecord and attention go to IM, buyPage
     * to BUY, sellPage to SALE, myPage to ME, and any other value changes nothing. The id extra is
     * handled after the scheme, so when both are present the id selection comes last. With no id
     * extra the method ends by reselecting mCurrentTab, which is BUY on a fresh create.
     */
    private void initByIntent(Intent intent) {
        if (intent != null && intent.hasExtra("scheme")) {
            String scheme = intent.getStringExtra("scheme");
            // A null or empty scheme deliberately falls through with no tab change.
            if (scheme == null || "".equals(scheme)) {

            } else if ("chat".equals(scheme) || "chatPage".equals(scheme)) {
                doShowTab(HomeTabAction.TabIndex.IM);
            } else if ("buyPage".equals(scheme)) {
                doShowTab(HomeTabAction.TabIndex.BUY);
            } else if ("sellPage".equals(scheme)) {
                doShowTab(HomeTabAction.TabIndex.SALE);
            } else if ("myPage".equals(scheme)) {
                doShowTab(HomeTabAction.TabIndex.ME);
            } else if ("callRecord".equals(scheme)) {                     // 通话记录
                doShowTab(HomeTabAction.TabIndex.IM);
            } else if ("attention".equals(scheme)) {                     // 消息关注
                doShowTab(HomeTabAction.TabIndex.IM);
            }
        }

        if (intent != null && intent.hasExtra("id")) {
            // -1 is returned when the extra is absent or not an int. When getTabIndexByIdx finds
            // no tab, only an error is logged and the current selection stays.
            int tabId = intent.getIntExtra("id", -1);
            TabIndex tab = TabIndex.getTabIndexByIdx(tabId);
            if (tab != null) {
                doShowTab(tab);
            } else {
                Logger.error(TAG, "extra id is invalid: " + tabId);
            }
        } else {
            Logger.error(TAG, "initByIntent");
            doShowTab(mCurrentTab);
        }
    }

    /**
     * Runs on the request thread pool (see onCreate), so all these presenter calls start off the
     * main thread. The protect-dialog info is fetched only when the home page start count is above
     * 1, so the very first launch skips it.
     */
    private void initData() {
        mPresenter.registerDevice();
        mPresenter.checkApkUpdate();
        if (BaseActivity.getPageStartCount(this, AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel()) > 1) {
            mPresenter.getUserProtectDialogInfo();
        }
        mPresenter.getUpdateAreaData(this);
        mPresenter.updateUserInfo();
        mPresenter.getIMNotificationsRead();
    }

    /**
     * Builds the four fragments once; the same instances are reused for the activity's lifetime.
     * The listener routes navigation taps to the show*Tab methods. The IM tab needs a login:
     * otherwise LoginActivity is started with plain startActivity, so this path never reaches
     * onActivityResult with REQUEST_LOGIN.
     */
    private void initView() {
        mFragments = new SparseArray<>();
        HomeFragment homeFragment = new HomeFragment();
        mFragments.put(0, homeFragment);
        HomeSalerFragment homeSalerFragment = new HomeSalerFragment();

        mFragments.put(1, homeSalerFragment);
        OnlineMessageUserListFragment onlineMessageUserListFragment = new OnlineMessageUserListFragment();
        mFragments.put(2, onlineMessageUserListFragment);

        mFragments.put(3, new MineFragment());
        homeBottomNavigation.setOnNavigationItemSelectedListener(new HnHomeBottomNavigation.OnNavigationItemSelectedListener() {
            @Override
            public void onNavigationItemSelected(@NonNull HnHomeBottomNavigationMenuView item) {
                switch (item.getId()) {
                    case R.id.navigation_home_home:
                        showBuyTab();

                        break;
                    case R.id.navigation_home_seller:
                        // Tapping the seller tab clears its badge before the tab is shown.
                        navigationHomeSeller.setBadgeText(0);
                        showSaleTab();

                        break;
                    case R.id.navigation_home_im:
                        if (HnUserInfoManager.isLoggedIn()) {
                            showImTab();
                        } else {
                            startActivity(LoginActivity.newIntent(HomeActivity.this, 2));
                        }


                        break;
                    case R.id.navigation_home_mine:
                        showMineTab();

                        break;
                }
            }
        });
    }


    /**
     * Starts the category database update through the presenter, then runs the init-state,
     * protocol and version checks. onUpdating relies on showUpdateCategoryDialog having already
     * created updateCategoryDialog.
     */
    private void initWhenCreaate() {
        mPresenter.getUpdateCategoryDb(new UpdateListener() {
            @Override
            public void onFinish() {
                if (updateCategoryDialog != null) {
                    updateCategoryDialog.dismiss();
                }
            }

            @Override
            public void onUpdating(int all, int index) {
                DecimalFormat df = new DecimalFormat("0");

                // Percent is 100 divided by the total, times the current index, rounded to a whole
                // number by the "0" pattern. For example, all = 200 and index = 50 gives 0.5 × 50
                // = 25.0, formatted as "25", which parses to 25.
                String s = df.format((100f / all) * index);
                updateCategoryDialog.setPrecent(Integer.valueOf(s));

            }
        });
        initWhenInitFinished();
    }

    private void initWhenInitFinished() {
        // The default of true means a missing key counts as finished, so the progress dialog
        // appears only when the flag was explicitly stored as false.
        boolean init = (boolean) MemoryCache.getInstance().getPermanent("KEY_APPILICATION_INIT_FINISHED", true);

        if (!init) {
            showInitingProgresssDialog();
        }

        if (HnUserInfoManager.isLoggedIn()) {
            boolean is_agree_user_protocol = (boolean) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "is_agree_user_protocol", false);
            if (!is_agree_user_protocol) {
                // Message 102 fires after 3 seconds and mCallback shows the user protocol. It is
                // sent only for logged-in users whose stored agreement flag is false. onDestroy
                // removes it if it is still pending.
                mHandler.sendEmptyMessageDelayed(102, 3000);
            }
        }

        // When the two stored and running version codes differ, saveVersionCode records the
        // running one, so only the first launch after an update sees them differ.
        int lastVersionCode = AppInfoUtil.getVersionCode(this);
        int currentVersionCode = AppInfoUtil.getLastVersionCode(this);
        if (currentVersionCode != lastVersionCode) {//如果不否相同，就是说本次启动是更新后第一次启动
            AppInfoUtil.saveVersionCode(this);
        }
    }

    private void showInitingProgresssDialog() {
        // The progress is fixed at 57 and never updated; the dialog only goes away on ResetEvent.
        mInitingProgressDialog = new UpdateCategoryDialog(this, "正在更新数据，请稍等");
        mInitingProgressDialog.show();
        mInitingProgressDialog.setPrecent(57);
    }

    /**
     * Holds its Callback weakly, so a pending message does not keep the callback alive. Messages
     * that arrive after the callback has been collected are silently dropped. The one-argument
     * constructor binds to the Looper of the constructing thread.
     */
    public static class WeakRefHandler extends Handler {
        private WeakReference<Callback> mWeakReference;

        public WeakRefHandler(Callback callback) {
            mWeakReference = new WeakReference<Handler.Callback>(callback);
        }

        public WeakRefHandler(Callback callback, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<Handler.Callback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().handleMessage(msg);
            }
        }
    }

    /**
     * The activity holds this callback strongly, so the handler's weak reference stays valid while
     * the activity lives. It returns true for every message, including unknown what values.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 102: // 提示用户同意用户协议
                    MomentsHelper.showUserProtocol(HomeActivity.this);
                    break;
            }
            return true;
        }
    };

    /**
     * Field initializers run in textual order, so mCallback must be declared above this line;
     * otherwise null would be passed to WeakRefHandler. The handler is built on the thread that
     * constructs the activity and uses that thread's Looper.
     */
    private Handler mHandler = new WeakRefHandler(mCallback);

    public void checkNewMessage(boolean clear) {
        mPresenter.checkNewMessage(clear);
    }

    /**
     * Handles three independent inputs in turn: notification messages, a shortcut data URI, and
     * the fromMToApp flag. isColdStart is true only when called from onCreate.
     */
    private void onParseIntent(boolean isColdStart) {
        // The catch below logs every exception. Any failure, such as a bad cast of the
        // notification extra, skips all the steps that follow it.
        try {
            Intent intent = getIntent();
            // Notification content is acted on only for a logged-in user with a non-empty account
            // id.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") && HnUserInfoManager.isLoggedIn() && !TextUtils.isEmpty(CurrentUser.getAccountId())) {
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (messages != null && messages.size() <= 1) {//单条通知栏消息：按会话类型打开对应页面
                    IMMessage message = messages.get(0);
                    String sid = StringUtils.toStringSafe(message.getSessionId());
                    // Routing by session id prefix: "ocs" opens the service screen, the official
                    // key opens the system chat, and anything else opens a normal chat.
                    if (sid.startsWith("ocs")) {
                        RedirectActivityUtil.openServiceActivity(this, "");
                    } else if (sid.startsWith(ServerUrls.officialKey)) {
                        ImSessionHelper.startSystemChat(this, message.getSessionId(), null);
                    } else {
                        ImSessionHelper.openChat(this, message.getSessionId());
                    }
                } else {
                    Log.i("zxy", "onParseIntent: messages : " + messages.size());
                    // With several messages, the service screen opens only if every non-null
                    // message has an "ocs" session. For example, sessions ocs1 and ocs2 open the
                    // service screen, while ocs1 and u42 switch to the IM tab. Null entries are
                    // skipped.
                    boolean isAllService = true;
                    for (IMMessage msg : messages) {
                        if (msg == null) continue;
                        String sessionId = StringUtils.toStringSafe(msg.getSessionId());
                        if (!sessionId.startsWith("ocs")) {
                            isAllService = false;
                            break;
                        }
                    }
                    if (isAllService) {//消息都是在线客服的则跳转到客服
                        RedirectActivityUtil.openServiceActivity(this, "");
                    } else {//不全是客服的，跳转到消息列表页
                        doShowTab(TabIndex.IM);
                    }
                }
            }
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                Log.d(TAG, "onParseIntent: " + uri.toString());
                // Only the "shortcut" scheme is handled; its page query parameter picks the target
                // in jumpPage.
                switch (uri.getScheme()) {
                    case "shortcut":
                        Log.d(TAG, "open from shortcut");
                        String page = uri.getQueryParameter("page");
                        jumpPage(page, uri);
                        break;
                    default:
                        break;
                }
            }

            // True only for the first recorded home page start reached through onCreate.
            boolean start = (BaseActivity.getPageStartCount(this, AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel()) == 1) && isColdStart;
            // Unless this is that first cold start or the intent carries fromMToApp, only the
            // isMWebGuideLogin extra matters. It triggers a MToAppClickEvent and a sticky
            // FromMToAppEvent with flag false and type 1, and then the method returns.
            if (!intent.hasExtra("fromMToApp") && !start) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("isMWebGuideLogin")) {
                    EventBusHelper.post(new MToAppClickEvent(intent.getExtras().getBoolean("isMWebGuideLogin", false)));
                    EventBusHelper.postSticky(new FromMToAppEvent(false, 1));
                }
                return;
            }
            boolean isMWebFromApp = intent.getBooleanExtra("fromMToApp", false);
            // Sticky, so a subscriber that registers later still receives it. Removing the extra
            // afterwards means a second parse of the same intent takes the early-return path
            // instead.
            EventBusHelper.postSticky(new FromMToAppEvent(isMWebFromApp, 0));
            if (intent.hasExtra("fromMToApp")) {
                intent.removeExtra("fromMToApp");
            }
        } catch (Exception e) {
            Log.e(TAG, "onParseIntent failed", e);
        }

    }

    /**
     * Maps the shortcut page value to a screen and records a desktop_quick statistics event for
     * it. A missing page parameter makes the switch throw, which the catch in onParseIntent logs.
     * Unknown values do nothing.
     */
    private void jumpPage(String page, Uri uri) {
        switch (page) {
            case "supply":
                Log.d(TAG, "open from shortcut => supply");
                // A logged-in user goes straight to supply release. Otherwise the user is sent to
                // login with extras flagging the supply publish and its shortcut origin.
                if (HnUserInfoManager.isLoggedIn()) {
                    SupplyUtil.getInstance().releaseBefore504(HomeActivity.this);
                } else {
                    Intent intentSupply = new Intent(this, LoginActivity.class);
                    intentSupply.putExtra("isNeedPublishSupply", true);
                    intentSupply.putExtra("tagSupply","shortcut");
                    startActivity(intentSupply);
                }

                StatisticsHelper.sendEventWithKeyValue("desktop_quick", "type", "发供应");
                break;
            case "search":
                Log.d(TAG, "open from shortcut => search");

                // The same zero is passed for both ids of the search intent.
                Integer inviterId = 0;
                Intent intent = SearchMainActivity.buildIntent(this, inviterId, inviterId);
                startActivity(intent);

                StatisticsHelper.sendEventWithKeyValue("desktop_quick", "type", "找货");
                break;
            case "price":
                Log.d(TAG, "open from shortcut => price");
                startActivity(new Intent(this, PurchaseListActivity.class));

                StatisticsHelper.sendEventWithKeyValue("desktop_quick", "type", "去报价");

                break;
            case "market":
                Log.d(TAG, "open from shortcut => market");
                Intent marketIntent = new Intent(this, BaseWebViewActivity.class);
                marketIntent.putExtra("url", "https://m.farm-market.example/html/market/");
                startActivity(marketIntent);

                StatisticsHelper.sendEventWithKeyValue("desktop_quick", "type", "了解行情");

                break;

            default:
                break;
        }
    }

    public static final int ONLINE_SERVICE_LOGIN = 1000;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Shows a bottom-anchored guide dialog that closes on any touch. Each dismissal increments the
     * stored isme_grldcount, which defaults to 1, so the first dismissal stores 2. The dialog is
     * not shown while the activity is finishing.
     */
    private void showMeGrld() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.me_guide, null);
        bottomDialog.setContentView(contentView);

        ImageView image_bootem = contentView.findViewById(R.id.image_bootem);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_bootem.getLayoutParams();
        // The arrow's left margin is one fifth of the screen height minus 15dp. For example, a
        // height of 2000px with 15dp = 45px gives a margin of 400 − 45 = 355px.
        layoutParams.leftMargin = UiUtil.getScreenHeight() / 5 - UiUtil.dpToPx(15);
        image_bootem.setLayoutParams(layoutParams);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bottomDialog.dismiss();
                return false;
            }
        });
        Window bottomDialogWindow = bottomDialog.getWindow();
        bottomDialogWindow.setGravity(Gravity.BOTTOM);

        //设置动画
        bottomDialogWindow.setWindowAnimations(android.R.style.Animation_Toast);

        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int count = (int) PrefsUtils2.getValue(HomeActivity.this, "isme_grldcount", 1);

                PrefsUtils2.putValue(HomeActivity.this, "isme_grldcount", count + 1);
            }
        });

        if (!isFinishing()) {
            bottomDialog.show();
        }
    }


    /**
     * Hides the category guide, restarts the add-button animation, and hides fragments 0 to 2
     * before showing 3. Each showFragment call commits its own transaction.
     */
    private void showMineTab() {
        if (flHomeCategoryGuide != null && flHomeCategoryGuide.getVisibility() != View.GONE) {
            flHomeCategoryGuide.setVisibility(View.GONE);
        }


        playMenuGif();
        showFragment(0, false);
        showFragment(1, false);
        showFragment(2, false);
        showFragment(3, true);
    }

    /**
     * Before Android M there are no runtime permissions, so START_APP is logged without a check.
     */
    private void reportAppStart() {
        // 上报广点通启动事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            GDTAction.logAction("START_APP");
        }
    }


    /**
     * The share SDK gets every result first, so its own requests are handled regardless of code.
     * For REQUEST_LOGIN, RESULT_OK opens the IM tab, code 45380 reselects the current tab, and any
     * other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                showImTab();
            } else if (resultCode == 45380) {
                doShowTab(mCurrentTab);
            }

        }
    }

    /**
     * An open popup menu is closed first and consumes the press. On the BUY tab the task moves to
     * the background instead of finishing the activity; on any other tab, back returns to BUY.
     */
    @Override
    public void onBackPressed() {
        if (PopupMenuUtil.getInstance()._isShowing()) {
            PopupMenuUtil.getInstance()._close();
            return;
        }
        HomeTabAction.TabIndex currentTab = getCurrentTab();
        HomeTabAction.TabIndex buyTab = HomeTabAction.TabIndex.BUY;
        if (currentTab == buyTab) {
            moveTaskToBack(true);
        } else {
            doShowTab(buyTab);
        }
    }


    @Override
    protected HomePresenter generatePresenter() {
        return new HomePresenter();
    }


    /**
     * Null until setHomeConfig is called; getHomeConfig returns it as is.
     */
    private NewHomeBuyerHeaderInfoBean.ConfigBean homeConfig;

    /**
     * Stores the config, updates the add-button hint, and then posts HomeConfigChangedEvent so
     * listeners can read the new value through getHomeConfig.
     */
    public void setHomeConfig(NewHomeBuyerHeaderInfoBean.ConfigBean config) {
        homeConfig = config;
        setSupplyAndPurchase(homeConfig);
        EventBusHelper.post(new HomeConfigChangedEvent());
    }

    public NewHomeBuyerHeaderInfoBean.ConfigBean getHomeConfig() {
        return homeConfig;
    }

    /**
     * The hint under the add button is shown only on the first home page start, and only for a
     * user with no existing supply. A null config leaves its visibility unchanged.
     */
    public void setSupplyAndPurchase(NewHomeBuyerHeaderInfoBean.ConfigBean data) {
        if (data == null) {
            return;
        }
        boolean start = (BaseActivity.getPageStartCount(this, AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel()) > 1);

        if (start || data.isExistSupply()) {
            ivAddBottom.setVisibility(View.GONE);
        } else {
            ivAddBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips the reload while the GIF is still running, so repeated tab switches do not restart the
     * animation. The GIF is loaded without disk caching, with the static background as placeholder
     * and error image.
     */
    private void playMenuGif() {
        Drawable drawable = add_iv.getDrawable();
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            if (gifDrawable.isRunning()) {
                Logger.error("===========isRunning===========" + gifDrawable.isRunning());
                return;
            }
        }
        Glide.with(this).asGif().load(R.drawable.home_add_anim)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .error(R.drawable.add_home_menu_bg)
                        .placeholder(R.drawable.add_home_menu_bg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    //加载成功
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Plays the animation once. Returning false lets Glide put the resource
                        // into add_iv as usual.
                        resource.setLoopCount(1);
                        return false;
                    }
                })
                .into(add_iv);
    }

    /**
     * position is the 0-based tab idx while jumpPage is 1-based, so tab 0 matches "1". An entry
     * whose frequency or last display time is 0 always shows. Otherwise it shows once frequency
     * days have passed since the last display and the current time is still before endTime. The
     * dialog is not shown here; it is posted to the matching tab as a TabDialog event.
     */
    public void showConfigureDialog(int position, boolean isshow) {

        if (isshow) {
            if (dialogList != null) {
                for (int i = 0; i < dialogList.size(); i++) {
                    String jumpPage = dialogList.get(i).getJumpPage();
                    if (!StringUtils.isEmpty(jumpPage) && position + 1 == Integer.valueOf(jumpPage)) {
                        boolean isShow = false;
                        if (dialogList.get(i).getFrequency() == 0 || dialogList.get(i).getLastDisplayTime() == 0) {
                            isShow = true;
                        } else {
                            // The 24L literal makes the product long. In int, a frequency of 25
                            // would give 25 × 86,400,000 = 2,160,000,000, which is above
                            // Integer.MAX_VALUE. For example, last display T and frequency 2 give
                            // T + 172,800,000 ms, so the entry is hidden one day later and
                            // eligible three days later.
                            long displayTime = dialogList.get(i).getLastDisplayTime() + dialogList.get(i).getFrequency() * 24L * 60 * 60 * 1000;
                            long nowTime = System.currentTimeMillis();
                            if (displayTime > nowTime) {
                                isShow = false;
                            } else {
                                if (nowTime < dialogList.get(i).getEndTime()) {
                                    isShow = true;
                                } else {
                                    isShow = false;
                                }

                            }
                        }

                        if (isShow) {
                            String url = dialogList.get(i).getImageUrl();
                            String imapgeUrl = dialogList.get(i).getJumpUrl();
                            if (!TextUtils.isEmpty(url) && !isFinishing()) {
                                BuyerProtectDialog dialog = new BuyerProtectDialog(this, url, imapgeUrl, StringUtils.toInt(jumpPage));
                                switch (jumpPage) {
                                    case "1":
                                        EventBusHelper.post(new TabDialog(HomeTabAction.TabIndex.BUY, dialog));
                                        break;
                                    case "2":
                                        EventBusHelper.post(new TabDialog(HomeTabAction.TabIndex.SALE, dialog));
                                        break;
                                    case "3":
                                        EventBusHelper.post(new TabDialog(HomeTabAction.TabIndex.IM, dialog));
                                        break;
                                    case "4":
                                        EventBusHelper.post(new TabDialog(HomeTabAction.TabIndex.ME, dialog));
                                        break;
                                    default:
                                        break;
                                }
                                // The whole list is written back to preferences with the new
                                // display time, so the frequency rule still holds after a restart.
                                dialogList.get(i).setLastDisplayTime(System.currentTimeMillis());
                                PrefsUtils2.putValue(this, "buyerprotectdialogdata", JsonUtil.toJson(dialogList)); // 保存数据
                            }


                        }
                    }
                }

            }
        }
    }

    /**
     * Reads the list from the buyerprotectdialogdata preference and evaluates it for the tab
     * currently shown. An empty preference leaves dialogList unchanged.
     */
    @Override
    public void getUserProtectDialogInfoSuccess() {
        String data = (String) PrefsUtils2.getValue(this, "buyerprotectdialogdata", "");
        if (!TextUtils.isEmpty(data)) {
            dialogList = JsonUtil.fromJsonArray(data, AdImgConfigDto.class);
            showConfigureDialog(mCurrentTab.idx, true);
        }
    }

    /**
     * No effect in this activity.
     */
    @Override
    public void setTabItemEnable(boolean enable) {

    }

    /**
     * No effect in this activity.
     */
    @Override
    public void setTabSuperscriptText(HomeTabAction.TabIndex tab, String text) {

    }

    /**
     * Must run before category progress is reported, since the update listener writes to this
     * dialog.
     */
    @Override
    public void showUpdateCategoryDialog() {
        updateCategoryDialog = new UpdateCategoryDialog(HomeActivity.this);
        updateCategoryDialog.show();
    }

    /**
     * 消息未读数变化
     *
     * @param number 未读消息数
     */
    @Override
    public void showMessageSuperscript(int number) {
        // The badge background must be set before setBadge draws the launcher icon count. The same
        // number also labels the IM navigation item.
        BadgeDrawer.setBackground(this, R.drawable.circle_red);
        navigationHomeIm.setBadgeText(number);
        BadgeDrawer.setBadge(this, number, R.drawable.app_logo);


    }


    /**
     * Only the first seller count reaches the badge; later calls are ignored for this activity
     * instance.
     */
    boolean isFirst = true;

    @Override
    public void showSalerSuperscript(int number) {
        if (isFirst) {
            navigationHomeSeller.setBadgeText(number);
            isFirst = false;
        }


    }

    /**
     * A user without a mobile number is sent to bind a phone. Otherwise, when the identity state
     * is 2, the user's purpose is synced. Any exception is printed and swallowed.
     */
    @Override
    public void updateUserInfoSuccess(HnUserBean resultHnuser) {
        try {
            if (TextUtils.isEmpty(resultHnuser.getMobile())) {
                startActivity(EditBindPhoneActivity.buildIntent(this, "jump"));
            } else {
                if (IdentityHelper.getIdentityState() == 2) {
                    IdentityHelper.syncUserPurpose(resultHnuser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redirects to login at most once per 24 hours, using a millisecond timestamp stored as a
     * string. Because of abs, a clock moved back by more than a day also triggers it. For example,
     * stored 1,000 and now 86,401,001 gives an elapsed time of 86,400,001 and a redirect; exactly
     * 86,400,000 does not.
     */
    @Override
    public void toLogin() {

        Log.i("zxy-", "toLogin: HomeActivity");
        if (isFinishing()) {
            return;
        }


        String lastTime = (String) PrefsUtils2.getValue(this, "lastToLoginTime", "");
        if (!TextUtils.isEmpty(lastTime)) {
            long preTime = Long.valueOf(lastTime);
            long time = System.currentTimeMillis();

            long elapsed = time - preTime;
            if (Math.abs(elapsed) > (24 * 60 * 60 * 1000)) {
                RedirectActivityUtil.redirectActivity(this,
                        "login", null);
                PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "lastToLoginTime", System.currentTimeMillis() + "");
            }
        } else {
            RedirectActivityUtil.redirectActivity(this,
                    "login", null);
            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "lastToLoginTime", System.currentTimeMillis() + "");
        }


    }


    /**
     * Unlike the show*Tab methods, this does not touch fragments; it only sets the navigation
     * widget's selected id from the tab's tabBtnId. A null tab just logs an error.
     */
    @Override
    public void doShowTab(HomeTabAction.TabIndex tabIndex) {
        if (tabIndex != null) {
            homeBottomNavigation.setCurrentViewId(tabIndex.tabBtnId);

        } else {
            Logger.error(TAG, "doShowTab's idx is null");
        }


    }

    /**
     * Shows the sale fragment before hiding the others, so mCurrentTab changes on the first call.
     */
    private void showSaleTab() {
        if (flHomeCategoryGuide != null && flHomeCategoryGuide.getVisibility() != View.GONE) {
            flHomeCategoryGuide.setVisibility(View.GONE);
        }

        showFragment(1, true);
        showFragment(2, false);
        showFragment(3, false);
        showFragment(0, false);
        playMenuGif();

    }

    private void showImTab() {
        if (flHomeCategoryGuide != null && flHomeCategoryGuide.getVisibility() != View.GONE) {
            flHomeCategoryGuide.setVisibility(View.GONE);
        }
        playMenuGif();
        showFragment(2, true);
        showFragment(0, false);
        showFragment(1, false);
        showFragment(3, false);
    }

    /**
     * Only the buy tab can reveal the category guide; the other show*Tab methods hide it.
     */
    private void showBuyTab() {
        showHomeCategoryGuide();
        showFragment(0, true);

        showFragment(1, false);
        showFragment(2, false);
        showFragment(3, false);

        playMenuGif();

    }

    /**
     * The guide appears only for a logged-in user whose preferences lack the guide key. A click
     * hides it, stores the key and posts a Token event, so it never appears again.
     */
    private void showHomeCategoryGuide() {
        if (!PrefsUtils2.contains(this, AppConstants.GuideKey.GUIDE_HomeActivity.getLabel()) && HnUserInfoManager.isLoggedIn()) {
            flHomeCategoryGuide.setVisibility(View.VISIBLE);
            flHomeCategoryGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flHomeCategoryGuide.setVisibility(View.GONE);
                    PrefsUtils2.putValue(HomeActivity.this, AppConstants.GuideKey.GUIDE_HomeActivity.getLabel(), Boolean.valueOf(true));
                    EventBusHelper.post(new Token());
                }
            });
        }
    }

    /**
     * 显示或隐藏对应下标的fragment
     *
     * @param idx  fragment下标
     * @param show true:显示替换 false:隐藏
     */

    private void showFragment(@HomeTabAction.IndexDef int idx, boolean show) {
        if (show) {
            mCurrentTab = HomeTabAction.TabIndex.getTabIndexByIdx(idx);

            if (idx != HomeTabAction.TabIndex.ME.idx) {
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getModel().equals("vivo X7") ){
                    setStatusBar(getResources().getColor(R.color.black));
                }else {
                    setStatusBar(0);
                }


                StatusBarHelper.setStatusBarLightMode(false, HomeActivity.this);
            }
        }
        // Requires initView to have filled mFragments; an idx outside 0 to 3 would yield null.
        Fragment fragment = mFragments.get(idx);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();


        if (show) {
            // The class simple name is the tag, so each fragment is added at most once. If the
            // manager already holds a fragment with that tag, it is not added again.
            String tag = fragment.getClass().getSimpleName();
            if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
                ft.add(R.id.fl_fragment_container, fragment, tag);
            } else {
                // Hide and show transactions do not move a fragment through its onPause and
                // onResume callbacks, so these calls drive them by hand for already-added
                // fragments.
                fragment.onResume();
            }
            if (!fragment.isVisible()) {
                ft.show(fragment);
            }
        } else {
            if (fragment.isVisible()) {
                fragment.onPause();
                ft.hide(fragment);
            }
        }
        // executePendingTransactions applies the commit right away, so the next showFragment call
        // and its isVisible checks see the updated state.
        ft.commit();
        fm.executePendingTransactions();
        // showConfigureDialog ignores hide calls, so only a newly shown tab can trigger its
        // configured dialog.
        showConfigureDialog(idx, show);

    }

    @OnClick(R.id.add_fl)
    public void showMenuPop() {
        PopupMenuUtil.getInstance()._show(this, add_iv);
        if (ivAddBottom != null && ivAddBottom.getVisibility() != View.GONE) {
            ivAddBottom.setVisibility(View.GONE);
        }
        if (flHomeCategoryGuide != null && flHomeCategoryGuide.getVisibility() != View.GONE) {
            flHomeCategoryGuide.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appInitFinishedEvent(ResetEvent event) {
        Log.i("zxy", "appInitFinishedEvent: time : " + System.currentTimeMillis());
        if (event != null) {
            if (mInitingProgressDialog != null) {
                if (mInitingProgressDialog.isShowing()) {
                    mInitingProgressDialog.dismiss();
                }
            }
        }
        reportAppStart();
    }

    @Subscribe
    public void onNewMessageNumberChanged(VisibleHolder event) {
        if (event != null) {
            mPresenter.checkNewMessage(event.getVisible());
        }
    }

    @Subscribe
    public void onEvent(SupplyDialogEvent t) {
        // Acts only on enabled events aimed at "HomeActivity". Type 1 shows the certification
        // dialog with the event message, type 2 shows the buy-service dialog, and other types are
        // ignored.
        if (t.isEnabled() && "HomeActivity".equals(t.getTarget())) {
            if (t.getType() == 1) {
                SupplyUtil.showToCertDialog(this, t.getMessage());
            } else if (t.getType() == 2) {
                SupplyUtil.showToBuyServiceDialog(this);
            }
        }
    }

    @Subscribe
    public void onEvent(ExpandEvent e) {
        if (e != null) {
            boolean isExpand = e.expanded;
        }
        // The guide is rechecked only while the BUY tab is current.
        if (mCurrentTab == HomeTabAction.TabIndex.BUY) {
            showHomeCategoryGuide();
        }

    }


    @Subscribe
    public void onEvent(CountFlag flag) {
        int badge = flag.getCount();
        if (flag.getActive()) {
            if (badge == 2) {
                showImTab();
            } else if (badge == 3) {
                showMineTab();
            } else if (badge == 0) {
                showBuyTab();
            }
        } else {
            Logger.error(TAG, "onEvent");
            doShowTab(mCurrentTab);
        }
    }

    @Override
    public HomeTabAction.TabIndex getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setStatusBar(0);
        setContentView(R.layout.activity_home);
        mUnbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);

        AppInfoUtil.init(this);
        // The == 1 check in onParseIntent and the > 1 checks in initData and setSupplyAndPurchase
        // read this count.
        BaseActivity.setPageStartCount(this, AppConstants.ActivityStartCountKey.ACTIVITY_START_COUNT_HomeActivity.getLabel());
        initImmersionBar();
        initView();
        onParseIntent(true);
        RequestManager.getInstance().getRequestThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
        initByIntent(getIntent());
        initWhenCreaate();
        showHomeCategoryGuide();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        setIntent(intent);
        onParseIntent(false);
        initByIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickoutEvent(BackEvent e) {
        Logger.debug(TAG, "logout");
        HnUserInfoManager.logout2(this);
        if (ActivityStackManager.getInstance().getTopActivity() instanceof HomeActivity) {
            // 首页已在栈顶时不再重新打开
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unregister(this);
        hideLoading();
        UMShareAPI.get(this).release();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_BUY_PROTECT_DIALOG_INFO.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_MY_BUYER_ORDER_LIST.tagName);
    }

    @Override
    protected void onResume() {
        EventBusHelper.post(new EnabledHolder(true));
        if (!isFirstOnResume()) {
            if (mCurrentTab == TabIndex.ME) {
                mFragments.get(3).onHiddenChanged(false);
            } else if (mCurrentTab == TabIndex.BUY) {
                mFragments.get(0).onHiddenChanged(false);
            } else if (mCurrentTab == TabIndex.SALE) {
                mFragments.get(1).onHiddenChanged(false);
            } else if (mCurrentTab == TabIndex.IM) {
                mFragments.get(2).onHiddenChanged(false);
            }
        }


        Logger.error(TAG, "===========onResume========= isfirstOnResume = " + isFirstOnResume());
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: EnabledHolder(false) tells subscribers the activity is no longer in
        // front.
        super.onPause();
        EventBusHelper.post(new EnabledHolder(false));
        Logger.error("===========onPause=========");
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.remove("Android:support:fragments");
        }
    }
}
