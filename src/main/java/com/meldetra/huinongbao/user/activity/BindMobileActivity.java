/*
 * Links a third-party account to a mobile number; the account is identified by the open id and
 * type passed in the intent. The user first asks for an SMS or voice code. The reply starts a
 * 60-second countdown and tells whether the number is already registered, which decides whether
 * submitting binds and logs in or binds and registers. A successful login moves to the next screen
 * and, for a new registration, downloads the third-party avatar and hands it to the uploader.
 * Views are injected with ButterKnife in onCreate, and onDestroy cancels the countdown and the
 * pending login requests before unbinding.
 */
package com.meldetra.huinongbao.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.helper.UserHeadUploader;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.SafeActionLogger;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.widget.luckpicture.permissions.PermissionUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

/**
 * 绑定手机号码
 */
public class BindMobileActivity extends BaseActivity {

    public static final String EXTRA_OPENID = "OPENID";
    public static final String EXTRA_KEY_NAME = "keyname";
    public static final String EXTRA_KEY_ICON = "keyicon";
    public static final String EXTRA_THIRD_TYPE = "THIRD_TYPE";

    public static final String EXTRA_FORCE_BIND_MOBILE = "forceBindMobileActivity";

    /**
     * Read from the intent in initView and sent, together with thirdType, with both bind requests.
     */
    public String openId;

    public String thirdType;

    @BindView(R.id.edit_mobile)
    ClearableEditText editMobile;

    @BindView(R.id.edit_code)
    EditText editCode;

    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;

    @BindView(R.id.tv_bind_voice_code)
    TextView tvVoiceCode;

    @BindView(R.id.tv_bind_service_text)
    TextView serviceText;

    @BindView(R.id.btn_regist)
    Button btnBind;

    @BindView(R.id.bind_head_view)
    LinearLayout headView;

    @BindView(R.id.img_third_icon)
    CircleImageView thirdIcon;

    @BindView(R.id.tv_third_name)
    TextView thirdName;

    /**
     * Name and avatar URL of the third-party account. They fill the header and are reused when the
     * avatar is uploaded after registration.
     */
    private String thirdUserName;

    private String thirdIconUrl;


    /**
     * 该手机号是否已存在，存在则绑定并登录，否则绑定并注册
     */
    public boolean isExistingUser;

    /**
     * Created in initView, so onSendCodeSuccess depends on initView having run first.
     */
    private SendCodeTimer countDownTimer;

    /**
     * A 60000 ms countdown that ticks once per second.
     */
    private static final int COUNTDOWN_MILLIS = 1000 * 60;

    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    /**
     * 第三方头像的本地保存路径
     */
    public String avatarPath = StorageUtils.getTempDir() + "hnheadimgtemp.jpg";
    private Unbinder unbinder;

    /**
     * Reads the intent extras, fills the third-party header and wires the voice-code and agreement
     * links; onCreate calls it once, after the views are bound.
     */
    private void initView() {
        initHnToolbar();
        btnBind.setText(getString(R.string.bind_btn));
        findViewById(R.id.lay_rule).setVisibility(View.GONE);
        countDownTimer = new SendCodeTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);

        openId = getIntent().getStringExtra(EXTRA_OPENID);
        thirdType = getIntent().getStringExtra(EXTRA_THIRD_TYPE);
        thirdUserName = getIntent().getStringExtra(EXTRA_KEY_NAME);
        thirdIconUrl = getIntent().getStringExtra(EXTRA_KEY_ICON);

        thirdName.setText(thirdUserName);
        if (!StringUtils.isEmpty(thirdIconUrl)) {
            // Storage permission is requested on the top activity only when an avatar URL is
            // present. The result is ignored here and checked again after registration.
            PermissionUtils.Build(ActivityStackManager.getInstance().getTopActivity())
                    .setRationale("默认使用第三方头像需存储权限")
                    .setPermissions(Permission.Group.STORAGE)
                    .setRequestListener(new PermissionUtils.RequestListener() {
                        @Override
                        public void onRequestCallback(Boolean b) {

                        }
                    }).start();
        }

