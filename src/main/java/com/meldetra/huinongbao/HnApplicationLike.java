package com.meldetra.huinongbao;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.AppInfoUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics2.DeviceInfoManager;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.chat.session.NimSdkInitializer;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.util.RequestInterfaceImpl;
import com.meldetra.huinongbao.location.LocationManager2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The application: sets up the HTTP stack, activity tracking and the cached location at start;
 * what needs the user's consent (server config, device report, IM SDK) runs in {@link #initAfterConsent()} once the
 * agreement is accepted.
 */
public class HnApplicationLike extends Application {

    private static HnApplicationLike instance;

    private boolean consentInitDone;

    /** The older screens' (activity/**) user, kept in the "huinongbao" preferences. */
    public UserInfo userInfo;
    private boolean forceUpdate;

    public static HnApplicationLike getInstance() {
        return instance;
    }

    public static HnApplicationLike getApp() {
        return instance;
    }

    public static Application getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userInfo = new UserInfo(getSharedPreferences());
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().memoryCacheExtraOptions(400, 400).build());
        RequestManager.getInstance().init(this);
        RequestManager.getInstance().setRequestImpl(new RequestInterfaceImpl());
        ActivityStackManager.getInstance().registerCallbacks(this);
        LocationManager2.getInstance().restoreLocation(this);
        if (!AppInfoUtil.isAgreementPending(this)) {
            initAfterConsent();
        }
    }

    /** Initialisation that may run only after the user accepted the agreement; runs once. */
    public synchronized void initAfterConsent() {
        if (consentInitDone) {
            return;
        }
        consentInitDone = true;
        AppInfoUtil.init(this);
        RequestManager.getInstance().getRequestImpl().getIntegrationConfig();
        DeviceInfoManager.reportClientInfo(this);
        NimSdkInitializer.getInstance().init(this);
        // One-key login's pre-login starts here; LoginActivity waits for its answer (1 done, 0 not available).
        BehaviorSubject<Integer> preLogin = BehaviorSubject.create();
        MemoryCache.getInstance().putPermanent(AppConstants.behaviorSubjectKey, preLogin);
        if (JVerificationInterface.checkVerifyEnable(this)) {
            JVerificationInterface.preLogin(this, 5000, (code, content) -> preLogin.onNext(code != 7001 ? 1 : 0));
        } else {
            preLogin.onNext(0);
        }
    }

    // ---------- the older screens' session (activity/**) ----------
    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getSharedPreferences().getBoolean("isLogin", false);
    }

    public void setLogin(boolean login) {
        getSharedPreferences().edit().putBoolean("isLogin", login).commit();
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** Signs the older screens' user out and closes the app. */
    public void exitAll() {
        setLogin(false);
        getSharedPreferences().edit().remove("name").remove("telephone").remove("address").remove("identity")
                .remove("attestation").remove("userId").remove("token").remove("operateModel").remove("unReadNum")
                .remove("shopId").commit();
        ActivityStackManager.getInstance().exitApp(this);
    }
}
