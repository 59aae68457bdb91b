/*
 * Runs the system settings screen: it shows the user header, the cache size, the version label and
 * the WiFi download switch, and sends each settings row to another screen or action. onCreate
 * inflates the layout, then findViews binds views and registers the activity as click listener,
 * then init fills them, and init runs again on onNewIntent. Rows that need an account go through
 * checkLoggedIn, which opens login with an intent URI back to this screen. getCacheSize and
 * clearCache cover the same webview, image, HTTP and home cache locations, and the "cleared" label
 * text doubles as a flag for skipping repeat clears. The "hasnewversion" preference is shared by
 * checkAppVersion and updateVersionText.
 */
package com.meldetra.huinongbao.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.activity.setting.IMSettingActivity;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.common.util.UpdateAddressUtil;
import com.meldetra.huinongbao.common.util.UpdateCategoryUtil;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.manager.area.AreaDbManager;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.utils.HomeCacheUtil;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.AboutUsActivity;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.mine.activity.OpenPhoneSettingListActivity;
import com.meldetra.huinongbao.mine.activity.SwitchAccountActivity;
import com.meldetra.huinongbao.mine.setting.fragment.AccountInfoFragment;
import com.meldetra.huinongbao.mine.setting.fragment.FreightTemplateFragment;
import com.meldetra.huinongbao.mine.setting.fragment.PrivacySettingFragment;
import com.meldetra.huinongbao.mine.setting.fragment.SettingCurrencyFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.update.AppUpdateTask;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.FileUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.PrefsUtils;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles most row taps itself through onClick, which switches on the tapped view's id; a few rows
 * get their own anonymous listeners in init.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText;
    private RelativeLayout updateLayout;
    private RelativeLayout wechatCloseLayout;
    /**
     * Absolute webview data directory; its size is added in getCacheSize and it is deleted in
     * clearCache.
     */
    private String webviewDir = "/data/data/com.meldetra.huinongbao/app_webview";
    /**
     * Database name resolved through getDatabasePath for sizing and passed to deleteDatabase when
     * clearing; the next field is used the same way.
     */
    private String webviewDbName = "webview.db";
    private String webviewCacheDbName = "webviewCache.db";
    private RelativeLayout clauseLayout;
    // 缓存
    private TextView cacheSizeText;
    private RelativeLayout cleanCacheLayout;
    /**
     * Shown when the formatted cache size is "0" and after a clear; clearCache compares the cache
     * label against this text to decide whether clearing already happened.
     */
    final String clearedText = "已清除";
    private Button logoutButton;
    // 切换账号
    private RelativeLayout switchAccountLayout;
    /**
     * Assigned only while logged in; when it is null the header shows the login prompt instead of
     * name and identity.
     */
    private HnUserBean user;
    private CheckBox downloadCheck;

    /**
     * Always clears the session first. With needLogin, it opens LoginActivity from the top
     * activity of the stack and then finishes that activity, except HomeActivity, which stays
     * below the login screen; with no current activity nothing is opened.
     */
    public static void logoutUser(boolean needLogin) {
        HnUserInfoManager.logout(HnApplicationLike.getAppContext());
        if (!needLogin) {
            return;
        }
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        if (activity instanceof HomeActivity) {
            return;
        }
        activity.finish();
    }

    /**
     * @return 是否已登录，未登录时跳转到登录页
     */
    private boolean checkLoggedIn() {
        // When not logged in, this screen's intent is serialized with URI_INTENT_SCHEME into the
        // "target_activity_name" extra of the login intent, and false tells the caller to stop.
        if (!HnUserInfoManager.isLoggedIn()) {
            Intent intent = new Intent(this, SystemSettingActivity.class);
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("target_activity_name", intent.toUri(Intent.URI_INTENT_SCHEME));
            startActivity(loginIntent);
            return false;
        }
        return true;
    }

    /**
     * Built once at construction from the application context; sized in getCacheSize and deleted
     * in clearCache together with the other caches.
     */
    private String imageCacheDir = StorageUtils.getNimDir(HnApplicationLike.getAppContext()) + "image";

    private RelativeLayout currencySettingLayout;

    private RelativeLayout privacySettingLayout;

    private RelativeLayout freightSettingLayout;

    private RelativeLayout accountSettingLayout;

    private RelativeLayout receiveAddressLayout;

    private RelativeLayout accountInfoLayout;

    private RelativeLayout messageNotifyLayout;


    private LinearLayout loginOutLayout;//退出登录
    /**
     * Defaults to true when the "iswifidownload" key was never stored. Because init has already
     * registered the change listener, setting the state here also writes the same value back
     * through it.
     */
    private void loadWifiDownloadSetting() {
        downloadCheck.setChecked((boolean)SpUtils.getValue(this, "iswifidownload", true));
    }

    private void refreshUserInfo() {
        // The header data is reloaded only for a logged-in user; otherwise the field keeps its
        // current value.
        if (HnUserInfoManager.isLoggedIn()) {
            user = HnUserInfoManager.getCurrentUser();
        }
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvCard = findViewById(R.id.tv_card);
        if (user != null) {
            tvName.setVisibility(View.VISIBLE);
            tvCard.setVisibility(View.VISIBLE);
            tvName.setText(user.getLinkMan());
            CircleImageView imgHead = findViewById(R.id.civ_head_image);
            // nullToEmpty makes a null head picture URL count as empty, so both cases show the
            // default photo instead of loading an image.
            if (StringUtils.nullToEmpty((Object) user.getHeadPic()).equals("")) {
                imgHead.setImageResource(R.drawable.default_member_photo);
            } else {
                ImageLoadUtil.displayImage(
                        StringUtils.nullToEmpty((Object) user.getHeadPic()),
                        imgHead,
                        R.drawable.default_member_photo,
                        R.drawable.default_member_photo,
                        R.drawable.default_member_photo);
            }
            // An empty identity name falls back to the "not selected" text rather than leaving the
            // card label blank.
            if (!TextUtils.isEmpty(user.getIdentityName())) {
                tvCard.setText(user.getIdentityName());
            } else {
                tvCard.setText("未选择");
            }
        } else {
            tvName.setText("免注册登录");
            tvName.setVisibility(View.VISIBLE);
            tvCard.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView and before init, because init reads cacheSizeText,
     * loginOutLayout, wechatCloseLayout, downloadCheck and versionText bound here.
     */
    public void findViews() {
        switchAccountLayout = (RelativeLayout) findViewById(R.id.rl_switch_account);
        switchAccountLayout.setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_cachesize);
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.clean_cache);
        wechatCloseLayout = (RelativeLayout) findViewById(R.id.wechat_close);
        findViewById(R.id.ll_advice).setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        updateLayout = (RelativeLayout) findViewById(R.id.update);
        updateLayout.setOnClickListener(this);
        clauseLayout = (RelativeLayout) findViewById(R.id.clause);
        clauseLayout.setOnClickListener(this);
        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        loginOutLayout = findViewById(R.id.ll_loginout);
        downloadCheck = findViewById(R.id.download_check);
        versionText = findViewById(R.id.version);

        findViewById(R.id.ll_repair).setOnClickListener(this);

        //setting
        this.currencySettingLayout = findViewById(R.id.rl_currency_setting);
        this.currencySettingLayout.setOnClickListener(this);

        this.privacySettingLayout = findViewById(R.id.rl_privacy_setting);
        this.privacySettingLayout.setOnClickListener(this);

        this.freightSettingLayout = findViewById(R.id.rl_freight_setting);
        this.freightSettingLayout.setOnClickListener(this);

        this.accountSettingLayout = findViewById(R.id.rl_account_setting);
        this.accountSettingLayout.setOnClickListener(this);

        this.receiveAddressLayout = findViewById(R.id.lay_receive_address);
        this.receiveAddressLayout.setOnClickListener(this);

        this.accountInfoLayout = findViewById(R.id.rl_account_info);
        this.accountInfoLayout.setOnClickListener(this);

        this.messageNotifyLayout = findViewById(R.id.rl_message_notify);
        this.messageNotifyLayout.setOnClickListener(this);
    }

    /**
     * Runs from onCreate and again from onNewIntent, so each call re-reads login state, recomputes
     * the cache size, replaces the listeners and refreshes the header.
     */
    public void init() {
        initHnToolbar();
        // 设置缓存大小
        cacheSizeText.setText(getCacheSize());
        // 设置是否显示退出登录按钮
        if (HnUserInfoManager.isLoggedIn()) {
            // The logout row is only visible to a logged-in user, so confirmLogout is reachable
            // only then.
            loginOutLayout.setVisibility(View.VISIBLE);
        } else {
            loginOutLayout.setVisibility(View.GONE);
        }
        wechatCloseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the chat settings screen requires an account; checkLoggedIn sends the
                // user to login instead.
                if (!checkLoggedIn()) {
                    return;
                }
                startActivity(IMSettingActivity.buildIntent(SystemSettingActivity.this));
            }
        });
        downloadCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each toggle is stored at once, so the choice survives without any save step.
                SpUtils.putValue(
                        SystemSettingActivity.this,
                        "iswifidownload", isChecked);

            }
        });

        updateVersionText();

        findViewById(R.id.ll_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SystemSettingActivity.this, AboutUsActivity.class));
            }
        });

        // 3秒内连续点击10次，弹出应用信息
        findViewById(R.id.v_magic).setOnClickListener(new View.OnClickListener() {
            // Counter state lives in this listener instance; since init creates a new listener on
            // every call, onNewIntent resets the count.
            private long lastClickTime;
            private int clickCount;

            @Override
            public void onClick(View view) {
                ++clickCount;
                long now = System.currentTimeMillis();
                // The first tap only records the start time; the window is measured from that
                // first tap, not from the previous one.
                if (clickCount == 1) {
                    lastClickTime = now;
                    return;
                }
                // A tap more than 3000 ms after the first resets the count to 0 and is itself
                // dropped, so the following tap starts a new window. Example: ten taps spaced 300
                // ms apart finish 2700 ms after the first, and the tenth opens the dialog.
                if (now - lastClickTime > 3 * 1000) {
                    clickCount = 0;
                    return;
                }
                if (clickCount >= 10) {
                    // Resetting before building the dialog makes the eleventh tap start a fresh
                    // count instead of reopening it.
                    clickCount = 0;

                    StringBuilder sb = new StringBuilder();
                    String devId;
                    String gtClientId;

                    sb.append("当前环境：").append(getString(R.string.env_release)).append("\n");
                    sb.append("版本名称: ").append("5.1.5.2").append("\n");
                    sb.append("用户ID: " + HnUserInfoManager.getUserId()).append("\n");
                    sb.append("惠农设备号: " + DeviceUtil.getDeviceId(SystemSettingActivity.this)).append("\n");
                    gtClientId = PrefsUtils.getString(SystemSettingActivity.this, "gtclientid", "");
                    // A null identifier is shown as the "unavailable" text rather than the word
                    // null.
                    sb.append("个推设备号: " + (gtClientId == null ? "无法获取" : gtClientId)).append("\n");
                    devId = UploadDeviceInfo.getUmengClientId();
                    sb.append("友盟设备号: " + (devId == null ? "无法获取" : devId)).append("\n");

                    sb.append("Git分支：").append("* (detached from origin/release)").append("\n");
                    sb.append("Git SHA: ").append("dcf85fe").append("\n");
                    sb.append("编译类型: ").append("release").append("\n");
                    sb.append("编译时间: ").append("2021-06-16 15:41:21").append("\n");
                    ButtonDialog.createOneButtonWithContent(SystemSettingActivity.this, getString(R.string.app_info), sb.toString(), null).show();
                }
            }
        });
        switchAccountLayout.setVisibility(View.GONE);
        refreshUserInfo();
    }

    @Override
    protected void initHnToolbar() {
        // The toolbar config is filled before delegating to the base implementation, which applies
        // the title and menu flags.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "系统设置";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    /**
     * 计算缓存大小
     */
    public String getCacheSize() {
        String cacheSize = "";
        try {
            String imageLoaderSizeStr = GlideApp.getPhotoCacheDir(HnApplicationLike.getAppContext())
                    .getAbsolutePath();
            File okhttpCache = StorageUtils.getHttpResponseCache(this);
            File webviewDbFile = getDatabasePath(webviewDbName);
            File webviewCacheFile = getDatabasePath(webviewCacheDbName);
            long imageCacheSize = FileUtils.getSize(imageCacheDir);
            long homeCacheSize = HomeCacheUtil.getDiskLruCacheSize();
            long webviewDbSize = FileUtils.getSize(webviewDbFile.getPath());
            long webviewCacheDbSize = FileUtils.getSize(webviewCacheFile.getPath());
            long webviewSize = FileUtils.getSize(webviewDir);
            long imageLoaderSize = FileUtils.getSize(imageLoaderSizeStr);
            long httpCacheSize = FileUtils.getSize(okhttpCache.getPath());
            long size = httpCacheSize + webviewDbSize + webviewCacheDbSize
                    + webviewSize + imageCacheSize + imageLoaderSize + homeCacheSize;
            cacheSize = FileUtils.formatSize(size);
            // Only the exact formatted text "0" is replaced; for example, all seven sizes being 0
            // makes the label read as cleared.
            if ("0".equals(cacheSize)) {
                cacheSize = clearedText;
            }
        } catch (Exception e) {
            Logger.error("获取缓存大小失败");
        }
        return cacheSize;
    }

    /**
     * 检查app更新
     */
    public void checkAppVersion() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "1");
        params.put("versionCode", AppInfoUtil.getVersionCode(HnApplicationLike.getAppContext()));
        params.put("versionOS", Build.VERSION.RELEASE);
        CommonNewApiService serivce = RequestManager.getInstance().createRequestService(CommonNewApiService.class);
        serivce.getAppVersion(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AppVersionEntity>(AppConstants.RequestTag.GET_APP_VERSION.tagName) {

                    @Override
                    public void onSuccess(AppVersionEntity entity) {
                        // A non-null entity is handed to AppUpdateTask with mode 1. A null entity
                        // means no update: the "no new version" toast appears only if the flag was
                        // true before, and the flag is then stored as false.
                        if (entity != null) {
                            new AppUpdateTask(entity, 1);
                        } else {
                            if ((boolean)SpUtils.getValue(SystemSettingActivity.this, "hasnewversion", false)) {
                                UiUtil.showToast("没有新版本");
                            }
                            SpUtils.putValue(SystemSettingActivity.this, "hasnewversion", false);
                            Logger.info("暂无更新");
                        }
                        // Refreshing the label in both branches keeps it in step with the flag
                        // just written.
                        updateVersionText();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures are only logged here; the label and flag stay unchanged.
                        super.onFail(code, msg);
                        Logger.info("app更新:", msg);
                    }
                });
    }

    /**
     * Only the right button logs out; the other button just closes the dialog.
     */
    public void confirmLogout(final String msg) {
        String confirmTitle = getString(R.string.tip);
        ButtonDialog dialog = ButtonDialog.createTwoButtonWithContent(this,
                confirmTitle, msg, new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        exitAfterLogout();
                    }
                });
        dialog.show();
    }

    /**
     * Clears the session without opening the login screen.
     */
    public static void clearLoginSession() {
        logoutUser(false);
    }

    /**
     * Clears the session and closes settings; nothing here reopens login.
     */
    public void exitAfterLogout() {
        clearLoginSession();
        finish();
    }

    /**
     * Shared by the advice row, which starts login for a result, and onActivityResult, which
     * checks for it.
     */
    private static final int REQUEST_CODE_LOGIN = 1000;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login started from the advice row, the user continues straight to
        // online service; other results are ignored.
        if (REQUEST_CODE_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            RedirectActivityUtil.redirectActivity(SystemSettingActivity.this, "onlineService", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_repair:
                // Repair clears caches silently first, which is skipped if the label already reads
                // cleared, then repairs address data, and only in that callback repairs category
                // data.
                showLoading(false, false, false);
                clearCache(false);
                UpdateAddressUtil.repair(new UpdateAddressUtil.Callback() {
                    @Override
                    public void onFinished(boolean result, String message) {
                        // The category repair runs whatever the address repair reports; result and
                        // message are not checked.
                        UpdateCategoryUtil.repair(new UpdateListener() {
                            @Override
                            public void onFinish() {
                                // The finish callback may arrive off the main thread, so hiding
                                // the loading view is posted to the main handler in that case.
                                if (!MainHandler.isMainThread()) {
                                    MainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SystemSettingActivity.this.hideLoading();
                                        }
                                    });
                                } else {
                                    SystemSettingActivity.this.hideLoading();
                                }
                            }
                            @Override
                            public void onUpdating(int total, int count) {
                            }
                        });
                    }
                });
                break;
            case R.id.ll_advice:
                // Uses startActivityForResult instead of checkLoggedIn so that a completed login
                // can resume to online service in onActivityResult.
                if (!HnUserInfoManager.isLoggedIn()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
                    return;
                }
                RedirectActivityUtil.redirectActivity(this, "onlineService", null);
                break;
            case R.id.update:
                try {
                    // checkAppVersion declares Exception, so failures while building the request
                    // are caught and printed here.
                    checkAppVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.clean_cache:
                // Clearing needs the storage permission group; when granted, clearCache(true) runs
                // with toasts, and a denial is handled by the permission helper.
                com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE).onGranted(list -> clearCache(true)).onDenied(list -> PermissionHelper.handleDenied(this, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE)).start();
                break;
            case R.id.clause:
                startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.agreementListUrl));
                break;
            case R.id.logout:
                confirmLogout("您确定退出惠农网登录吗？");
                break;
            // init hides this row, so the branch only runs if the row is made visible again.
            case R.id.rl_switch_account:
                Intent intent = new Intent(this, SwitchAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_currency_setting:
                SettingFragmentContainerActivity.startWithClass(this, SettingCurrencyFragment.class);
                break;
            case R.id.rl_privacy_setting:
                if (!checkLoggedIn()) {
                    return;
                }
                SettingFragmentContainerActivity.startWithClass(this, PrivacySettingFragment.class);
                break;
            case R.id.rl_freight_setting:
                if (!checkLoggedIn()) {
                    return;
                }
                SettingFragmentContainerActivity.startWithClass(this, FreightTemplateFragment.class);
                break;
            case R.id.rl_account_setting:
                if (!checkLoggedIn()) {
                    return;
                }
                SettingFragmentContainerActivity.startWithClass(this, AccountInfoFragment.class);
                break;
            case R.id.lay_receive_address:
                if (!checkLoggedIn()) {
                    return;
                }
                // The extra marks that the address list was opened from personal settings.
                Bundle extras = new Bundle();
                extras.putBoolean("is_from_person_settings", true);
                UiUtil.startActivityWithExtras(this, ChooseReceiveAddressActivity.class, extras);
                break;
            case R.id.rl_account_info:
                if (!checkLoggedIn()) {
                    return;
                }
                UiUtil.startActivity(this, PersonalActivity.class);
                break;
            case R.id.rl_message_notify:
                if (!checkLoggedIn()) {
                    return;
                }
                startActivity(new Intent(this, OpenPhoneSettingListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_sys);
        findViews();
        init();
        loadWifiDownloadSetting();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance reruns init to refresh login state and cache size; the WiFi switch is
        // not reloaded here.
        super.onNewIntent(intent);
        Log.i("dev-", "onNewIntent: ");
        init();
    }

    protected void updateVersionText() {
        // On first use the key is missing, so it is stored as true and the label offers "view".
        // After that the label follows the stored flag: true shows "view", false shows "up to
        // date", as written by checkAppVersion.
        if (!SpUtils.contains(this, "hasnewversion")) {
            SpUtils.putValue(SystemSettingActivity.this, "hasnewversion", true);
            versionText.setText("查 看");
        } else {
            if ((boolean)SpUtils.getValue(this, "hasnewversion", false)) {
                versionText.setText("查 看");
            } else {
                versionText.setText("已是最新版本");
            }
        }
    }

    /**
     * 清除缓存数据
     */
    public void clearCache(boolean showMsg) {
        try {
            // 如果是已清除，不做处理
            if (clearedText.equals(cacheSizeText.getText().toString())) {
                if (showMsg) {
                    UiUtil.showToast("您已经清理过啦");
                }
                return;
            }
            deleteDatabase(webviewDbName);
            deleteDatabase(webviewCacheDbName);
            FileUtils.deleteFile(webviewDir);
            // Removes stored search records for types 0, 1, 3 and 4; type 2 is left in place.
            DaoUtils.getCommDbManager().delSearchProductByType(0);
            DaoUtils.getCommDbManager().delSearchProductByType(1);
            DaoUtils.getCommDbManager().delSearchProductByType(3);
            DaoUtils.getCommDbManager().delSearchProductByType(4);
            String imgCachePath = GlideApp.getPhotoCacheDir(HnApplicationLike.getAppContext())
                    .getAbsolutePath();
            FileUtils.deleteFile(imgCachePath);
            // Deleting the disk folder does not touch images already in memory, so the loader's
            // memory cache is cleared as well.
            GlideApp.get(HnApplicationLike.getAppContext()).clearMemory();
            File okhttpCache = StorageUtils.getHttpResponseCache(this);
            FileUtils.deleteFile(imageCacheDir);
            FileUtils.deleteFile(okhttpCache.getPath());
            HomeCacheUtil.clearAllCache();
            // The supply draft and the two saved address keys are dropped together with the cached
            // city map.
            SupplyUtil.removeSupplyDraft(this);
            SpUtils.remove(this, "SP_KEY_SUPPLY_ADDRESS");
            SpUtils.remove(this, "SP_KEY_ATTRIBUTE_ADDRESS");
            AreaDbManager.clearCitiesMap();
            // The label is set only after every step has succeeded; an exception partway leaves it
            // unchanged, so a later clear runs again.
            cacheSizeText.setText(clearedText);
            if (showMsg) {
                UiUtil.showToast("清除成功");
            }
            // Cached user data is removed only when the user asked for the clear, not during
            // repair.
            if (showMsg) {
                HnUserInfoManager.deleteUsersCache();
            }
        } catch (Exception e) {
            // Errors are logged only for user-requested clears; repair failures are ignored
            // silently.
            if (showMsg) {
                Logger.error("缓存清除失败" + e);
            }
        }
    }
}
