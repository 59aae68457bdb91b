/*
 * Starts the app's update check. It posts the app type, the local version name and the OS release
 * to the version endpoint, then hands any returned version to AppUpdateTask, which decides whether
 * it is newer and runs the prompt and download. checkForUpdate is the entry point. It combines the
 * persisted "hasnewversion" flag, which AppUpdateTask sets once a newer version is seen, with the
 * in-memory cachedVersion to choose between a fresh request and replaying a cached forced upgrade.
 */
package com.meldetra.huinongbao.update;

import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PrefsUtils2;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppUpdateChecker {

    /**
     * Held only in memory and assigned for every non-null response, whether or not that version
     * turns out to be newer.
     */
    private static AppVersionEntity cachedVersion;
    private static final String TAG = "AppUpdateUtil";

    private AppUpdateChecker() {

    }
    /**
     * app 版本更新检测
     */
    private static void requestAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "1");
        params.put("versionCode", AppInfoUtil.getVersionName(HnApplicationLike.getAppContext()));
        params.put("versionOS", android.os.Build.VERSION.RELEASE);
        CommonNewApiService commonNewApiService =
                RequestManager.getInstance().createRequestService(CommonNewApiService.class);
        Observable<BaseHttpResult<AppVersionEntity>> observable = commonNewApiService.getAppVersion(params);
        // The request runs on the shared request thread pool and results are delivered on the main
        // thread, where AppUpdateTask builds its permission prompts and dialogs; type 0 permits
        // the silent Wi-Fi download path.
        observable.subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<AppVersionEntity>(RequestTag.GET_APP_VERSION.tagName) {
            @Override
            public void onSuccess(final AppVersionEntity appVersion) {
                if(null != appVersion) {
                    new AppUpdateTask(appVersion,0);
                    cachedVersion = appVersion;


                }else{
                    LogUtil.info("暂无更新");
                }

            }

            @Override
            public void onFail(int i, String s) {
                LogUtil.info("app更新:", s);
            }

        });
    }

    public static void checkForUpdate() {
        boolean hasNewVersion = (boolean) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "hasnewversion", false);

        if (hasNewVersion) {
            // 如果有新版本，但本地没有获取到新版本缓存信息，则重新获取
            if (cachedVersion == null) {
                requestAppVersion();
            } else {
                // With the flag set and a cached version, the prompt is repeated only for forced
                // upgrades; an optional update is not offered again from the cache.
                if (cachedVersion.getForceUpgrade() > 0) {
                    new AppUpdateTask(cachedVersion, 0);
                }
            }
        } else {
            // 如果没有获取到新版本信息，则调用接口获取新版本信息
            requestAppVersion();
        }
    }



}
