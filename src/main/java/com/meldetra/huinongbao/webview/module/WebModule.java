/*
 * Drives an embedded bridge-enabled WebView for a hosting activity. The constructors store the
 * views and a WebJudgment helper, then init configures the settings, registers a JavaScript bridge
 * and installs a chrome client and a page client whose callbacks push title, share, progress,
 * error and history state back to the activity. loadUrl(Intent) picks the target address from
 * intent extras, and loadUrl(String) normalises the scheme and syncs cookies before loading. The
 * host routes back presses, activity results and fullscreen video through this object and must
 * call onDestroy to tear the WebView down. A stack of visited addresses, the current and last
 * successful addresses, and the isToLogin and isWakeUp flags are shared across these paths.
 */
package com.meldetra.huinongbao.webview.module;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.model.bean.PicturePreviewBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.callback.HNWebViewDownLoadListener;
import com.meldetra.huinongbao.webview.callback.WebInterfaceModule;
import com.meldetra.huinongbao.webview.cookie.WebCookie;
import com.meldetra.huinongbao.webview.jsbridge.DataProcessUtil;
import com.meldetra.huinongbao.webview.jsbridge.DataTransferUtil;
import com.meldetra.huinongbao.webview.jsbridge.JSBridgeClient;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;
import com.meldetra.huinongbao.webview.jsbridge.TaskExecutor;
import com.meldetra.huinongbao.webview.utils.Utils;
import com.meldetra.huinongbao.webview.utils.WebActivityInterface;
import com.meldetra.huinongbao.webview.utils.WebJudgment;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.alipay.sdk.util.H5PayResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * <p>
 * WebModule用于处理WebView操作
 */

public class WebModule extends WebBaseModule implements WebInterfaceModule {
    private final String TAG = "WebModule";
    /**
     * Fullscreen view currently attached to ffVideoView; non-null means fullscreen is showing, and
     * a second show request is then rejected.
     */
    private View mCustomView;
    /**
     * Request code for the single-Uri openFileChooser overloads, matched in onActivityResult
     * together with mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Callback from the openFileChooser overloads; it receives one Uri or null and is cleared
     * after that single delivery.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code used by onShowFileChooser; onActivityResult only handles it on Lollipop and
     * above.
     */
    public static final int REQUEST_SELECT_IMAGE = 1;
    /**
     * Multi-Uri callback held between onShowFileChooser and the matching onActivityResult; set
     * back to null once answered or when the picker cannot start.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Callback passed in with the fullscreen view; onHideWebCustomView invokes it when leaving
     * fullscreen.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pushed by setWebHistoryList and popped by removeHistoryForUrlList on every in-page goBack;
     * once it holds more than two entries, the activity is told setCloseWeb(true).
     */
    private Stack<String> urlStack = new Stack<>();// url的链接栈
    OnPageFinishedListener onPageFinishedListener;
    /**
     * Bound to the main looper, so the delayed progress-bar hide always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Time of the previous history update; setWebHistoryList compares against it to drop entries
     * that arrive within 500 ms of the one before.
     */
    private long pageStartTime = System.currentTimeMillis();
    /**
     * Last address shouldOverrideUrlLoading passed on for loading, exposed through
     * getShouldOvverideUrl.
     */
    private String shouldOvverideUrl = "";

    /**
     * 是否是唤醒的
     */
    private boolean isWakeUp = false;


    /**
     * All fields must be assigned before init(), because init reads activity and webView directly
     * and its callbacks later read layProgress, networkErrorView and webJudgment.
     */
    public WebModule(WebActivityInterface webActivity, BridgeWebView
            webView, FrameLayout ffVideoView, RelativeLayout layProgress, HnErrorLayout
            networkErrorView) {
        this.activity = webActivity;
        this.webView = webView;
        this.ffVideoView = ffVideoView;
        this.layProgress = layProgress;
        webJudgment = new WebJudgment(this);
        this.networkErrorView = networkErrorView;
        init();
    }

