/*
 * Runs the login screen and sends the user to the right place afterwards. On create it waits for a
 * cached pre-login result, or runs a fresh carrier pre-login check, and then either forwards to
 * the one-key login page or inflates this layout. Once the layout is inflated, the user switches
 * between SMS-code login, with a 60-second resend countdown and a voice-code link, and
 * account/password login, or starts QQ, Weibo or WeChat authorization through the social SDK.
 * Every login call goes through LoginManager with the same loginCallback, whose success path saves
 * the account and decides where to go next. Fields such as isFastLogin, accountExists,
 * loginAccount and the third-party profile are written by earlier steps and read by later ones,
 * and the bound views exist only after routeAfterLogin inflates the layout.
 */
package com.meldetra.huinongbao.user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.account.VerifyHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.OneKeyLoginActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.event.CountFlag;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.event.MToAppClickEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.SafeActionLogger;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.KeyboardUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// LoginActivity: 账号密码登录、快捷登录、QQ、微信和微博登录。
public class LoginActivity extends BaseActivity {
    /**
     * Clickable part of the customer-service line that initView sets up; tapping it opens a
     * confirm dialog before dialing.
     */
    public static final String CUSTOMER_SERVICE_LABEL = "联系客服";
    /**
     * Intent extra for the home tab index. newIntent writes it, and the default branch of
     * onLoginSuccess reads it (falling back to -1) to post a CountFlag.
     */
    public static final String INDEX_EXTRA_KEY = "index";
    /**
     * Type codes sent to thirdLogin and kept in thirdPartyType, so jumpToBind can tell
     * BindMobileActivity which platform the profile came from.
     */
    public static final String QQ_TYPE_CODE = "6";
    public static final String SINA_TYPE_CODE = "7";
    public static final String WEIXIN_TYPE_CODE = "9";
    /**
     * Preference key for the last account that logged in successfully. onLoginSuccess writes it
     * and restoreLastAccount reads it to prefill the inputs.
     */
    public static final String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";
    /**
     * Tick length for the resend countdown; with SMS_COUNTDOWN_MILLIS this gives about 60 label
     * updates.
     */
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;
    private static final int LOGIN_DELAY_MILLIS = 3000;
    /**
     * Length of the resend lock. The label shows remaining millis divided by 1000, so 59,870 ms
     * left reads "59s".
     */
    private static final int SMS_COUNTDOWN_MILLIS = 60_000;
    /**
     * Static, so it is shared by every instance. newIntent writes it only when the caller is a
     * HomeActivity.
     */
    private static int selectedHomeIndex = -1;

