/*
 * Holds the state shared by a web page host module: the application, the activity interface, the
 * bridge web view with its full-screen video, error and progress views, and URL bookkeeping.
 * setCurrentUrl records each distinct URL once in urlStack and marks it current, and
 * isUrlLoadedOnWholeLifeCycle then queries that list. The url and lastSuccessUrl fields are plain
 * values that are set separately. Nothing here assigns app, activity, webView or webJudgment, so
 * they stay null until a subclass or same-package code sets them.
 */
package com.meldetra.huinongbao.webview.module;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.webview.utils.WebActivityInterface;
import com.meldetra.huinongbao.webview.utils.WebJudgment;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;

public class WebBaseModule {
    protected HnApplicationLike app;
    protected WebActivityInterface activity;
    protected BridgeWebView webView;

    protected FrameLayout ffVideoView;//全屏播放的view
    protected HnErrorLayout networkErrorView;//网络错误时的异常视图
    protected RelativeLayout layProgress;

    protected WebJudgment webJudgment;

    /**
     * isIntercept has no accessor here; WebJudgment reads and sets isToLogin so that login opens
     * only once.
     */
    protected boolean isToLogin, isIntercept;//isToLogin：是否已跳转到登陆界面
    private String flag = "";//页面标识
    /**
     * Holds each URL at most once, in first-visit order; nothing in this class removes entries.
     */
    protected ArrayList<String> urlStack = new ArrayList<String>();//已加载过的url
    protected String title = "";//加载的Url标题

    private String url = "";//最新加载的地址

    private String currentUrl = "";//当前浏览的页面url
    private String lastSuccessUrl = "";//最近加载成功的url

    /**
     * 判断url是否存在栈里面
     */
    public boolean isUrlLoadedOnWholeLifeCycle(String url) {
        return urlStack.contains(url);
    }

    public WebJudgment getWebJudgment() {
        return webJudgment;
    }

    public void setCurrentUrl(String url) {
        // Duplicates are skipped, so a revisited URL keeps its first position, while currentUrl is
        // updated either way.
        if (!urlStack.contains(url)) {
            urlStack.add(url);
        }
        this.currentUrl = url;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }


    public String getLastSuccessUrl() {
        return lastSuccessUrl;
    }

    public void setLastSuccessUrl(String lastSuccessUrl) {
        this.lastSuccessUrl = lastSuccessUrl;
    }

    public boolean isToLogin() {
        return isToLogin;
    }

    public void setToLogin(boolean isToLogin) {
        this.isToLogin = isToLogin;
    }


    public String getTitleText() {
        return title;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public HnApplicationLike getApp() {
        return app;
    }

    /**
     * Throws NullPointerException while activity is unassigned.
     */
    public Activity getActivity() {
        return activity.getActivity();
    }


    public BridgeWebView getWebView() {
        return webView;
    }

}
