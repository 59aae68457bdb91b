package com.dalvetro.common.http;

import android.content.Context;

import java.util.Map;

/**
 * 请求的抽象接口，通用的都放这里吧
 */
public interface RequestInterface {

    /**
     * Implemented by the app and passed in through RequestManager.setRequestImpl. It must be set
     * before the first service without its own BASE_URL is created, because getDefaultBaseUrl is
     * called then.
     */
    void showAdDialog(String title);

    //展示登录页
    void showLogin(Context cMyself, String phone);

    /**
     * 获取SessionId
     */
    String getSessionId();

    /**
     * 获取用户id
     */
    String getHnUserId();

    /**
     * 获取用户ticket
     */
    String getHnUserTicket();

    /**
     * @return 客户端的测试环境
     */
    String getClientEnv();

    void showServerMaintenance(String path);

    String getFocusActivity(Context context);

    /**
     * 版本更新
     */
    void checkVersion(String version, String appChanelColumn);

    /**
     * 风控拦截对话框
     *
     * @param status
     * @param msg
     */
    void showRiskUserDialog(String status, String msg);

    /**
     * 资质认证
     */
    void showAdvanceCertification();

    /**
     * 新的风控拦截弹窗
     */
    void showNewRiskUserDialog(String status, String msg);

    /**
     * 违规弹窗
     * @param status 状态
     * @param msg 提示
     */
    void showViolationDialog(String status, String msg);

    /**
     * 获取基础配置信息
     */
    void getIntegrationConfig();

    /**
     * @param url url
     * @param params 参数
     * @param status 状态
     */
    void onNetworkEvent(String url, Map<String, String> params, int status);

    /**
     * RequestManager reads getDefaultBaseUrl only once, when it builds its shared Retrofit. Later
     * return values are not picked up.
     */
    int getAppNetworkInterval();

    /**
     * 默认域名
     */
    String getDefaultBaseUrl();

    /**
     * 获取设备id
     */
    String getDeviceId();

    /**
     * 获取渠道
     */
    String getAppChannel();

    /**
     * 当前经纬度
     */
    String getLocation();
}