    /**
     * Variant without a video container: ffVideoView stays null, so onShowWebCustomView and
     * onHideWebCustomView return at once and fullscreen video is never attached.
     */
    public WebModule(WebActivityInterface webActivity, BridgeWebView
            webView,  RelativeLayout layProgress, HnErrorLayout
            networkErrorView) {
        this.activity = webActivity;
        this.webView = webView;
        //没有视频播出
        this.layProgress = layProgress;
        webJudgment = new WebJudgment(this);
        this.networkErrorView = networkErrorView;
        init();
    }

    /**
     * 截取参数集合
     * @param url
     * @return
     */
    private Map getUrlParams(String url) {
        Map params = new HashMap();

        try {
            // Merging '?' into ';' lets one split handle both separators; only the text between
            // the first and second separator is parsed, so "h/p?a=1;b=2" yields just {a=1}.
            url = url.replace("?", ";");

            if (!url.contains(";")) {
                return params;
            }

            if (url.split(";").length > 1) {

                String[] arr = url.split(";")[1].split("&");

                for (String s : arr) {
                    String[] kv = s.split("=");
                    if (kv.length < 2) {
                        continue;
                    }
                    String key = kv[0];
                    String value = kv[1];
                    params.put(key, value);
                }

                return params;

            } else{
                return params;
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Configures the WebView once per module. It sets up the touch and focus handling, the
     * settings and the download listener, registers the "HnJsBridge" bridge, then installs the
     * chrome client and the page client. The user-agent suffix is appended last.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // loadUrl(String) makes the view non-focusable; each press makes it focusable again.
        // Returning false lets the WebView still receive the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        // Remote debugging of page contents is switched on only when the app is built with the
        // debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((activity.getActivity().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 缓存模式设置 LOAD_DEFAULT 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //内容大小自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 5.0 起 https 页面不加载 http 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setDownloadListener(new HNWebViewDownLoadListener(activity.getActivity()));
        // Fully transparent background, so whatever sits behind the WebView in the layout shows
        // until the page paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // The name "HnJsBridge" matches the object the onPageFinished script calls putData on.
        JSBridgeClient jsBridgeClient = new JSBridgeClient();
        jsBridgeClient.registerJSBridge(webView, new JsBridgeApi(webView, activity
                .getActivity()), "HnJsBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(activity.getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                        .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                onHideWebCustomView();

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Callbacks can still arrive after onDestroy has set webView to null; this guard
                // keeps them away from released views.
                if (webView == null || layProgress == null) {
                    return;
                }
                // The progress bar is hidden 100 ms after progress reaches 100, posted on the
                // main-looper handler.
                if (newProgress >= 100) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layProgress.setVisibility(View.GONE);
                        }
                    }, 100);
                }
                // From 95 percent on, the current address is stored as the last successful one,
                // unless the previous shouldOverrideUrlLoading decision set isIntercept. reload
                // and onActivityResult fall back to this value.
                if (!isIntercept && newProgress >= 95) {
                    setLastSuccessUrl(getCurrentUrl());
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webView == null) {
                    return;
                }

