/*
 * Drives account deletion: openDeleteApply either hands the reason data to
 * ApplyAccountDeleteActivity for a real-name certified user or checks it here. After that come a
 * confirm dialog, a server eligibility check, one identity proof and the final submit. The proof
 * is the trading password when the check reports one is set, otherwise a 4-digit SMS code whose
 * sending goes through sendSmsCode3. The parsed reason type and text and the open code dialog live
 * in static fields, so they carry across these asynchronous steps and are read again by
 * submitDeleteAccount and its handlers.
 */
package com.meldetra.huinongbao.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.activity.AccountDeleteResultActivity;
import com.meldetra.huinongbao.mine.activity.ApplyAccountDeleteActivity;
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
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class AccountDeleteHelper {
    /**
     * Written by parseDeleteReason before it is validated, and always sent by submitDeleteAccount
     * under "reasonType", even when null.
     */
    private static String deleteReasonType;
    /**
     * Sent as "reason" only when non-empty.
     */
    private static String deleteReason;
    /**
     * Set only on the SMS path and cleared on the password path, so submitDeleteAccount's handlers
     * reach a code dialog only when one belongs to the current attempt.
     */
    private static QuickCheckCodeFragment checkCodeFragment;

    /**
     * Asks the server whether the current user may delete the account, then opens the matching
     * proof dialog; nothing opens when the response is null or not passed.
     */
    private static void checkAccountDelete(final Activity targetActivity) {
        if (targetActivity instanceof BaseActivity) {
            ((BaseActivity) targetActivity).showLoading(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());

        // Runs on the io scheduler and handles the result on the main thread, where the dialogs
        // and the loading state are touched.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .verifyAccountCancellation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AccountDeleteCheckResponse>("DELETE_ACCOUNT_CHECK") {
                    @Override
                    public void onSuccess(AccountDeleteCheckResponse response) {
                        // Once the activity is finishing no UI is shown, and the loading indicator
                        // is left as it is.
                        if (targetActivity.isFinishing()) {
                            return;
                        }
                        if (targetActivity instanceof BaseActivity) {
                            ((BaseActivity) targetActivity).hideLoading();
                        }
                        // A null or failed check only hides the loading indicator.
                        if (response != null && response.isPass()) {
                            if (response.isPassWordSetting()) {
                                // Dropping any earlier code dialog keeps a 720003 failure on this
                                // path from reaching a stale fragment.
                                checkCodeFragment = null;
                                verifyPayPassword(targetActivity);
                            } else {
                                CheckCodeData checkCodeData = new CheckCodeData();
                                // The code dialog waits for 4 characters before it calls
                                // autoCheckCode.
                                checkCodeData.setCheckCodeCount(4);
                                checkCodeFragment = QuickCheckCodeFragment.newInstance(checkCodeData, new QuickCheckCodeCallback() {
                                    @Override
                                    public void autoCheckCode(QuickCheckCodeFragment dialog, String checkCode) {
                                        // With fromPayPassword false, the code is checked for
                                        // emptiness and sent as "code" with verifyType 2.
                                        submitDeleteAccount(targetActivity, false, null, checkCode);
                                    }

                                    @Override
                                    public void sendSmsCode(QuickCheckCodeFragment dialog, String bizType) {
                                        // bizType is not used; the SMS always goes to the stored
                                        // mobile.
                                        requestSmsCode();
                                    }
                                });
                                // The cast requires the target to be an AppCompatActivity.
                                BottomDialogFragment.Builder2.create(checkCodeFragment)
                                        .setContent("输入验证码")
                                        .build()
                                        .showInActivity((AppCompatActivity) targetActivity);

                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (targetActivity.isFinishing()) {
                            return;
                        }
                        if (targetActivity instanceof BaseActivity) {
                            ((BaseActivity) targetActivity).hideLoading();
                        }
                        // Shows the server's message in a one-button dialog with no listener.
                        ButtonDialog.createOneButtonWithTitle(targetActivity, targetActivity.getString(R.string.tip),
                                errorMessage, targetActivity.getString(R.string.i_known), (ButtonDialog.SingleButtonListener) null)
                                .show();
                    }
                });

    }

    /**
     * Posts to the UI thread so callers on any thread can open the dialog; only the right
     * (confirm) button is overridden, and it starts the eligibility check.
     */
    private static void showDeleteConfirm(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ButtonDialog.createTwoButtonFromResQuad(activity,
                        R.string.tip, R.string.account_confirm_delete,
                        R.string.withhold_delete, R.string.confirm, new ButtonDialog.EmptyTwoButtonListener() {
                            @Override
                            public void onClickRightButton() {
                                checkAccountDelete(activity);
                            }
                        }).show();
            }
        });

    }

    /**
     * Tells the user a reason must be chosen; pressing the button leaves the activity open, while
     * cancelling the dialog finishes it.
     */
    private static void showDeleteReasonTip(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ButtonDialog.createOneButtonFromResTriple(activity, R.string.tip, R.string.choose_account_delete_reason,
                        R.string.i_known, new ButtonDialog.SingleButtonListener() {
                            @Override
                            public void onClickButton() {

                            }

                            @Override
                            public void onCancel() {
                                activity.finish();
                            }
                        }).show();
            }
        });
    }

    /**
     * Opens the trading password dialog in inner-verify mode; a non-null success response passes
     * its password to submitDeleteAccount, and a null one is ignored.
     */
    private static void verifyPayPassword(Activity targetActivity) {
        VerifyPayPasswordData verifyPayPasswordData = new VerifyPayPasswordData();
        verifyPayPasswordData.setInnerVerify(true);
        verifyPayPasswordData.setContentStr("为保障您的资金安全，请输入您的交易密码");
        VerifyPayPasswordDialogFragment fragment = VerifyPayPasswordDialogFragment.newInstanceWithCallback(
                "AccountDelete",
                verifyPayPasswordData, new VerifyPayPasswordCallback() {
                    @Override
                    public void verifySuccess(VerifyPaySuccessResponse successResponse) {
                        if (successResponse != null) {
                            submitDeleteAccount(targetActivity, true, successResponse.getPassword(), null);
                        }
                    }
                });
        BottomDialogFragment.Builder2.create(fragment)
                .setContent("输入交易密码")
                .build()
                .showInActivity((AppCompatActivity) targetActivity);
    }

    /**
     * Package-level entry used by the code dialog's resend request.
     */
    static void requestSmsCode() {
        sendSmsCode3();
    }

    /**
     * data is a JSON string with reasonType and reason. A certified user gets it forwarded
     * unchanged as the "data" extra, and the caller is finished when the context is an activity;
     * everyone else goes through parseDeleteReason.
     */
    public static void openDeleteApply(Context context, String data) {

        if (CertificationHelper.getInstance().hasRealNameCertification()) {
            Intent intent = new Intent(context, ApplyAccountDeleteActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            parseDeleteReason(context, data);
        }

    }

    /**
     * Picks the activity for the dialogs: the context itself, else the current stack activity if
     * it is a BaseActivity, else null.
     */
    private static void parseDeleteReason(Context context, String data) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (ActivityStackManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                activity = ActivityStackManager.getInstance().getCurrentActivity();
            } else {
                activity = null;
            }
        }
        // A null parse result leaves no reason to read, so the tip is shown.
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            showDeleteReasonTip(activity);
            return;
        }
        // Both fields are overwritten before the checks below, so rejected input still replaces
        // values stored by an earlier call.
        deleteReasonType = jsonObject.getString("reasonType");
        deleteReason = jsonObject.getString("reason");

        // For example {"reasonType":"3","reason":"x"} passes both checks and reaches the confirm
        // dialog, while {"reasonType":"other","reason":"x"} fails the numeric check and shows the
        // tip.
        if (StringUtils.isEmpty(deleteReasonType) || StringUtils.isEmpty(deleteReason)) {
            showDeleteReasonTip(activity);
            return;
        }
        if (!StringUtils.isNumeric(deleteReasonType)) {
            showDeleteReasonTip(activity);
            return;
        }
        showDeleteConfirm(activity);
    }

    /**
     * Sends the final deletion request with one proof: the password when fromPayPassword is true,
     * otherwise the SMS code. An empty proof only shows a toast and sends nothing.
     */
    private static void submitDeleteAccount(final Activity targetActivity, boolean fromPayPassword, String payPassword, String checkCode) {
        if (fromPayPassword) {
            if (StringUtils.isEmpty(payPassword)) {
                UiUtil.showToast("请输入交易密码");
                return;
            }
        } else {
            if (StringUtils.isEmpty(checkCode)) {
                UiUtil.showToast("请输入短信验证码");
                return;
            }
        }
        if (targetActivity instanceof BaseActivity) {
            ((BaseActivity) targetActivity).showLoading(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        // Password proofs also carry "type" 1; code proofs carry only "code".
        if (fromPayPassword) {
            params.put("password", payPassword);
            params.put("type", 1);
        } else {
            params.put("code", checkCode);
        }
        if (!StringUtils.isEmpty(deleteReason))
            params.put("reason", deleteReason);
        params.put("reasonType", deleteReasonType);
        // verifyType tells the server which proof is present: 1 for password, 2 for SMS code.
        params.put("verifyType", fromPayPassword ? 1 : 2);
        // Uses the shared request thread pool instead of the io scheduler; results still arrive on
        // the main thread.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveAccountCancellation(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>("DELETE_ACCOUNT") {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (targetActivity.isFinishing()) {
                            return;
                        }
                        if (targetActivity instanceof BaseActivity) {
                            ((BaseActivity) targetActivity).hideLoading();
                        }
                        // 720003 is handled as a wrong code: the code dialog shows its failure
                        // state instead of an error dialog. On the password path checkCodeFragment
                        // is null, so this code shows nothing.
                        if (errorCode == 720003) {
                            if (checkCodeFragment != null) {
                                checkCodeFragment.showCheckCodeFailure();
                            }
                        } else {
                            ButtonDialog.createOneButtonWithTitle(targetActivity,
                                    targetActivity.getString(R.string.tip),
                                    errorMessage, targetActivity.getString(R.string.i_known), (ButtonDialog.SingleButtonListener) null)
                                    .show();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (targetActivity.isFinishing()) {
                            return;
                        }
                        if (targetActivity instanceof BaseActivity) {
                            ((BaseActivity) targetActivity).hideLoading();
                        }
                        // Closes out the code dialog, if any, before moving to the result screen;
                        // the current activity is finished after starting it.
                        if (checkCodeFragment != null) {
                            checkCodeFragment.onCheckCodeSuccess();
                        }
                        Intent intent = new Intent(targetActivity, AccountDeleteResultActivity.class);
                        targetActivity.startActivity(intent);
                        targetActivity.finish();
                    }
                });

    }

    /**
     * An empty stored mobile aborts with a toast. The sign is built from the mobile, but only the
     * user id, the sign and sourceChannel 1 are sent. A failure shows its message as a toast; success
     * is ignored.
     */
    private static void sendSmsCode3() {

        String mobile = StringUtils.toStringSafe((Object) HnUserInfoManager.getMobile());
        if (StringUtils.isEmpty(mobile)) {
            UiUtil.showToast("手机号为空，请更换手机号码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        String signature = StringUtils.toStringSafe((Object) DeviceUtil.buildSignature(mobile));
        params.put("sign", signature);
        params.put("sourceChannel", 1);

        // Same endpoint and parameter keys as UserBasicRepository.sendSmsCode, with the
        // empty-mobile check added in front.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .sendCertificationSms(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("SEND_SMS") {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        UiUtil.showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String data) {

                    }
                });

    }
}
