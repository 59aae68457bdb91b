/*
 * Screen for binding or changing the user's mobile number, confirmed by an SMS or voice code.
 * onCreate inflates the layout, then findViews wires the listeners and init reads the launch
 * source and builds the API service and the countdown timer; the click handlers need both steps
 * done. Requesting a code validates the number and sends it with the login ticket; on success a
 * 60-second countdown blocks the code button and greys out the voice link. Submitting posts the
 * number and code, updates the cached user and routes onward by launch source, and onDestroy
 * cancels the timer and both tagged requests.
 */
package com.meldetra.huinongbao.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.fragment.AccountInfoFragment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final int TICK_MILLIS = 1000;
    /**
     * onTick divides the remaining millis by 1000, so the label counts down in whole seconds; for
     * example, 42,300 ms left shows "42s".
     */
    private static final int COUNTDOWN_MILLIS = 60 * 1000;

    private ClearableEditText mobileEdit;
    private EditText codeEdit;
    private TextView validateView;
    private Button submitButton;

    /**
     * Set from the trimmed input only after a click passes validation, then read by both requests
     * and by the submit success handler when it updates the cached user.
     */
    private String mobile;

    private CodeCountDownTimer countDownTimer;

    UserBasicApiService apiService;

    TextView jumpView;
    TextView voiceCodeView, serviceTextView;
    /**
     * Intent key for the launch source: "jump" switches on skip mode, and a value containing
     * "checkCode" makes a successful submit return RESULT_OK.
     */
    private static String EXTRA_FROM = "intent_from";

    public static Intent buildIntent(Context context, String fromSource) {
        Intent intent = new Intent(context, EditBindPhoneActivity.class);
        intent.putExtra(EXTRA_FROM, fromSource);
        return intent;
    }

    /**
     * Starts home only when no HomeActivity is already in the stack, and forwards this activity's
     * extras, the launch source among them, to it.
     */
    private void openHomeIfAbsent() {
        if (!ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
            Intent intent = new Intent(this, HomeActivity.class);
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                intent.putExtras(bundle);
            }

            startActivity(intent);
        }
    }

    private String unusedText = "";
    private boolean unusedFlag = false;
    /**
     * Stays empty unless the launch intent carried EXTRA_FROM, so the "jump" and "checkCode"
     * checks fail by default.
     */
    String fromSource = "";

    @Override
    public void back(View view) {
        // In "jump" mode both the back arrow and the back key do nothing, so the user can leave
        // only by binding or by pressing the jump button.
        if (!"jump".equals(fromSource)) {
            super.back(view);
        }
    }

    @Override
    public void onBackPressed() {
        if (!"jump".equals(fromSource)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Without a logged-in user no click is handled, the jump button included.
        HnUserBean currentUser = HnUserInfoManager.getCurrentUser();
        if (null == currentUser) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in order: empty input, then format, then sameness with the bound
                // number.
                if (mobileEdit.getText().toString().trim().equals("")) {
                    UiUtil.showToast("请填写手机号码");
                    return;
                } else if (validateMobile().length() != 0) {
                    UiUtil.showToast(validateMobile());
                    return;
                } else if (mobileEdit.getText().toString().trim().equals(currentUser.getMobile()) && CertificationHelper.getInstance().hasFarmerCertification()) {
                    UiUtil.showToast("此号码已经是当前绑定的手机号码");
                    return;
                } else {
                    mobile = mobileEdit.getText().toString().trim();
                    submitMobileBind();
                }
                break;
            case R.id.validate:
                if (mobileEdit.getText().toString().trim().equals("")) {
                    UiUtil.showToast("请填写手机号码");
                    return;
                } else if (validateMobile().length() != 0) {
                    UiUtil.showToast(validateMobile());
                    return;
                } else if (mobileEdit.getText().toString().trim().equals(currentUser.getMobile()) && CertificationHelper.getInstance().hasFarmerCertification()) {
                    UiUtil.showToast("此号码已经是当前绑定的手机号码");
                    return;
                } else {
                    mobile = mobileEdit.getText().toString().trim();
                    // A null type asks for an SMS code; the voice link passes "1" instead.
                    requestCode(null);
                }
                break;
            case R.id.btn_jump:
                openHomeIfAbsent();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_bound_phone);
        findViews();
        init();
    }

    public void findViews() {
        mobileEdit = findViewById(R.id.mobile);
        codeEdit = findViewById(R.id.code);
        validateView = findViewById(R.id.validate);
        submitButton = findViewById(R.id.submit);
        jumpView = findViewById(R.id.btn_jump);
        voiceCodeView = findViewById(R.id.tv_bind_voice_code);
        serviceTextView = findViewById(R.id.tv_bind_service_text);
        jumpView.setOnClickListener(this);
        validateView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts disabled; inputWatcher enables it once the number is valid and the code has at
        // least 4 characters.
        submitButton.setEnabled(false);
        mobileEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);

        findViewById(R.id.lay_top_more).setVisibility(View.GONE);
        findViewById(R.id.msg_count).setVisibility(View.GONE);

        // 设置语音验证按钮文案
        ClickableSpanHelper.setClickableTextWithColor(this, voiceCodeView, R.color.widget_green,
                getString(R.string.fst_voice_txt),
                "语音验证",
                view -> {
                    // Repeats the click validation so a voice request also needs a logged-in user
                    // and a valid number that differs from the bound one.
                    HnUserBean currentUser = HnUserInfoManager.getCurrentUser();
                    if (null == currentUser) {
                        return;
                    }
                    if (mobileEdit.getText().toString().trim().equals("")) {
                        UiUtil.showToast("请填写手机号码");
                        return;
                    } else if (validateMobile().length() != 0) {
                        UiUtil.showToast(validateMobile());
                        return;
                    } else if (mobileEdit.getText().toString().trim().equals(currentUser.getMobile()) && CertificationHelper.getInstance().hasFarmerCertification()) {
                        UiUtil.showToast("此号码已经是当前绑定的手机号码");
                        return;
                    } else {
                        mobile = mobileEdit.getText().toString().trim();
                        requestCode("1");
                    }
                });
        // 服务协议
        ClickableSpanHelper.setClickableTextWithColor(this, serviceTextView, R.color.fst_green,
                getString(R.string.fst_service_text),
                "用户服务协议 、用户授权协议、隐私政策",
                view -> {
                    startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.AGREEMENT_LIST_URL));
                });
    }

    public void init() {
        if (getIntent().hasExtra(EXTRA_FROM)) {
            fromSource = getIntent().getStringExtra(EXTRA_FROM);
        }
        // Skip mode shows the jump button and hides the top bar.
        if ("jump".equals(fromSource)) {
            jumpView.setVisibility(View.VISIBLE);
            this.findViewById(R.id.lay_top).setVisibility(View.GONE);
        }
        // Farmer certification selects the "change" wording; otherwise the "bind" wording is used
        // and the binding tips are shown.
        if (CertificationHelper.getInstance().hasFarmerCertification()) {
            setTitle("修改手机号码");
            submitButton.setText("立即修改");
        } else {
            setTitle("绑定手机号码");
            submitButton.setText("立即绑定");
            findViewById(R.id.tv_bind_tips).setVisibility(View.VISIBLE);
        }
        apiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        // Built once here and started again on each successful code request.
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, TICK_MILLIS);
    }


    public void submitMobileBind() {
        showLoading(true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("smsCode", codeEdit.getText().toString());
        params.put("sourceChannel", 1);
        // The stored login ticket goes with the request to identify the user.
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        apiService.updateMobile(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.BIND_MOBILE.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // The loading spinner is hidden before the base handler runs, so it is
                        // cleared on every failure.
                        hideLoading();
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        UiUtil.showToast("修改手机号码成功");
                        // Updates the cached user so it holds the new number, then routes by
                        // launch source: home in skip mode, RESULT_OK for a "checkCode" caller, or
                        // the account info screen otherwise.
                        HnUserBean currentUser = HnUserInfoManager.getCurrentUser();
                        if (null != currentUser) {
                            currentUser.setMobile(mobile);
                            HnUserInfoManager.setCurrentUser(currentUser);
                            if ("jump".equals(fromSource)) {
                                openHomeIfAbsent();
                            } else if (fromSource.contains("checkCode")) {
                                setResult(Activity.RESULT_OK);
                            } else {
                                SettingFragmentContainerActivity.startWithClass(EditBindPhoneActivity.this, AccountInfoFragment.class);
                            }
                        }
                        // Finishes even when no current user was found, and in that case skips the
                        // routing.
                        finish();
                    }
                });
    }

    public void cancelCountDown() {
        // Guards against onDestroy running before init has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * 请求验证码
     */
    public void requestCode(String type) {
        showLoading(true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("sourceChannel", 1);
        // Only "1" adds the type key; for null the server receives just the mobile, the channel
        // and the ticket.
        if ("1".equals(type)) {
            params.put("type", type);
        }
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        BaseHttpObserver<Object> requestScheduler = new BaseHttpObserver<Object>(AppConstants.RequestTag.GET_CODE_BIND_MOBILE.tagName) {
            @Override
            public void onFail(int code, String message) {
                hideLoading();
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(Object objectHttpResult) {
                hideLoading();
                // The countdown starts only after the server accepts, so a failed request leaves
                // the code button usable.
                startCountDown();
            }
        };
        apiService.updateMobileSms(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestScheduler);
    }

    /**
     * Returns an empty string when the number is valid and an error message otherwise; callers
     * test its length and show the returned text.
     */
    public String validateMobile() {
        if (!StringUtils.isValidMobile(mobileEdit)) {
            return "请输入13/14/15/17/18开头的11位阿拉伯数字";
        }
        return "";
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Attached to both fields, so any edit re-checks the button: a valid number with code
            // "123" leaves it disabled, and "1234" enables it.
            if (validateMobile().length() != 0
                    || codeEdit.getText().toString().trim().length() < 4) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public void startCountDown() {
        UiUtil.showToast(getString(R.string.send_code_success));
        countDownTimer.start();
        // Blocks clicks on the code button until onFinish makes it clickable again.
        validateView.setClickable(false);
    }

    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the code button and brings back a green voice link.
            validateView.setClickable(true);
            validateView.setText(getString(R.string.get_msg_code));
            // 语音提示
            ClickableSpanHelper.setClickableTextWithColor(EditBindPhoneActivity.this, voiceCodeView, R.color.fst_green,
                    getString(R.string.fst_voice_txt),
                    "语音验证",
                    view -> {
                        // This handler calls requestCode("1") directly, with the mobile saved at
                        // the last validated click and without the checks in findViews.
                        requestCode("1");
                    });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            validateView.setText(millisUntilFinished / 1000 + "s"
                    + getString(R.string.getting_code_info));
            // 语音验证
            ClickableSpanHelper.setClickableTextWithColor(EditBindPhoneActivity.this, voiceCodeView, R.color.fst_txt_gray_7,
                    getString(R.string.fst_voice_txt),
                    "语音验证",
                    null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views after destroy,
        // and the tagged cancels stop pending request callbacks.
        cancelCountDown();
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BIND_MOBILE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_CODE_BIND_MOBILE.tagName);
    }
}
