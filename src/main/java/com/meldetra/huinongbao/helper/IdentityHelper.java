/*
 * Submits the user's identity and purpose to the server, and derives a local identity state from
 * the current user's identity type, first identity tag and stored purpose. syncUserPurpose
 * compares the purpose saved in preferences with the one on the current user's first tag and
 * resubmits through submitIdentity when they differ. The state constants are plain ints returned
 * by getIdentityState.
 */
package com.meldetra.huinongbao.helper;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 功 能: 身份信息帮助类
 */
public class IdentityHelper {

    /**
     * identityName is added to the request only for this identity id.
     */
    private static final int OTHER_IDENTITY_ID = 20;
    public static final int STATE_NONE = -1;
    public static final int STATE_PERSONAL = 1;
    public static final int STATE_ENTERPRISE = 2;
    public static final int STATE_PENDING = 3;
    public static final int STATE_COMPLETE = 4;

    /**
     * Builds the request map field by field: identityId unless it is -1, purpose and linkMan only
     * when non-empty, the ticket unless it equals the empty string, and ostype always. On success
     * the stored ticket is cleared before the callback runs.
     */
    public static void submitIdentity(String userPurpose, int identityId, String identityName, String linkManName, String userAddress, final SubmitCallback callback) {
        UserBasicApiService service = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        Map<String, Object> map = new HashMap<>();
        if (-1 != identityId) {
            map.put("identityId", String.valueOf(identityId));
        }
        if (identityId == OTHER_IDENTITY_ID) {
            map.put("identityName", identityName);
        }
        if (!TextUtils.isEmpty(userPurpose)) {
            map.put("purpose", userPurpose);
        }
        if (!TextUtils.isEmpty(linkManName)) {
            map.put("linkMan", linkManName);
        }
        if (!"".equals(HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()))) {
            map.put("ticket", HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()));
        }
        map.put("ostype", "android");

        service.updatePurpose(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<Object>(
                        AppConstants.RequestTag.SUBMIT_INDUSTRY_DATA.tagName) {


                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (null != callback) {
                            super.onFail(errorCode, errorMessage);
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        HnUserInfoManager.setTicket("");
                        if (null != callback) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    //获取用户当前的身份 根据个人身份和企业身份来区分
    public static int getIdentityState() {
        // Any exception, such as a null user or an empty identity tag list, falls to the catch and
        // yields STATE_NONE.
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        try {
            // Type -1 or 0 gives personal when no purpose is stored, and enterprise otherwise.
            if (user.getIdentityType() == -1 || user.getIdentityType() == 0) {
                if (TextUtils.isEmpty(HnUserInfoManager.getUserPurpose())) {
                    return STATE_PERSONAL;
                } else {
                    return STATE_ENTERPRISE;
                }
            } else if (user.getIdentityType() == 1) {
                // For type 1, a tag id with a purpose gives pending, a tag id without a purpose
                // gives complete, and no tag id with a purpose gives enterprise. That leaves only
                // the no-purpose, no-id case, which is personal, so every type-1 user maps to one
                // of these four states.
                if (null != user.getIdentityTag().get(0).getId() && !TextUtils.isEmpty(HnUserInfoManager.getUserPurpose())) {
                    return STATE_PENDING;
                } else if (TextUtils.isEmpty(HnUserInfoManager.getUserPurpose()) && null != user.getIdentityTag().get(0).getId()) {
                    return STATE_COMPLETE;
                } else if (null == user.getIdentityTag().get(0).getId() && !TextUtils.isEmpty(HnUserInfoManager.getUserPurpose())) {
                    return STATE_ENTERPRISE;
                } else if (TextUtils.isEmpty(HnUserInfoManager.getUserPurpose())) {
                    return STATE_PERSONAL;
                }

            } else {
                return STATE_NONE;
            }
        } catch (Exception e) {
            Logger.debug("");
        }
        return STATE_NONE;
    }

    // 本地保存的用途与用户身份中的用途不一致时重新提交
    public static void syncUserPurpose(HnUserBean user) {
        // The local purpose comes from preferences under "userPurpose" and defaults to empty.
        String userPurpose = (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(),
                "userPurpose", "");
        String purposeFromPortal = "";
        if (null != user && null != user.getIdentityTag() && user.getIdentityTag().size() > 0) {
            if (user.getIdentityType() == 1) {
                // The portal purpose is read from the current user held by HnUserInfoManager. The
                // argument is used only for the null, tag-size and type checks.
                purposeFromPortal = HnUserInfoManager.getCurrentUser().getIdentityTag().get(0).getPurpose();
            }
        }
        // Nothing is sent when either side is empty, for example for any user whose type is not 1.
        if (TextUtils.isEmpty(userPurpose) || TextUtils.isEmpty(purposeFromPortal)) {
            return;
        }
        if (!userPurpose.equals(purposeFromPortal)) {
            // Resubmits with id -1, so no identityId is sent, and with no callback.
            submitIdentity(userPurpose, -1, "", "", "", null);

        }
    }

    public interface SubmitCallback {
        void onSuccess();

        void onFailure();
    }
}
