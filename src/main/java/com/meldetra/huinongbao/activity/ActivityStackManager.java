/*
 * Keeps an app-wide list of live activities and offers lookups and bulk finishing over it. The
 * list is filled and emptied by one Application.ActivityLifecycleCallbacks instance, which only
 * works once it is registered through registerCallbacks. The list is ordered by creation, so its
 * last entry is treated as the top. The same callbacks count started activities to detect moves
 * between background and foreground. Going to the background stores a timestamp, shows the
 * floating ball and uploads analytics logs, and coming back after more than thirty minutes starts
 * WelcomeActivity. One shared instance is reached through getInstance.
 */
package com.meldetra.huinongbao.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.H5PayActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.analytics.upload.AnalyticsManager;
import com.meldetra.huinongbao.home.activity.WelcomeActivity;
import com.meldetra.huinongbao.widget.floatball.FloatBallManager;
import com.meldetra.huinongbao.wxapi.WXEntryActivity;
import com.meldetra.huinongbao.wxapi.WXPayEntryActivity;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.umeng.analytics.MobclickAgent;

import app.activity.ActivityProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityStackManager implements ActivityProvider {
    private final String tag = "ActivityStackManager";
    /**
     * Ordered by creation: onActivityCreated appends and onActivityDestroyed removes, so the last
     * element is the most recently created activity still alive. Finished activities stay listed
     * until their destroy callback runs.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Count of activities between onActivityStarted and onActivityStopped; zero means every
     * started activity has stopped, which is read as the app being in the background.
     */
    private int startedCount = 0;
    /**
     * Raised when the started count rises from zero and consumed by the next onActivityResumed,
     * which then checks how long the app was away.
     */
    private boolean wasInBackground = false;

    /**
     * 结束一个Activity
     *
     * @param activity activity实例
     */
    private void finishActivity(Activity activity) {
        // Skips null and activities already finishing, so finish is not requested twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Only requests finish; entries stay in the list until each onActivityDestroyed, so a caller
     * needing an empty list at once must clear it, as exitApp does.
     */
    private void finishAllActivities() {
        for (Activity activity :
                activities) {
            finishActivity(activity);
        }
    }

    private ActivityStackManager() {
    }

    /**
     * InstanceHolder is initialised on the first call, so the instance is created lazily and only
     * once, with JVM class initialisation covering concurrent first calls.
     */
    public static ActivityStackManager getInstance() {
        return InstanceHolder.instance;
    }

    private void removeActivity(Activity activity) {
        if (activities == null || activity == null) {
            return;
        }
        activities.remove(activity);
    }

    /**
     * 获取当前Activity（栈顶Activity）
     *
     * @return Activity
     */
    @Nullable
    public Activity getTopActivity() {
        // Walks back from the end and skips finishing entries, so it can return an older activity:
        // for [A, B(finishing)] it returns A. It returns null when the list is empty or every
        // entry is finishing.
        if (!activities.isEmpty()) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }

        }
        return null;
    }

    /**
     * 获取上一个页面
     */
    @Nullable
    public Activity getPreviousActivity() {
        // Second-to-last entry with no finishing check: for [A, B, C] it returns B, and with fewer
        // than two entries it returns null.
        if (activities.size() > 1) {
            return activities.get(activities.size() - 2);
        }
        return null;
    }

    @Nullable
    public Activity getTopAppActivity() {
        // Scans from the top, skips the four listed payment and auth entry activities, and returns
        // the first remaining activity whose class passes the package check, or null if none does.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof WXEntryActivity ||
                    activity instanceof WXPayEntryActivity ||
                    activity instanceof H5AuthActivity ||
                    activity instanceof H5PayActivity) {
                continue;
            }
            // A plain string-prefix test of the canonical class name against the application
            // package name, so activities declared in other packages are passed over.
            if (activity.getClass().getCanonicalName().startsWith
                    (HnApplicationLike.getAppContext().getPackageName())) {
                return activity;
            }
        }

        return null;
    }

    /** The top activity that is not finishing, as {@link #getTopActivity()}. */
    @Nullable
    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    @Nullable
    public Activity currentActivity() {
        return getTopActivity();
    }

    public boolean contains(Class<? extends Activity> clz) {
        return hasActivity(clz);
    }

    /** Finishes every listed activity of exactly this class. */
    public void finishActivity(Class<? extends Activity> clz) {
        // Iterates over a copy and only calls finish, so the tracked list is not changed here;
        // matches leave it when onActivityDestroyed runs. Subclasses of clz do not match.
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            if (activity.getClass().equals(clz)) {
                finishActivity(activity);
            }
        }
    }

    public void destroyActivity(Class<? extends Activity> clz) {
        finishActivity(clz);
    }

    public void finishTopActivity() {
        // Uses getActivity, which returns the last entry even if it is already finishing; in that
        // case finishActivity does nothing.
        finishActivity(getActivity());
    }

    /**
     * Held in one field so that registerCallbacks and unregisterCallbacks pass the same object,
     * which the framework needs to match an unregistration.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            addActivity(activity);
            Logger.debug(tag, "onActivityCreated: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // First start after every activity stopped, including the very first launch: the flag
            // is raised for onActivityResumed and the floating ball is hidden.
            if (startedCount == 0) {
                wasInBackground = true;
                FloatBallManager.getInstance(activity).hideView();
            }
            startedCount++;

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming WelcomeActivity itself clears the flag and skips the timeout check, so it
            // never relaunches itself.
            if (activity instanceof WelcomeActivity) {
                wasInBackground = false;
                return;
            }
            if (wasInBackground) {
                wasInBackground = false;
                // Millisecond timestamp stored as a decimal string by onActivityStopped; it is
                // empty before the first trip to the background, which skips the check.
                String value = (String) PrefsUtils2.getValue(activity, "beforepouseapptime", "");
                if (!TextUtils.isEmpty(value)) {
                    long time = Long.valueOf(value);
                    // 应用退回超过半小时则重启进入启动页面
                    if ((System.currentTimeMillis() - time) > 30 * 60 * 1000) {
                        // Reached when more than 30 * 60 * 1000 = 1,800,000 ms have passed. A
                        // stored 1,000,000 and a current 2,860,000 differ by 1,860,000, so
                        // WelcomeActivity is started on top of the resumed activity.
                        activity.startActivity(WelcomeActivity.hostLauncher(activity, true));
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Each stop mirrors an increment in onActivityStarted; the two must stay paired or
            // background detection drifts.
            startedCount--;
            // The last started activity has stopped: the time of leaving is stored, the floating
            // ball is shown and analytics logs are uploaded. The flag is cleared here and raised
            // again by the next start.
            if (0 == startedCount) {
                wasInBackground = false;
                PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "beforepouseapptime", System.currentTimeMillis() + "");

                FloatBallManager.getInstance(activity).showView();
                AnalyticsManager.getInstance().uploadLogs();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This removal keeps the list limited to live activities; it does nothing for entries
            // that other methods already removed.
            removeActivity(activity);
            Logger.debug(tag, "onActivityDestroyed: " + activity.getClass().getSimpleName());
        }
    };

    private Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public void finishLastActivity(Class<? extends Activity> clz) {
        if (clz == null) {
            return;
        }

        // Searches from the top and both finishes and removes only the most recent instance of
        // exactly clz; the break ends the loop right after the list is modified.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (clz.equals(activity.getClass())) {
                finishActivity(activity);
                activities.remove(activity);
                break;
            }
        }

    }

    public void unregisterCallbacks(@Nullable Application application) {
        application.unregisterActivityLifecycleCallbacks(getLifecycleCallbacks());
    }

    public int indexOf(Class<? extends Activity> clz) {
        // Exact class match scanning from the top, so with duplicates the highest index wins;
        // returns -1 when there is no match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == clz)
                return i;
        }
        return -1;
    }

    public void registerCallbacks(@Nullable Application application) {
        // Until this runs, created activities are not listed unless they are passed to
        // addActivity.
        application.registerActivityLifecycleCallbacks(getLifecycleCallbacks());
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, so an activity added here and again by onActivityCreated
        // appears twice.
        if (activity != null) {
            this.activities.add(activity);
        }
    }

    /**
     * 验证是否存在指定的activity
     *
     * @param clz 类名
     */
    public boolean hasActivity(Class<? extends Activity> clz) {
        if (clz == null) {
            return false;
        }
        // Exact class equality: an instance of a subclass does not count.
        for (Activity activity : activities) {
            if (clz.equals(activity.getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询一个最顶层的指定activity，可能有多个，只返回最顶层的
     *
     * @param clz 类名
     */
    public Activity findActivity(Class<? extends Activity> clz) {
        if (clz == null) {
            return null;
        }

        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (clz.equals(activity.getClass())) {
                return activity;
            }
        }

        return null;
    }

    /**
     * 查询一个最底层的指定activity，可能有多个，只返回最底层的
     *
     * @param clz 类名
     */
    public Activity findFirstActivity(Class<? extends Activity> clz) {
        if (clz == null) {
            return null;
        }

        for (Activity activity : activities) {
            if (clz.equals(activity.getClass())) {
                return activity;
            }
        }

        return null;
    }

    /**
     * 获取当前Activity（栈顶Activity）
     *
     * @return Activity
     */
    @Nullable
    @Override
    public Activity getActivity() {
        // Unlike getTopActivity, this returns the last entry even when it is finishing.
        if (!activities.isEmpty())
            return activities.get(activities.size() - 1);
        return null;
    }

    public List<Activity> getActivities() {
        // Returns the internal list itself, so any change a caller makes alters the tracked state.
        return activities;
    }

    @Override
    public void openActivity(Class<?> clz) {
        if (clz == null) {
            return;
        }
        // Finishes every listed activity of exactly clz and drops them from the list at once,
        // rather than waiting for onActivityDestroyed.
        List<Activity> activityList = new ArrayList<>();
        for (Activity activity : activities) {
            if (clz.equals(activity.getClass())) {
                finishActivity(activity);
                activityList.add(activity);
            }
        }

        // Removal happens after the loop because removing from the list inside the for-each would
        // throw ConcurrentModificationException.
        for (Activity activity :
                activityList) {
            removeActivity(activity);
        }
    }

    /**
     * 是否处于后台
     *
     * @param context 上下文
     * @return true or false
     */
    public boolean isAppInBackground(Context context) {
        // Looks for the process named after the package and reports background when its importance
        // is anything other than IMPORTANCE_FOREGROUND. A null process list, no matching process
        // or a foreground match all yield false.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // We are in background.
                    Logger.debug(tag, "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Logger.debug(tag, "处于前台" + appProcess.processName);
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 结束除指定类型外的所有Activity
     */
    public void finishAllExcept(Class... clz) {
        // Collects first and removes after the loop, as openActivity does, and classes are matched
        // exactly.
        List<Activity> activityList = new ArrayList<>();

        for (Activity activity : activities) {
            boolean finish = true;
            // An explicitly passed null array finishes everything; calling with no arguments gives
            // an empty array, which has the same effect.
            if (clz != null)
                for (Class aClass : clz) {
                    if (aClass.equals(activity.getClass())) {
                        finish = false;
                        break;
                    }
                }
            if (finish) {
                finishActivity(activity);
                activityList.add(activity);
            }

        }
        for (Activity activity :
                activityList) {
            removeActivity(activity);
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        // Finishes all activities, empties the list, notifies MobclickAgent, then kills the
        // current process. An exception at any step silently skips the remaining steps.
        try {
            finishAllActivities();
            activities.clear();
            MobclickAgent.onKillProcess(context);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ignored) {
        }
    }

    static class InstanceHolder {
        static ActivityStackManager instance = new ActivityStackManager();
    }

}
