/*
 * Runs the account cancellation request. The cancellation reason arrives as JSON in the "data"
 * extra, and the user types a real name and ID card number. Submit validates them, asks for
 * confirmation and sends both to verifyAccountCancellation. When that check passes, the response
 * decides whether the user proves identity with the pay password dialog or with a four-digit SMS
 * code sheet whose send action triggers sendSmsCode2. Both paths end in submitDelete, whose
 * outcome handleDeleteResult maps to the result screen, a code-failure display or a tip dialog.
 * The reasonType and reason fields set in initData are rechecked before each step, and
 * checkCodeFragment is kept so later results can update the SMS sheet.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event2.AddressMarker;
import com.meldetra.huinongbao.event2.TextParams;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.model.bean.AccountDeleteCheckResponse;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.model.bean.CheckCodeData;
import com.meldetra.huinongbao.transaction.model.bean.QuickCheckCodeCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.view.fragment.QuickCheckCodeFragment;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.meldetra.huinongbao.utils.EditTextLimiter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ApplyAccountDeleteActivity extends BaseActivity {


    /**
     * Real name input; its trimmed text is sent as "name" in both the account check and the final
     * cancellation request.
     */
    @BindView(R.id.edt_person)
    EditText edtPerson;

    /**
     * ID card number input; initView limits it to digits, x and X with at most 18 characters, and
     * its trimmed text is sent as "cardNo".
     */
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;

    @BindView(R.id.submit)
    Button submit;


    /**
     * Handle from the bind call in initView, released in onDestroy; onCreate also calls bind
     * without keeping the returned handle.
     */
    private Unbinder unbinder;

    /**
     * Reason code and text parsed from the launch extra. A usable pair needs both non-empty and
     * reasonType numeric, the same test repeated in initData, validateInputs and confirmDelete.
     */
    private String reasonType;
    private String reason;


    /**
     * Set only on the no-password path of checkAccount and null on the pay password path, so
     * submitDelete and handleDeleteResult check it before use.
     */
    private QuickCheckCodeFragment checkCodeFragment;

    /**
     * Parses the "data" extra as JSON. For example {"reasonType":"3","reason":"x"} passes, while a
     * missing extra, a null parse result or a reasonType of "abc" opens the reason dialog, whose
     * onCancel finishes the activity.
     */
    private void initData() {
        String data = getIntent().getStringExtra("data");
        if (data == null) {
            //原因参数丢失
            showReasonDialog();
            return;
        }

        JSONObject json = JSON.parseObject(data);
        if (json == null) {
            showReasonDialog();
            return;
        }
        reasonType = json.getString("reasonType");
        reason = json.getString("reason");

        if (StringUtils.isEmpty(reasonType)
                || StringUtils.isEmpty(reason)
                || !StringUtils.isNumeric(reasonType)) {
            // Invalid values stay in the fields even after the dialog opens, which is why later
            // steps test them again before any request.
            showReasonDialog();
        }
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);

        initHnToolbar();
        // 身份证号只允许数字和 x/X
        InputFilter idCardFilter = new InputFilter() {
            // Keeps only the accepted characters of the inserted range, so pasting "11a0X" inserts
            // "110X". A deletion has an empty source range and gets an empty replacement, which
            // leaves it unchanged.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder buffer = new StringBuilder();
                if (source != null) {
                    for (int i = start; i < end; i++) {
                        char ch = source.charAt(i);
                        if ((ch >= '0' && ch <= '9') || ch == 'x' || ch == 'X') {
                            buffer.append(ch);
                        }
                    }
                }
                return buffer.toString();
            }
        };
        // The character filter comes before the 18-character length limit in the array, so
        // characters it removes are not counted against the limit.
        edtIdCard.setFilters(new InputFilter[]{idCardFilter, new InputFilter.LengthFilter(18)});
        submit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                onSubmit();
            }
        });

    }

    /**
     * Returns the message for the first failing rule, or null when all pass. The order is reason,
     * name present, ID present, name format, ID length of 15 or 18, then PhoneUtils.checkIdCard
     * for 18-character numbers only, so a 15-character number passes once its length is accepted.
     */
    private String validateInputs() {
        if (StringUtils.isEmpty(reasonType)
                || StringUtils.isEmpty(reason)
                || !StringUtils.isNumeric(reasonType)) {
            return getString(R.string.choose_account_delete_reason);
        }

        //姓名检验
        String realName = edtPerson.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            return getString(R.string.person_cert_name_hint);
        }
        //身份证号检验
        String idCardNumber = edtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNumber)) {
            return getString(R.string.person_cert_id_card_hint);
        }
        // realName is already known to be non-empty here, so only the isPersonName test decides
        // this branch.
        if (!TextUtils.isEmpty(realName) && !StringUtils.isPersonName(realName)) {
            return getString(R.string.input_correct_person_name);
        }
        if (!TextUtils.isEmpty(idCardNumber)) {
            if (idCardNumber.length() != 15 && idCardNumber.length() != 18) {
                return getString(R.string.input_correct_id_card);
            }
        }
        if (!TextUtils.isEmpty(idCardNumber)) {
            if (idCardNumber.length() == 18 && !PhoneUtils.checkIdCard(idCardNumber)) {
                return (getString(R.string.id_card_format_error));
            }
        }
        return null;
    }

    private void resetInputs() {
        clearInputFields();
    }

    private void showTipDialog(String msg) {
        // One-button tip with no listener; confirmDelete uses it when the reason is unusable.
        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle((Context) this,
                getString(R.string.tip),
                msg,
                getString(R.string.i_known),
                (ButtonDialog.SingleButtonListener) null);
        dialog.show();
    }


    /**
     * 获取短信验证码
     */
    private void sendSmsCode2() {
        // The mobile number only feeds DeviceUtil.buildSignature; the request itself carries the
        // user id, that signature and source channel 1. An empty number stops with a toast before
        // the loading indicator is shown.
        String mobile = StringUtils.nullToEmpty(HnUserInfoManager.getMobile());

        if (StringUtils.isEmpty(mobile)) {
            UiUtil.showToast("手机号为空，请更换手机号码");
            return;
        }
        showLoading(true, false);
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("sign", StringUtils.nullToEmpty(DeviceUtil.buildSignature(mobile)));
        params.put("sourceChannel", 1);
        // The request runs on RequestManager's request thread pool and its callbacks arrive on the
        // main thread.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .sendCertificationSms(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        // A response can arrive after the activity has begun finishing; returning
                        // early keeps the loading and toast calls off a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                    }
                });

    }

    /**
     * Validation failures appear only as a toast; only a fully valid form reaches the confirmation
     * dialog.
     */
    private void onSubmit() {
        String msg = validateInputs();
        if (msg != null) {
            ToastUtils.show(ApplyAccountDeleteActivity.this, msg);
            return;
        }
        showConfirmDeleteDialog();
    }

    /**
     * Passes each field to EditTextLimiter.setMaxLengthWithCounter with no counter view and a
     * limit argument of 0. onCreate calls this through resetInputs after initView has installed
     * the ID card filters.
     */
    private void clearInputFields() {
        EditTextLimiter.setMaxLengthWithCounter(edtPerson, null, 0);
        EditTextLimiter.setMaxLengthWithCounter(edtIdCard, null, 0);
    }


    private void showConfirmDeleteDialog() {
        // Only the overridden right-button callback, on the confirm string, goes on to
        // confirmDelete.
        ButtonDialog dialog = ButtonDialog.createTwoButtonFromResQuad(this,
                R.string.tip,
                R.string.account_confirm_delete,
                R.string.withhold_delete,
                R.string.confirm, new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        confirmDelete();
                    }
                });
        dialog.show();
    }

    private void showReasonDialog() {
        // The button click adds no action of its own; only onCancel finishes the activity.
        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(this,
                getString(R.string.tip),
                getString(R.string.choose_account_delete_reason),
                getString(R.string.i_known),
                new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onClickButton() {
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
        dialog.show();
    }

    private void showPayPasswordDialog() {
        // setInnerVerify(true) is set on this data. On verifySuccess the returned password goes to
        // submitDelete with no SMS code, and a null response does nothing.
        VerifyPayPasswordData data = new VerifyPayPasswordData();
        data.setInnerVerify(true);
        data.setContentStr("为保障您的资金安全，请输入您的交易密码");
        BottomDialogFragment.Builder2.create(VerifyPayPasswordDialogFragment.newInstanceWithCallback("AccountDelete", data, new VerifyPayPasswordCallback() {
            @Override
            public void verifySuccess(VerifyPaySuccessResponse response) {
                if (response != null) {
                    submitDelete(true, response.getPassword(), null);
                }
            }
        }))
                .setContent("输入交易密码")
                .build()
                .showInActivity(this);
    }

    private void confirmDelete() {
        // The reason is checked again here because initData only shows a dialog and leaves invalid
        // values in place. The server check then uses the same trimmed fields that validateInputs
        // accepted.
        if (StringUtils.isEmpty(reasonType)
                || StringUtils.isEmpty(reason)
                || !StringUtils.isNumeric(reasonType)) {
            showTipDialog(getString(R.string.choose_account_delete_reason));
            return;
        }

        String idCardNumber = edtIdCard.getText().toString().trim();
        String realName = edtPerson.getText().toString().trim();
        checkAccount(idCardNumber, realName);
    }


    @Override
    protected void initHnToolbar() {
        // The title is set in a fresh config before super.initHnToolbar runs, so the base toolbar
        // setup receives this config.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.account_delete);
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_account_delete);
        ButterKnife.bind(this);
        // initData runs before initView, so the reason dialog may already be open while the inputs
        // are set up; resetInputs runs last.
        initData();
        initView();
        resetInputs();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop, which limits it to the
        // started lifetime.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    /**
     * Asks the server whether this name and ID number may cancel the account. A passing response
     * with isPassWordSetting opens the pay password dialog, and a passing response without it
     * opens the SMS code sheet. A null or non-passing response only hides loading, and a failure
     * shows the server message in a tip dialog.
     */
    private void checkAccount(String idCard, String userName) {
        showLoading(false);
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", StringUtils.nullToEmpty(idCard));
        params.put("name", StringUtils.nullToEmpty(userName));
        params.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .verifyAccountCancellation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AccountDeleteCheckResponse>(this) {
                    @Override
                    public void onSuccess(AccountDeleteCheckResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (response != null && response.isPass()) {
                            if (response.isPassWordSetting()) {
                                showPayPasswordDialog();
                            } else {
                                CheckCodeData data = new CheckCodeData();
                                // Four code positions; autoCheckCode hands the entered code
                                // straight to submitDelete with no password.
                                data.setCheckCodeCount(4);
                                checkCodeFragment = QuickCheckCodeFragment.newInstance(data, new QuickCheckCodeCallback() {

                                    @Override
                                    public void sendSmsCode(QuickCheckCodeFragment fragment, String value) {
                                        // The fragment's value argument is not used; the number
                                        // comes from HnUserInfoManager inside sendSmsCode2.
                                        sendSmsCode2();
                                    }

                                    @Override
                                    public void autoCheckCode(QuickCheckCodeFragment fragment, String code) {
                                        submitDelete(false, null, code);
                                    }
                                });

                                BottomDialogFragment.Builder2.create(checkCodeFragment)
                                        .setContent("输入验证码")
                                        .build()
                                        .showInActivity(ApplyAccountDeleteActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle((Context) ApplyAccountDeleteActivity.this,
                                getString(R.string.tip),
                                message,
                                getString(R.string.i_known),
                                (ButtonDialog.SingleButtonListener) null);
                        dialog.show();
                    }
                });
    }

    /**
     * Code 0 opens AccountDeleteResultActivity and finishes this screen. 720003 calls
     * showCheckCodeFailure on the SMS sheet when one exists, and any other code shows the message
     * in a tip dialog. submitDelete's onFail passes the server errorCode here, and its onSuccess
     * passes 0.
     */
    public void handleDeleteResult(int code, String message) {
        if (code == 0) {
            startActivity(new Intent(this, AccountDeleteResultActivity.class));
            finish();
        } else if (code == 720003) {
            if (checkCodeFragment != null) {
                checkCodeFragment.showCheckCodeFailure();
            }
        } else {
            ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle((Context) ApplyAccountDeleteActivity.this,
                    getString(R.string.tip),
                    message,
                    getString(R.string.i_known),
                    (ButtonDialog.SingleButtonListener) null);
            dialog.show();
        }
    }


    /**
     * Sends the final cancellation with exactly one credential. Password mode sends "password",
     * type 1 and verifyType 1, and SMS mode sends "code" and verifyType 2 with no type key. For
     * example, submitDelete(false, null, "1234") sends code "1234" with verifyType 2.
     */
    private void submitDelete(boolean isPassword, String password, String smsCode) {
        String idCardNumber = edtIdCard.getText().toString().trim();
        String realName = edtPerson.getText().toString().trim();

        // An empty credential for the chosen mode stops with a toast before any request is built.
        if (isPassword) {
            if (StringUtils.isEmpty(password)) {
                UiUtil.showToast("请输入交易密码");
                return;
            }
        } else {
            if (StringUtils.isEmpty(smsCode)) {
                UiUtil.showToast("请输入短信验证码");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", StringUtils.nullToEmpty(idCardNumber));
        params.put("name", StringUtils.nullToEmpty(realName));
        params.put("hnUserId", HnUserInfoManager.getUserId());
        //密码/验证码二选一
        if (isPassword) {
            params.put("password", password);
            params.put("type", 1);
        } else {
            params.put("code", smsCode);
        }
        //reason 和 reasonType
        if (!StringUtils.isEmpty(reason)){
            params.put("reason", reason);
        }
        params.put("reasonType", reasonType);
        params.put("verifyType", isPassword ? 1 : 2);


        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveAccountCancellation(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // The failure message is posted on the event bus as TextParams before the
                        // code is handled.
                        EventBusHelper.post(new TextParams(message));
                        handleDeleteResult(errorCode, message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // On success an AddressMarker event is posted and the SMS sheet, if any,
                        // is told of success before the result is handled as code 0.
                        EventBusHelper.post(new AddressMarker());
                        if (checkCodeFragment != null) {
                            checkCodeFragment.onCheckCodeSuccess();
                        }
                        handleDeleteResult(0, null);
                    }
                });

    }
}
