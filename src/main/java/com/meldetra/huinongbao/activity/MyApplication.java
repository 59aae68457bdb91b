/*
 * Application subclass that, once onCreate runs, keeps a static instance, the app's private
 * SharedPreferences, a UserInfo built from them, and a configured ImageLoader. Activities and
 * services register themselves in lists here so exitAllAction can tear them down. That exit clears
 * the stored user keys and the login flag, commits them, finishes the registered activities, stops
 * the registered services and then kills the process. The login flag lives only in preferences, so
 * it survives restarts, while the force-update flag is held in memory only.
 */
package com.meldetra.huinongbao.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.service.BaseService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 程序入口类，提供本地数据缓存
 */
public class MyApplication extends Application {
    public UserInfo userInfo;
    private boolean isLogin = false;
    private boolean isForceUpdate = false;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;
    // 偏好参数
    private SharedPreferences sharedPrefs;
    /**
     * Only activities added through addActivity are finished by exitAllAction. Because LinkedList
     * keeps duplicates, remove drops only the first matching entry.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private List<BaseService> serviceList = new LinkedList<BaseService>();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPrefs = getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, MODE_PRIVATE);
        userInfo = new UserInfo(sharedPrefs);
        initImageLoader(getApplicationContext());
    }

    /**
     * 得到应用程序实例
     * @return singleton instance for custom app class
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity act) {
        activityList.add(act);
    }

    public void removeActivity(Activity act) {
        activityList.remove(act);
    }

    public void addService(BaseService ser) {
        serviceList.add(ser);
    }

    public void removeService(BaseService ser) {
        serviceList.remove(ser);
    }

    public void exitAll() {
        exitAllAction();
    }

    /**
     * The preference edits are committed before the process is killed, so the cleared login flag
     * and user keys are already stored when the process dies.
     */
    public void exitAllAction() {
        setLogin(false);
        // 退出时清理用户数据
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove("name");
        editor.remove("telephone");
        editor.remove("address");
        editor.remove("identity");
        editor.remove("attestation");
        editor.remove("userId");
        editor.remove("token");
        // 清理用户操作模式缓存（买卖农资、农产品）
        editor.remove("operateModel");
        editor.remove("unReadNum");
        // 清理店铺id
        editor.remove("shopId");
        editor.commit();
        // 清理所有页面
        for (Activity act : activityList) {
            // Null entries and activities that are already finishing are skipped, so finish runs
            // at most once per live entry.
            if (act != null && !act.isFinishing())
                act.finish();
        }
        // 停止所有服务
        for (BaseService service : serviceList) {
            // Services whose isDestroying flag is set are skipped.
            if (service != null && !service.isDestroying)
                service.stopSelf();
        }
        // 杀死进程
        try {
            // Sends kill -9 to this process's own pid through a shell command. If exec throws, the
            // exception is only printed and the process keeps running, with its activities
            // finished and its services stopped.
            Runtime.getRuntime().exec("kill -9 " + android.os.Process.myPid());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setLogin(boolean islogin) {
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean("isLogin", islogin);
        edit.commit();
    }

    public boolean isLogin() {
        // Reads the stored value on each call, so the field holds only the last value read and
        // never the source of truth.
        isLogin = sharedPrefs.getBoolean("isLogin", false);
        return isLogin;
    }

    public boolean isForceUpdate() {
        // Kept in memory only, so it returns to false whenever the process restarts.
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPrefs;
    }

    public static void initImageLoader(Context context) {
        // Runs decoding threads two steps below normal priority and keeps one size per image in
        // memory, decoding at most 400 by 400 for the memory cache. Disk cache files are named by
        // MD5, and queued tasks run last-in first-out so the newest requests load first. It must
        // run before any ImageLoader use, which is why onCreate calls it.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(400, 400)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
