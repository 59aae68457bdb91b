/*
 * Drives the account module's sign-in flows (SMS code request, password login, SMS fast login,
 * mobile and openId registration, and third-party login or binding). Each flow fills a request
 * bean and passes it, with a tagged BaseHttpObserver, to UserAccountRepository or
 * RegisterRepository. Successful login responses all go through handleLoginResult, which records
 * analytics and stores the ticket. It then starts two asynchronous chains with no ordering between
 * them: fetchUserInfo, which stores the user and notifies the caller, and the IM login through
 * ImLoginManager. Failures reach the caller through LoginCallback.fail, except third-party login,
 * which uses thirdLoginFail.
 */
package com.meldetra.huinongbao.account;

import android.util.Log;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.account.auth.RegisterRepository;
import com.meldetra.huinongbao.account.auth.UserAccountRepository;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.AccountLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.AccountLoginResponseBean;
import com.meldetra.huinongbao.user.model.bean.FastLoginRequestParam;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.user.model.bean.SendSmsCodeRequestParam;
import com.meldetra.huinongbao.user.model.bean.ThirdLoginRequestParam;
import com.meldetra.huinongbao.utils.AppUtil;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.meldetra.huinongbao.utils.SafeActionLogger;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.reyun.tracking.sdk.Tracking;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    private static LoginManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * manager holds no other state.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String mobile, Integer type, boolean isFromFastLogin,
                            final SmsCodeCallback callback) {
        SendSmsCodeRequestParam mSendSmsCodeParam = new SendSmsCodeRequestParam();
        mSendSmsCodeParam.setMobile(mobile);
        // The type field is set only when type is exactly 1; a null or any other value leaves it
        // unset in the request.
        if (type != null && 1 == type) {
            mSendSmsCodeParam.setType(StringUtils.toTypeString(type));
        }
        mSendSmsCodeParam.setDeviceNo(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        mSendSmsCodeParam.setFrom("2");
        mSendSmsCodeParam.setSourceChannel("1");
        // The signature is computed from the same mobile string placed in the request, so both
        // must come from the one argument.
        mSendSmsCodeParam.setSignature(DeviceUtil.buildSignature(mobile));
        BaseHttpObserver<LoginSendSmsCodeResponseBean> httpObserver =
            new BaseHttpObserver<LoginSendSmsCodeResponseBean>(
                AppConstants.RequestTag.LOGIN_SEND_SMS_CODE.tagName) {
                @Override
                public void onSuccess(LoginSendSmsCodeResponseBean data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFail(int code, String errorMessage) {
                    // The base observer's onFail runs before the caller's callback, so its own
                    // failure handling happens first.
                    super.onFail(code, errorMessage);
                    callback.onFail(code, errorMessage);
                }
            };
        UserAccountRepository.getInstance()
            .sendSmsCode(mSendSmsCodeParam, httpObserver);
    }

    /**
     * 统一登录或者注册
     */
    public void loginOrRegister(String openId, final LoginCallback callback) {
        // The response goes through handleLoginResult with flag true, so getUserInfoSuccess later
        // reports isNew=true whatever data.isRegister() says.
        RegisterRepository.getInstance()
                .registerByJg(openId,
                        new BaseHttpObserver<AccountLoginResponseBean>(
                        AppConstants.RequestTag.LOGIN_OR_REGISTER.tagName) {
                    @Override
                    public void onSuccess(AccountLoginResponseBean data) {
                        handleLoginResult(data, true, callback);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                        callback.fail(code, errorMessage);
                    }
                });
    }

    /**
     * 账户密码登录
     */
    public void accountLogin(String mobileOrAccount, String password,
                             final LoginCallback callback) {
        AccountLoginRequestParam mLoginRequestParam = new AccountLoginRequestParam();
        // Only the MD5 hash from Md5Util goes into the request bean; the plain password is never
        // stored on it.
        String md5Pwd = Md5Util.md5(password);
        mLoginRequestParam.setPassword(md5Pwd);
        mLoginRequestParam.setUserAccount(mobileOrAccount);
        mLoginRequestParam.setFrom("2");
        mLoginRequestParam.setDeviceNo(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        mLoginRequestParam.setDeviceToken(AppUtil.getDeviceToken());
        UserAccountRepository.getInstance().loginWithAccount(mLoginRequestParam,
            new BaseHttpObserver<AccountLoginResponseBean>(
                AppConstants.RequestTag.ACCOUNT_LOGIN.tagName) {
                @Override
                public void onSuccess(AccountLoginResponseBean data) {
                    // flag is false here, so a successful password login reports isNew=false to
                    // getUserInfoSuccess.
                    handleLoginResult(data, false, callback);
                }

                @Override
                public void onFail(int code, String errorMessage) {
                    super.onFail(code, errorMessage);
                    callback.fail(code, errorMessage);
                }
            });
    }

    /**
     * 快速登录
     */
    public void fastLogin(String mobile, String smsCode, final LoginCallback callback) {
        FastLoginRequestParam fastLoginRequestParam = new FastLoginRequestParam();
        fastLoginRequestParam.setUserAccount(mobile);
        fastLoginRequestParam.setSmsCode(smsCode);
        fastLoginRequestParam.setFrom("2");
        fastLoginRequestParam.setDeviceNo(DeviceUtil.getDeviceId(HnApplicationLike.getAppContext()));
        fastLoginRequestParam.setDeviceToken(AppUtil.getDeviceToken());
        UserAccountRepository.getInstance().fastLogin(fastLoginRequestParam,
            new BaseHttpObserver<AccountLoginResponseBean>(
                AppConstants.RequestTag.FAST_LOGIN.tagName) {
                @Override
                public void onSuccess(AccountLoginResponseBean data) {
                    // Same result path as password login, with flag false.
                    handleLoginResult(data, false, callback);
                }

                @Override
                public void onFail(int code, String errorMessage) {
                    super.onFail(code, errorMessage);
                    callback.fail(code, errorMessage);
                }
            });
    }

    /**
     * 注册
     */
    public void register(String userAccount, String regCode, final LoginCallback callback) {
        // Mobile registration uses flag true, like the other RegisterRepository flows.
        RegisterRepository.getInstance()
                .registerByMobile(userAccount, regCode,
                        new BaseHttpObserver<AccountLoginResponseBean>(
                        AppConstants.RequestTag.REGISTER.tagName) {
                    @Override
                    public void onSuccess(AccountLoginResponseBean data) {
                        handleLoginResult(data, true, callback);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                        callback.fail(code, errorMessage);
                    }
                });

    }

    /**
     * flag 是否是注册
     */
    private void handleLoginResult(AccountLoginResponseBean data, boolean flag,
                                   final LoginCallback callback) {
        // A null response fails with code -100 and a toast, and nothing is stored or started.
        if (data != null) {
            // The response's own isRegister value, not flag, chooses between the register and the
            // login analytics events; both report the user id as a string.
            if (data.isRegister()) {
                SafeActionLogger.logActionSafely("REGISTER");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userid", data.getHnUserId());
                MobclickAgentHelper.sendEventWithMap("__register", params);
                AppLogHelper.setEventFlag("android", true);
                Tracking.setRegisterWithAccountID(String.valueOf(data.getHnUserId()));
            } else {
                AppLogHelper.setEventEnabled("android", true);
                Tracking.setLoginSuccessBusiness(String.valueOf(data.getHnUserId()));
            }
            // A null, empty or blank ticket stops here, before anything is saved: the caller gets
            // fail(-100) and a toast, and neither the user-info fetch nor the IM login starts.
            String ticket = StringUtils.toEmptyString((Object) data.getTicket()).trim();
            if ("".equals(ticket)) {
                callback.fail(-100, "ticket为空");
                UiUtil.showToast("网络异常");
                return;
            }
            // Both preferences are written before fetchUserInfo, so the ticket is already saved
            // when the user-info request is sent.
            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "is_agree_user_protocol", true);
            HnUserInfoManager.saveLoginTicket(HnApplicationLike.getAppContext(), ticket);
            // fetchUserInfo only starts the request; the lines below run before its result
            // arrives, so the refresh flag and the IM login are set up even if the user-info
            // request later fails.
            fetchUserInfo(ticket, flag, callback);

            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "is_first_refresh_token", true);

            String gettoken = StringUtils.toEmptyString((Object) data.getToken()).trim();
            String getHxUserName =
                    StringUtils.toEmptyString(data.getHnUserId()).trim();
            // With a token and a user id, the IM login uses the token directly; with only a user
            // id, a token is fetched first; with no user id, no IM login starts. Example: token ""
            // and id 42 gives fetchNimToken(hnwKey + "42", ticket, callback).
            if (!"".equals(gettoken) && !"".equals(getHxUserName)) {
                ImLoginManager.getInstance().loginWithImToken(gettoken, ServerUrls.hnwKey + getHxUserName, ticket,
                        callback);
            } else if (!"".equals(getHxUserName)) {
                ImLoginManager.getInstance().fetchNimToken(ServerUrls.hnwKey + getHxUserName, ticket,
                        callback);
            }
        } else {
            callback.fail(-100, "登录结果为空");
            UiUtil.showToast("网络异常");
        }
    }

    /**
     * 获取用户信息
     *
     * @param flag 是否 为注册注册flag为true
     */
    private void fetchUserInfo(final String ticket, final boolean flag,
                               final LoginCallback callback) {
        // Sends the stored ticket to fetch the full profile; flag is passed through unchanged to
        // getUserInfoSuccess.
        UserAccountRepository.getInstance().fetchUserInfo(ticket, new BaseHttpObserver<HnUserBean>(
            AppConstants.RequestTag.GET_USER_INFO.tagName) {
            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                callback.fail(code, errorMessage);
            }

            @Override
            public void onSuccess(HnUserBean data) {
                // A null body is reported as failure code -100.
                if (data != null) {
                    // The user is stored, device info uploaded and the two events posted before
                    // the caller is told, so listeners see the new current user.
                    HnUserInfoManager.setCurrentUser(data);
                    UploadDeviceInfo.uploadDeviceInfo(HnApplicationLike.getAppContext().getApplicationContext(),0);

                    EventBusHelper.post(new ExpandEvent(true, "login success"));
                    EventBusHelper.post(new VisibleHolder(false));

                    // getUserInfoSuccess runs before imLoginSuccess; here imLoginSuccess is
                    // triggered by the user-info response, while ImLoginManager is also handed the
                    // same callback.
                    callback.getUserInfoSuccess(data, flag);
                    callback.imLoginSuccess();
                    // Sends the user id, avatar, mobile and contact name to the customer-service
                    // SDK after the caller has been notified.
                    ServiceChatHelper.setServiceUserInfo(String.valueOf(data.getHnUserId()),data.getHeadPic(),data.getMobile(),data.getLinkMan());
                } else {
                    callback.fail(-100, "用户信息为空");
                    UiUtil.showToast("网络异常");
                }
            }
        });

    }

    /**
     * 注册账号注册并登录
     */
    public void thirdBindAndRegister(String userAccount, String openId, String openName,
                                     String headPic, final LoginCallback callback) {
        // Registration through an openId uses flag true, so the user is reported as new.
        RegisterRepository.getInstance()
                .registerByOpenId(userAccount, openId, openName, headPic,
                        new BaseHttpObserver<AccountLoginResponseBean>(
                        AppConstants.RequestTag.THIRD_BIND_AND_REGIST.tagName) {
                    @Override
                    public void onSuccess(AccountLoginResponseBean data) {
                        handleLoginResult(data, true, callback);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        super.onFail(code, errorMessage);
                        callback.fail(code, errorMessage);
                    }
                });
    }

    /**
     * @param from   来源
     * @param openId 第三方openId
     */
    public void thirdLogin(String from, String openId, final LoginCallback callback) {
        ThirdLoginRequestParam param = new ThirdLoginRequestParam();
        // from is fixed to "2" as in the other requests, while loginFrom carries the caller's
        // source value.
        param.setFrom("2");
        param.setLoginFrom(from);
        param.setOpenId(openId);
        param.setDeviceToken(AppUtil.getDeviceToken());
        UserAccountRepository.getInstance().thirdPartyLogin(param,
            new BaseHttpObserver<AccountLoginResponseBean>(
                AppConstants.RequestTag.THIRD_LOGIN.tagName) {
                @Override
                public void onSuccess(AccountLoginResponseBean data) {
                    Log.e("HnConstants", "三方登录信息在惠农平台登录成功");
                    handleLoginResult(data, false, callback);
                }

                @Override
                public void onFail(int code, String errorMessage) {
                    // Unlike the other flows, this failure path skips super.onFail and reports
                    // through thirdLoginFail rather than fail, so callers receive it on a separate
                    // method.
                    callback.thirdLoginFail(code, errorMessage);
                    Log.e("HnConstants", "三方登录信息在惠农平台登录失败");
                }
            });
    }

    /**
     * 已有账户，直接绑定第三方并登录
     */
    public void thirdBindAndLogin(String userAccount, String openId, String openName,
                                  String headPic, final LoginCallback callback) {
        // Binds the openId to an existing account; flag false, so isNew is reported as false.
        UserAccountRepository.getInstance().registerLogin(userAccount, openId, openName, headPic,
            AppUtil.getDeviceToken(),
            new BaseHttpObserver<AccountLoginResponseBean>(
                AppConstants.RequestTag.THIRD_BIND_AND_LOGIN.tagName) {
                @Override
                public void onSuccess(AccountLoginResponseBean data) {
                    handleLoginResult(data, false, callback);
                }

                @Override
                public void onFail(int code, String errorMessage) {
                    super.onFail(code, errorMessage);
                    callback.fail(code, errorMessage);
                }
            });
    }

    //===============================回调===================

    public interface LoginCallback {
        /**
         * Called from fetchUserInfo right after getUserInfoSuccess.
         */
        void imLoginSuccess();

        /**
         * isNew is the flag given to handleLoginResult: true for the registerByJg,
         * registerByMobile and registerByOpenId flows, false for the rest.
         */
        void getUserInfoSuccess(HnUserBean userInfo, boolean isNew);

        /**
         * Only a failed thirdLogin request reaches this method.
         */
        void thirdLoginFail(int code, String errorMessage);

        /**
         * Receives repository failures with their server code, plus the local -100 cases: null
         * login result, blank ticket and null user info.
         */
        void fail(int code, String message);


    }

    public interface SmsCodeCallback {
        /**
         * Used only by sendSmsCode, mirroring the observer's two outcomes.
         */
        void onSuccess(LoginSendSmsCodeResponseBean responseBean);

        void onFail(int code, String errorMessage);
    }

	public interface SimpleCallback {
        void onConfirm();

        void onCancel();
    }
}
