/*
 * Base for the app's activities: it scales the context through DensityWrapper, pins the font scale
 * to the default, styles the status bar with ImmersionBar, and can build an HnToolbar whose menu
 * dot follows RefreshToolbarEvent over EventBus. On every resume it reads a clipboard command and
 * reports page statistics, which it pauses in onPause. RxJava work is tied to the lifecycle
 * through two CompositeDisposable buckets, one live from onStart to onStop and one from onCreate
 * to onDestroy.
 */
package com.meldetra.huinongbao.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.DensityWrapper;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.avchatkit.activity.AVChatActivity;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.core.event.RefreshToolbarEvent;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.lib.kit.text.input.clipboard.ClipboardUtil;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.mvvm.dialog.LoadingMask;
import com.meldetra.huinongbao.analytics2.EventInfoManager;
import com.meldetra.huinongbao.analytics.upload.AnalyticsManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.UrlParamParser;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.BaseHttpInterface;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每个Activity所具有的属性和方法。
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseHttpInterface {

    protected final String TAG = "【" + getClass().getSimpleName() + "】";
    /**
     * Built during field initialization with this activity, before onCreate. It is refreshed in
     * onCreate and on toolbar events, and its popup is dismissed in onPause.
     */
    protected final ToolbarMorePopup mTopBarManager = new ToolbarMorePopup(this);
    protected ImmersionBar mImmersionBar;
    /**
     * 工具栏配置属性
     */
    protected ToolbarConfig baseHnToolbarConfig;
    protected HnToolbar baseHnToolbar;
    /**
     * Intent extra key; when a launching or new intent carries it, onCreate or onNewIntent logs a
     * push_wake event with its value.
     */
    public static final String JSON_PUSH_MSG_ID = "jsonPushMsgId";
    protected Dialog progressDialog;
    protected LoadingMask loadingMaskDialog;
    /**
     * Cleared only on the first resume of a HomeActivity; for any other subclass it stays true.
     */
    private boolean firstOnResume = true;
    /**
     * StartStop之间的rx请求
     */
    private io.reactivex.disposables.CompositeDisposable disposables2Stop;
    /**
     * OnCreateOnDestroy之间的rx请求
     */
    private io.reactivex.disposables.CompositeDisposable disposables2Destroy;

    public static final int LOGIN_REQUEST_CODE = 1234;

    /**
     * Sets the platform's cached ActivityInfo orientation to SCREEN_ORIENTATION_UNSPECIFIED
     * through reflection. API 26 throws when a translucent or floating activity has a fixed
     * orientation. Returns false if reflection fails.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Override to return false to skip DensityWrapper. It is read in attachBaseContext, which runs
     * before onCreate, so the override cannot rely on state set up there.
     */
    protected boolean needAttachBaseContext() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (needAttachBaseContext()) {
            super.attachBaseContext(DensityWrapper.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Read once in initImmersionBar; returning true lets ImmersionBar handle the soft keyboard
     * with the fixed mode passed there.
     */
    protected boolean getKeyboardEnable() {
        return false;
    }

    /**
     * Below API 21 this returns false, so onCreate skips initImmersionBar and mImmersionBar stays
     * null.
     */
    protected boolean isImmersionBarEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }


    protected void initImmersionBar() {
        // Makes the status bar white with dark icons and keeps content clear of the system bars;
        // subclasses override this method to change the style.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 1.0f)
                .keyboardEnable(getKeyboardEnable(), 18)
                .init();
    }

    /**
     * Not called from the base class: a subclass sets baseHnToolbarConfig first and then calls
     * this. onDestroy unregisters under the same isShowMenuDot test, so that flag must not change
     * in between.
     */
    protected void initHnToolbar() {
        //初始化Toolbar属性
        if (baseHnToolbarConfig != null) {
            baseHnToolbar = ToolbarHelper.initHnToolbar(this, baseHnToolbarConfig);
            if (baseHnToolbarConfig.isShowMenuDot) {
                // 注册EventBus
                EventBusHelper.register(this);
            }
        }
    }

    protected void setStatusBar(int color) {

        // On API 22, for that one device model, the requested color is replaced by black.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getModel().equals("vivo X7")) {

            color = getResources().getColor(R.color.black);
        }
        // From API 21 the window draws its own status bar in the given color with content laid out
        // behind it. On API 19 and 20 only a translucent bar is set and the color is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * @return Resources
     * 设置字体默认大小为中
     */
    @Override
    public Resources getResources() {
        // Runs on every call. When the font scale is not 1, the configuration is reset to defaults
        // and applied, so a system scale of 1.3 renders as 1.0.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.debug(TAG, "============onCreate=============");
        // The orientation fix must run before super.onCreate, which on API 26 throws for a
        // translucent or floating activity that requests a fixed orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        if (mTopBarManager != null) {
            mTopBarManager.refresh();
        }
        // Opens the onCreate-to-onDestroy bucket; calling addRxDestroy before this point throws
        // IllegalStateException.
        disposables2Destroy = new io.reactivex.disposables.CompositeDisposable();
        jsonPushNotificationClickLog(getIntent());
    }

    /**
     * Return false to skip resume and pause statistics; the first resume of a HomeActivity reports
     * regardless.
     */
    protected boolean isOpenPageAnalytics() {
        return true;
    }

    public boolean isFirstOnResume() {
        return firstOnResume;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "============onResume============");
        // Runs on each resume, so a clipboard command is picked up whenever the user returns to
        // any activity.
        parseClipboardText();
        try {
            // The first HomeActivity resume posts statistics to the request thread pool instead of
            // the main thread. Later resumes call it directly when page analytics are on, and
            // exceptions from either path are swallowed.
            if (this instanceof HomeActivity && firstOnResume) {
                firstOnResume = false;
                RequestManager.getInstance().getRequestThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        StatisticsHelper.resumeStatistics(BaseActivity.this);
                    }
                });
            } else if (isOpenPageAnalytics()) {
                StatisticsHelper.resumeStatistics(this);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "============onPause============");
        mTopBarManager.dismissPopup();
        if (isOpenPageAnalytics()) {
            StatisticsHelper.pauseStatistics(this);
        }
    }

    /**
     * Don't forget to call super.onNewIntent(intent) if you override this method.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug(TAG, "============onNewIntent============");
        jsonPushNotificationClickLog(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any subclass's onStart starts AVChatActivity while neither static flag is set. Setting
        // launched right after startActivity stops later onStart calls, in any activity, from
        // starting it again.
        if (!AVChatActivity.launched && !AVChatActivity.launchBlocked) {
            Intent intent = new Intent(this, AVChatActivity.class);
            startActivity(intent);
            AVChatActivity.launched = true;
        }
        // A new stop bucket is made on each onStart. onStop disposes and nulls it, so addRxStop
        // between onStop and the next onStart throws.
        disposables2Stop = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug(TAG, "============onStop============");
        if (disposables2Stop != null) {
            disposables2Stop.dispose();
            disposables2Stop = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "============onDestroy============");
        hideLoading();
        GlideApp.get(this).clearMemory();
        Glide.get(this).clearMemory();
        if (mImmersionBar != null) {
            mImmersionBar = null;
        }

        if (baseHnToolbarConfig != null && baseHnToolbarConfig.isShowMenuDot) {
            EventBusHelper.unregister(this);
        }

        // After onStop and this step both buckets are null, so a later remove throws.
        if (disposables2Destroy != null) {
            disposables2Destroy.dispose();
            disposables2Destroy = null;
        }
    }

    public void back(View view) {
        hideKeyboard();
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, for translucent or floating activities, orientation requests are dropped,
        // avoiding the same platform exception handled in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void hideKeyboard() {
        UiUtil.hideKeyboard(BaseActivity.this);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes into the layout's R.id.title view rather than the action bar; a layout without
        // that id makes the call a no-op.
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null)
            textView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView textView = (TextView) findViewById(R.id.title);
        if (textView != null)
            textView.setText(title);
    }

    /**
     * Here the back key neither dismisses the dialog nor finishes the activity, but with
     * cancelable true the dialog's own cancel still closes it on back.
     */
    public void showLoading(boolean cancelable) {
        showLoading(cancelable, false, false);
    }

    public void showLoadingMask() {
        try {
            // Created once and reused, so a second call while it is showing does nothing. Any
            // exception from show is printed and ignored.
            if (loadingMaskDialog == null) {
                loadingMaskDialog = new LoadingMask(this);
                loadingMaskDialog.show();
            } else if (!loadingMaskDialog.isShowing()) {
                loadingMaskDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void showLoading(boolean cancelable, boolean finishOnBack) {
        showLoading(cancelable, false, finishOnBack);
    }

    public void showLoading(boolean cancelable, boolean dismissOnBack,
                            boolean finishOnBack) {
        if (!MainHandler.isActive()) {
            return;
        }
        // Built once and reused until hideLoading nulls it, so the flags are fixed at creation:
        // showLoading(false) then showLoading(true) stays non-cancelable.
        if (progressDialog == null) {
            progressDialog = new Dialog(BaseActivity.this,
                    R.style.Dialog_ContentOverlay);
            progressDialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            progressDialog.setContentView(R.layout.progress_dialog);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {

                }

            });
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // On back key down the dialog is dismissed for dismissOnBack or finishOnBack,
                    // and the activity finishes only for finishOnBack. Returning false lets
                    // default handling run too.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (dismissOnBack || finishOnBack) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                        if (finishOnBack) {
                            finish();
                        }
                    }
                    return false;
                }
            });
        }
        //isShowing是否在显示
        if (!isFinishing() && !progressDialog.isShowing() && MainHandler.isActive()) {
            // Shown only if the activity is not finishing, the dialog is not already up, and
            // MainHandler is active.
            progressDialog.show();
        }
    }

    public void hideLoading() {
        try {
            // The dialog is cancelled and dropped only while it is showing, so the next
            // showLoading builds a fresh one with new flags; a dialog that was created but is not
            // showing is kept.
            if (progressDialog != null && progressDialog.isShowing() && MainHandler.isActive()) {
                progressDialog.cancel();
                progressDialog = null;
            }
            if (loadingMaskDialog != null && loadingMaskDialog.isShowing() && MainHandler.isActive()) {
                // The mask is hidden rather than dismissed, and its reference is dropped so
                // showLoadingMask creates a new one.
                loadingMaskDialog.hide();
                loadingMaskDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requires the content layout to hold forward, msg_count and msg_count_over; a missing id
     * gives a NullPointerException.
     */
    public void hideRightConer() {
        findViewById(R.id.forward).setVisibility(View.GONE);
        findViewById(R.id.msg_count).setVisibility(View.GONE);
        findViewById(R.id.msg_count_over).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    /**
     * RX Disposable 有关实现start------------------------------------------------------------------------------------------------------------
     */

    @Override
    public boolean addRxDestroy(io.reactivex.disposables.Disposable disposable) {
        // Once the activity is finishing, the disposable is not tracked and the method returns
        // false, so onDestroy will not dispose it. Before onCreate or after onDestroy the bucket
        // is null and the call throws.
        if (isFinishing()) {
            // 防止finish后 继续addRxDestroy
            return false;
        }
        if (disposables2Destroy == null) {
            throw new IllegalStateException("addUtilDestroy should be called between onCreate and onDestroy");
        }
        disposables2Destroy.add(disposable);
        return true;
    }

    @Override
    public boolean addRxStop(io.reactivex.disposables.Disposable disposable) {
        // Same rules as addRxDestroy, but against the bucket that onStart creates and onStop
        // disposes.
        if (isFinishing()) {
            // 防止finish后 继续addRxStop
            return false;
        }
        if (disposables2Stop == null) {
            throw new IllegalStateException("addUtilStop should be called between onStart and onStop");
        }
        disposables2Stop.add(disposable);
        return true;
    }

    @Override
    public void remove(io.reactivex.disposables.Disposable disposable) {
        isFinishing();
        // Throws only when both buckets are null. Otherwise the disposable is taken out of each
        // bucket that exists, and CompositeDisposable.remove also disposes it if it was there.
        if (null == disposables2Stop && null == disposables2Destroy) {
            throw new IllegalStateException("remove should not be called after onDestroy");
        }
        if (disposables2Stop != null) {
            disposables2Stop.remove(disposable);
        }
        if (disposables2Destroy != null) {
            disposables2Destroy.remove(disposable);
        }
    }

    /**
     * RX Disposable 有关实现end------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideApp.get(this).clearMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI becomes hidden the memory caches are cleared outright, and every level is
        // also passed to Glide's own trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) { //界面不可见时释放图片缓存
            GlideApp.get(this).clearMemory();
            Glide.get(this).clearMemory();
        }
        GlideApp.get(this).trimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 用于展示topbar上的未完成消息条数的红点
     */
    @Subscribe
    public void onRefreshToolbarEvent(RefreshToolbarEvent event) {
        // Only delivered while registered in initHnToolbar; the dot shows the static unread count
        // from ToolbarMorePopup.
        if (baseHnToolbar != null && baseHnToolbarConfig != null && baseHnToolbarConfig.isShowMenuDot) {
            baseHnToolbar.updateMenuDot(ToolbarMorePopup.unreadMessageCount, baseHnToolbarConfig.isShowMenuDot, baseHnToolbarConfig.isShowMenuDotNumber);
        }
        if (mTopBarManager != null) {
            mTopBarManager.refresh();
        }
    }

    private static final String JSON_CLIPBOARD = "clipboard";

    /**
     * Posts one analytics event tagged hot_cloud_key whose attribute holds the whole clipboard
     * text, wrapped as {"event":[event]}. The response is ignored and a JSON error is only
     * printed.
     */
    private void reportClipboardText(String clipboardText) {
        Map<String, String> attribute = new HashMap<>();
        attribute.put(JSON_CLIPBOARD, clipboardText);
        // 日志来源标识符
        final String TAG_EVENT = "hot_cloud_key";

        try {
            JSONObject jsonObject = EventInfoManager.buildEventJson(this, TAG_EVENT, 1, attribute, 1, System.currentTimeMillis());
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            JSONObject json = new JSONObject();
            json.put("event", jsonArray);
            String postBody = json.toString();
            AnalyticsManager.getInstance().postPayload(postBody, new BaseHttpObserver() {
                @Override
                public void onSuccess(Object tagResponse) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseClipboardText() {
        String clipboardText = ClipboardUtil.getText(this);
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.startsWith("hnw://app/")) {
            LogUtil.debug(TAG, "【Clipboard】clipboardText" + clipboardText);
            String path = clipboardText.replace("hnw://app/", "");
            // Clearing before dispatch consumes the command once, even when its action is unknown
            // or it has no query part.
            ClipboardUtil.clear(this);
            String[] role = path.split("\\?");
            if (role.length > 1) {
                LogUtil.debug(TAG, "【Clipboard】" + role[0] + ": " + role[1]);
                switch (role[0]) {
                    case "home":
                        reportClipboardText(clipboardText);
                        break;
                    case "goto":
                        Map<String, String> paramsMap = UrlParamParser.parseQuery(role[1]);
                        try {
                            // expireTime is compared with the clock in milliseconds:
                            // expireTime=1000 is already past, so the method returns without
                            // redirecting. A value that fails to parse is ignored and the redirect
                            // still happens.
                            if (paramsMap != null && paramsMap.containsKey("expireTime")) {
                                Long expireTime = Long.parseLong(paramsMap.get("expireTime"));
                                if (expireTime < System.currentTimeMillis()) {
                                    // 口令过期
                                    return;
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Without a jumpLink parameter the goto command does nothing beyond
                        // clearing the clipboard.
                        if (paramsMap != null && paramsMap.containsKey("jumpLink")) {
                            RedirectActivityUtil.redirectActivity(BaseActivity.this, paramsMap.get("jumpLink"));
                        }
                        break;
                }

            }
        }
    }

    /**
     * 当前窗口主题是否为透明或浮动窗口
     */
    private boolean isTranslucentOrFloating() {
        // Calls ActivityInfo's hidden isTranslucentOrFloating on the theme's internal Window
        // attributes through reflection. Any failure leaves false, turning off both API 26
        // orientation workarounds.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    // 消息中心push notificaion记录点击次数
    private void jsonPushNotificationClickLog(Intent intent) {
        // 记录用户点击"透传消息"事件与次数
        if (intent != null && intent.hasExtra(JSON_PUSH_MSG_ID)) {
            // hasExtra guards presence, but a value stored under the key with a non-long type
            // still reads as the default 0.
            long pushMsgId = intent.getLongExtra(JSON_PUSH_MSG_ID, 0);
            // 开始统计
            Map<String, String> map = new HashMap<String, String>();
            map.put("msgId", StringUtils.longToString(pushMsgId));
            StatisticsHelper.sendEventWithMap("push_wake", map);
            LogUtil.debug(TAG, "透传消息ID pushMsgId = " + pushMsgId);
        }
    }

    /**
     * Counts starts per name in preferences, capped at 3: a stored 2 becomes 3, while a stored 3
     * stays unchanged.
     */
    public static void setPageStartCount(Context context, String name) {
        int count = getPageStartCount(context, name);
        if (count < 3) {
            count++;
            PrefsUtils2.putValue(context, name, count);
        }

    }

    public static int getPageStartCount(Context context, String name) {
        return (int) PrefsUtils2.getValue(context, name, 0);
    }
}
