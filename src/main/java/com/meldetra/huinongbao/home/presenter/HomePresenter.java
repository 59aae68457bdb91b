/*
 * Runs the home screen's background jobs: reporting the device, checking for an app update,
 * fetching and storing per-tab popup configs, updating the address and category databases,
 * refreshing the logged-in user, and computing the message-tab badge. Each network call goes
 * through RequestManager with RxSchedulers.requestTransformer and reports back to the view only
 * while mView is set. The one shared state is notificationUnread. getIMNotificationsRead stores
 * the server's count there and then calls checkNewMessage, which adds it to the IM session unread
 * counts. checkNewMessage(true) resets it to zero.
 */
package com.meldetra.huinongbao.home.presenter;

import android.content.Context;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.model.bean.CategoryAreaBean;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.util.UpdateAddressUtil;
import com.meldetra.huinongbao.common.util.UpdateCategoryUtil;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.home.HomeApiService;
import com.meldetra.huinongbao.home.contract.HomeContract;
import com.meldetra.huinongbao.home.model.bean.AdImgConfigDto;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.update.AppUpdateChecker;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UpdateListener;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：设备上报、版本检查、弹窗配置、地址库/类目库更新、用户信息刷新和消息角标。
 */
public class HomePresenter extends HomeContract.Presenter {
    private static final String TAG = "HomePresenter";

    /**
     * 服务端通知的未读数，与 IM 会话未读数相加后显示在消息 tab 上。
     */
    private int notificationUnread = 0;

    /**
     * Uses the application context rather than a screen's context, tagged with the app-entry
     * marker.
     */
    public void registerDevice() {
        UploadDeviceInfo.uploadDeviceInfo(HnApplicationLike.getAppContext(), UploadDeviceInfo.APP_ENTRY);
    }

    /**
     * Delegates entirely to AppUpdateChecker; nothing comes back to the view.
     */
    public void checkApkUpdate() {
        AppUpdateChecker.checkForUpdate();
    }

