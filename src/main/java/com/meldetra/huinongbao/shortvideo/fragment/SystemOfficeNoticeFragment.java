/*
 * Shows one message's detail as an HTML page in a WebView that is created in code. After the view
 * is inflated, the msgId from the arguments is posted as a detail request. The response's title,
 * formatted send time and content are built into one HTML page and loaded. When that page first
 * finishes loading, a script is injected that scales images and turns them into links. Link taps
 * are intercepted: image URLs open a preview screen, and any other URL goes to the redirect
 * helper. onDestroyView cancels the request tagged "messageDetail" and tears down the WebView and
 * the view bindings.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.shortvideo.bean.MessageDetailBean;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.preview.PictureAndVideoPreviewActivity;

import java.util.ArrayList;

public class SystemOfficeNoticeFragment extends BaseFragment {


    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.fl_webview_content)
    FrameLayout flWebviewContent;


    private WebView webView;
    /**
     * Stays false until the first onPageFinished, so the image script is injected at most once per
     * fragment instance, even when more pages finish later.
     */
    private boolean urlLoaded = false;
    private ShortVideoApi shortVideoApi;
    private Unbinder unbinder;

    private void initStatusBar() {
        ShortVideoUtils.setStatusBarStyle(activity, true);
    }


    private void injectImageScaling() {
        if (!urlLoaded) {
            // The branch is only entered while the flag is false, so this always sets it to true.
            // It is set before loadUrl, so any later finish event skips the injection.
            urlLoaded = !urlLoaded;
            String scalingInjection = buildImageScaleScript();
            webView.loadUrl(scalingInjection);
        }
    }

    private void initWebView() {
        // Built with the application context rather than the activity, then added to the container
        // that ButterKnife bound. That container must already be bound when this runs.
        webView = new WebView(activity.getApplicationContext());
        flWebviewContent.addView(webView);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's ApplicationInfo
            // carries FLAG_DEBUGGABLE, and only on API 19 and up.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, so older devices keep their
            // default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // SINGLE_COLUMN works together with wide viewport and overview mode to fit the built page
        // to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageScaling();
                Log.i("dbg", "onPageFinished: time : " + System.currentTimeMillis());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("dbg", "onPageStarted: time : " + System.currentTimeMillis());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("dbg", "shouldOverrideUrlLoading: url : " + url);
                // Both tests must pass to open a preview. For example, ".../image/a.JPG" contains
                // "image" and lowercases to ".jpg", so it previews; ".../pic/a.png" goes to the
                // redirect helper. Returning true means the WebView never navigates by itself.
                if (url.contains("image") && isImageUrl(url)) {
                    previewImage(url);
                } else {
                    RedirectActivityUtil.redirectActivity(activity, "web", url);
                }
                return true;
            }
        });
    }

    /**
     * Takes the text from the last dot and lowercases it before matching. For example, "x/y.PNG"
     * gives ".png", so it returns true; "y.png?w=1" gives ".png?w=1", so it returns false. A URL
     * with no dot, or whose only dot is at index 0, returns false.
     */
    private boolean isImageUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        int point = url.lastIndexOf(".");
        if (point > 0) {
            switch (url.substring(point).toLowerCase()) {
                case ".png":
                case ".PNG":
                case ".jpg":
                case ".jpeg":
                case ".JPEG":
                case ".webp":
                case ".WEBP":
                case ".gif":
                case ".GIF":
                case ".bmp":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Builds a one-item list and opens the preview activity at index 0. The display path comes
     * from FilePrefixUtil, and the raw URL is kept as the water path.
     */
    private void previewImage(String url) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        int mediaType = PictureMimeType.ofImage();
        String pictureType = PictureMimeType.createImageType(url);
        LocalMedia localMedia = new LocalMedia(FilePrefixUtil.getImageUrl(url), 0L, mediaType, pictureType);
        localMedia.setWaterPath(url);
        list.add(localMedia);
        activity.startActivity(PictureAndVideoPreviewActivity.buildIntent(getContext(), list, 0));
    }


    /**
     * Without an arguments bundle, nothing is requested. A missing "msgId" key reads as 0. The
     * request is posted to the container, so it starts only after the current layout pass has been
     * queued.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            long msgId = arguments.getLong("msgId");
            flWebviewContent.post(() -> loadMessageDetail(msgId));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here. Binding must come first because initWebView adds the WebView to
        // the bound container, and the API object must exist before initData's posted request
        // runs.
        rootView = inflater.inflate(R.layout.fragment_system_office_notice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initStatusBar();
        shortVideoApi = new ShortVideoApi();
        initWebView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tag must match the one passed to the observer in loadMessageDetail, so that a
        // response arriving after destruction is dropped.
        RequestManager.getInstance().cancelRequest("messageDetail");
        if (webView != null) {
            // Loads a blank page, then removes the view from its parent before destroy. After that
            // the field is nulled so that the view is not touched again.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void loadMessageDetail(long msgId) {
        shortVideoApi.getMessageDetail(msgId, new BaseHttpObserver<MessageDetailBean>("messageDetail") {
            @Override
            public void onSuccess(MessageDetailBean notifyDetailBean) {
                // The page is only built while the host activity exists and is not finishing, and
                // when the response body is non-null.
                if (SystemOfficeNoticeFragment.this.activity != null
                        && !SystemOfficeNoticeFragment.this.activity.isFinishing() && notifyDetailBean != null) {
                    // sendTime is parsed as epoch milliseconds. An empty or null value gives an
                    // empty time line, and a non-numeric value makes Long.valueOf throw
                    // NumberFormatException.
                    String time = !TextUtils.isEmpty(notifyDetailBean.getSendTime()) ?
                            DateUtils2.formatDateTimeMillis(Long.valueOf(notifyDetailBean.getSendTime())) : "";
                    String content = notifyDetailBean.getMsgContent() == null ? "" : notifyDetailBean.getMsgContent();
                    // Content that does not start with "<p>" is wrapped so that the paragraph
                    // style applies. For example, "hello" becomes "<p>hello</p>" and null becomes
                    // "<p></p>". Content that already starts with "<p>" is left as is.
                    if (!content.startsWith("<p>")) {
                        StringBuffer b = new StringBuffer().append("<p>").append(content).append("</p>");
                        content = b.toString();
                    }
                    String html = buildHtml(notifyDetailBean.getMsgTitle(), time, content);
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }

    /**
     * Only the title is HTML-escaped. A null title is shown as the text "null" because of
     * String.valueOf. The time and content are inserted as raw markup below the title and date
     * blocks.
     */
    private String buildHtml(String title, String time, String content) {
        String html = new StringBuffer()
                .append("<!DOCTYPE html>\n")
                .append("<html>\n")
                .append("<head>\n")
                .append("<meta charset=\"utf-8\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width\">\n")
                .append("<style>\n")
                .append("p,\n div,\n span{\n font-size: 12px;\n }\n")
                .append(".title{\n padding-top:5px;\n font-family: PingFangSC-Medium;\n font-size: 15px;\n color: #333333; }\n")
                .append(".date{\n padding:10px 0 10px;\n font-size: 10px;\n color: #666666;\n border-bottom: 1px solid #DDDDDD;\n }\n")
                .append("</style>\n")
                .append("</head>\n")
                .append("<body>\n")
                .append("<div class=\"title\">")
                .append(TextUtils.htmlEncode(String.valueOf(title)))
                .append("</div>\n")
                .append("<div class=\"date\">")
                .append(time)
                .append("</div>\n")
                .append(content)
                .append("</body>\n")
                .append("</html>")
                .toString();
        return html;
    }

    // Scales images to the page width and wraps each one in a link so a tap reaches shouldOverrideUrlLoading
    private String buildImageScaleScript() {
        // The javascript: URL runs in the current page through loadUrl. Each anchor's href is the
        // image's resolved src, so that exact URL is what shouldOverrideUrlLoading receives.
        String imgReSize = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{var img = objs[i]; " +
                "   img.style.maxWidth = '100%';img.style.height='auto'; " +
                "var a = document.createElement('a'); " +
                "     a.setAttribute(\"href\", img.src); " +
                "     img.parentNode.replaceChild(a, img); " +
                "     a.appendChild(img);" +
                "}" +
                "})()";
        return imgReSize;
    }


    /**
     * Bound by the generated binding to the view with this numeric id. It finishes the host
     * activity only if that activity is present and not already finishing.
     */
    @OnClick(2131297881)
    public void backOver() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
