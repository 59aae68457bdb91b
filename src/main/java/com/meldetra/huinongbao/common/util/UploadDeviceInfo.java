/*
 * Reports the push client id and login state to the server, and reads an id from a JSON file on
 * disk. getUmengClientId caches the "umid" value from exid.dat in a static field. uploadDeviceInfo
 * reads the "gtclientid" preference and posts it with the login ticket, user id and online flag on
 * the request thread pool, and its callbacks only log.
 */
package com.meldetra.huinongbao.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadDeviceInfo {

    /**
     * Cached once it is non-null. It stays null when the file is missing or reading fails, so
     * later calls read the file again.
     */
    private static String umid;
    public static final int LOGIN_IN = 0;
    public static final int LOGIN_OUT = 1;
    /**
     * Same value as LOGIN_IN, so an APP_ENTRY call from a logged-in user reports the device as
     * online.
     */
    public static final int APP_ENTRY = 0;

    public static String getUmengClientId() {
        if (umid != null) {
            return umid;
        }
        try {
            //data/data/pkg/files/exid.dat
            File envelope = new File("data/data/com.meldetra.huinongbao/files/exid.dat");
            // A missing file returns null, while content that parses to null returns "" and caches
            // nothing.
            if (envelope.exists()) {
                String content = StorageUtils.readFileToString(envelope);
                JSONObject osj = JSON.parseObject(content);
                if (osj == null) {
                    return "";
                }
                umid = osj.getString("umid");
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return umid;
    }

    /**
     * 上报用户信息（GT推送使用）
     *
     * @param isExit 0登录状态;1退出登录使其显示为离线状态
     */
    public static void uploadDeviceInfo(Context context, int isExit) {
        // Nothing is sent until a client id has been stored under "gtclientid".
        String clientid = PrefsUtils.getString4(context, "gtclientid", "");
        if (StringUtils.isEmpty(clientid))//gt，cclient_id
            return;
        // 未登录且为APP_ENTRY时，isExit传1
        if (!HnUserInfoManager.isLoggedIn()) {
            // Because APP_ENTRY and LOGIN_IN are both 0, a logged-out user's LOGIN_IN call is also
            // switched: isExit 0 becomes 1.
            if (isExit == APP_ENTRY)
                isExit = LOGIN_OUT;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(context));
        params.put("source", 1);
        params.put("appVersion", AppInfoUtil.getAppVersion(context));
        params.put("imVersion", "8.2.0");
        params.put("clientId", clientid);//gt，cclient_id
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("isExit", isExit); //  0 在线；1 离线
        params.put("offline", 0);
        // The request is sent on the RequestManager pool and the callbacks run on an RxJava io
        // thread, not the main thread.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).uploadDeviceInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.UPLOAD_DEVICE_INFO.tagName) {
                    @Override
                    public void onSuccess(Object item) {
                        Logger.error("uploadDeviceInfo onSuccess");

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }
}
