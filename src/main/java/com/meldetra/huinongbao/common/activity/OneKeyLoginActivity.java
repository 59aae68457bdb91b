/*
 * Runs the login screen, which first opens the JVerification one-key auth page and then sends the
 * user on depending on the result. loginAuth configures and launches that page, and its callback
 * either hands the token to LoginManager.loginOrRegister, falls back to LoginActivity, or leaves
 * through backMethod. The Umeng listeners carry a parallel QQ, Weibo or WeChat flow into
 * LoginManager.thirdLogin, keeping the platform identity in fields for a later bind-phone step.
 * Both flows report to loginResultCallBack, and on success jumpAfterLoginSuccess picks the next
 * screen from the launch extras. Every exit path calls finish, and several also broadcast the
 * close action to other listeners.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.event.CountFlag;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.event.MToAppClickEvent;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.user.activity.BindMobileActivity;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.StatusBarHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 一键登录页面(也承载第三方登录跳转)
 *
 */
public class OneKeyLoginActivity extends BaseActivity {
    public static final String KEY_FROM_PAGE = "fromPage";

    /**
     * Set to true on the intent built by jumpLoginActivity, but copied caller extras carrying the
     * same key replace that value.
     */
    public static final String KEY_FORCE_LOGIN_ACTIVITY = "forceLoginActivity";

    private boolean mIsFromGuide = false;//是否从引导页跳转至此

    /**
     * Read from the "index" launch extra and left at -1 when absent; -1 makes
     * jumpAfterLoginSuccess look at the other launch extras to choose where to go.
     */
    private int fromPage = -1;// 来源页面索引
    /**
     * Launch extras kept from onCreate and copied onto the bind-phone intents so that later
     * screens get the same context.
     */
    private Bundle mExtras;

    /**
     * 是否点击了其他手机号登录
     */
    private boolean isClickShared = false;
    /**
     * Latest isAuthorize result from a click method; when true the old grant is deleted before
     * profile info is requested again.
     */
    private boolean isAuth = false;
    private Dialog dialog;
    /**
     * These four are filled in by authListener.onComplete and read by jumpToBind when the server
     * asks for a phone number to be bound.
     */
    private String loginOpenId;
    private String thirdName;
    private String thirdIcon;
    private String thirdLoginType;

    /**
     * Leaves the screen without a login; launches from the guide go to HomeActivity unless a
     * channel redirect happens, and any other launch posts CountFlag(-1, false) instead.
     */
    private void backMethod() {
        Log.i("HnConstants", "backMethod mIsFromGuide: " + mIsFromGuide);
        // Because of short-circuiting, channelJump and its one-time redirect are only tried for
        // launches from the guide.
        if (mIsFromGuide && !channelJump()) {
            startActivity(new Intent(this, HomeActivity.class));
            StatisticsHelper.onEvent("guide_logincanel");
        } else {
            EventBusHelper.post(new CountFlag(-1, false));
        }
        finish();
    }

    /**
     * Returns true only after it has redirected to the configured awaken page; an empty config, an
     * earlier jump, a null parse result or a parse exception all give false.
     */
    private boolean channelJump() {
        String jsonString = ServerConfig.getAwakenPage(this);

        if (StringUtils.isEmpty(jsonString)) {
            return false;
        }

        // The stored flag makes the redirect happen at most once per install, so a later exit goes
        // to HomeActivity instead.
        boolean jumped = PrefsUtils2.getValue(this, AppConstants.GuideKey.GUIDE_ChannelJump.getLabel());
        if (!jumped) {
            try {
                JSONObject content = JSON.parseObject(jsonString);
                if (content != null) {
                    // The flag is saved before the redirect, so even if redirectActivity fails the
                    // jump will not be tried again.
                    PrefsUtils2.putValue(this, AppConstants.GuideKey.GUIDE_ChannelJump.getLabel(), Boolean.valueOf(true));
                    RedirectActivityUtil.redirectActivity(this, content.getString("page"), content.getString("param"), "app_channel");
                    return true;
                }
            } catch (Exception e) {
                Logger.error("parse error: " + jsonString);
            }
        }

        return false;
    }

