/*
 * Hosts a bridge-enabled WebView page inside a fragment, with a hidden title bar, close, search,
 * call and share buttons, and a loading animation. onCreateView inflates the layout, registers for
 * EventBus events, finds the views and then creates a WebModule that drives loading, errors,
 * history and activity results. Most calls are forwarded to that module, so findViews must run
 * before init. The page's JavaScript reaches back through the WebActivityInterface setters to show
 * the title bar and buttons and to store share or search data, and several app events make the
 * module reload. Registered JsCallbacks are told when the fragment stops and resumes.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.Label;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.event.ToggleEvent;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.model.bean.EventPicBean;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.webview.jsbridge.DataProcessUtil;
import com.meldetra.huinongbao.webview.jsbridge.JSBridgeClient;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.webview.module.WebModule;
import com.meldetra.huinongbao.webview.utils.WebActivityInterface;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebFragment extends BaseFragment
        implements View.OnClickListener,
        Handler.Callback,
        WebActivityInterface {

    public static int counter;
    private static final String URL_KEY = "url";
    protected ImmersionBar immersionBar;
    private BridgeWebView webView;
    private RelativeLayout progressLayout;
    private HnErrorLayout errorLayout;
    private ImageView progressImage;
    private WebModule webModule;
    private RelativeLayout titleLayout;
    private ImageView closeButton;
    private TextView titleText;
    private ImageView searchButton;
    private ImageView shareButton;
    private ImageView forwardButton;

    private String shareParams;
    private String jsMetaShareParams;
    private String searchUrl;
    private String reportUrl;

    /**
     * Sends a file result to the page by invoking its _appFile JavaScript method, with the bridge
     * name as the argument.
     */
    public static void callBackFileToJs(WebView view, String bridgeName) {
        JSBridgeClient.invokeJsMethod(view, "_appFile", bridgeName);
    }

    /**
     * Passes an address chosen in the app, as JSON, to the page's _getAddressFromApp JavaScript
     * method.
     */
    public static void chooseAddressSuccess(WebView webView, String jsonParams) {
        JSBridgeClient.invokeJsMethod(webView, "_getAddressFromApp", jsonParams);
    }

    public static WebFragment newInstance() {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early when a running GIF is already showing, so repeated calls do not restart the
     * animation. The GIF is loaded as ARGB_8888 without disk caching. Both listener methods return
     * false, which lets Glide go on and set the drawable or error as usual.
     */
    private void playGif(ImageView gifImageView) {
        if (gifImageView == null) {
            return;
        }
        Drawable drawable = gifImageView.getDrawable();
        if (drawable instanceof GifDrawable && ((GifDrawable) drawable).isRunning()) {
            return;
        }
        Glide.with(this)
                .asGif()
                .load(R.drawable.ico_progress)
                .apply(new RequestOptions()
                        .format(
                                DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(gifImageView);
    }

    private String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Must run before init, which hands webView, progressLayout and errorLayout to the WebModule.
     * The title bar starts hidden until the page asks for it through setTitleBarUi.
     */
    @Override
    public void findViews() {
        webView = rootView.findViewById(R.id.web);
        rootView.findViewById(R.id.img_search).setOnClickListener(this);
        rootView.findViewById(R.id.img_tel).setOnClickListener(this);
        rootView.findViewById(R.id.filter_text).setOnClickListener(this);
        progressLayout = rootView.findViewById(R.id.lay_progress);
        errorLayout = rootView.findViewById(R.id.layout_network_error);
        progressImage = rootView.findViewById(R.id.iv_progress);
        titleLayout = rootView.findViewById(R.id.webview_title);
        closeButton = rootView.findViewById(R.id.close_web);
        closeButton.setOnClickListener(this);
        titleText = rootView.findViewById(R.id.title_text);
        searchButton = rootView.findViewById(R.id.img_search);
        shareButton = rootView.findViewById(R.id.filter_text);

        forwardButton = rootView.findViewById(R.id.forward);
        forwardButton.setOnClickListener(this);

        titleLayout.setVisibility(View.GONE);
    }

    /**
     * Page paths are relative: for a path p, the page loaded is ServerUrls.shopIndexUrl + p. A
     * request for the page that is already current is ignored, so repeat calls do not reload it.
     * Otherwise a finish listener clears the history once that exact URL has loaded, so back
     * navigation does not return to the page shown before. pageUrl is updated even when the load
     * is skipped.
     */
    public void loadPage(String url) {
        if (url != null) {
            try {
                pageUrl = url;
                String fullUrl = ServerUrls.shopIndexUrl + pageUrl;
                if (!fullUrl.equals(webModule.getCurrentUrl())) {

                    webModule.setOnPageFinishedListener(new WebModule.OnPageFinishedListener() {

                        @Override
                        public void onPageFinished(WebView wv, String url) {
                            // Finished loads of any other URL leave the history untouched.
                            if (url.equals(fullUrl)) {
                                wv.clearHistory();
                            }
                        }
                    });
                    webModule.loadUrl(fullUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getJsMetaShareParams() {
        return jsMetaShareParams;
    }

    @Override
    public Map<String, String> getTitleByUrlMap() {
        return titleByUrlMap;
    }

    private Map<String, String> titleByUrlMap = new HashMap<>();

    public WebModule getWebModule() {
        return webModule;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Every message first hides the loading view, then goes to the WebModule if one exists.
     * Returning true marks the message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        hideLoading();
        if (webModule != null) {
            webModule.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void init() {

        playGif(progressImage);

        webModule = new WebModule(this, webView, progressLayout, errorLayout);
    }

    // Whether the page was last stopped; null until the first onStop.
    private Boolean stopped = null;
    /**
     * Each callback is marked permanent when added. Each one receives "false" when the fragment
     * stops and "true" when it comes back, and the list is cleared in onDestroy.
     */
    private List<JsCallback> pageCallbacks = new ArrayList<>();


    public void listenPage(JsCallback callback) {

        // Null callbacks and callbacks already in the list are ignored, so a callback is never
        // notified twice for one event.
        if (callback != null && !pageCallbacks.contains(callback)) {

            callback.setPermanent(true);

            pageCallbacks.add(callback);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the UMeng share SDK first and then to the WebModule.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        webModule.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onBackPressed() {

        // The module's answer is inverted before it is returned; with no module the fragment
        // returns false.
        if (webModule != null) {
            return !webModule.onBackPressedForFragment();
        }

        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_search:
                // The page's search URL (setSearchUrl), else ServerUrls.toSearchUrl.
                webView.loadUrl(searchUrl != null ? searchUrl : ServerUrls.toSearchUrl);
                break;
            case R.id.img_tel:
                StatisticsHelper.onEvent("service_click");
                NavigationUtils.dialDefaultPhone(getActivity());
                break;
            // Share sends the stored share parameters plus extra properties: the module's last
            // successful URL, the URL it last overrode and the current title.
            case R.id.filter_text:
                Map<String, String> customProperties = new HashMap<>();
                customProperties.put("lastUrl", webModule.getLastSuccessUrl());
                customProperties.put("ovverideUrl", webModule.getShouldOvverideUrl());
                customProperties.put("titleText", webModule.getTitleText());
                DataProcessUtil.share(getActivity(), shareParams, jsMetaShareParams, customProperties, null);
                break;
            case R.id.close_web:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.base_webview_layout, container, false);

        // Registered here and unregistered in onDestroy, so events can arrive at any time in
        // between, including while the fragment is stopped.
        EventBusHelper.register(this);

        findViews();
        init();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webModule != null) {
            webModule.onDestroy();
        }

        EventBusHelper.unregister(this);
        UMShareAPI.get(getActivity()).release();
        pageCallbacks.clear();
    }

    @Subscribe
    public void onEvent(ExpandEvent ev) {
        // Only an expanding event reloads; a collapse is ignored.
        if (ev.expanded) {
            webModule.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webModule != null) {
            webModule.onResume();
        }

        // stopped is null before the first onStop, so the very first resume sends nothing, and
        // "true" goes out only when resuming after a stop. For example, the sequence onResume,
        // onStop, onResume gives the callbacks "false" and then "true".
        if (stopped != null && stopped) {

            for (JsCallback callback : pageCallbacks) {

                try {
                    // A callback that throws is logged, and the loop goes on to the rest.
                    callback.apply("true");
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends "false" unless the fragment is already marked stopped, so two onStop calls in a
        // row notify only once.
        if (stopped == null || !stopped) {

            for (JsCallback callback : pageCallbacks) {

                try {
                    callback.apply("false");
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                }
            }
        }

        stopped = true;
    }

    public void redirectUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void setCloseWeb(boolean display) {
        // View changes are posted with runOnUiThread, which runs them at once on the main thread
        // and queues them from any other thread. getActivity() must not be null when these setters
        // are called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(display ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setJsMetaShareParams(String jsMetaShareParams) {
        this.jsMetaShareParams = jsMetaShareParams;
    }

    @Override
    public void setMoreUi(boolean display, boolean shareMore, boolean favoriteMore) {

    }

    @Override
    public void setReportUrl(String url) {
        this.reportUrl = url;
    }

    @Override
    public void setSearchUi(boolean display) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchButton.setVisibility(display ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    @Override
    public void setShareParams(String shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    public void setShareUi(final boolean show) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setTitle(final String title) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Titles containing "http" are skipped, which keeps a URL from replacing the
                // current title text; a null title passes through and clears the text.
                if (title != null && title.contains("http")) {
                    return;
                }
                titleText.setText(title);
                // The module keeps its own copy of the title, which the share button later sends
                // as titleText.
                webModule.setTitleText(title);
            }
        });
    }

    @Override
    public void setTitleBarUi(final boolean display, final String title) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleLayout.setVisibility(display ? View.VISIBLE : View.GONE);
                if (display) {
                    // setTitle posts again with runOnUiThread, which runs at once here because
                    // this is already the main thread. A hidden bar keeps its old title.
                    setTitle(title);
                }
            }
        });
    }

    /**
     * Tells the page a share finished by passing the JSON result to its _appShareCompletion
     * JavaScript method.
     */
    public void shareSuccess(String jsonParams) {
        JSBridgeClient.invokeJsMethod(webView, "_appShareCompletion", jsonParams);
    }

    private boolean shouldIntercept() {
        return false;
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread; only an enabled
     * toggle reloads.
     */
    @Subscribe
    public void onEvent(ToggleEvent ev) {

        if (ev.isEnabled()) {
            webModule.reload();
        }
    }

    /**
     * Delivered on the main thread, and any such event reloads the page regardless of its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPicBean event) {
        webModule.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Label ev) {
        webModule.reload();
    }

    /**
     * Any Spacer event reloads the page, on the thread that posted it.
     */
    @Subscribe
    public void onEvent(Spacer ev) {
        webModule.reload();
    }

}
