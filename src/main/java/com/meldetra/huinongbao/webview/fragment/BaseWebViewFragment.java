/*
 * Fragment that shows one web page in a BridgeWebView and lets the page drive its toolbar.
 * cretaerFragment stores the URL in the arguments; onCreateView inflates the layout, registers for
 * bus events, looks up the views and then builds a WebModule that loads that URL. Page-side calls
 * arrive through the WebActivityInterface setters, which record share and search data or switch
 * toolbar views on the UI thread. Several bus events reload the page, lifecycle callbacks are
 * forwarded to the WebModule, and onStop and onResume tell listening page callbacks whether the
 * page is hidden or shown again.
 */
package com.meldetra.huinongbao.webview.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.Label;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.event.ToggleEvent;
import com.meldetra.huinongbao.mine.model.bean.EventPicBean;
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
import com.dalvetro.common.utils.NetworkUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebViewFragment extends BaseFragment implements View.OnClickListener, Handler.Callback, WebActivityInterface {

    /**
     * Created in init only when the fragment has arguments; the lifecycle overrides check it for
     * null.
     */
    private WebModule webModule;

    protected ImmersionBar mImmersionBar;

    private static final String KEY_URL = "url";

    private BridgeWebView webView;
    /**
     * shareStr, jsMetaShareParams and searchUrl are filled in through the interface setters and
     * read when the share or search button is clicked.
     */
    private String shareStr, jsMetaShareParams, reportUrl, searchUrl;

    private ImageView closeWeb, imgShare, imgMore, imgSearch, ivProgress;

    private RelativeLayout titleLayout, mLayProgress;

    private HnErrorLayout networkErrorView;

    private TextView tvTitle;

    /**
     * Returned by reference from getTitleByUrlMap, so entries callers add end up in this map.
     */
    private Map<String, String> titleByUrlMap = new HashMap<>();

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static int pageType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_webview_layout, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Asks WebView to draw the whole document rather than just the visible part, so
                // captures of the page can include off-screen content; any exception is swallowed.
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
            }
        }
        // Registered before init so reload events are received from the start; onDestroy
        // unregisters.
        EventBusHelper.register(this);
        findViews();
        // Must follow findViews, because init uses webView, ivProgress, mLayProgress and
        // networkErrorView.
        init();
        return rootView;
    }

    @Override
    public void findViews() {
        webView = (BridgeWebView) rootView.findViewById(R.id.web);
        // The search, phone and share buttons get this fragment as click listener; closeWeb and
        // imgMore are wired below.
        rootView.findViewById(R.id.img_search).setOnClickListener(this);
        rootView.findViewById(R.id.phone).setOnClickListener(this);
        rootView.findViewById(R.id.filter_text).setOnClickListener(this);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.webview_title);
        mLayProgress = (RelativeLayout) rootView.findViewById(R.id.lay_progress);
        networkErrorView = (HnErrorLayout) rootView.findViewById(R.id.layout_network_error);
        ivProgress = (ImageView) rootView.findViewById(R.id.iv_progress);

        closeWeb = (ImageView) rootView.findViewById(R.id.close_web);
        closeWeb.setOnClickListener(this);
        tvTitle = (TextView) rootView.findViewById(R.id.txt_title);
        imgSearch = (ImageView) rootView.findViewById(R.id.img_search);
        imgShare = (ImageView) rootView.findViewById(R.id.filter_text);
        imgMore = (ImageView) rootView.findViewById(R.id.forward);
        imgMore.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Without arguments no WebModule is built and nothing loads.
        if (getArguments() != null) {
            playGif(ivProgress);
            webModule = new WebModule(BaseWebViewFragment.this, webView, mLayProgress, networkErrorView);
            // Reads back the URL cretaerFragment stored under KEY_URL; arguments are kept when the
            // system recreates the fragment.
            webModule.loadUrl(getArguments().getString(KEY_URL));
        }
    }

    /**
     * Factory that passes the URL through the arguments bundle rather than a constructor, so it
     * survives recreation.
     */
    public static BaseWebViewFragment cretaerFragment(@NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
        baseWebViewFragment.setArguments(bundle);
        return baseWebViewFragment;
    }

    /**
     * No thread mode is given here, so this handler and the next two run on whichever thread
     * posted the event.
     */
    @Subscribe
    public void onEvent(ExpandEvent expandEvent) {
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

    @Subscribe
    public void onEvent(Spacer spacer) {
        webModule.reload();
    }

    /**
     * This handler and the next are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Label label) {
        webModule.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPicBean eventPicBean) {
        webModule.reload();
    }

    @Override
    public void onClick(View v) {
        // tv_click_back and close_web behave the same and finish the host activity.
        switch (v.getId()) {
            case R.id.tv_click_back:
                getActivity().finish();
                break;
            case R.id.close_web:
                getActivity().finish();
                break;
            case R.id.filter_text:
                // Gathers the last successfully loaded URL, the overriding URL and the current
                // title from the WebModule; these go to the share call along with the page's share
                // strings.
                Map<String, String> params = new HashMap<String, String>();
                params.put("lastUrl", webModule.getLastSuccessUrl());
                params.put("ovverideUrl", webModule.getShouldOvverideUrl());
                params.put("titleText", webModule.getTitleText());

                DataProcessUtil.share(getActivity(), shareStr, jsMetaShareParams, params, null);
                break;

            case R.id.img_search:
                String url;
                // A search URL set by the page takes precedence over the default
                // ServerUrls.toSearchUrl.
                url = searchUrl != null ? searchUrl : ServerUrls.toSearchUrl;
                webView.loadUrl(url);
                break;

            case R.id.phone:
                StatisticsHelper.onEvent("service_click");
                NavigationUtils.dialDefaultPhone(getActivity());
                break;
            case R.id.forward:
                // The host activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                new ToolbarMorePopup((BaseActivity) getActivity()).showMenu(v, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSearchUrl(String url) {
        this.searchUrl = url;
    }

    @Override
    public void setSearchUi(boolean show) {
        // runOnUiThread lets callers on any thread change the view; getActivity() must be non-null
        // when this is called, and the same holds for the other setters below.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgSearch.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setShareUi(boolean show) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgShare.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setCloseWeb(boolean show) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeWeb.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setMoreUi(boolean show, boolean isOnButton, boolean hasTopbar) {
    }

    @Override
    public void setReportUrl(String url) {
        this.reportUrl = url;
    }

    @Override
    public void setJsMetaShareParams(String params) {
        this.jsMetaShareParams = params;
    }

    public String getJsMetaShareParams() {
        return jsMetaShareParams;
    }

    @Override
    public void setShareParams(String params) {
        this.shareStr = params;
    }

    @Override
    public void setTitle(final String title) {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (title != null && title.contains("http")) {
                            return;
                        }
                        tvTitle.setText(title);
                        // Also stored in the WebModule, where the share click reads it back
                        // through getTitleText.
                        webModule.setTitleText(title);
                    }
                }
        );
    }

    @Override
    public void setTitleBarUi(final boolean isShow, final String title) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // The title is only applied when the bar is shown; hiding the bar leaves the old
                // text in place.
                if (isShow) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library receives the result before the WebModule does.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        webModule.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Map<String, String> getTitleByUrlMap() {
        return titleByUrlMap;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message hides the loading view; returning true tells the Handler the message is
        // fully handled.
        hideLoading();
        if (webModule != null) {
            webModule.handleMessage(msg);
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        if (webModule != null) {
            // Returns the negation of the WebModule's answer; with no module it returns false.
            return !webModule.onBackPressedForFragment();
        }
        return false;
    }

    /**
     * Page listeners added through listenPage; each is applied with "false" on stop and "true" on
     * resume, and the list is cleared in onDestroy.
     */
    private List<JsCallback> jsCallbackList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webModule != null) {
            webModule.onDestroy();
        }
        EventBusHelper.unregister(this);
        UMShareAPI.get(getActivity()).release();
        jsCallbackList.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webModule != null) {
            webModule.onResume();
        }
        // Only sends "true" after a real stop and while the network is up; the first resume
        // (hasStoped still null) sends nothing. A resume while offline skips the call but still
        // resets the flag, so the next stop sends "false" again.
        if (hasStoped != null && hasStoped && NetworkUtils.isNetworkAvailable(getContext())) {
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

    /**
     * Three states: null before the first stop, true after a stop, false after a resume.
     */
    private Boolean hasStoped = null;

    @Override
    public void onStop() {
        super.onStop();
        // Repeated stops without a resume in between notify listeners only once.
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

    public WebModule getWebModule() {
        return webModule;
    }

    private void playGif(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // A GIF that is already running is left alone, so repeated calls do not restart the
        // animation.
        if (drawable instanceof GifDrawable && ((GifDrawable) drawable).isRunning()) {
            return;
        }
        // The bundled progress animation is decoded as ARGB_8888 with no disk cache; both listener
        // methods return false, so Glide still updates the view as usual on success or failure.
        Glide.with(this)
                .asGif()
                .load(R.drawable.ico_progress)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .into(imageView);
    }

    public void setImmersionBar(final String color) {
        setImmersionBar(color, true);
    }

    public void setImmersionBar(final String color, boolean darkfont) {
        final int colorInt;
        try {
            // Color.parseColor throws on an unrecognized string, so bad input leaves the status
            // bar unchanged.
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            return;
        }
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // getActivity() is called when the posted task runs on the main thread, not when
                // it is posted.
                mImmersionBar = ImmersionBar.with(getActivity());
                // A string shorter than 9 characters, such as #RRGGBB (7), keeps content padded
                // below the status bar; #AARRGGBB (9) with alpha lets content draw under it.
                mImmersionBar.fitsSystemWindows(color.length() < 9);
                mImmersionBar.statusBarColorInt(colorInt);
                mImmersionBar.statusBarDarkFont(darkfont);
                mImmersionBar.keyboardEnable(true, 18).init();
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * This static helper and the next take any WebView and call the named page function with the
     * string as its argument.
     */
    public static void callBackFileToJs(WebView webView, String string) {
        JSBridgeClient.invokeJsMethod(webView, "_appFile", string);
    }

    public static void chooseAddressSuccess(WebView webView, String string) {
        JSBridgeClient.invokeJsMethod(webView, "_getAddressFromApp", string);
    }

    /**
     * Unlike the static helpers, this one targets this fragment's own web view.
     */
    public void shareSuccess(String result) {
        JSBridgeClient.invokeJsMethod(webView, "_appShareCompletion", result);
    }

    public void listenPage(JsCallback callback) {
        // Null and already-listed callbacks are ignored, so each callback is notified once per
        // stop or resume.
        if (callback == null || jsCallbackList.contains(callback)) return;
        //addPageListen
        callback.setPermanent(true);
        // Flagged with setPermanent(true) before storing; the same object is then applied on every
        // later stop and resume.
        jsCallbackList.add(callback);
    }

    public void redirectUrl(String url) {
        // Loads straight into the web view without going through WebModule.loadUrl.
        webView.loadUrl(url);
    }

    private boolean shouldIntercept() {
        return false;
    }
}
