/*
 * Hosts a BridgeWebView page and hands its loading, navigation, back handling and activity results
 * to a WebModule, while the page drives the native title bar, search, share, close and "more"
 * controls through the WebActivityInterface setters. onCreate inflates the layout, registers with
 * the event bus, binds views in findViews and only then calls init, which builds the WebModule
 * from those views and loads the launching Intent. Several bus events just reload the page.
 * Callbacks registered through listenPage are told "false" when the activity stops and "true" when
 * it resumes after a stop with the network available.
 */
package com.meldetra.huinongbao.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Label;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.event.ToggleEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.view.FloatingPlayer;
import com.meldetra.huinongbao.mine.model.bean.EventPicBean;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.webview.jsbridge.DataProcessUtil;
import com.meldetra.huinongbao.webview.jsbridge.JSBridgeClient;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.webview.module.WebModule;
import com.meldetra.huinongbao.webview.utils.WebActivityInterface;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.widget.luckpicture.tools.ToolbarUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebViewActivity extends BaseActivity implements View.OnClickListener, Handler.Callback, WebActivityInterface {

    private RelativeLayout titleLayout;
    private WebModule webModule;
    private FrameLayout ffVideoView;
    private BridgeWebView webView;
    private RelativeLayout mLayProgress;
    private HnErrorLayout networkErrorView;
    /**
     * buildIntent stores the page URL under this key; init passes the whole Intent to
     * WebModule.loadUrl.
     */
    private static final String KEY_URL = "url";
    private ImageView ivProgress;
    public static int pageType = 0;
    private ImageView closeWeb;
    private TextView tvTitle;
    private ImageView imgSearch;
    private ImageView imgMore;
    private ImageView imgShare;
    private String searchUrl;
    private View statusBarView;
    private String reportUrl;
    private String shareStr;
    private String jsMetaShareParams;
    private ImageView imVideoBack;
    private TextView tvSwitchOrientation;
    /**
     * Returned as is by getTitleByUrlMap, so entries that callers put through that getter are
     * stored in this instance's map.
     */
    private Map<String, String> titleByUrlMap = new HashMap<>();
    /**
     * Filled only by setMoreUi and handed to ToolbarMorePopup when the more button is tapped; it
     * stays empty until setMoreUi runs with isShow true.
     */
    List<MenuItemType> menuList = new ArrayList<>();

    /**
     * Three states: null before the first onResume or onStop, true after onStop, false after
     * onResume. onResume sends "true" only when it is true, and onStop sends "false" only when it
     * is not already true, so each stop and each return is reported once.
     */
    private Boolean hasStoped = null;

    /**
     * Holds the callbacks added by listenPage, with no duplicates, and is cleared in onDestroy.
     */
    private List<JsCallback> jsCallbackList = new ArrayList<>();

    public static Intent buildIntent(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    /**
     * Checked in onCreate after the layout is set; a true result finishes the activity before
     * views are bound or the WebModule exists. As written it always returns false.
     */
    private boolean shouldIntercept() {
        return false;
    }

    /**
     * Starts the loading animation, but returns early when the view already shows a running
     * GifDrawable, so repeated calls do not restart the animation. The GIF is decoded as ARGB_8888
     * with no disk caching.
     */
    private void playGif(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof GifDrawable) {
            if (((GifDrawable) drawable).isRunning()) {
                return;
            }
        }
        Glide.with(this)
                .asGif()
                .load(R.drawable.ico_progress)
                .apply(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the GIF into the ImageView as usual.
                        return false;
                    }
                })
                .into(imageView);
    }


    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebView requires this to be called before any WebView is created, which is why it comes
        // before setContentView inflates the layout; any exception is swallowed so the page still
        // opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                // ignore this exception
            }
        }
        setContentView(R.layout.base_webview_layout);
        if (shouldIntercept()) {
            finish();
            return;
        }
        EventBusHelper.register(this);
        // findViews must come before init, because init passes the bound views into the WebModule.
        findViews();
        init();
    }

    @Override
    public void back(View view) {
        // Back is left to the WebModule, which decides between going back in the page history and
        // leaving; the keyboard is hidden afterwards.
        onBackPressed();
        hideKeyboard();
    }

    public void findViews() {
        statusBarView = findViewById(R.id.statusBarView);
        ffVideoView = (FrameLayout) findViewById(R.id.ff_videoView);
        mLayProgress = (RelativeLayout) findViewById(R.id.lay_progress);
        networkErrorView = (HnErrorLayout) findViewById(R.id.layout_network_error);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);

        imVideoBack = (ImageView) findViewById(R.id.im_videoBack);
        tvSwitchOrientation = (TextView) findViewById(R.id.tv_switchOrientation);
        imVideoBack.setOnClickListener(this);
        tvSwitchOrientation.setOnClickListener(this);

        webView = (BridgeWebView) findViewById(R.id.web);
        // Search, service and share buttons share this activity as their click listener; onClick
        // tells them apart by view id.
        findViewById(R.id.img_search).setOnClickListener(this);
        findViewById(R.id.iv_icon_service).setOnClickListener(this);
        findViewById(R.id.filter_text).setOnClickListener(this);

        titleLayout = (RelativeLayout) findViewById(R.id.webview_title);
        closeWeb = (ImageView) findViewById(R.id.close_web);
        closeWeb.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_service_title);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        imgShare = (ImageView) findViewById(R.id.filter_text);
        imgMore = (ImageView) findViewById(R.id.forward);
        imgMore.setOnClickListener(this);
    }

    public void init() {
        // Starts the progress GIF before the WebModule is created and loading begins.
        playGif(ivProgress);
        webModule = new WebModule(this, webView, ffVideoView, mLayProgress, networkErrorView);
        webModule.loadUrl(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results are passed on first; the WebModule then gets the same result, for
        // example from a picker the page opened.
        UMShareAPI.get(BaseWebViewActivity.this).onActivityResult(requestCode, resultCode, data);
        webModule.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because shouldIntercept can end onCreate before init creates the module.
        if (webModule != null) {
            webModule.onDestroy();
        }
        EventBusHelper.unregister(this);
        UMShareAPI.get(this).release();
        jsCallbackList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webModule != null) {
            webModule.onResume();
        }

        // Example: first onResume sees null and sends nothing; onStop sees false, sends "false"
        // and sets true; the next onResume with network sends "true". Without network no "true"
        // goes out, yet the flag still resets to false.
        if (hasStoped != null && hasStoped && NetworkUtils.isNetworkAvailable(this)) {
            for (JsCallback callback : jsCallbackList) {
                try {
                    callback.apply("true");
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }
        hasStoped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the shared floating player whenever this screen stops.
        FloatingPlayer.getInstance().close();

        if (hasStoped == null || !hasStoped) {
            for (JsCallback callback : jsCallbackList) {
                try {
                    callback.apply("false");
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }
        hasStoped = true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the WebModule alone decides whether back leaves the activity.
        if (webModule != null) {
            webModule.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //视频返回
            case R.id.im_videoBack:
                if (webModule != null) {
                    webModule.onHideWebCustomView();
                }
                break;

            //切换方向
            case R.id.tv_switchOrientation:
                // Anything other than PORTRAIT switches to PORTRAIT; with the usual
                // SCREEN_ORIENTATION_UNSPECIFIED the first tap therefore locks portrait rather
                // than landscape.
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.iv_icon_service:
                StatisticsHelper.onEvent("service_click");
                NavigationUtils.dialDefaultPhone(this);
                break;

            case R.id.close_web:
                finish();
                break;

            case R.id.img_search:
                // Falls back to ServerUrls.toSearchUrl when the page never called setSearchUrl.
                String url = searchUrl != null ? searchUrl : ServerUrls.toSearchUrl;
                webView.loadUrl(url);
                break;
            case R.id.filter_text:
                // The map keys are read by DataProcessUtil.share, so their spelling must stay
                // exactly as written, together with the page's share string and meta share params.
                Map<String, String> map = new HashMap<>();
                map.put("lastUrl", webModule.getLastSuccessUrl());
                map.put("ovverideUrl", webModule.getShouldOvverideUrl());
                map.put("titleText", webModule.getTitleText());
                DataProcessUtil.share(this, shareStr, jsMetaShareParams, map, null);
                break;
            case R.id.forward:
                new ToolbarMorePopup(this).showMenuWithListener(v, menuList, new ToolbarMorePopup.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItemType titleItem) {
                        // A dismissal without a choice arrives as null and is ignored.
                        if (titleItem == null) {
                            return;
                        }
                        // Only DELETE and REPORT reach the page, as "_appAction" calls naming the
                        // action; the other menu items do nothing in this listener.
                        switch (titleItem) {
                            case DELETE:
                                JSBridgeClient.invokeJsMethod(webView, "_appAction", "deleteFCDynamic");
                                break;
                            case REPORT:
                                JSBridgeClient.invokeJsMethod(webView, "_appAction", "report");
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_click_back:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = newConfig.orientation;
        // The button text names the orientation the next tap switches to. In landscape the bar is
        // made transparent and the status bar spacer collapses to zero height; portrait restores
        // it to the real status bar height.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug("webview", "  现在是横屏1");
            if (tvSwitchOrientation != null) {
                tvSwitchOrientation.setText("竖屏");
            }
            // The spacer is collapsed only when an immersion bar exists, since it is sized to sit
            // under that bar.
            if (mImmersionBar != null) {
                mImmersionBar.fitsSystemWindows(false)
                        .transparentBar()
                        .init();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
                lp.height = 0;
                statusBarView.setLayoutParams(lp);
            }
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.debug("webview", "  现在是竖屏1");
            if (tvSwitchOrientation != null) {
                tvSwitchOrientation.setText("横屏");
            }
            if (statusBarView != null && isImmersionBarEnabled()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
                lp.height = ToolbarUtil.getStatusBarHeight(this);
                statusBarView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public Map<String, String> getTitleByUrlMap() {
        return titleByUrlMap;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is hidden for every message before the WebModule handles it;
        // returning true marks the message as consumed.
        hideLoading();

        if (webModule != null) {
            webModule.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void setTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (title != null && title.contains("http")) return;
                tvTitle.setText(title);
                webModule.setTitleText(title);
            }
        });
    }

    public WebModule getWebModule() {
        return webModule;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Sends the chosen file paths to the page's "_appFile" handler.
     */
    public static void callBackFileToJs(WebView webView, String imagesPath) {
        JSBridgeClient.invokeJsMethod(webView, "_appFile", imagesPath);
    }

    /**
     * Sends the chosen address JSON to the page's "_getAddressFromApp" handler.
     */
    public static void chooseAddressSuccess(WebView webView, String json) {
        JSBridgeClient.invokeJsMethod(webView, "_getAddressFromApp", json);
    }

    @Override
    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }


    public void setImmersionBar(final String colorHex) {
        // Dark status bar text is the default.
        setImmersionBar(colorHex, true);
    }

    public void setImmersionBar(final String colorHex, final boolean darkFont) {
        final int clr;
        try {
            // An unparsable color string returns silently and leaves the current bar untouched.
            clr = Color.parseColor(colorHex);
        } catch (Exception e) {
            return;
        }
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mImmersionBar = ImmersionBar.with(BaseWebViewActivity.this);
                // "#RRGGBB" is 7 characters, so content fits below the bar; "#AARRGGBB" is 9, so a
                // color with alpha lets the page draw under the status bar.
                mImmersionBar.fitsSystemWindows(colorHex.length() < 9);
                mImmersionBar.statusBarColor(clr);
                mImmersionBar.statusBarDarkFont(darkFont);
                mImmersionBar.keyboardEnable(true, 18)
                        .init();
            }
        });
    }

    @Override
    public void setTitleBarUi(final boolean isShow, final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setTitle posts its own runnable, so the title text changes just after the bar
                // becomes visible.
                titleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) {
                    setTitle(title);
                }
            }
        });
    }


    @Override
    public void setSearchUi(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility changes are posted to the UI thread because bridge calls may arrive
                // on other threads.
                imgSearch.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setShareUi(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgShare.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setCloseWeb(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeWeb.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setMoreUi(final boolean isShow, final boolean repoIsShow, final boolean delIsShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order in the popup is CHAT, HOME, SELLER, then REPORT and DELETE when requested.
                // menuList is rebuilt from scratch on each call.
                if (isShow) {
                    menuList.clear();
                    menuList.add(MenuItemType.CHAT);
                    menuList.add(MenuItemType.HOME);
                    menuList.add(MenuItemType.SELLER);
                    if (repoIsShow) {
                        menuList.add(MenuItemType.REPORT);
                    }
                    if (delIsShow) {
                        menuList.add(MenuItemType.DELETE);
                    }
                    imgMore.setVisibility(View.VISIBLE);
                    TextView tvBadge = titleLayout.findViewById(R.id.msg_count);
                    // The badge appears when the combined static unread message and order counts
                    // are above zero.
                    if (tvBadge != null && ToolbarMorePopup.unreadMessageCount + ToolbarMorePopup.unreadOrderCount > 0) {
                        tvBadge.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When hidden, menuList keeps the items from the last call that showed the
                    // button.
                    imgMore.setVisibility(View.GONE);
                    TextView tvBadge = titleLayout.findViewById(R.id.msg_count);
                    if (tvBadge != null) {
                        tvBadge.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void setReportUrl(String url) {
        reportUrl = url;
    }

    @Override
    public void setShareParams(String shareStr) {
        // Read later when the share button builds its request.
        this.shareStr = shareStr;
    }

    public void shareSuccess(String s) {
        // Reports the share result to the page's "_appShareCompletion" handler.
        JSBridgeClient.invokeJsMethod(webView, "_appShareCompletion", s);
    }

    /**
     * With no thread mode, EventBus runs this and the ToggleEvent and Spacer handlers on the
     * posting thread, while the EventPicBean and Label handlers run on the main thread.
     */
    @Subscribe
    public void onEvent(ExpandEvent expandEvent) {
        // Reloads only when the event reports an expanded state.
        if (expandEvent.expanded) {
            webModule.reload();
        }
    }

    @Subscribe
    public void onEvent(ToggleEvent toggleEvent) {
        if (toggleEvent.isEnabled()) {
            webModule.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPicBean eventPicBean) {
        webModule.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Label label) {
        webModule.reload();
    }

    @Subscribe
    public void onEvent(Spacer spacer) {
        webModule.reload();
    }


    public String getJsMetaShareParams() {
        return jsMetaShareParams;
    }

    @Override
    public void setJsMetaShareParams(String jsMetaShareParams) {
        this.jsMetaShareParams = jsMetaShareParams;
    }

    public void listenPage(JsCallback callback) {
        // Null and already registered callbacks, as judged by equals, are ignored; a new one is
        // marked permanent before being stored for the stop and resume notices.
        if (callback != null && !jsCallbackList.contains(callback)) {
            callback.setPermanent(true);
            jsCallbackList.add(callback);
        }
    }

    public void redirectUrl(String redirectUrl) {
        // Loads directly in the bridge WebView, bypassing the WebModule's Intent handling.
        webView.loadUrl(redirectUrl);
    }
}
