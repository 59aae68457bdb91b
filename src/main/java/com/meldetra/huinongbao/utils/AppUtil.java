/*
 * Static helpers that read app-wide state: a device session token from the YunCeng SDK, home-page
 * settings taken from the HomeActivity found on the activity stack, whether the current process is
 * the main one, and one server config flag. The two home-config readers use the same lookup. Each
 * falls back to null or false when no HomeActivity is on the stack or its config has not been set
 * yet.
 */
package com.meldetra.huinongbao.utils;

import android.app.Activity;
import android.content.Context;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.meldetra.huinongbao.chat.session.ProcessNameUtils;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.dalvetro.common.utils.Logger;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.config.ServerConfig;

public class AppUtil {
   
  private static final String TAG = "AppUtil";
  
  /**
   * Fills a StringBuffer through YunCeng.GetSession and returns its text. The return code is only
   * logged, so a failed call still returns whatever was written, possibly an empty string.
   */
  public static String getDeviceToken(){
    StringBuffer fingerprintData = new StringBuffer();
    int ret = YunCeng.GetSession(fingerprintData);
    Logger.info("获取 ret: " + ret + ", deviceToken:" + fingerprintData);
    return fingerprintData.toString();
  }
  
  /**
   * 获取首页的样式
   * @return 首页样式，未获取到时返回null
   */
  public static HomeFragment.HomeStyleEnum getHomeStyleEnum(){
    // The activity is looked up on every call rather than cached, so the answer follows the live
    // HomeActivity and its current config.
    Activity activity = ActivityStackManager.getInstance().findActivity(HomeActivity.class);
    if (activity instanceof HomeActivity) {
      NewHomeBuyerHeaderInfoBean.ConfigBean homeConfig = ((HomeActivity) activity).getHomeConfig();
      if (homeConfig != null) {
        return homeConfig.getHomeStyleEnum();
      }
    }
    
    return null;
  }
  
  /**
   * 判断供需广场，是否存在
   * @return 如果供需广场存在返回true 否则返回false
   */
  public static boolean isSupplyExistInHome() {
  
    Activity activity = ActivityStackManager.getInstance().findActivity(HomeActivity.class);
    if (activity instanceof HomeActivity) {
      NewHomeBuyerHeaderInfoBean.ConfigBean homeConfig = ((HomeActivity) activity).getHomeConfig();
      if (homeConfig != null) {
        return homeConfig.isExistSupply();
      }
    }
    
    return false;
  }
  
  
  /**
   * 判断是否是主进程
   *
   * @param context application
   * @return true为主进程
   */
  public static boolean isMainProcess(Context context) {
    //主进程包名
    String packageName = context.getPackageName();
    //获取正在运行的进程名
    String processName = ProcessNameUtils.getCurrentProcessName(context);
    // An unresolved process name counts as the main process, so main-only setup still runs when
    // the name cannot be read.
    if (processName == null) return true;
    //如果应用的包名和运行的进程名称一致就是运行在主进程
    return packageName.equals(processName);
  }

  public static String getPackageName(Context context) {
    return context.getPackageName();
  }

  /** Whether the release notice after publishing a supply is switched off (server config "release_notice_disabled" = 1). */
  public static boolean isReleaseNoticeDisabled() {
    // Comparing with the constant first means a missing (null) config value gives false, so the
    // notice stays enabled unless the server sends exactly "1".
    return "1".equals(ServerConfig.getConfigValue(HnApplicationLike.getAppContext(), "release_notice_disabled"));
  }
}