    /**
     * ButterKnife fills these views only when routeAfterLogin inflates activity_login. Until then
     * every bound field is null.
     */
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.btn_login_other_type)
    TextView btnLoginOtherType;

    @BindView(R.id.edit_account)
    ClearableEditText editAccount;

    @BindView(R.id.edit_code)
    EditText editCode;

    @BindView(R.id.edit_mobile)
    ClearableEditText editMobile;

    @BindView(R.id.tv_login_service_text)
    TextView serviceText;

    @BindView(R.id.edit_pwd)
    EditText editPwd;

    @BindView(R.id.img_pwd_show)
    CheckBox imgPwdShow;

    @BindView(R.id.lay_account_login)
    LinearLayout layAccountLogin;

    @BindView(R.id.lay_fast_login)
    LinearLayout layFastLogin;

    @BindView(R.id.lay_third_login_alipay)
    LinearLayout layThirdLoginAlipay;

    @BindView(R.id.lay_third_login_qq)
    LinearLayout layThirdLoginQq;

    @BindView(R.id.lay_third_login_sina)
    LinearLayout layThirdLoginSina;

    @BindView(R.id.lay_third_login_weixin)
    LinearLayout layThirdLoginWeixin;

    @BindView(R.id.login_top_tips)
    TextView login_top_tips;

    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;

    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;

    @BindView(R.id.ll_voice_check_tips)
    LinearLayout voice_check_text;

    /**
     * Subscription to the pre-login result stream from onCreate. The success handler disposes it
     * after the first value, and onDestroy disposes it if it is still live.
     */
    private Disposable subscription;

    @BindView(R.id.tv_privacy)
    TextView privacyView;

    @BindView(R.id.tv_tel400)
    TextView telServer;

    /**
     * Trimmed account of the current attempt, set by doLogin. getUserInfoSuccess uses it to clear
     * that number's registration flag, and onLoginSuccess stores it under LOGIN_ACCOUNT.
     */
    private String loginAccount;
    /**
     * Extras of the launching intent, captured in onCreate. They are passed to routeAfterLogin and
     * read again in onLoginSuccess for the isMWebGuideLogin flag.
     */
    private Bundle intentExtras;
    /**
     * Created in initView, so it stays null if this screen forwards to one-key login;
     * cancelCodeTimer checks for that.
     */
    private CodeCountDownTimer codeTimer;
    private Unbinder unbinder;
    /**
     * Whether the phone number is already registered; doLogin uses it to choose fastLogin or
     * register. routeAfterLogin sets it to true, and a sendSmsCode reply or a stored per-number
     * flag overrides it.
     */
    public boolean accountExists;
    /**
     * Current mode, true for SMS-code login. routeAfterLogin sets it after initView and
     * switchLoginMode flips it; checkInfo, doLogin and the text watchers all branch on it.
     */
    private boolean isFastLogin;
    /**
     * Profile of the last platform user whose info came back complete. It is stored in
     * userInfoListener and forwarded by jumpToBind when the server asks for phone binding.
     */
    private String thirdPartyId;
    private String thirdPartyName;
    /**
     * Set from the "formguide" extra in initView. When true, leaving or logging in may open
     * HomeActivity or a channel redirect.
     */
    private boolean fromGuide = false;
    private boolean thirdAuthorized = false;
    /**
     * Taken from the "forceLoginActivity" extra. When true, routeAfterLogin always shows this page
     * instead of the one-key page.
     */
    private boolean forceLogin = false;
    private String thirdPartyIcon;
    private String thirdPartyType;
    /**
     * Loading dialog shown while the social SDK fetches a platform profile; created in initDialog.
     */
    private Dialog shareDialog;

    // 清除授权后重新获取第三方用户信息。
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Each branch requests the profile again through userInfoListener. Other platforms are
            // ignored, as are errors and cancels in this listener.
            if (share_media == SHARE_MEDIA.QQ) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, userInfoListener);
                return;
            }
            if (share_media == SHARE_MEDIA.WEIXIN) {
                UMShareAPI.get(LoginActivity.this)
                        .getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, userInfoListener);
                return;
            }
            if (share_media == SHARE_MEDIA.SINA) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, userInfoListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    // 登录结果回调。
    private LoginManager.LoginCallback loginCallback =
            new LoginManager.LoginCallback() {
                @Override
                public void imLoginSuccess() {
                    final Intent activityIntent = getIntent();
                    // Reopens the pending chat only when the screen was started from IM, the user
                    // is now logged in and an IM account exists. A missing im_account skips this,
                    // and a null message is passed through as is.
                    if (activityIntent.getBooleanExtra("is_from_im", false) && HnUserInfoManager.isLoggedIn() &&
                            ImKit.getCurrentAccount() != null) {
                        final String account = activityIntent.getStringExtra("im_account");
                        IMMessage message = (IMMessage) activityIntent.getSerializableExtra("im_message");
                        if (account != null) {
                            ImSessionHelper.openChatWithMessage(LoginActivity.this, account, message);
                        }
                    }
                }

                @Override
                public void getUserInfoSuccess(HnUserBean userBean, boolean isRegister) {
                    // Runs before the null check, so the loading dialog closes even when no user
                    // bean arrives.
                    hideLoading();
                    if (userBean != null) {
                        if (!isFinishing() && isRegister) {
                            SafeActionLogger.logActionSafely("REGISTER");
                        }
                        // Removes the per-number registration flag that sendSmsCode stored under
                        // the phone number as key. For account login the key usually isn't
                        // present, so nothing is removed.
                        if (!TextUtils.isEmpty(loginAccount) &&
                                PrefsUtils2.contains(LoginActivity.this, loginAccount)) {
                            PrefsUtils2.remove2(LoginActivity.this, loginAccount);
                        }
                        // Routing happens only with a non-null bean; a null bean still closes the
                        // loading dialog and still reports success below.
                        onLoginSuccess(userBean, isRegister);
                    }

                    // The success event is sent even when userBean is null, with code fixed at
                    // "200".
                    Map<String, String> mapEventAttributes = new HashMap<>();
                    mapEventAttributes.put("result", "success");
                    mapEventAttributes.put("code", "200");
                    StatisticsHelper.sendEventWithMap("login_mobile_result", mapEventAttributes);
                }

                @Override
                public void fail(int errorCode, String errorMsg) {
                    // On an ordinary login failure this callback only closes the loading dialog
                    // and records the server code; it shows no toast.
                    hideLoading();
                    Map<String, String> mapEventAttributes = new HashMap<>();
                    mapEventAttributes.put("result", "failed");
                    mapEventAttributes.put("code", errorCode + "");
                    StatisticsHelper.sendEventWithMap("login_mobile_result", mapEventAttributes);
                }

                @Override
                public void thirdLoginFail(int errorCode, String errorMsg) {
                    hideLoading();
                    // 711201 时转去绑定手机号，711007 时提示账号异常。
                    if (711201 == errorCode) {
                        jumpToBind();
                    } else if (711007 == errorCode) {
                        showUserErrorDialog();
                    } else {
                        UiUtil.showToast(errorMsg);
                    }
                    // A 711201 reply leads to binding and is not counted as a failed login; every
                    // other code is recorded with its number.
                    if (711201 != errorCode) {
                        Map<String, String> mapEventAttributes = new HashMap<>();
                        mapEventAttributes.put("result", "failed");
                        mapEventAttributes.put("code", errorCode + "");
                        StatisticsHelper.sendEventWithMap("login_mobile_result", mapEventAttributes);
                    }
                }
            };

    // 取得第三方用户信息后发起第三方登录。
    UMAuthListener userInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            // Shows the loading dialog while the profile request is in flight; onComplete, onError
            // and onCancel each close it again.
            SocializeUtils.safeShowDialog(shareDialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(shareDialog);
            // Each platform keys its user id differently: Weibo "uid", QQ "openid", WeChat
            // "unionid". Both the id and the name must be non-empty to go on, while the icon may
            // be empty or missing.
            if (share_media == SHARE_MEDIA.SINA) {
                String weiboOpenId = map.get("uid");
                String weiboName = map.get("name");
                String weiboIconurl = map.get("iconurl");
                if (TextUtils.isEmpty(weiboOpenId) || TextUtils.isEmpty(weiboName)) {
                    UiUtil.showToast("新浪获取信息失败");
                } else {
                    // The profile stored next is what jumpToBind forwards if thirdLoginFail later
                    // reports 711201.
                    LoginManager.getInstance().thirdLogin(SINA_TYPE_CODE, weiboOpenId, loginCallback);
                    thirdPartyId = weiboOpenId;
                    thirdPartyName = weiboName;
                    thirdPartyIcon = weiboIconurl;
                    thirdPartyType = SINA_TYPE_CODE;
                }
            } else if (share_media == SHARE_MEDIA.QQ) {
                String qqOpenId = map.get("openid");
                String qqName = map.get("name");
                String qqIconUrl = map.get("iconurl");
                if (TextUtils.isEmpty(qqOpenId) || TextUtils.isEmpty(qqName)) {
                    UiUtil.showToast("QQ获取信息失败");
                } else {
                    LoginManager.getInstance().thirdLogin(QQ_TYPE_CODE, qqOpenId, loginCallback);
                    thirdPartyId = qqOpenId;
                    thirdPartyName = qqName;
                    thirdPartyIcon = qqIconUrl;
                    thirdPartyType = QQ_TYPE_CODE;
                }
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                String weixinName = map.get("name");
                String weixinId = map.get("unionid");
                String weixinIcon = map.get("iconurl");
                if (TextUtils.isEmpty(weixinId) || TextUtils.isEmpty(weixinName)) {
                    UiUtil.showToast("微信获取信息失败");
                } else {
                    LoginManager.getInstance().thirdLogin(WEIXIN_TYPE_CODE, weixinId, loginCallback);
                    thirdPartyId = weixinId;
                    thirdPartyName = weixinName;
                    thirdPartyIcon = weixinIcon;
                    thirdPartyType = WEIXIN_TYPE_CODE;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(shareDialog);
            // A toast appears only when the error message contains "2008" and the platform is in
            // the WeChat or QQ family. All other errors just close the dialog without telling the
            // user.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
                if (media == SHARE_MEDIA.WEIXIN ||
                        media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast("请先安装微信");
                } else if (media == SHARE_MEDIA.QQ ||
                        media == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast("请先安装QQ");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }
    };

    /**
     * Shared by the toolbar close button and the back key. If opened from the guide, it starts
     * HomeActivity unless channelJump already redirected. It always sets result 45380, posts
     * CountFlag(-1, false), hides the keyboard and finishes.
     */
    private void backMethod() {
        if (fromGuide && !channelJump()) {
            startActivity(new Intent(this, HomeActivity.class));
            StatisticsHelper.onEvent("guide_logincanel");
        }
        setResult(45380);
        EventBusHelper.post(new CountFlag(-1, false));
        hideKeyboard();
        finish();
    }

    /**
     * Performs the server's awaken redirect at most once, as long as the stored flag stays set.
     * The awaken value is read as JSON with "page" and "param", and the flag is saved before
     * redirecting, so later calls return false. An empty value or a parse failure (only logged)
     * also returns false, and then the caller falls back to HomeActivity.
     */
    private boolean channelJump() {
        String awakenStr = ServerConfig.getAwakenPage(this);
        if (!StringUtils.isEmpty(awakenStr)) {
            if (!PrefsUtils2.contains(this, AppConstants.GuideKey.GUIDE_ChannelJump.getLabel())) {
                try {
                    JSONObject jsonObject = JSON.parseObject(awakenStr);
                    if (jsonObject != null) {
                        PrefsUtils2.putValue(this, AppConstants.GuideKey.GUIDE_ChannelJump.getLabel(), true);
                        RedirectActivityUtil.redirectActivity(this, jsonObject.getString("page"),
                                                              jsonObject.getString("param"), "app_channel");
                        return true;
                    }
                } catch (Exception e) {
                    Logger.error("parse error: " + awakenStr);
                }
            }
        }
        return false;
    }

    /**
     * Checks the inputs of the current mode and toasts the first problem. In fast mode the phone
     * must pass isPhoneValid and the trimmed code must have at least 4 characters ("123" fails,
     * "1234" passes). In account mode the trimmed account and password must be non-empty, so "   "
     * counts as empty.
     */
    private boolean checkInfo() {
        final String account;
        final String password;
        if (isFastLogin) {
            if (!StringUtils.isPhoneValid(editMobile)) {
                UiUtil.showToast(getString(R.string.phone_is_error));
                return false;
            }
            if (editCode.getText().toString().trim().length() < 4) {
                UiUtil.showToast(getString(R.string.code_is_error));
                return false;
            }
        } else {
            account = editAccount.getText().toString().trim();
            if ("".equals(account)) {
                UiUtil.showToast(getString(R.string.user_name_is_null));
                return false;
            }

            password = editPwd.getText().toString().trim();
            if ("".equals(password)) {
                UiUtil.showToast(getString(R.string.pwd_is_null));
                return false;
            }
        }
        return true;
    }

    /**
     * Must run before any third-party login, because userInfoListener shows and closes this
     * dialog.
     */
    private void initDialog() {
        shareDialog = new LoadingDialog(this, R.style.Dialog_ContentOverlay);
    }

    /**
     * Builds the inflated page. It sets up the toolbar, reads the guide flag, prefills the saved
     * account, creates the countdown and wires the clickable texts, and it attaches the input
     * watchers last.
     */
    private void initView() {
        mTopBarManager.setEnabled(false);
        initHnToolbar();
        // The starting label fits fast mode, which routeAfterLogin turns on right after this
        // method returns.
        btnLoginOtherType.setText("使用账户密码登录");
        if (getIntent().hasExtra("formguide")) {
            fromGuide = getIntent().getBooleanExtra("formguide", false);
        } else {
            fromGuide = false;
        }
        // Runs before bindInputWatchers, so prefilling the fields doesn't change the button;
        // routeAfterLogin then disables the button anyway.
        restoreLastAccount();
        codeTimer = new CodeCountDownTimer(SMS_COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        btnLogin.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                doLogin();
            }
        });

        ClickableSpanHelper.setClickableTextWithColor(this,
                                                      tvVoiceCode, R.color.color_green_main, getString(R.string.fst_voice_txt),
                                                      "语音验证", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing 1 asks for a voice code; the SMS button in onViewClicked passes
                        // null instead.
                        sendSmsCode(1);
                    }
                });

        ClickableSpanHelper.setClickableTextWithColor(this,
                                                      serviceText, R.color.color_green_main, getString(R.string.fst_service_text),
                                                      "用户服务协议 、用户授权协议、隐私政策", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(BaseWebViewActivity.buildIntent(
                                LoginActivity.this, ServerUrls.agreementListUrl));
                        StatisticsHelper.onEvent("cnhn_service");
                    }
                });

        ClickableSpanHelper.setClickableTextWithColor(this,
                                                      telServer, R.color.color_green_main, getString(R.string.fst_tel400_txt),
                                                      CUSTOMER_SERVICE_LABEL, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dials only from the right-hand button. The number in the message comes
                        // from ServerConfig, and NavigationUtils dials the default number.
                        ButtonDialog.createTwoButtonFull(LoginActivity.this,
                                                         getString(R.string.tip),
                                                         getString(R.string.ask_to_call_phone, ServerConfig.getServiceNum(LoginActivity.this)),
                                                         getString(R.string.cancel),
                                                         getString(R.string.call),
                                                         new ButtonDialog.EmptyTwoButtonListener() {
                                                             @Override
                                                             public void onClickRightButton() {
                                                                 NavigationUtils.dialDefaultPhone(LoginActivity.this);
                                                             }
                                                         }).show();
                        StatisticsHelper.onEvent("service_phone");
                    }
                });

        ClickableSpanHelper.setClickableTextWithColor(this,
                                                      privacyView, R.color.color_green_main, getString(R.string.login_privacy),
                                                      "《隐私政策》", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RedirectActivityUtil.redirectActivity(LoginActivity.this, "web", ServerUrls.privacy3Url);
                    }
                });

        bindInputWatchers();
    }

    /**
     * Swaps the visible panel, button label, forgot-password link, voice link and hint text, and
     * logs which mode was chosen. It then rechecks the login button, because the watchers react
     * only to edits and not to a mode change. The hint is made visible only in the fast branch;
     * the account branch just changes its text.
     */
    private void switchLoginMode(final boolean isFastLogin) {
        this.isFastLogin = isFastLogin;
        if (isFastLogin) {
            StatisticsHelper.sendEventWithKeyValue("log_type", "from", "免注册");
            layFastLogin.setVisibility(View.VISIBLE);
            layAccountLogin.setVisibility(View.GONE);
            btnLoginOtherType.setText("使用账户密码登录");
            login_top_tips.setVisibility(View.VISIBLE);
            login_top_tips.setText(getString(R.string.login_fast));
            tvForgetPwd.setVisibility(View.GONE);
            tvVoiceCode.setVisibility(View.VISIBLE);
        } else {
            StatisticsHelper.sendEventWithKeyValue("log_type", "from", "账号密码");
            layFastLogin.setVisibility(View.GONE);
            layAccountLogin.setVisibility(View.VISIBLE);
            btnLoginOtherType.setText("使用手机验证码登录");
            tvForgetPwd.setVisibility(View.VISIBLE);
            login_top_tips.setText(getString(R.string.login_account_tips));
            tvVoiceCode.setVisibility(View.GONE);
        }
        updateLoginButtonState();
    }

    /**
     * Adds four watchers in two pairs, and each pair acts only in its own mode. The button is
     * enabled when both of that mode's fields are non-empty, untrimmed, so a lone space counts.
     * Edits in the hidden mode's fields are ignored until switchLoginMode checks again.
     */
    private void bindInputWatchers() {
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFastLogin) {
                    if (!TextUtils.isEmpty(editMobile.getText().toString()) &&
                            !TextUtils.isEmpty(editCode.getText().toString())) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFastLogin) {
                    if (!TextUtils.isEmpty(editMobile.getText().toString()) &&
                            !TextUtils.isEmpty(editCode.getText().toString())) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFastLogin) {
                    if (!TextUtils.isEmpty(editAccount.getText().toString()) &&
                            !TextUtils.isEmpty(editPwd.getText().toString())) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFastLogin) {
                    if (!TextUtils.isEmpty(editAccount.getText().toString()) &&
                            !TextUtils.isEmpty(editPwd.getText().toString())) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * When the box is checked the password is shown in plain text, the icon changes and an event
     * is logged; unchecking masks it again.
     */
    private void togglePasswordVisibility() {
        if (imgPwdShow.isChecked()) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgPwdShow.setBackgroundResource(R.drawable.display_pwd);
            StatisticsHelper.onEvent("login_openeye");
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgPwdShow.setBackgroundResource(R.drawable.hide_pwd);
        }
    }

    /**
     * Shows the loading dialog before checking the inputs, and hides it again if a check fails. On
     * success, LoginManager reports back through loginCallback, whose handlers close the dialog.
     */
    private void doLogin() {
        showLoading(false, false);
        if (!checkInfo()) {
            hideLoading();
            return;
        }

        if (isFastLogin) {
            loginAccount = editMobile.getText().toString().trim();
            if (!TextUtils.isEmpty(loginAccount)) {
                // A stored per-number flag overrides accountExists; with no flag, the current
                // value stays (true after inflation, or whatever the last sendSmsCode reply set).
                // Example: a reply with isExist 0 stores false for that number, so this login
                // registers it instead.
                if (PrefsUtils2.contains(this, loginAccount)) {
                    accountExists = (boolean) PrefsUtils2.getValue(this, loginAccount, true);
                }
            }
            if (accountExists) {
                LoginManager.getInstance().fastLogin(loginAccount,
                                                     editCode.getText().toString(), loginCallback);
            } else {
                LoginManager.getInstance().register(loginAccount,
                                                    editCode.getText().toString(), loginCallback);
            }
        } else {
            // Account mode always calls accountLogin, whatever accountExists holds.
            loginAccount = editAccount.getText().toString().trim();
            LoginManager.getInstance().accountLogin(loginAccount,
                                                    editPwd.getText().toString().trim(), loginCallback);
        }
        // Logged for every attempt that passes checkInfo, before any result comes back.
        StatisticsHelper.onEvent("login_mobile");
    }

    /**
     * Prefills the account field with the stored account. The phone field is filled only when the
     * value looks like a mobile number, and an empty or missing value changes nothing.
     */
    private void restoreLastAccount() {
        String lastLogin = (String) PrefsUtils2.getValue(this, LOGIN_ACCOUNT, "");
        if (!"".equals(lastLogin) && lastLogin != null) {
            editAccount.setText(lastLogin);
            if (StringUtils.isMobileNumber(lastLogin)) {
                editMobile.setText(lastLogin);
            }
        }
    }

    /**
     * Applies the same enable rule as the watchers, for whichever mode is active; switchLoginMode
     * uses it after a switch.
     */
    private void updateLoginButtonState() {
        if (isFastLogin) {
            if (!TextUtils.isEmpty(editMobile.getText().toString()) &&
                    !TextUtils.isEmpty(editCode.getText().toString())) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        } else if (!TextUtils.isEmpty(editAccount.getText().toString()) &&
                !TextUtils.isEmpty(editPwd.getText().toString())) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Focuses the code field and opens the keyboard only if the keyboard isn't already shown; it
     * is called after a code has been sent.
     */
    private void showKeyboardOnCode() {
        if (!KeyboardUtils.isKeyboardShown(LoginActivity.this)) {
            editCode.requestFocus();
            KeyboardUtils.showSoftInput(editCode, LoginActivity.this);
        }
    }

    private void thirdAnalysis(String s) {
        StatisticsHelper.sendEventWithKeyValue("third_log", "type", s);
    }

    /**
     * Replaces the toolbar config with a close icon, an empty title and a back handler that goes
     * through backMethod, so it behaves like the system back key.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.backIcon = R.drawable.close_iv;
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backMethod();
            }
        };
        baseHnToolbarConfig.titleStr = "";
        super.initHnToolbar();
    }

    /**
     * Uses the profile stored by userInfoListener. These fields are still null if no complete
     * profile has been received.
     */
    public void jumpToBind() {
        startActivity(BindMobileActivity.buildIntent(LoginActivity.this, thirdPartyId,
                                                     thirdPartyName, thirdPartyIcon, thirdPartyType));
    }

    /**
     * The null check covers the case where the layout was never inflated, because then codeTimer
     * was never created.
     */
    public void cancelCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * Called only after a code is sent, which needs the inflated layout, so codeTimer already
     * exists. Both send links stay unclickable until the timer's onFinish turns them back on.
     */
    public void startCodeCountDown() {
        UiUtil.showToast(getString(R.string.send_code_success));
        codeTimer.start();
        tvGetMsgCode.setClickable(false);
        tvVoiceCode.setClickable(false);
    }

    /**
     * Passes the result on to the social SDK so it can finish QQ, WeChat or Weibo authorization
     * and call its listeners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key takes the same route as the toolbar close button.
     */
    @Override
    public void onBackPressed() {
        backMethod();
    }

    /**
     * Sets no layout here. The layout is chosen later in routeAfterLogin, either at once or after
     * the pre-login result arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.meldetra.huinongbao.fileprovider");

        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            forceLogin = intentExtras.getBoolean("forceLoginActivity");
            // An account_status_forbidden extra shows a one-button notice on top of whatever page
            // appears next.
            if (intentExtras.getBoolean("account_status_forbidden")) {
                ButtonDialog.createOneButtonWithTitle((Context) this,
                                                      "提示",
                                                      "您的账号已无法使用，如有疑问请联系客服",
                                                      "我知道了",
                                                      (ButtonDialog.SingleButtonListener) null).show();
            }
        }
        // A cached true from an earlier pre-login skips the wait and goes straight to
        // routeAfterLogin with success.
        boolean isPreLoginSuccess = (boolean) MemoryCache.getInstance().getPermanent("preLoginSuccess",
                                                                                     false);
        if (!isPreLoginSuccess) {
            // Keeps a loading overlay up while waiting for the pre-login result.
            showLoading(false, false, true);
            Observable<Integer> observable;
            try {
                // The cast can fail if the cache holds some other type, and then the catch falls
                // back to null. A missing subject is replaced by a new one that never emits, so
                // the 15-second timeout ends in the error handler and this page is shown.
                observable = (BehaviorSubject<Integer>) MemoryCache.getInstance().getPermanent(
                        "behaviorSubject", null);
            } catch (Exception e) {
                observable = null;
            }
            if (observable == null) {
                Log.e("bad-boy", "behaviorSubject is null");
                observable = BehaviorSubject.create();
            }
            // Gives up after 15 seconds without a value, and observes on the main thread because
            // the handlers touch views and start activities.
            subscription = observable
                    .timeout(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer value)
                                throws Exception {
                            Log.d("bad-boy", "acces finish: " + value);
                            // -1 表示需要重新做预取号。
                            if (value != null && value == -1) {
                                runPreLoginCheck(intentExtras);
                            } else {
                                hideLoading();
                                routeAfterLogin(intentExtras, value != null && value != 0);
                            }
                            // Disposed after the first value so that later emissions don't run the
                            // routing again.
                            subscription.dispose();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A timeout or stream error leads to this page, the same as a failed
                            // pre-login.
                            Log.d("bad-boy", "acces finish: " + throwable);
                            routeAfterLogin(intentExtras, false);
                            hideLoading();
                        }
                    });
        } else {
            routeAfterLogin(intentExtras, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pre-login subscription, stops the countdown, cancels pending requests under
        // every login-related tag and unbinds the views.
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        cancelCodeTimer();
        final RequestManager rm = RequestManager.getInstance();
        rm.cancelRequest(AppConstants.RequestTag.LOGIN_SEND_SMS_CODE.tagName);
        rm.cancelRequest(AppConstants.RequestTag.ACCOUNT_LOGIN.tagName);
        rm.cancelRequest(AppConstants.RequestTag.GET_USER_INFO.tagName);
        rm.cancelRequest(AppConstants.RequestTag.FAST_LOGIN.tagName);
        rm.cancelRequest(AppConstants.RequestTag.THIRD_LOGIN.tagName);
        rm.cancelRequest(AppConstants.RequestTag.REGISTER.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.img_pwd_show, R.id.tv_forget_pwd, R.id.tv_get_msg_code,
              R.id.btn_login_other_type, R.id.lay_third_login_sina, R.id.lay_third_login_qq,
              R.id.lay_third_login_weixin, R.id.lay_third_login_alipay})
    public void onViewClicked(View view) {
        // Dispatches the ButterKnife clicks. The Alipay row is bound, but no case handles it, so
        // tapping it does nothing.
        switch (view.getId()) {
            case R.id.btn_login_other_type:
                switchLoginMode(!isFastLogin);
                break;
            case R.id.img_pwd_show:
                togglePasswordVisibility();
                break;
            case R.id.lay_third_login_qq:
                // If the platform is already authorized, its old authorization is cleared first,
                // and authListener then fetches the profile again. Either way the profile arrives
                // in userInfoListener.
                thirdAuthorized = UMShareAPI.get(LoginActivity.this).isAuthorize(
                        LoginActivity.this, SHARE_MEDIA.QQ);
                if (thirdAuthorized) {
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.QQ,
                                                                   authListener);
                } else {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ,
                                                                       userInfoListener);
                }
                thirdAnalysis("qq");
                break;
            case R.id.lay_third_login_sina:
                thirdAuthorized = UMShareAPI.get(LoginActivity.this).isAuthorize(
                        LoginActivity.this, SHARE_MEDIA.SINA);
                if (thirdAuthorized) {
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.SINA,
                                                                   authListener);
                } else {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA,
                                                                       userInfoListener);
                }
                thirdAnalysis("microblog");
                break;
            case R.id.lay_third_login_weixin:
                thirdAuthorized = UMShareAPI.get(LoginActivity.this).isAuthorize(
                        LoginActivity.this, SHARE_MEDIA.WEIXIN);
                if (thirdAuthorized) {
                    UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, SHARE_MEDIA.WEIXIN,
                                                                   authListener);
                } else {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN,
                                                                       userInfoListener);
                }
                thirdAnalysis("wechat");
                break;
            // A null voiceCode requests a text SMS. The event records whether the screen came from
            // the guide.
            case R.id.tv_get_msg_code:
                sendSmsCode(null);
                Map<String, String> mapEventAttributes = new HashMap<>();
                if (fromGuide) {
                    mapEventAttributes.put("from", "引导页");
                } else {
                    mapEventAttributes.put("from", "其他");
                }
                StatisticsHelper.sendEventWithMap("login_smscode", mapEventAttributes);
                break;
            case R.id.tv_forget_pwd:
                // Opens the phone-number step with fromPage set to "login".
                Intent intent = new Intent(this, PhoneNumInputActivity.class);
                intent.putExtra("fromPage", "login");
                startActivity(intent);
                break;
        }
    }

    /**
     * Resend countdown that updates the two send links. While running it shows the remaining
     * seconds and greys the voice link with no click handler; at the end it restores both labels
     * and the voice link's handler.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Turns the links back on, after startCodeCountDown turned them off.
            tvGetMsgCode.setClickable(true);
            tvVoiceCode.setClickable(true);
            tvGetMsgCode.setText(getString(R.string.get_msg_code));
            ClickableSpanHelper.setClickableTextWithColor(LoginActivity.this,
                                                          tvVoiceCode, R.color.color_green_main, getString(R.string.fst_voice_txt),
                                                          "语音验证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendSmsCode(1);
                        }
                    });
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Whole seconds left, for example 45,300 ms shows "45s" before the suffix text.
            tvGetMsgCode.setText(millisUntilFinished / 1000 + "s" +
                                         getString(R.string.getting_code_info));
            ClickableSpanHelper.setClickableTextWithColor(LoginActivity.this,
                                                          tvVoiceCode, R.color.fst_txt_gray_7, getString(R.string.fst_voice_txt),
                                                          "语音验证", null);
        }
    }

    /**
     * Skipped while the activity is finishing. The right-hand button offers to call the configured
     * service number.
     */
    public void showUserErrorDialog() {
        if (isFinishing()) {
            return;
        }
        ButtonDialog.createTwoButtonFull(this,
                                         getString(R.string.tip),
                                         getString(R.string.user_error_dialog_info),
                                         getString(R.string.i_known), getString(R.string.call_customer_service),
                                         new ButtonDialog.EmptyTwoButtonListener() {
                                             @Override
                                             public void onClickRightButton() {
                                                 UiUtil.showCallDialog((Context) LoginActivity.this,
                                                                       ServerConfig.getServiceNum(LoginActivity.this));
                                             }
                                         }).show();
    }

    /**
     * Builds a launch intent that carries the home tab index, and records that index in the static
     * field only when the caller is a HomeActivity.
     */
    public static Intent newIntent(@NonNull final Activity context, final int homeIndex) {
        final Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(INDEX_EXTRA_KEY, homeIndex);
        if (context instanceof HomeActivity) {
            selectedHomeIndex = homeIndex;
        }
        return intent;
    }

    /**
     * If carrier verification is available, it runs a pre-login with a 5000 ms timeout. Code 7001
     * counts as failure and any other code as success, and the result is cached so later launches
     * skip this wait. Without verification it goes straight to the normal page.
     */
    private void runPreLoginCheck(final Bundle extras) {
        if (JVerificationInterface.checkVerifyEnable(getApplicationContext())) {
            JVerificationInterface.preLogin(getApplicationContext(), 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content) {
                    Log.i("bad-boy", "preLogin[" + code + "]message=" + content);
                    Map<String, String> mapEventAttributes = new HashMap<>();
                    mapEventAttributes.put("code", String.valueOf(code));
                    mapEventAttributes.put("msg", content);
                    StatisticsHelper.sendEventWithMap("jg_preLogin", mapEventAttributes);
                    hideLoading();
                    boolean isSuccess = code != 7001;
                    MemoryCache.getInstance().putPermanent("preLoginSuccess", isSuccess);
                    routeAfterLogin(extras, isSuccess);
                }
            });
        } else {
            hideLoading();
            routeAfterLogin(extras, false);
        }
    }

    private void routeAfterLogin(final Bundle extras, final boolean success) {
        // 条件都满足时转到一键登录页，否则显示本页面。
        if (!success || !(boolean) MemoryCache.getInstance().getPermanent("LoginOrRegisterSwitch", false)
                || forceLogin || !VerifyHelper.isVerifyEnabled(this)) {
            // Normal page: it asks other screens listening for the close broadcast to close,
            // inflates and binds the layout, sets accountExists to true and runs initView. It then
            // sets fast mode directly and disables the button.
            Log.d("bad-boy", "just normal login activity");
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.meldetra.huinongbao.close"));
            setContentView(R.layout.activity_login);
            // The unbinder is kept so onDestroy can release the bindings.
            unbinder = ButterKnife.bind(this);

            accountExists = true;
            initView();
            // Set without calling switchLoginMode, so the panels keep the visibility the layout
            // gives them until the user switches.
            isFastLogin = true;
            initDialog();
            btnLogin.setEnabled(false);
        } else {
            // One-key branch: it copies any launch extras to OneKeyLoginActivity and closes this
            // page.
            Log.d("bad-boy", "goto OneKeyLoginActivity extras : " + extras);
            final Intent intent = new Intent(getApplicationContext(), OneKeyLoginActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Requests a login code for the phone in editMobile; voiceCode is 1 for a voice call and null
     * for text. An invalid number only shows a toast. On success it starts the countdown, sets
     * accountExists from isExist (0 means false, any other value true), stores that flag under the
     * phone number and focuses the code field. On failure it shows the server message.
     */
    private void sendSmsCode(final Integer voiceCode) {
        if (!StringUtils.isPhoneValid(editMobile)) {
            UiUtil.showToast(getString(R.string.phone_is_error));
            return;
        }

        showLoading(false, false);
        LoginManager.getInstance().sendSmsCode(editMobile.getText().toString(),
                                               voiceCode,
                                               false,
                                               new LoginManager.SmsCodeCallback() {
                                                   @Override
                                                   public void onSuccess(
                                                           final LoginSendSmsCodeResponseBean bean) {
                                                       hideLoading();
                                                       startCodeCountDown();
                                                       if (bean.getIsExist() == 0) {
                                                           accountExists = false;
                                                       } else {
                                                           accountExists = true;
                                                       }
                                                       if (!TextUtils.isEmpty(editMobile.getText().toString())) {
                                                           PrefsUtils2.putValue(LoginActivity.this,
                                                                                editMobile.getText().toString(),
                                                                                accountExists);
                                                       }
                                                       showKeyboardOnCode();
                                                   }

                                                   @Override
                                                   public void onFail(final int errorCode, final String msg) {
                                                       UiUtil.showToast(msg);
                                                       hideLoading();
                                                   }
                                               });
    }

    /**
     * Saves the account, then takes the first route that applies: phone binding, the guide path, a
     * target intent, a supply publish, a purchase publish, or a plain return to the caller.
     */
    public void onLoginSuccess(HnUserBean bean, boolean isRegister) {
        PrefsUtils2.putValue(this, LOGIN_ACCOUNT, loginAccount);
        if (TextUtils.isEmpty(bean.getMobile())) {
            // 没有手机号时先去绑定手机号。
            this.startActivity(EditBindPhoneActivity.buildIntent(this, "jump"));
        } else if (fromGuide && !channelJump()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            Intent intent = getIntent();
            // The target page comes as an intent URI string that is parsed and started; a
            // malformed URI is printed and no page opens.
            String criticalPageIntent = intent.getStringExtra("target_activity_name");
            boolean isNeedPublishSupply = intent.getBooleanExtra("isNeedPublishSupply", false);
            boolean isJumpContinueActivity = intent.getBooleanExtra("key_is_jump_activity", false);
            if (!StringUtils.isEmpty(criticalPageIntent)) {
                try {
                    Intent targetIntent = Intent.parseUri(criticalPageIntent, 1);
                    // Clears any selector and all four URI-grant flags on the parsed intent before
                    // starting it.
                    targetIntent.setSelector(null);
                    targetIntent.setFlags(targetIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(targetIntent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else if (isNeedPublishSupply) {
                // An empty tagSupply means nothing is published, and the screen still finishes.
                String tagSupplyStr = intent.getStringExtra("tagSupply");
                if (!TextUtils.isEmpty(tagSupplyStr)) {
                    SupplyUtil.getInstance().releaseBefore504(this, tagSupplyStr);
                }
            } else if (isJumpContinueActivity) {
                String key = intent.getStringExtra("key_jump_tag");
                // Only the PublishPurchaseOrdersActivity tag starts a purchase publish; any other
                // tag just finishes.
                if (TextUtils.equals(key, PublishPurchaseOrdersActivity.class.getSimpleName())) {
                    PurchaseFlowHelper.publishPurchase(this);
                }
            } else {
                // Default route: it posts the home tab index (-1 if missing) and, when
                // isMWebGuideLogin was passed, forwards it as an MToAppClickEvent. Only this route
                // sets RESULT_OK.
                int homeIndex = intent.getIntExtra(INDEX_EXTRA_KEY, -1);
                EventBusHelper.post(new CountFlag(homeIndex, true));

                if (null != intentExtras) {
                    if (intentExtras.containsKey("isMWebGuideLogin")) {
                        boolean jump = intentExtras.getBoolean("isMWebGuideLogin", false);
                        EventBusHelper.post(new MToAppClickEvent(jump));
                    }
                }

                setResult(RESULT_OK);
            }
        }
        // Every route ends here, so the login page always closes after a successful login.
        finish();
    }
}