                setTitle(title);

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                onShowWebCustomView(view, callback);
            }


            /**
             * 执行打开图库选择图片
             *
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             * @return
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser still waiting for an answer receives null first, so the earlier page
                // request is answered before its reference is replaced.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    activity.getActivity().startActivityForResult(Intent.createChooser(intent,
                            "Image Chooser"), REQUEST_SELECT_IMAGE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    UiUtil.showToast("无法打开相册");
                    return false;
                }
                return true;
            }

            // The three openFileChooser overloads are not part of the public WebChromeClient API.
            // Each stores the single-Uri callback and launches the same image picker under
            // FILECHOOSER_RESULTCODE; acceptType and capture are ignored.
            protected void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.getActivity().startActivityForResult(Intent.createChooser
                        (intent, "选择凭证"), FILECHOOSER_RESULTCODE);

            }

            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.getActivity().startActivityForResult(Intent.createChooser
                        (intent, "选择凭证"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.getActivity().startActivityForResult(Intent.createChooser
                        (intent, "选择凭证"), FILECHOOSER_RESULTCODE);
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                //用于记录url 进行返回的操作
                setWebHistoryList(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("zxy", "onPageFinished: time : " + System.currentTimeMillis());
                if (webView == null) {
                    return;
                }
                // Once a page finishes, a script reads the content of five meta tags by name
                // (shareLogo, shareTitle, shareDescription, shareWeiboDesc, shareUrl). It quotes
                // each value with JSON.stringify, joins them into one JSON object text and passes
                // it to the bridge's putData under the key 'defaultShareParams'.
                webView.loadUrl("javascript:window.HnJsBridge.putData('defaultShareParams','{" +
                        "\"shareLogo\":' + JSON.stringify(document.getElementsByName('shareLogo')[0]" +
                        ".content) + ',' +" +
                        "'\"shareTitle\":'+ JSON.stringify(document.getElementsByName('shareTitle')[0]" +
                        ".content) + ',' +" +
                        "'\"shareDescription\":'+ JSON.stringify(document.getElementsByName" +
                        "('shareDescription')[0].content) + ',' +" +
                        "'\"shareWeiboDesc\":'+ JSON.stringify(document.getElementsByName('shareWeiboDesc')[0]" +
                        ".content) +  ',' +" +
                        "'\"shareUrl\":'+ JSON.stringify(document.getElementsByName('shareUrl')[0]" +
                        ".content) + '}');");

                // For a null address or one on either of the two listed domains, WebJudgment
                // decides whether the share button shows; any other domain always gets the share
                // button.
                if(url == null || "cnhnkj.cn".equals(NetworkUtils.getDomain(url)) || "dalvetro.com".equals(NetworkUtils.getDomain(url))){
                    boolean showShareImg = webJudgment.isShowShareImg(url);
                    activity.setShareUi(showShareImg);
                }else{
                    activity.setShareUi(true);
                }

                // The title is read again from the finished page before the optional listener is
                // told that loading has finished.
                setTitle(webView.getTitle());
                Logger.error("webloadUrl:onpagefinish", url);
                if (onPageFinishedListener != null) {
                    onPageFinishedListener.onPageFinished(webView, url);
                }

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("zxy", "onPageStarted: time : " + System.currentTimeMillis());

                if (webView == null) {
                    return;
                }

                // Hiding the error layout at every start lets a retry after showNetworkError
                // display the new page; showNetworkError also skips its work while this layout is
                // visible.
                if (networkErrorView != null) {
                    networkErrorView.hideHnErrorLayout();
                }

                // Share parameters from the previous page are cleared, and onPageFinished supplies
                // fresh defaults through the bridge.
                activity.setShareParams("");
                activity.setJsMetaShareParams("");

                setTitleBar(url);

                Logger.error("webloadUrl:onpageStart", url);
                // The current address follows every page start, including redirects, so reload and
                // onActivityResult fall back to the most recent one.
                setCurrentUrl(url);

                WebCookie webCookie = new WebCookie();
                webCookie.syncCookie(activity.getActivity(), url);
                //启动页面统计
                StatisticsHelper.setReportEnabled(url, false);
                // A title the activity has stored for this exact address is applied through
                // DataProcessUtil, after setTitleBar has already adjusted the bar for the address.
                if (activity != null && activity.getTitleByUrlMap().containsKey(url)) {
                    DataProcessUtil.titleSetting(activity, activity.getTitleByUrlMap().get(url));
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                if (webView == null) {
                    return;
                }
                // Only this older error callback is overridden. It shows the error layout with the
                // WebView error code, and showNetworkError ignores repeats while the layout is
                // visible.
                showNetworkError(errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                           SslError error) {
                // After delegating to the parent client, the only local effect is hiding the
                // progress bar.
                super.onReceivedSslError(view, handler, error);
                if (webView == null) {
                    return;
                }
                if (layProgress != null) {
                    layProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webView == null) {
                    return false;
                }
                if (shouldIntercept(url)) {
                    return false;
                }
                // Every address is first offered to the Alipay SDK interceptor. When it takes the
                // address, bCb is true and its result callback reloads on the UI thread, then
                // loads the return address if one is given. bCb is only used in the last branch,
                // after the weixin and bdnetdisk checks.
                PayTask alipay = new PayTask(activity.getActivity());

                boolean bCb = alipay.payInterceptorWithUrl(url, true,
                        new H5PayCallback() {
                            @Override
                            public void onPayResult(final H5PayResultModel result) {
                                final String url = result.getReturnUrl();
                                // 支付宝返回商户页面逻辑请按下面的代码处理
                                activity.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.reload();
                                        if (!TextUtils.isEmpty(url)) {
                                            view.loadUrl(url);
                                        }
                                    }
                                });
                            }
                        });

                if (url.startsWith("weixin://")) {
                    UMShareAPI umShareAPI = UMShareAPI.get(activity.getActivity());
                    boolean install = umShareAPI.isInstall(activity.getActivity(), SHARE_MEDIA
                            .WEIXIN);
                    if (!install) {
                        UiUtil.showToast("请先安装微信应用");
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        activity.getActivity().startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("bdnetdisk://")) {
                    return true;
                } else {
                    Logger.error("webloadUrl:Override", url);
                    if (url != null && !url.startsWith("https://") &&
                            ("cnhnkj.cn".equals(NetworkUtils.getDomain(url)) ||
                                    "dalvetro.com".equals(NetworkUtils.getDomain(url)))) {
                        url = url.replace("http://", "https://");
                    }
                    WebCookie webCookie = new WebCookie();
                    webCookie.syncCookie(activity.getActivity(), url);
                    //加载下一个页面
                    setShouldOvverideUrl(url);
                    // Escaping every '%' as "%25" before decoding keeps percent escapes intact.
                    // Example: "a%20b" becomes "a%2520b", which decodes back to "a%20b". Only '+'
                    // turns into a space. On failure, decode stays equal to url.
                    String decode = url;
                    try {
                        decode = URLDecoder.decode(url.replaceAll("%", "%25"), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }

                    if (decode.startsWith("yy://")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    if (decode.startsWith("http://114search")) {
                        view.stopLoading();
                        showNetworkError(404);
                        return true;
                    }
                    // WebJudgment decides whether the address opens another screen; an address
                    // taken by the payment interceptor is treated as intercepted in every case.
                    // The stored flag also keeps onProgressChanged from recording a last
                    // successful address.
                    isIntercept = webJudgment.goToOtherActivity(url);
                    if (bCb) {
                        isIntercept = true;
                    }
                    return isIntercept;
                }
            }
        });
        // The app-specific user-agent suffix is appended to the system default once per init.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + Utils.getUserAgent
                (activity.getActivity()));
    }

    /**
     * 完成shouldOvverideUrl判断
     *
     * @return
     */
    private boolean shouldIntercept(String url) {
        return false;
    }

    /**
     * 添加历史链接
     *
     * @param url
     */
    private void setWebHistoryList(String url) {
        // Pushes url only when more than 500 ms have passed since the previous call, the address
        // is not "about:blank", does not contain "/gongying/" and differs from the top entry.
        // pageStartTime is updated on every call, even when nothing is pushed. Example: A at 0 ms
        // and a redirect B at 200 ms record only A; a later C at 1200 ms is pushed.
        long currentTimeMillis = System.currentTimeMillis();
        long costTimeStart = currentTimeMillis - pageStartTime;

        pageStartTime = currentTimeMillis;

        // cost times
        if (costTimeStart > 500) {
            if (url != null && !"about:blank".equals(url) && !url.contains("/gongying/")) {
                if (urlStack.isEmpty()) {
                    urlStack.push(url);
                } else {
                    if (!url.equals(urlStack.peek())) {
                        urlStack.push(url);
                    }
                }
            }
        }

        // With three or more recorded entries, setCloseWeb(true) is sent on every later update; it
        // is never reset to false here.
        if (urlStack.size() > 2) {
            activity.setCloseWeb(true);
        }


    }


    public String getShouldOvverideUrl() {
        return shouldOvverideUrl;
    }

    /**
     * 文件返回给JS
     *
     * @param jsonResult
     */
    public void callBackFileToJs(String jsonResult) {
        // Calls the page function "_appFile" through the bridge with the given JSON text.
        JSBridgeClient.invokeJsMethod(webView, "_appFile", jsonResult);
    }


    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onBackPressed() {
        if (webView.getUrl() != null && webView.getUrl().contains(ServerUrls.huoyuanUrl)) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList.getSize() > 0) {
                String currentUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList
                        .getCurrentIndex()).getUrl();
                // An "#addition" entry first steps back one position.
                if (currentUrl.contains("#addition")) {
                    webView.goBackOrForward(-1);
                }
                // The number after the last '-' tells how many extra entries to skip. Example:
                // "…filter-2" goes back 3 entries and then clears the history. A last piece that
                // is not a number throws, and the exception is ignored.
                if (currentUrl.contains("filter-")) {
                    try {
                        String[] split = currentUrl.split("-");
                        int i = Integer.valueOf(split[split.length - 1]);
                        webView.goBackOrForward(-(i + 1));
                        webView.clearHistory();
                    } catch (Exception e) {
                    }
                }
            }

            // If history remains, the start address (getUrl) is loaded again and the history
            // cleared after one second, once the reloaded page is the current entry. A later back
            // press then finds no history and finishes.
            if (webView.canGoBack()) {
                loadUrl(getUrl());
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.clearHistory();
                        }
                    }
                }, 1000);

            } else {
                activity.getActivity().finish();
            }
        } else if (webView.canGoBack() && webView.getUrl() != null && webView.getUrl().contains
                (ServerUrls.supplyDetailUrl)) {//供应详情判断时候需要退出一层
            webView.goBack();
            // The popped urlStack entry keeps the stack in step with the WebView entry just left.
            removeHistoryForUrlList();
        }
        else if (webView.getUrl() != null && getUrl().split("\\?")[0].equals(webView.getUrl().split
                ("\\?")[0])) {
            activity.getActivity().finish();
        } else if (webView.getUrl() != null && webView.getUrl().contains("pay/alipay/callback-H5")) {
            activity.getActivity().finish();
        } else if (webView.getUrl() != null && "file:///android_asset/error.html".equals(webView
                .getUrl())) {
            //处理点击网络错误框中的返回时候操作，设置其为退出当前页面
            if (getUrl().equals(ServerUrls.abandonReleaseUrl)) {
            }
            activity.getActivity().finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
            removeHistoryForUrlList();
        } else {
            activity.getActivity().finish();
        }

    }

    /**
     * Fragment中的返回处理，返回是否已处理
     */
    public boolean onBackPressedForFragment() {
        if (webView.getUrl() != null && webView.getUrl().contains(ServerUrls.huoyuanUrl)) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList.getSize() > 0) {
                String currentUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList
                        .getCurrentIndex()).getUrl();
                if (currentUrl.contains("#addition")) {
                    webView.goBackOrForward(-1);
                }
                if (currentUrl.contains("filter-")) {
                    try {
                        String[] split = currentUrl.split("-");
                        int i = Integer.valueOf(split[split.length - 1]);
                        webView.goBackOrForward(-(i + 1));
                        webView.clearHistory();
                    } catch (Exception e) {
                    }
                }
            }
            if (webView.canGoBack()) {
                loadUrl(getUrl());
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.clearHistory();
                        }
                    }
                }, 1000);
            } else {
                return false;
            }
        } else if (webView.canGoBack() && webView.getUrl() != null && webView.getUrl().contains
                (ServerUrls.supplyDetailUrl)) {//供应详情判断时候需要退出一层
            webView.goBack();
            removeHistoryForUrlList();
        }
        else if (webView.getUrl() != null && getUrl().split("\\?")[0].equals(webView.getUrl().split
                ("\\?")[0])) {
            return false;
        } else if (webView.getUrl() != null && webView.getUrl().contains("pay/alipay/callback-H5")) {
            return false;
        } else if (webView.getUrl() != null && "file:///android_asset/error.html".equals(webView
                .getUrl())) {
            //处理点击网络错误框中的返回时候操作，设置其为退出当前页面
            if (getUrl().equals(ServerUrls.abandonReleaseUrl)) {
            }
            return false;
        } else if (webView.canGoBack()) {
            webView.goBack();
            removeHistoryForUrlList();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 加载当前的页面
     *
     * @param url
     */
    @Override
    public void loadCurrentUrl(String url) {
        // reload prefers the address the WebView currently shows. The url set here as current and
        // last successful is loaded only when that shown address is empty or
        // isUrlLoadedOnWholeLifeCycle reports it.
        setCurrentUrl(url);
        setLastSuccessUrl(url);
        reload();
    }

    /**
     * 加载当前的地址
     *
     * @param intent
     */
    @Override
    public void loadUrl(Intent intent) {
        // Later extras override earlier ones: "url" sets the address, then "hnUserId" replaces it
        // with the shop page, then "supplyParam" replaces it with a supply-detail address. With
        // none present, the address already stored through setUrl is loaded.
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            setUrl(url);
        }
        String sourceFrom = intent.getStringExtra("sourceFrom");
        // sourceFrom "browser" marks the page as woken; reload then finishes the activity if
        // isToLogin is still set.
        if ("browser".equals(sourceFrom)) {
            isWakeUp = true;
        }
        if (intent.hasExtra("url")) {
            String urlString = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(urlString)) {
                setUrl(urlString);
            }
        }
        if (intent.hasExtra("hnUserId")) {
            String hnUserId = intent.getStringExtra("hnUserId");
            if (!TextUtils.isEmpty(hnUserId)) {
                setUrl(ServerUrls.shopIndexUrl + hnUserId);
            }
        }
        if (intent.hasExtra("supplyParam")) {
            String supplyParam = intent.getStringExtra("supplyParam");
            setUrl(SupplyUtil.getSupplyDetailUrl(supplyParam));
        }
        if (intent.hasExtra("flag")) {
            String urlFlag = intent.getStringExtra("flag");
            setFlag(urlFlag);
        }
        if (intent.hasExtra("title")) {
            intent.getStringExtra("title");
        }

        //截取参数集合
        Map urlParams = getUrlParams(getUrl());

        // A query parameter software=1 on the chosen address switches the WebView to a software
        // layer before loading.
        if(urlParams != null && urlParams.size() > 0){

            String software = (String)urlParams.get("software");

            if(!StringUtils.isEmpty(software) && software.equals("1")){
                //software=1 时使用软件渲染
                int i = Build.VERSION.SDK_INT;
                if(i >= 11){
                    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                }
            }

        }

        loadUrl(getUrl());
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://" + url;
        }
        if (url != null && !url.startsWith("https://") &&
                ("cnhnkj.cn".equals(NetworkUtils.getDomain(url)) ||
                        "dalvetro.com".equals(NetworkUtils.getDomain(url)))) {
            url = url.replace("http://", "https://");
        }
        // Focus is dropped before each load; the touch listener in init restores it on the next
        // press.
        webView.setFocusable(false);
        setTitleBar(url);
        // Cookies are synced for the final address before loadUrl, so they are in place for that
        // load.
        new WebCookie().syncCookie(activity.getActivity(), url);
        webView.loadUrl(url);
    }

    /**
     * 刷新当前的页面
     */
    @Override
    public void reload() {
        // When isToLogin is set, a woken page finishes the activity, and otherwise only the flag
        // is cleared and nothing loads. Without the flag, the shown address is reloaded, falling
        // back to the last successful address and then to the current one when the shown address
        // is empty or isUrlLoadedOnWholeLifeCycle reports it.
        if (isToLogin) {
            if (isWakeUp) {
                activity.getActivity().finish();
                isWakeUp = false;
            } else {
                isToLogin = false;
            }
        } else {
            String newUrl = "";
            if (webView != null) {
                newUrl = webView.getUrl();
            }
            if (TextUtils.isEmpty(newUrl) || isUrlLoadedOnWholeLifeCycle(newUrl)) {
                if (!TextUtils.isEmpty(getLastSuccessUrl())) {
                    newUrl = getLastSuccessUrl();
                } else {
                    newUrl = getCurrentUrl();
                }
            }
            loadUrl(newUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DataTransferUtil sees every result first, whatever its request code; the branches below
        // handle the codes this module owns.
        DataTransferUtil.onReceiveResult(webView, requestCode, resultCode, data);
        // Codes 3300 and 3400 with RESULT_OK clear isToLogin and load whatever follows "returnUrl"
        // plus one character in the last successful or current address. Example:
        // "h/a?returnUrl=h/order" gives "h/order". With no returnUrl, the address itself is
        // loaded. Result 45380 calls reload with isToLogin unchanged, and any other result
        // finishes the activity.
        if (requestCode == 3300 || requestCode == 3400) {
            if (resultCode == Activity.RESULT_OK) {
                isToLogin = false;
                String pagetoUrl = "";
                if (!TextUtils.isEmpty(getLastSuccessUrl())) {
                    pagetoUrl = getLastSuccessUrl();
                } else {
                    pagetoUrl = getCurrentUrl();
                }
                String afterLoginUrl = "";
                if (!TextUtils.isEmpty(pagetoUrl) && pagetoUrl.contains("returnUrl")) {
                    int returnUrl = pagetoUrl.indexOf("returnUrl");
                    int oldlength = "returnUrl".length() + 1;
                    afterLoginUrl = pagetoUrl.substring(returnUrl + oldlength);
                }
                if (TextUtils.isEmpty(afterLoginUrl)) {
                    loadUrl(pagetoUrl);
                } else {
                    loadUrl(afterLoginUrl);
                }
            } else if (resultCode == 45380) {
                reload();
            } else {
                activity.getActivity().finish();
            }
        } else if (requestCode == REQUEST_SELECT_IMAGE
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessage == null) {
                return;
            }
            // parseResult turns the picker result into a Uri array, or null when cancelled. The
            // callback is then cleared so the next chooser starts fresh.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult
                    (resultCode, data));
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null)
                return;
            // A Uri is passed only when data is present and the result is OK; a cancelled or empty
            // result delivers null, so the page still gets an answer.
            Uri result = null;
            if (data != null) {
                if (resultCode == activity.getActivity().RESULT_OK) {
                    result = data.getData();
                }
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == 1001) {
            //来自相册选择
            if (resultCode == Activity.RESULT_OK) {
                // Request 1001 reads a LocalMedia list from extra "list" and the page's
                // "event_id". Each item becomes a preview with its path and type 1 when its mime
                // type equals PictureMimeType.ofVideo(), otherwise 0. A missing or empty list
                // sends "[]".
                TaskExecutor.runTaskOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ArrayList selectList = (ArrayList<LocalMedia>) data.getSerializableExtra("list");
                            String event_id = data.getStringExtra("event_id");

                            List<PicturePreviewBean> picturePreviews = new ArrayList<>();
                            if (selectList != null && !selectList.isEmpty()) {

                                for (LocalMedia media : (ArrayList<LocalMedia>) selectList) {

                                    PicturePreviewBean picturePreview = new PicturePreviewBean();
                                    picturePreview.url = media.getPath();
                                    picturePreview.type = media.getMimeType() == PictureMimeType.ofVideo() ? 1 : 0;

                                    picturePreviews.add(picturePreview);

                                }
                            }
                            // Double quotes are swapped for single ones:
                            // [{"type":0,"url":"/a.jpg"}] becomes [{'type':0,'url':'/a.jpg'}]. The
                            // text goes to the callback registered under event_id, which that call
                            // also removes.
                            DataTransferUtil.callbackToJsAndRemove(event_id, JSON.toJSONString
                                    (picturePreviews).replace("\"", "'"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    /**
     * *显示自定义视频并且全屏
     *
     * @param view
     * @param callback
     */
    public void onShowWebCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (ffVideoView == null) {
            return;
        }
        //处理当已经有对象的时候，再全屏的就不进行操作，
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        ffVideoView.addView(view, 0);
        mCustomView = view;
        mCustomViewCallback = callback;
        webView.setVisibility(View.GONE);
        ffVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * 处理网络错误的界面
     *
     * @param code
     */
    public void showNetworkError(int code) {
        if (networkErrorView == null) {
            return;
        }
        if(networkErrorView.getVisibility() == View.VISIBLE){
            return;
        }
        if (layProgress != null) {
            layProgress.setVisibility(View.GONE);
        }
        String errorCode = "错误码：" + code;
        String errorMessage = "";
        if (NetworkUtils.isNetworkConnected(HnApplicationLike.getAppContext())) {
            errorMessage = "抱歉，遇到了一个错误，请返回重新尝试";
        } else {
            errorMessage = "无法连接到网络，请检查您的网络环境是否正常";
        }
        networkErrorView.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum
                        .ERROR_TYPE_NO_NETWORK, errorCode, errorMessage,
                "返回", new HnErrorLayout.OnClickCentreButtonListener() {

                    @Override
                    public void onClickCentreButton(View view) {
                        onBackPressed();
                    }
                });
        networkErrorView.showHnErrorLayout();
    }

    /**
     * 设置页面监听器
     *
     * @param onPageFinishedListener
     */
    public void setOnPageFinishedListener(final OnPageFinishedListener onPageFinishedListener) {
        // One listener at a time; it is called at the end of onPageFinished.
        this.onPageFinishedListener = onPageFinishedListener;
    }

    public void setShouldOvverideUrl(String shouldOvverideUrl) {
        this.shouldOvverideUrl = shouldOvverideUrl;
    }


    @Override
    public void onDestroy() {
        // Reporting is re-enabled and the cache cleared before teardown. The WebView is detached
        // from its parent, emptied, destroyed and set to null, so late callbacks hit their null
        // guards. The activity's title map is emptied last.
        StatisticsHelper.setReportEnabled(getCurrentUrl(), true);
        Utils.clearWebViewCache(activity.getActivity());
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            System.gc();
            webView = null;
        }

        if (activity instanceof WebActivityInterface) {
            //清理titleUrl的堆栈
            if (activity.getTitleByUrlMap() != null) {
                activity.getTitleByUrlMap().clear();
            }
        }
    }

    /**
     * 分享成功返回H5
     */
    public void shareSuccess(String jsonResult) {
        // Calls the page function "_appShareCompletion" through the bridge with the given JSON
        // text.
        JSBridgeClient.invokeJsMethod(webView, "_appShareCompletion", jsonResult);
    }


    /**
     * 退出全屏
     */
    public void onHideWebCustomView() {
        // Reverses onShowWebCustomView: the WebView is shown again, the fullscreen view removed
        // and its callback told. Portrait orientation is requested only while the activity exists
        // and is not finishing.
        if (ffVideoView == null) {
            return;
        }
        ffVideoView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }
        ffVideoView.removeView(mCustomView);
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
        if (activity != null && activity.getActivity() != null && !activity.getActivity()
                .isFinishing()) {
            activity.getActivity().setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 每次后退 则将后退的值进行删除
     */
    private void removeHistoryForUrlList() {
        // The size check keeps an extra back press on an empty stack from throwing
        // EmptyStackException.
        if (urlStack.size() > 0) {
            urlStack.pop();
        }
    }

    /**
     * 设置标题到activity中
     *
     * @param title
     */
    private void setTitle(String title) {
        // The instanceof check is false for a null activity, so no title is set then.
        if (activity instanceof WebActivityInterface) {
            activity.setTitle(title);
        }
    }

    /**
     * 根据地址属否显示标题
     */
    private void setTitleBar(final String url) {
        // WebJudgment decides from the address whether the title bar shows; an empty string is
        // passed as the second argument.
        boolean titleBarUi = webJudgment.setTitleMenu(url);
        activity.setTitleBarUi(titleBarUi, "");
    }

    /**
     * 监听页面加载完成
     */
    public interface OnPageFinishedListener {
        void onPageFinished(WebView webView, String url);
    }


}