    /**
     * 获取各 tab 的弹窗配置，保存到本地后由页面按频率显示；已显示过的弹窗保留上次显示时间。
     */
    public void getUserProtectDialogInfo() {
        RequestManager.getInstance().createRequestService(HomeApiService.class).buyerProtectionDialog()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<AdImgConfigDto>>(AppConstants.RequestTag.GET_BUY_PROTECT_DIALOG_INFO.tagName) {
                    @Override
                    public void onSuccess(List<AdImgConfigDto> list) {
                        // A null list leaves the stored configs untouched, so the saved display
                        // times are kept.
                        if (list == null) {
                            return;
                        }
                        Context context = HnApplicationLike.getAppContext();
                        // Reads the JSON list saved at the end of the previous successful call.
                        String old = (String) PrefsUtils2.getValue(context, AppConstants.buyerProtectDialogDataKey, "");
                        List<AdImgConfigDto> oldList = JsonUtil.fromJsonArray(old, AdImgConfigDto.class);
                        // Copies lastDisplayTime from the old entry with the same id, so the
                        // page's frequency check keeps counting from the last real display. For
                        // example, if old id 7 was shown at time T, the new id 7 gets T, while a
                        // new id 9 keeps what the server sent. If old ids repeat, the last match
                        // wins.
                        if (oldList != null) {
                            for (AdImgConfigDto item : list) {
                                for (AdImgConfigDto oldItem : oldList) {
                                    if (item.getId() == oldItem.getId()) {
                                        item.setLastDisplayTime(oldItem.getLastDisplayTime());
                                    }
                                }
                            }
                        }
                        // The whole new list replaces the stored one, so entries the server no
                        // longer returns are dropped along with their display times.
                        PrefsUtils2.putValue(context, AppConstants.buyerProtectDialogDataKey, JsonUtil.toJson(list));
                        // The view is told only after saving, so it reads the fresh data.
                        if (mView != null) {
                            mView.getUserProtectDialogInfoSuccess();
                        }
                    }
                });
    }

    public void getUpdateAreaData(Context context) {
        // The result is only logged; success or failure never reaches the view.
        UpdateAddressUtil.updateAddress(new UpdateAddressUtil.Callback() {
            @Override
            public void onFinished(boolean success, String message) {
                Logger.debug(TAG, "地址库更新：" + message);
            }
        });
    }

    /**
     * 刷新登录用户信息；票据失效时转到登录。
     */
    public void updateUserInfo() {
        // Without a login there is no ticket to send, so no request is made.
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getUserInfo(HnUserInfoManager.getLoginTicket())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<HnUserBean>(AppConstants.RequestTag.GET_USER_INFO.tagName) {
                    @Override
                    public void onSuccess(HnUserBean user) {
                        // A null user keeps the cached current user and skips the view.
                        if (user == null) {
                            return;
                        }
                        // The cache is set before the view callback, so anything the view reads
                        // from HnUserInfoManager already matches the user passed in.
                        HnUserInfoManager.setCurrentUser(user);
                        if (mView != null) {
                            mView.updateUserInfoSuccess(user);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Only the no-authorization code sends the user to login; other failures
                        // do nothing here.
                        if (code == RESPONSE_NO_AUTHORIZATION && mView != null) {
                            mView.toLogin();
                        }
                    }
                });
    }

    /**
     * 查询服务端通知未读数，再刷新消息角标。
     */
    public void getIMNotificationsRead() {
        // When logged out, notificationUnread is left as it is; checkNewMessage handles the badge
        // reset.
        if (!HnUserInfoManager.isLoggedIn()) {
            return;
        }
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getUnreadCounts(new HashMap<String, String>())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Map<String, Integer>>(AppConstants.RequestTag.GET_NOTIFICATION_UNREAD_NUM.tagName) {
                    @Override
                    public void onSuccess(Map<String, Integer> counts) {
                        // Sums every value in the map, counting null as 0. For example, {a=2,
                        // b=null, c=5} gives 7. A null map gives 0, which still overwrites the
                        // previous count.
                        int total = 0;
                        if (counts != null) {
                            for (Integer count : counts.values()) {
                                total += count == null ? 0 : count;
                            }
                        }
                        notificationUnread = total;
                        // false means add the IM session counts rather than clear the badge.
                        checkNewMessage(false);
                    }

                    // On failure the previous notificationUnread stays and the badge is not
                    // refreshed.
                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

    /**
     * 有新类目数据时先显示更新进度框，再写入类目库。
     */
    public void getUpdateCategoryDb(final UpdateListener listener) {
        Map<String, String> params = new HashMap<>();
        // The stored category update time is sent with the request.
        params.put("categoryUpdateTime", UpdateCategoryUtil.getUpdateTime());
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).getCateAreaDB(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<CategoryAreaBean>(AppConstants.RequestTag.CATEGORY_QUERY_UPDATE.tagName) {
                    @Override
                    public void onSuccess(CategoryAreaBean bean) {
                        List<CategoryDTO> categories = bean == null ? null : bean.getCategories();
                        // A null bean or an empty category list counts as nothing to update. That
                        // path and onFail call listener.onFinish directly; otherwise the listener
                        // is handed to UpdateCategoryUtil.
                        if (categories == null || categories.isEmpty()) {
                            listener.onFinish();
                            return;
                        }
                        // The dialog is shown before the database write starts.
                        if (mView != null) {
                            mView.showUpdateCategoryDialog();
                        }
                        UpdateCategoryUtil.updateCategoryDb(categories, listener);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        listener.onFinish();
                    }
                });
    }

    /**
     * 消息 tab 角标 = IM 会话未读数 + 通知未读数；退出登录（clear 为 true）或未登录时清零。
     */
    public void checkNewMessage(boolean clear) {
        // Clearing or being logged out also resets the stored notification count, so a later login
        // starts from zero until getIMNotificationsRead runs again.
        if (clear || !HnUserInfoManager.isLoggedIn()) {
            notificationUnread = 0;
            if (mView != null) {
                mView.showMessageSuperscript(0);
            }
            return;
        }
        ImSessionHelper.queryAllRecentContacts(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                // Starts from notificationUnread and adds each recent contact's unread count. For
                // example, 3 notifications plus sessions with 2 and 4 unread shows 9.
                int total = notificationUnread;
                for (RecentContact recent : recents) {
                    total += recent.getUnreadCount();
                }
                if (mView != null) {
                    mView.showMessageSuperscript(total);
                }
            }

            @Override
            public void onFailed(int code) {
                // When the IM query fails, the badge falls back to the notification count alone.
                if (mView != null) {
                    mView.showMessageSuperscript(notificationUnread);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions are handled the same way as failures, with -1 as the code.
                onFailed(-1);
            }
        });
    }
}