        ImageLoadUtil.displayCommonImage(thirdIconUrl, thirdIcon);
        ClickableSpanHelper.setClickableTextWithColor(this, tvVoiceCode, R.color.color_green_main, getString(R.string.fst_voice_txt), "语音验证", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendVerifyCode(1);
            }
        });

        ClickableSpanHelper.setClickableTextWithColor(this, serviceText, R.color.color_green_main, getString(R.string.fst_service_text), "用户服务协议 、用户授权协议、隐私政策", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BaseWebViewActivity.buildIntent(BindMobileActivity.this, ServerUrls.agreementListUrl));
            }
        });

    }

    /**
     * Shared by both bind requests; each callback that ends a request hides the loading indicator.
     */
    private LoginManager.LoginCallback loginCallback = new LoginManager.LoginCallback() {
        @Override
        public void getUserInfoSuccess(HnUserBean userBean, boolean isRegister) {
            hideLoading();
            if (isRegister) {
                SafeActionLogger.logActionSafely("REGISTER");
            }
            navigateAfterLogin(userBean, isRegister);
            // The avatar is downloaded only for a new registration and only if storage permission
            // was granted; logging in an existing user skips it.
            if (isRegister && AndPermission.hasPermissions(getApplicationContext(), Permission.Group.STORAGE)) {
                HnDownloadFile.instance().downloadFile(thirdIconUrl, avatarPath, downloadListener);
            }
        }

        @Override
        public void imLoginSuccess() {

        }

        @Override
        public void fail(int errorCode, String errorPrompt) {
            hideLoading();
        }

        @Override
        public void thirdLoginFail(int failCode, String errorMssage) {
            hideLoading();
        }
    };
    HnDownloadFile.HnDownloadFileListener downloadListener = new HnDownloadFile.HnDownloadFileListener() {
        @Override
        public void onStart(String s, long l) {

        }

        @Override
        public void onProgress(String s, float v) {

        }

        @Override
        public void onFailed(String s) {
            // A failed download still calls the uploader, with an empty path and the third-party
            // name.
            UserHeadUploader.uploadAndSaveHead("", thirdUserName);
        }

        @Override
        public void onFinished(String s, String s1) {
            // A finished download passes the second string the downloader reports as the path to
            // upload.
            UserHeadUploader.uploadAndSaveHead(s1, thirdUserName);
        }
    };

    /**
     * Checks locally before calling the server: the number must pass isValidMobile and the trimmed
     * code must have at least four characters, so "123" is rejected with a toast.
     */
    private void submitBind() {
        if (!StringUtils.isValidMobile(editMobile)) {
            UiUtil.showToast(getString(R.string.phone_is_error));
            return;
        }

        String code = editCode.getText().toString().trim();

        if (code.length() < 4) {
            UiUtil.showToast(getString(R.string.code_is_error));
            return;
        }
        String mobile = editMobile.getText().toString();
        showLoading(false, false);
        // isExistingUser stays false until a code request succeeds, so submitting without one
        // takes the register path.
        if (isExistingUser) {
            LoginManager.getInstance().thirdBindAndLogin(mobile, code, openId, thirdType, loginCallback);
        } else {
            LoginManager.getInstance().thirdBindAndRegister(mobile, code, openId, thirdType, loginCallback);

        }
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.bind_mobile_title);
        super.initHnToolbar();
    }


    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Called after each successful request; both code links stay unclickable until the timer's
     * onFinish.
     */
    public void onSendCodeSuccess() {
        UiUtil.showToast(getString(R.string.send_code_success));
        countDownTimer.start();

        tvGetMsgCode.setClickable(false);
        tvVoiceCode.setClickable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer and the tagged requests stops their callbacks from touching views
        // after unbind.
        cancelCountdown();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.LOGIN_SEND_SMS_CODE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.THIRD_BIND_AND_LOGIN.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.THIRD_BIND_AND_REGIST.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_USER_INFO.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Voice code requests come from the clickable span set in initView and in the timer's
     * onFinish.
     */
    @OnClick({R.id.tv_get_msg_code, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                submitBind();
                break;
            case R.id.tv_get_msg_code:
                // null requests an SMS code; the voice link passes 1.
                sendVerifyCode(null);
                break;
            case R.id.tv_voice_code:
                sendVerifyCode(1);
                break;
            default:
                break;
        }
    }

    public static Intent buildIntent(Activity context, String openId, String keyname, String keyicon, String type) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(EXTRA_OPENID, openId);
        intent.putExtra(EXTRA_KEY_NAME, keyname);
        intent.putExtra(EXTRA_KEY_ICON, keyicon);
        intent.putExtra(EXTRA_OPENID, openId);
        intent.putExtra(EXTRA_THIRD_TYPE, type);
        return intent;
    }

    /**
     * Validates the number first and hides the loading indicator again if it fails. On success it
     * starts the countdown and stores whether the number is already registered.
     */
    private void sendVerifyCode(Integer sendedCodeType) {
        showLoading(false,false);
        if (!StringUtils.isValidMobile(editMobile)) {
            hideLoading();
            UiUtil.showToast(getString(R.string.phone_is_error));
            return;
        }
        LoginManager.getInstance().sendSmsCode(editMobile.getText().toString(), sendedCodeType, false, new LoginManager.SmsCodeCallback() {
            @Override
            public void onSuccess(LoginSendSmsCodeResponseBean bean) {
                hideLoading();
                onSendCodeSuccess();
                // An isExist of 0 marks a new number; any other value marks an existing account.
                if (bean.getIsExist() == 0) {
                    isExistingUser = false;
                } else {
                    isExistingUser = true;
                }
            }

            @Override
            public void onFail(int errorCode, String errorPromot) {
                hideLoading();
            }

        });
    }

    /**
     * Users whose profile has no mobile number go to EditBindPhoneActivity, and everyone else goes
     * to HomeActivity. Both intents carry this activity's own extras, and then the login activity
     * and this one are finished.
     */
    public void navigateAfterLogin(HnUserBean userBean, boolean isRegister) {
        Intent intent;
        Bundle bundle = getIntent().getExtras();
        if (TextUtils.isEmpty(userBean.getMobile())) {
            intent = EditBindPhoneActivity.buildIntent(this, "jump");
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);

        } else {
            intent = new Intent(BindMobileActivity.this, HomeActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }


        ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    /**
     * Drives the resend countdown. While it runs, the SMS link shows the seconds left and the
     * voice link is grey with no listener; onFinish restores both links and makes them clickable.
     */
    public class SendCodeTimer extends CountDownTimer {


        /**
         * @param millisInFuture The number of millis in the future from the call
         *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                       is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetMsgCode.setClickable(true);
            tvVoiceCode.setClickable(true);

            tvGetMsgCode.setText(getString(R.string.get_msg_code));
            ClickableSpanHelper.setClickableTextWithColor(BindMobileActivity.this, tvVoiceCode, R.color.fst_green, getString(R.string.fst_voice_txt), "语音验证", new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    sendVerifyCode(1);
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 59400 ms left shows as 59s.
            tvGetMsgCode.setText((millisUntilFinished / 1000) + "s" + getString(R.string.getting_code_info));
            ClickableSpanHelper.setClickableTextWithColor(BindMobileActivity.this, tvVoiceCode, R.color.fst_txt_gray_7, getString(R.string.fst_voice_txt), "语音验证", null);

        }
    }


}
