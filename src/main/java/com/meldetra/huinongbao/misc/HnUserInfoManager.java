/*
 * Static holder of the logged-in user: a volatile cached bean, loaded lazily from MemberCache or
 * from a JSON file in the app files directory and persisted by setCurrentUser. The login ticket
 * and user purpose live in preferences. A separate list of users seen on the device is read and
 * written on a single-thread executor under userListLock. logout2 tears everything down:
 * preferences, caches, the chat and IM sessions and the cached user. Many public methods are
 * aliases that delegate to getUserId, getLoginTicket or getCurrentUser.
 */
package com.meldetra.huinongbao.misc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.account.MemberCache;
import com.meldetra.huinongbao.account.ServiceChatHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.user.CurrentUser;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.cache.FileCache;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.sale.view.fragment.HomeSalerFragment;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.UserVipInfoBean;
import com.meldetra.huinongbao.utils.AppUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HnUserInfoManager {
    private final static String TAG = "HnUserInfoManager";
    /**
     * Volatile because deleteUsersCache reads it and clearUserData nulls it without holding the
     * class lock.
     */
    private volatile static HnUserBean currentUser;
    private static String userInfoKey = "hn_user_info";

    public final static String KEY_IS_JUMP_ACTIVITY = "key_is_jump_activity";
    public final static String KEY_JUMP_TAG = "key_jump_tag";
    /**
     * 我是否是卖家
     *
     * @return boolean
     */
    public static boolean isSaler() {
        // True only when a user exists and its identity type is 1.
        return HnUserInfoManager.getCurrentUser() != null && HnUserInfoManager.getCurrentUser().getIdentityType() == 1;
    }

    /**
     * 是否为登录用户，userId==0 为游客，临时身份
     * 临时身份不是登录用户对象。
     *
     * @return boolean
     */
    public static boolean isLoggedIn() {

        final HnUserBean currentUser = getCurrentUser();
        // A cached guest bean with id 0 still counts as not logged in.
        return currentUser != null && currentUser.getHnUserId() != 0;
    }

    public static String getMobile() {
        HnUserBean bean = getCurrentUser();
        if (bean == null) {
            return "";
        }
        return bean.getMobile();

    }
    public static boolean isVip(){
        if (getCurrentUser() != null && getCurrentUser().getHnUserVipInfo() != null){
            return getCurrentUser().getHnUserVipInfo().vip;
        }
        return false;
    }
    /**
     * Returns null when there is no user, unlike getMobile and getHeadPic, which return "".
     */
    public static String getLinkMan() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        String linkman = null;
        if (bean != null) {
            linkman = bean.getLinkMan();
        }
        return linkman;
    }
    public static String getShopName(){
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        String linkman = null;
        if (bean !=null){
            linkman = bean.getShopName();
        }
        return linkman;
    }
    /**
     * 读取用户userID
     * @return 默认值 0
     */

    public static String getUserId() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        if (bean == null) {
            // "0" is the same value a guest would produce, so callers cannot tell no user from a
            // guest.
            return "0";
        }
        return StringUtils.valueOf(bean.getHnUserId());
    }

    public static String getLoginTicket() {
        return readLoginTicket(HnApplicationLike.getAppContext());
    }

    public static String getHeadPic() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        if (bean == null) {
            return "";
        }
        return bean.getHeadPic();
    }

    public static String getVipType(){
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        String vipType = "";
        if (bean !=null && bean.getHnUserVipInfo() != null){
            UserVipInfoBean userVipInfoBean = bean.getHnUserVipInfo();
            if (userVipInfoBean !=null){
                vipType = userVipInfoBean.vipType;
            }
        }
        return vipType;
    }
    public static boolean isPreVip(){
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        if (bean !=null && bean.getHnUserVipInfo() != null){
            UserVipInfoBean vipInfoBean = bean.getHnUserVipInfo();
            // Only the two pre-VIP type strings count. A null vipType gives false.
            return ("PRE_OPEN_VIP".equals(vipInfoBean.vipType)) || ("PRE_VIP".equals(vipInfoBean.vipType));
        }else{
            return false;
        }
    }
    public static String getUserPurpose(){
        // Resolution order: the stored preference first, then the first identity tag's purpose
        // (only for identity type 1), then "0". For example, an empty preference and a type-1 user
        // whose first tag purpose is "2" give "2".
        String userPurpose = (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(),"userPurpose","");
        if (TextUtils.isEmpty(userPurpose) && getCurrentUser() !=null && getCurrentUser().getIdentityTag() != null && getCurrentUser().getIdentityTag().size() >0  && getCurrentUser().getIdentityType() ==1){
            userPurpose = getCurrentUser().getIdentityTag().get(0).getPurpose();
        }
        if (TextUtils.isEmpty(userPurpose)){
            userPurpose = "0";
        }
        return userPurpose;
    }




    /**
     * 登录信息存储
     *
     * @param context
     * @param ticket
     */
    public static void saveLoginTicket(Context context, String ticket) {
        PrefsUtils2.putValue(context, "login_ticket", ticket);
    }

    public static void removeUserInfo() {
        Context context = HnApplicationLike.getAppContext();
        SpUtils.remove(context, userInfoKey);
    }

    /**
     * 获取当前用户对象
     *
     * @return 返回用户数据
     */

    public static synchronized HnUserBean getCurrentUser() {
        // Lazy load. MemberCache wins and is written back through setCurrentUser, which is allowed
        // because both methods lock the same class monitor. If neither source yields a user, the
        // field stays null and the next call tries again.
        if (currentUser == null) {
            if (MemberCache.getInstance().getMember() != null) {//以防 New App 登录保存在 MEMBER_CACHE 中
                currentUser = MemberCache.getInstance().getUserBean();
                setCurrentUser(currentUser);
            } else {
                String jsonStr = (String) SpUtils.read(StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), userInfoKey);
                currentUser = JsonUtil.fromJson(jsonStr, HnUserBean.class);
            }
        }
        return currentUser;
    }



    /**
     * 多用户登录相关的代码(start)
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Object userListLock = new Object();
    /**
     * Evaluated when the class loads, so the application context must already be available by
     * then.
     */
    private static final String usersCacheDirPath = "/data/data/" + HnApplicationLike.getAppContext().getPackageName() + "/hn_users_cache_dir/";
    private static final String USERS_CACHE_DIR = "hn_users_cache_dir";
    private static final String USERS_CACHE_FILE = "hn_users";

    /**
     * 删除用户缓存
     */
    public static void deleteUsersCache() {
        // Deletes the list file synchronously, then queues a save of the current user so the
        // rebuilt list starts with them.
        File usersFile = new File(usersCacheDirPath, USERS_CACHE_FILE);
        if (usersFile.exists()) {
            usersFile.delete();
        }
        final HnUserBean user = currentUser;
        if (user != null) {
            saveUserToList(user);
        }
    }

    /**
     * Entries are matched by user id. An existing entry is kept as it was, not replaced, so a
     * newer bean for the same id is not stored. For example, saving id 5 when the list already
     * holds id 5 rewrites the list unchanged.
     */
    private static void saveUserToList(final HnUserBean user) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (userListLock) {
                    List<HnUserBean> userList = loadUserList();

                    if (userList == null) {
                        userList = new ArrayList<>();
                    }

                    HnUserBean cached = null;

                    if (userList != null) {
                        for (HnUserBean u: userList) {
                            if (u.getHnUserId() == user.getHnUserId()) {
                                cached = u;
                                break;
                            }
                        }
                    }

                    if (cached == null) {
                        userList.add(user);
                    }

                    String cacheData = JsonUtil.toJson(userList);

                    LogUtil.debug(TAG, "save multi user cache: " + cacheData);

                    SpUtils.write(cacheData, usersCacheDirPath, USERS_CACHE_FILE);
                }
            }
        });
    }

    public static Future<List<HnUserBean>> getUserListAsync() {
        return executor.submit(new Callable<List<HnUserBean>>() {
            @Override
            public List<HnUserBean> call() throws Exception {
                synchronized (userListLock) {
                    return loadUserList();
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, when the file is missing or empty. saveUserToList handles
     * this by starting a new list.
     */
    private static List<HnUserBean> loadUserList() {
        String userList = (String) SpUtils.read(usersCacheDirPath, USERS_CACHE_FILE);

        LogUtil.debug(TAG, "multi user cache: " + userList);

        if (!TextUtils.isEmpty(userList)) {
            return JsonUtil.fromJsonArray(userList, HnUserBean.class);
        } else {
            return null;
        }
    }

    /**
     * 多用户登录相关的代码(end)
     */

    public static synchronized void setCurrentUser(HnUserBean user) {
        currentUser = user;

        // The ad SDK's user id follows the cached user and is cleared to "" when the user is null.
        if (currentUser != null) {
            GDTAction.setUserUniqueId(String.valueOf(user.getHnUserId()));
        } else {
            GDTAction.setUserUniqueId("");
        }

        //保存用户信息
        SpUtils.write(JsonUtil.toJson(user), StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), userInfoKey);

    }

    /**
     * The logout events are posted after clearUserData, so by then the cached user and the ticket
     * have already been cleared.
     */
    public static synchronized void logout2(Context context) {

        MobclickAgent.onProfileSignOff();

        UploadDeviceInfo.uploadDeviceInfo(context, UploadDeviceInfo.LOGIN_OUT);
        HnUserInfoManager.clearUserData(context);
        EventBusHelper.post(new ExpandEvent(false,"login out"));
        EventBusHelper.post(new VisibleHolder(true));
    }

    public static boolean checkLogin(Context context, String tag) {
        return checkLoginAndJump(context, true, true, tag);
    }

    /**
     * No user or a guest (id 0) returns false. In that case, if isLogin is set, LoginActivity is
     * started with the jump flag and tag as extras.
     */
    public static boolean checkLoginAndJump(Context context, boolean isLogin, boolean isJumpActivity, String tag) {
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user == null || user.getHnUserId() == 0) {
            // 跳转到登录界面
            if (isLogin) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(KEY_IS_JUMP_ACTIVITY, isJumpActivity);
                intent.putExtra(KEY_JUMP_TAG, tag);
                context.startActivity(intent);
            }

            return false;
        }

        return true;
    }

    public static String readLoginTicket(Context context) {
        return (String) PrefsUtils2.getValue(context, "login_ticket", "");
    }

    /**
     * 清空用户信息
     *
     * @param context
     */
    private static void clearUserData(Context context) {
        LogUtil.error(TAG, "clearUserData");

        // These keys are prefixed with the current ticket, so they must be removed before the
        // ticket is blanked further down.
        PrefsUtils2.remove2(context, String.format("%scache_city", getLoginTicket()));
        PrefsUtils2.remove2(context, String.format("%scache_one_city", getLoginTicket()));
        PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "cert_person_protocol");
        PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "cert_company_protocol");
        PrefsUtils2.remove2(HnApplicationLike.getAppContext(), "cert_p_company_protocol");

        MemberCache.getInstance().clearMember();
        ToolbarMorePopup.unreadMessageCount = 0;
        ToolbarMorePopup.unreadOrderCount = 0;
        PrefsUtils2.putValue(context, "userAccount", "");
        PrefsUtils2.putValue(context, "userPassword", "");
        PrefsUtils2.putValue(context, "mine_is_first", true);
        //登录票据
        HnUserInfoManager.saveLoginTicket(context, "");
        saveUserPurpose("");
        //清空登录信息和用户信息
        SpUtils.remove(context, userInfoKey);
        //清空用户文件数据
        FileCache.clearCache(context);
        FileCache.clearUserFiles(context);
        ServiceChatHelper.logout();
        // Clears the field directly instead of through setCurrentUser, so nothing is written to
        // the user file here. The ad id is reset on the next line.
        currentUser = null;
        GDTAction.setUserUniqueId("");
        NIMClient.getService(AuthService.class).logout();
        ImKit.logout();
        CurrentUser.setAccount((String) null);
        ImLoginManager.getInstance().saveCredentials("", "");
        HomeSalerFragment.visibleFlag = true;
        NotificationUtil.cancelAll(context);
    }

    /**
     * This method and the ones after it, through saveUser, only delegate. getUserId(Context)
     * ignores its context, while getTicket(Context) reads with the given one.
     */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getUserId(Context context) {
        return getUserId();
    }

    public static String getHnUserId() {
        return getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getLoginUserId() {
        return getUserId();
    }

    public static String getTicket() {
        return getLoginTicket();
    }

    public static String getTicket(Context context) {
        return readLoginTicket(context);
    }

    public static String getCurrentTicket() {
        return getLoginTicket();
    }

    public static String getToken() {
        return getLoginTicket();
    }

    public static void setTicket(String ticket) {
        saveLoginTicket(HnApplicationLike.getAppContext(), ticket);
    }

    public static HnUserBean getUserBean() {
        return getCurrentUser();
    }

    public static HnUserBean getUser() {
        return getCurrentUser();
    }

    public static HnUserBean getUserInfo() {
        return getCurrentUser();
    }

    public static void saveUser(HnUserBean user) {
        setCurrentUser(user);
    }

    /** The identity type of the current user as text; "" without a user. */
    public static String getUserIdentity() {
        HnUserBean bean = getCurrentUser();
        return bean == null ? "" : String.valueOf(bean.getIdentityType());
    }

    public static void logout(Context context) {
        logout2(context);
    }

    public static void clearUserCache() {
        deleteUsersCache();
    }

    public static void saveUserPurpose(String purpose){
        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "userPurpose" ,purpose);
    }

    /**
     * 判断用户是否具备快速开通升级条件
     * @return Ture表示符合，False表示不符合；无用户或会员信息时返回True
     */
    public static boolean needsVipUpgrade() {
        // No user, or no VIP info, gives true. Otherwise it is true only when supply is shown on
        // the home page and the user is neither VIP nor pre-VIP, and false in every other case.
        if (getCurrentUser() != null && getCurrentUser().getHnUserVipInfo() != null) {
            if (AppUtil.isSupplyExistInHome() && !getCurrentUser().getHnUserVipInfo().vip) {
                return !isPreVip();
            }
            return false;
        }
        return true;
    }

    private HnUserInfoManager() {
        // All members are static; reflective construction fails here.
        throw new RuntimeException("u can't be here");
    }
}