    /**
     * All three click methods work the same way: when already authorized they delete the grant,
     * and authListenerDelete then asks for platform info again, so every login runs a fresh
     * authorization through authListener.
     */
    private void clickQQ(Context context) {
        isAuth = UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.QQ);
        if (isAuth) {
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListenerDelete);
        } else {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
        thirdAnalysis("qq");
    }

    /**
     * sina登录
     */
    private void clickSina(Activity activity) {
        isAuth = UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.SINA);
        if (isAuth) {
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, authListenerDelete);
        } else {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
        }
        thirdAnalysis("microblog");
    }

    /**
     * weixin登录
     */
    private void clickWechat(Activity activity) {
        isAuth = UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN);
        if (isAuth) {
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListenerDelete);
        } else {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        }

        thirdAnalysis("wechat");
    }

    /**
     * Rounds half up, e.g. 300dp at density 2.0 gives 600.5, truncated to 600 px; if reading
     * resources throws, the dp value is returned unchanged.
     */
    private int dp2Pix(Context context, float dp) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) ((dp) * density + 0.5F);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Shown and closed by authListener during third-party authorization, so it has to exist
        // before any Umeng callback arrives.
        dialog = new LoadingDialog(this, R.style.Dialog_ContentOverlay);
    }

    /**
     * 登录
     */
    private void jumpLoginActivity() {
        // Every extra from this screen's launch is passed on, so LoginActivity sees the same
        // target, index and guide extras.
        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra(KEY_FORCE_LOGIN_ACTIVITY, true);
        if (extras != null) {
            // putExtras comes after putExtra, so a caller-supplied value for the force key
            // replaces true.
            intent.putExtras(extras);
        }
        startActivity(intent);

        finish();
    }

    /**
     * 统一弹窗
     */
    private void loginAuth() {
        // Loading is hidden only in the 6002 and other-code branches or by loginResultCallBack
        // after loginOrRegister.
        showLoading(true);
        View oneKey = LayoutInflater.from(getApplicationContext()).inflate(R.layout.merge_login_third, null);
        // The "other phone" button in the custom header drops the one-key page and goes to
        // LoginActivity for a normal phone login.
        oneKey.findViewById(R.id.other_phone_login).setOnClickListener(view -> {
            // Set before dismissing so that if the auth flow then reports 6002, backMethod is
            // skipped and the navigation from jumpLoginActivity is kept.
            isClickShared = true;
            JVerificationInterface.dismissLoginAuthActivity();
            StatisticsHelper.onEvent("login_other");
            jumpLoginActivity();
        });
        RelativeLayout.LayoutParams oneKeyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE for the addRule calls; the header starts 300dp down the
        // auth page.
        oneKeyParams.setMargins(0, dp2Pix(getApplicationContext(), 300), 0, 0);
        oneKeyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        oneKey.setLayoutParams(oneKeyParams);
        TextView canteactView = new TextView(this);
        // Styles the contact text in two parts, split after its first "击" or "台".
        setSinglePrice(canteactView, getString(R.string.contact_me));
        RelativeLayout.LayoutParams protocolLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        protocolLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        protocolLP.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // The contact line sits 16dp from the bottom and the agreement line at 33dp, so the
        // agreement is drawn just above it.
        protocolLP.bottomMargin = UiUtil.dpToPx(16);
        canteactView.setLayoutParams(protocolLP);
        TextView agreement = new TextView(this);
        setSinglePrice(agreement, getString(R.string.login_privacy));
        RelativeLayout.LayoutParams protocolLP1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        protocolLP1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        protocolLP1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        protocolLP1.bottomMargin = UiUtil.dpToPx(33);
        agreement.setLayoutParams(protocolLP1);
        // Offsets are in dp from the top of the auth page: logo 55, number 150, button 225,
        // privacy text 50; the privacy text width is screen width in dp minus 60.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setLogBtnText("一键登录")
                .setAuthBGImgPath("main_bg")
                .setNavColor(Color.parseColor("#ffffffff"))
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("close_iv")
                .setLogoHidden(false)
                .setLogoImgPath("icon_one_key_login")
                .setNumberColor(Color.parseColor("#ff333333"))
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setPrivacyState(true)
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxHidden(true)
                .setAppPrivacyColor(Color.parseColor("#ff909090"), Color.parseColor("#ff39bf3e"))
                .setPrivacyText("登录即表示已同意", "", "", "")
                .setSloganHidden(true)
                .setPrivacyTextCenterGravity(true)
                .setLogoOffsetY(55)
                .setPrivacyTextWidth(UiUtil.pxToDp(UiUtil.getScreenWidth()) - 60)
                .setNumFieldOffsetY(150)
                .setLogBtnOffsetY(225)
                .setNumberSize(20)
                .setStatusBarColorWithNav(true)
                .setStatusBarDarkMode(true)
                .addCustomView(oneKey, false, new JVerifyUIClickCallback() {
                    // No action; clicks in this header are handled by the listener on its "other
                    // phone" child.
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addCustomView(canteactView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Dials the customer service number held in ServerConfig.
                        NavigationUtils.dialPhone(HnApplicationLike.getAppContext(), ServerConfig.getServiceNum(HnApplicationLike.getAppContext()));
                    }
                }).addCustomView(agreement, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        RedirectActivityUtil.redirectActivity(OneKeyLoginActivity.this, "web", ServerUrls.privacy3Url);
                    }
                })
                .setPrivacyOffsetY(50)
                .build());
        // The result may arrive off the main thread, so the handling is posted to the UI thread
        // before views or activities are touched.
        JVerificationInterface.loginAuth(getApplicationContext(), true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String verifyToken) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.i(TAG, "run: code : "+code);
                        // Result code 6000 is reported to statistics as 成功, and the returned
                        // content is passed as the login token.
                        if (code == 6000) {
                            Map<String, String> params = new HashMap<>();
                            params.put("result", "成功");
                            StatisticsHelper.sendEventWithMap("login_shortcut_result", params);
                            // The outcome comes back through loginResultCallBack, which also hides
                            // the loading view.
                            LoginManager.getInstance().loginOrRegister(content, loginResultCallBack);

                        } else if (code == 6002) {
                            // Code 6002 goes back through backMethod unless the user picked
                            // another phone login, which has already moved on.
                            hideLoading();
                            if (!isClickShared) {
                                backMethod();
                            }
                            // The close broadcast goes out only for launches that did not come
                            // from the guide.
                            if (!mIsFromGuide)
                                LocalBroadcastManager.getInstance(OneKeyLoginActivity.this).sendBroadcast(new Intent("com.meldetra.huinongbao.close"));
                        } else {
                            // Any other code is sent to statistics as-is and the user falls back
                            // to the normal login screen.
                            Map<String, String> params = new HashMap<>();
                            params.put("result", String.valueOf(code));
                            StatisticsHelper.sendEventWithMap("login_shortcut_result", params);
                            hideLoading();
                            jumpLoginActivity();
                            LocalBroadcastManager.getInstance(OneKeyLoginActivity.this).sendBroadcast(new Intent("com.meldetra.huinongbao.close"));
                        }


                    }
                });
            }
        });

    }

    /**
     * Applies pre_contact_me_style up to and including the first "击" (or "台" when there is no "击")
     * and contact_me_style to the rest; with neither character, or on any exception, the text is
     * never set.
     */
    private void setSinglePrice(TextView textView, String textAll) {
        try {
            int star = -1;
            // E.g. with "击" at index 2, star is 3, giving spans [0,3) and [3,length).
            if (textAll.contains("击")) {
                star = textAll.indexOf("击") + 1;
            } else {
                if (textAll.contains("台")) {
                    star = textAll.indexOf("台") + 1;
                }
            }
            if (star == -1)
                return;
            SpannableString ss = new SpannableString(textAll);
            TextAppearanceSpan prefixSpan = new TextAppearanceSpan(getApplicationContext(), R.style.pre_contact_me_style);
            ss.setSpan(prefixSpan, 0, star, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextAppearanceSpan span = new TextAppearanceSpan(getApplicationContext(), R.style.contact_me_style);
            ss.setSpan(span, star, textAll.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void thirdAnalysis(String type) {
        StatisticsHelper.sendEventWithKeyValue("third_log", "type", type);
    }

    /**
     * 删除授权后重新获取平台用户信息
     */
    UMAuthListener authListenerDelete = new UMAuthListener() {
        // No action needed here; onComplete alone restarts the flow.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Requests profile info for the same platform again, which sends the result to
            // authListener.
            if (platform == SHARE_MEDIA.QQ) {
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.QQ, authListener);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            } else if (platform == SHARE_MEDIA.SINA) {
                UMShareAPI.get(getApplicationContext()).getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.SINA, authListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };
    UMAuthListener authListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("HnConstants", "authListener:onStart");
            // safeShowDialog and safeCloseDialog bracket authorization with the loading dialog
            // created by initDialog.
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("HnConstants", "authListener:onComplete");
            SocializeUtils.safeCloseDialog(dialog);
            if (platform == SHARE_MEDIA.SINA) {
                // Each platform uses its own ID key and login type: Weibo "uid" with "7", QQ
                // "openid" with "6", WeChat "unionid" with "9"; both ID and name must be non-empty
                // or only a toast is shown.
                String openidInfo = data.get("uid");
                String nameInfo = data.get("name");
                String iconUrl = data.get("iconurl");
                if (!TextUtils.isEmpty(openidInfo) && !TextUtils.isEmpty(nameInfo)) {
                    LoginManager.getInstance().thirdLogin("7", openidInfo, loginResultCallBack);
                    // Kept so jumpToBind can hand the platform identity to BindMobileActivity if
                    // thirdLogin fails with 711201.
                    loginOpenId = openidInfo;
                    thirdName = nameInfo;
                    thirdIcon = iconUrl;
                    thirdLoginType = "7";
                } else {
                    UiUtil.showToast("新浪获取信息失败");
                }


            } else if (platform == SHARE_MEDIA.QQ) {
                String qqopenidInfo = data.get("openid");
                String qqnameInfo = data.get("name");
                String qqiconUrl = data.get("iconurl");
                if (!TextUtils.isEmpty(qqopenidInfo) && !TextUtils.isEmpty(qqnameInfo)) {
                    LoginManager.getInstance().thirdLogin("6", qqopenidInfo, loginResultCallBack);
                    loginOpenId = qqopenidInfo;
                    thirdName = qqnameInfo;
                    thirdIcon = qqiconUrl;
                    thirdLoginType = "6";
                } else {
                    UiUtil.showToast("QQ获取信息失败");
                }

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                String nameInfo_weixin = data.get("name");
                String weixinopenidInfo = data.get("unionid");
                String iconUrl = data.get("iconurl");

                if (!TextUtils.isEmpty(weixinopenidInfo) && !TextUtils.isEmpty(nameInfo_weixin)) {
                    LoginManager.getInstance().thirdLogin("9", weixinopenidInfo, loginResultCallBack);
                    loginOpenId = weixinopenidInfo;
                    thirdName = nameInfo_weixin;
                    thirdIcon = iconUrl;
                    thirdLoginType = "9";
                } else {
                    UiUtil.showToast("微信获取信息失败");
                }


            }
        }

        /**
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("HnConstants", "authListener:onError");
            SocializeUtils.safeCloseDialog(dialog);
            // A message containing "2008" gives an install prompt for WeChat or QQ; other
            // platforms and messages get no toast.
            String errorMsg = t != null ? t.getMessage() : null;
            if (errorMsg != null && errorMsg.contains("2008")) {
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast("请先安装微信");
                } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast("请先安装QQ");
                }
            }
            // Error and cancel leave the screen the same way: guide launches go to HomeActivity
            // unless a channel redirect runs, then the activity finishes.
            if (mIsFromGuide && !channelJump()) {
                startActivity(new Intent(OneKeyLoginActivity.this, HomeActivity.class));
            }
            finish();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("HnConstants", "authListener:onCancel");
            SocializeUtils.safeCloseDialog(dialog);
            if (mIsFromGuide && !channelJump()) {
                startActivity(new Intent(OneKeyLoginActivity.this, HomeActivity.class));
            }
            finish();
        }
    };

    private LoginManager.LoginCallback loginResultCallBack = new LoginManager.LoginCallback() {

        @Override
        public void getUserInfoSuccess(HnUserBean user, boolean isOneKey) {
            // A null user only hides the loading view; the screen stays open and nothing is
            // broadcast.
            hideLoading();
            if (user != null) {
                jumpAfterLoginSuccess(user);
                LocalBroadcastManager.getInstance(OneKeyLoginActivity.this).sendBroadcast(new Intent("com.meldetra.huinongbao.close"));
            }
        }


        @Override
        public void thirdLoginFail(int code, String message) {
            hideLoading();
            // 711201 leads to the bind-phone screen with the stored platform identity, 711007 to
            // the account warning dialog, and any other code shows the server message as a toast.
            if (711201 == code) {
                jumpToBind();
            } else if (711007 == code) {
                showUserErrorDialog();
            } else {
                UiUtil.showToast(message);
            }
        }

        @Override
        public void fail(int code, String message) {
            hideLoading();
            // A general failure closes the screen with no result set and no close broadcast, after
            // the same guide/home check as backMethod.
            if (mIsFromGuide && !channelJump()) {
                startActivity(new Intent(OneKeyLoginActivity.this, HomeActivity.class));
            }
            finish();
        }

        @Override
        public void imLoginSuccess() {

        }
    };

    /**
     * Users without a mobile number are sent to EditBindPhoneActivity with mode "jump" and the
     * launch extras; the rest are routed by guide state, then by fromPage, then by launch extras,
     * and the activity always finishes.
     */
    public void jumpAfterLoginSuccess(HnUserBean user) {
        if (TextUtils.isEmpty(user.getMobile())) {
            Intent bindPhoneIntent = EditBindPhoneActivity.buildIntent(this, "jump");
            if (mExtras != null) {
                bindPhoneIntent.putExtras(mExtras);
            }
            startActivity(bindPhoneIntent);
        } else {

            // Guide launches open HomeActivity only when channelJump did not redirect; the
            // fromPage/extras routing below runs only for launches that are not from the guide.
            if (mIsFromGuide && !channelJump()) {
                startActivity(new Intent(OneKeyLoginActivity.this, HomeActivity.class));
            } else {
                // Without an "index" extra the first match in order wins: a target URI, then a
                // supply publish tag, then a purchase publish, then the default result.
                if (fromPage == -1) {
                    Intent intent = getIntent();
                    String target = intent.getStringExtra("target_activity_name");

                    String tag = null;
                    boolean supply = intent.getBooleanExtra("isNeedPublishSupply", false);

                    // 区分采购发布和供应发布
                    boolean isPurchase = intent.getBooleanExtra("key_is_jump_activity", false);
                    if (!StringUtils.isEmpty(target)) {

                        try {
                            // The target string is parsed as an intent URI and is only started
                            // after restrictToOwnApp returns it.
                            Intent targetIntent = restrictToOwnApp(Intent.parseUri(target, Intent.URI_INTENT_SCHEME));
                            if (targetIntent != null) {
                                startActivity(targetIntent);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (supply) {
                        // The supply publish flow runs only when a non-empty "tagSupply" is given.
                        tag = intent.getStringExtra("tagSupply");
                        if (!TextUtils.isEmpty(tag)) {
                            SupplyUtil.getInstance()
                                    .releaseBefore504(this, tag);
                        }
                    } else if (isPurchase) {// 采购
                        // The purchase publish flow resumes only if "key_jump_tag" names
                        // PublishPurchaseOrdersActivity.
                        String from = intent.getStringExtra("key_jump_tag");
                        if (TextUtils.equals(from, PublishPurchaseOrdersActivity.class.getSimpleName())) {
                            PurchaseFlowHelper.publishPurchase(this);
                        }

                    } else {

                        // Only this default branch and the fromPage branch below post a positive
                        // CountFlag and set RESULT_OK.
                        EventBusHelper.post(new CountFlag(fromPage, true));
                        // 美网登录接口标志
                        if (mExtras != null && mExtras.containsKey("isMWebGuideLogin")) {
                            // The MToAppClickEvent is posted only when the "isMWebGuideLogin" key
                            // exists, carrying its boolean value.
                            boolean result = mExtras.getBoolean("isMWebGuideLogin", false);
                            EventBusHelper.post(new MToAppClickEvent(result));
                        }
                        setResult(RESULT_OK);// 每个页面都有二个登录结果,一个是判断是否登录,一个是登录结果回调,方便逻辑区分
                    }
                } else {
                    // An explicit source index is passed back unchanged in the CountFlag.
                    EventBusHelper.post(new CountFlag(fromPage, true));
                    setResult(RESULT_OK);

                }
            }

        }

        // Runs on every path, including after the bind-phone screen is started.
        finish();
    }

    /**
     * Limits a parsed intent to this app's package, returning null when it names a component in
     * another package.
     */
    private Intent restrictToOwnApp(Intent intent) {
        // The selector is cleared so it cannot choose a target apart from the package set below.
        intent.setSelector(null);
        // URI read, write, persistable and prefix grant flags are masked out of the existing
        // flags.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        if (intent.getComponent() != null
                && !getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        // Implicit intents are tied to this package, so only this app's components can resolve
        // them.
        intent.setPackage(getPackageName());
        return intent;
    }

    /**
     * 绑定手机号页
     */
    public void jumpToBind() {
        // Uses the identity saved by authListener.onComplete; without a third-party login these
        // fields are still null.
        Intent intent = BindMobileActivity.buildIntent(this, loginOpenId,
                thirdName, thirdIcon, thirdLoginType);
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes Umeng platform results on so the authorization callbacks can reach the listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // The JVerification auth page is dismissed before the normal back handling closes this
        // activity.
        JVerificationInterface.dismissLoginAuthActivity();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before loginAuth so fromPage and mIsFromGuide are ready for any callback
        // it triggers.
        mExtras = getIntent().getExtras();
        Log.d("bad-boy", "OneKeyLoginActivity.onCreate()=======");
        if (mExtras != null) {
            fromPage = mExtras.getInt("index", -1);
        }

        // Treated as not from the guide unless a "formguide" extra is present and true.
        if (getIntent().hasExtra("formguide")) {
            mIsFromGuide = getIntent().getBooleanExtra("formguide", false);
        } else {
            mIsFromGuide = false;
        }

        Log.i("HnConstants", "mIsFromGuide : " + mIsFromGuide);
        StatusBarHelper.setStatusBarLightMode(true, this);
        setStatusBar(67108863);
        // initDialog runs before loginAuth, so the dialog exists before any auth screen is shown.
        initDialog();
        loginAuth();
    }

    @Override
    protected void setStatusBar(int color) {

        // vivo X7 (Android 5.1) 使用黑色状态栏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && DeviceUtils.getModel().equals("vivo X7")) {
            color = getResources().getColor(R.color.black);
        }

        try {
            // From Lollipop on the layout draws under the status bar and the given color is
            // applied; on KitKat only a translucent bar is set and the color is ignored;
            // exceptions are caught and printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(color);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示账号异常的弹框
     */
    public void showUserErrorDialog() {
        // Skipped when the activity is already finishing, so no dialog is shown for a closing
        // window.
        if (isFinishing()) {
            return;
        }
        // The right button opens the call dialog with the service number; the left button keeps
        // EmptyTwoButtonListener's behaviour.
        ButtonDialog.createTwoButtonFull(this,
                getString(R.string.tip), getString(R.string.user_error_dialog_info),
                getString(R.string.i_known), getString(R.string.call_customer_service),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        UiUtil.showCallDialog(OneKeyLoginActivity.this,ServerConfig.getServiceNum(OneKeyLoginActivity.this));
                    }
                }).show();
    }
}
