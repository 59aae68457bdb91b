/*
 * Declares the callbacks that a web page host activity provides. These let callers toggle the
 * title bar, share, search, more-menu and close options, and pass in titles, share parameters, and
 * search or report URLs. Implementations also return a URL-to-title map and their Activity.
 */
package com.meldetra.huinongbao.webview.utils;

import android.app.Activity;

import java.util.Map;

public interface WebActivityInterface {

    /**
     * 设置更多菜单中各项是否显示
     */
    void setMoreUi(boolean showShare, boolean showFilter, boolean showForwad);


    /**
     * 设置是显示分享，添加关注等按钮
     */
    void setShareUi(boolean isShare);

    /**
     * 设置搜索背景
     */
    void setSearchUi(boolean isSearch);

    /**
     * 设置搜索url
     */
    void setSearchUrl(String searchUrl);

    /**
     * 设置页面标题
     */
    void setTitle(String title);

    /**
     * 加载页面的标题，url映射，根据标题设置
     */
    Map<String, String> getTitleByUrlMap();

    /**
     * 显示title栏
     */
    void setTitleBarUi(boolean isTitle, String phone);


    /**
     * 设置分享数据
     */
    void setShareParams(String params);

    /**
     * 设置js设置meta设置的分享参数
     */
    void setJsMetaShareParams(String params);

    /**
     * 设置是否是关闭webview宿主Activity
     */
    void setCloseWeb(boolean isCloseWeb);

    /**
     * 设置举报url
     */
    void setReportUrl(String reportUrl);

    /**
     * WebBaseModule.getActivity delegates to this method.
     */
    Activity getActivity();
}
