/*
 * Starts a phone call to another user through the server. start asks for contact permissions and
 * then always calls requestCall, which sends the business and target identifiers. A callType 2
 * reply opens a dial dialog for the returned phone. A callType 1 reply shows a confirmation
 * dialog, and the number chosen there leads to requestImCall, which gets the number to dial and
 * opens the dialer. Failures from both requests go through handleError, which picks a dialog or
 * toast for each code. The steps share state through callDialog, lastRequestTime and
 * hasContactPermission.
 */
package com.meldetra.huinongbao.call;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.entity.PhoneCallDTO;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.CallSurePhoneNumDialog;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.permissions.PermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallPhoneHelper {

    /**
     * The confirmation dialog from the latest callType 1 reply. It is replaced on each such reply
     * and dismissed by handleError and before dialing.
     */
    CallSurePhoneNumDialog callDialog;
    private CallPhoneDTO callPhoneDTO;
    private String dialogPhone;
    private Context context;
    /**
     * Set by the permission callback before requestCall runs, and read later on the background
     * thread in savePhoneNumbers.
     */
    private boolean hasContactPermission;//管理号码保存，需获取读取联系人权限，若未同意只做拨打处理,不进行号码保存

    // 来源
    private final String sourceFrom = "3";
    private final String busyMessage = "系统繁忙，您可以使用\"聊生意\"联系对方";
    //拨打出错提示
    private final String callLimitMessage = "您今天给买家打电话的次数已用完，您可以使用“聊生意”联系对方";
    private final String callLimitMessageDetail = "您今天给买家打电话的次数已用完，您可以使用“聊生意”联系对方。联系客服了解更多！";

    private final String dialogTitle = "提示";
    private final String confirmButtonText = "我知道了";
    private final String contactServiceText = "联系客服";
    private final String realNameAuthText = "去实人认证";
    private final String buyerGuaranteeText = "加入买家保障";


    /**
     * Set by onDialogPhoneSelected just before requestImCall, so its success handler measures
     * elapsed time from the moment a number was chosen.
     */
    private long lastRequestTime = 0;
    /**
     * 25 * 60 * 1000 = 1,500,000 ms, i.e. 25 minutes.
     */
    private long callDelayMillis = 25 * 60 * 1000;//弹框拨打电话的时间间隔

    /**
     * Leaves callPhoneDTO null, so requestCall and start would throw on an instance built this
     * way; only handleError and showCallLimitDialog work.
     */
    public CallPhoneHelper(Context context) {
        this.context = context;
    }

    /**
     * phone is passed unchanged to the confirmation dialog as the number shown to the user.
     */
    public CallPhoneHelper(Context context, CallPhoneDTO callPhoneDTO, String phone) {
        this.callPhoneDTO = callPhoneDTO;
        this.context = context;
        this.dialogPhone = phone;
    }

    /**
     * The progress dialog appears only when context is an Activity, and both onSuccess and onFail
     * hide it before doing anything else.
     */
    public void requestCall() {
        if (context instanceof Activity) {
            UiUtil.showProgressDialog((Activity) context, "加载中...");
        }
        Map<String, String> params = new HashMap<>();
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("businessType", callPhoneDTO.getBusinessType());
        params.put("sourceFrom", sourceFrom);
        params.put("businessId", callPhoneDTO.getBusinessId());

        // When the target has a usable id, the same hnUserId key is overwritten with the target's
        // id, replacing the signed-in user's id. Otherwise the caller's id stays and mobile plus
        // linkMan identify the target.
        if (!hasHnUserId()) {
            params.put("mobile", callPhoneDTO.getMobile());
            params.put("linkMan", callPhoneDTO.getLinkMan());
        } else {
            //有汇农宝id
            params.put("hnUserId", callPhoneDTO.getHnUserId());
        }

        //点击统计
        HashMap<String, String> map = new HashMap<>();
        map.put("from", callPhoneDTO.getBusinessType());
        // The click event names the target by id when hasHnUserId passes, else by mobile number.
        String target = hasHnUserId() ? callPhoneDTO.getHnUserId() : callPhoneDTO.getMobile();
        map.put("targetUser", target);
        map.put("businessId", callPhoneDTO.getBusinessId());
        StatisticsHelper.sendEventWithMap("call_click", map);


        RequestManager.getInstance().createRequestService(IMNewApiService.class).sendCallMessage(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<PhoneCallDTO>(AppConstants.RequestTag.CALL_MESSAGE.tagName) {
                    @Override
                    public void onSuccess(final PhoneCallDTO phoneCallDTO) {
                        if (context instanceof Activity) {
                            UiUtil.dismissProgressDialog((Activity) context);
                        }
                        // Replies are dispatched by callType. Type 2 with a non-empty phone opens
                        // the dial dialog; type 1 goes through confirmation. Any other reply,
                        // including null or type 2 without a phone, only closes the progress
                        // dialog.
                        if (null != phoneCallDTO && phoneCallDTO.getPhone() != null && !"".equals(phoneCallDTO.getPhone())
                                && phoneCallDTO.getCallType() == 2) {
                            UiUtil.showCallDialog(context, phoneCallDTO.getPhone());
                        } else if (null != phoneCallDTO && phoneCallDTO.getCallType() == 1) {
                            // Runs on its own thread and saves nothing unless contact permission
                            // was granted in start.
                            savePhoneNumbers(phoneCallDTO.getPhoneNums());
                            // Any exception from building the dialog or writing the file is
                            // swallowed, so the flow just stops without a message.
                            try {
                                // Dismissing the previous dialog keeps repeated replies from
                                // stacking dialogs.
                                if (callDialog != null) {
                                    callDialog.dismiss();
                                }
                                if (!isActivityAlive(context)) {
                                    return;
                                }
                                callDialog = new CallSurePhoneNumDialog(context, phoneCallDTO.getMessage1(),
                                        phoneCallDTO.getMessage2(), dialogPhone, phoneCallDTO.getMinePhone(),
                                        dialogListener, phoneCallDTO.getMessageTitle(), phoneCallDTO.getMessage());
                                callDialog.show();
                                // When isShowFlag is false, the user is not asked to pick a
                                // number. The reply's minePhone is used at once, which also starts
                                // requestImCall.
                                if (!phoneCallDTO.isShowFlag()) {
                                    //发起拨打，走IM的拨打成功逻辑
                                    onDialogPhoneSelected(StringUtils.toSafeString(phoneCallDTO.getMinePhone()));
                                }
                                String flag = callPhoneDTO.getBusinessType();
                                // Only these three page types record the signed-in user's id in
                                // the "call_evaluation_user_id" file under the app's files
                                // directory.
                                if (PageType.SUPPLYDETAIL.getCode().equals(flag) ||
                                        PageType.BUYERORDER.getCode().equals(flag) ||
                                        PageType.OFFERRECEIVEDDETAIL.getCode().equals(flag)) {
                                    // 点击电话后,文件存userid
                                    SpUtils.writeToFile(HnUserInfoManager.getUserId(), StorageUtils.getFilesDirPath(HnApplicationLike.getAppContext()), "call_evaluation_user_id");
                                }

                            } catch (Exception e) {
                                //忽略异常
                            }
                        }
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        if (context instanceof Activity) {
                            UiUtil.dismissProgressDialog((Activity) context);
                        }
                        handleError(errno, errmsg);
                    }
                });
    }


    /**
     * An id counts only if it is not null, empty, "0" or the text "null". For example, "0" gives
     * false, so the requests fall back to mobile and linkMan.
     */
    private boolean hasHnUserId() {

        return callPhoneDTO.getHnUserId() != null && !"".equals(callPhoneDTO.getHnUserId())
                && !"0".equals(callPhoneDTO.getHnUserId()) && !"null".equals(callPhoneDTO.getHnUserId());
    }

    /**
     * Only the overload that carries a phone continues the flow; the no-argument onComplete does
     * nothing.
     */
    CacheCallback dialogListener = new CacheCallback() {
        @Override
        public void onComplete(String phone) {
            //在弹框拨打电话的回调中，用户选择拨打了电话
            onDialogPhoneSelected(phone);
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * 申请获取通讯录权限
     */
    public void start() {
        // context must be an Activity because requestContactPermission casts it.
        requestContactPermission();
    }


    private void requestContactPermission() {
        String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        PermissionUtils.Build((Activity) context)
                .setPermissions(mPermissionList)
                .setApplyPermissionType(ApplyPermissionType.PERMISSION_CONTACTS)
                .setRequestListener(new PermissionUtils.RequestListener() {
                    @Override
                    public void onRequestCallback(Boolean isPass) {
                        // The result is stored before requestCall runs, so a denial still places
                        // the call and only skips saving numbers.
                        hasContactPermission = isPass;
                        //无论是否获取到权限都进行拨打电话
                        requestCall();
                    }
                }).start();
    }


    private void onDialogPhoneSelected(final String minePhone) {
        // The timestamp is taken before the network request, so the elapsed time seen in
        // requestImCall's success includes the round trip.
        lastRequestTime = System.currentTimeMillis();
        if (null != callDialog) {
            callDialog.updateUi();
        }
        requestImCall(minePhone);
    }


    private void requestImCall(final String minePhone) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceFrom", sourceFrom);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        params.put("businessType", callPhoneDTO.getBusinessType());
        params.put("businessId", callPhoneDTO.getBusinessId());
        params.put("minePhone", minePhone);

        // Unlike requestCall, the target's id goes under toHnUserId, and hnUserId always stays the
        // caller's own id.
        if (!hasHnUserId()) {
            params.put("mobile", callPhoneDTO.getMobile());
            params.put("linkMan", callPhoneDTO.getLinkMan());
        } else {
            //有汇农宝id
            params.put("toHnUserId", callPhoneDTO.getHnUserId());
        }

        RequestManager.getInstance().createRequestService(IMNewApiService.class).startCall(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<PhoneCallDTO>(AppConstants.RequestTag.IM_CALL.tagName) {
                    @Override
                    public void onSuccess(final PhoneCallDTO phoneCallDTO) {
                        // Elapsed time is computed first; a null reply then ends here without
                        // dialing or closing the dialog.
                        long temp = System.currentTimeMillis() - lastRequestTime;
                        if (null == phoneCallDTO) {
                            return;
                        }
                        // Dials immediately when more than callDelayMillis has passed since the
                        // number was chosen. Otherwise dialPhone is posted to a Handler to run
                        // later.
                        if (temp > callDelayMillis) {
                            //间隔已超过callDelayMillis,立即拨打
                            dialPhone(phoneCallDTO.getNo400());
                        } else {
                            //否则延迟后再拨打
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialPhone(phoneCallDTO.getNo400());
                                }
                            }, (callDelayMillis - temp) / 1000);
                        }

                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // Shares error handling with requestCall, so a failed startCall also
                        // dismisses any open confirmation dialog.
                        handleError(errno, errmsg);
                    }
                });
    }


    /**
     * 错误码处理
     * 717400	用户未绑定手机号
     * 717401	直接提示errmsg
     * 717415/717416	当天拨打次数已用完，请使用聊生意
     * 717480/717481	提示并引导去实人认证
     * 717482/717483	提示并引导加入买家保障
     * 717484/717485	提示'我知道了'
     * 510999/500101/510998/500201/940000~940050	不做提示
     */
    public void handleError(int errno, String errmsg) {

        // Codes are checked in order. The final else covers every code not listed, so unknown
        // server errors still reach the user as a toast.
        if (errno == 717400) {//用户没有绑定手机号

            showBindPhoneDialog();

        } else if (717415 == errno) {//当天拨打次数已用完

            showCallLimitDialog();

        } else if (717416 == errno) {

            // This return and those in the 717480–717485 branches leave the method before the
            // dismissal at the end, so callDialog stays open in those cases.
            if (!isActivityAlive(context)) {
                return;
            }
            ButtonDialog.createOneButtonWithContent(context, dialogTitle,
                    callLimitMessage, null).show();

        } else if (717401 == errno) {
            UiUtil.showToast(errmsg);
        } else if (717480 == errno || 717481 == errno) {
            // The 717480–717485 dialogs show the server's own text, so a blank or null errmsg
            // shows nothing at all.
            if (StringUtils.toSafeString(errmsg).trim().isEmpty()) {
                return;
            }
            if (!isActivityAlive(context)) {
                return;
            }
            ButtonDialog.createTwoButtonFull(context, dialogTitle, StringUtils.toSafeString(errmsg),
                    confirmButtonText, realNameAuthText, new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            RedirectActivityUtil.redirectActivity(context, "advanceCertification", null);
                        }
                    }).show();

        } else if (717482 == errno || 717483 == errno) {
            if (StringUtils.toSafeString(errmsg).trim().isEmpty()) {
                return;
            }
            if (!isActivityAlive(context)) {
                return;
            }
            ButtonDialog.createTwoButtonFull(context, dialogTitle, StringUtils.toSafeString(errmsg),
                    confirmButtonText, buyerGuaranteeText, new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            RedirectActivityUtil.redirectActivity(context, "web",
                                    ServerUrls.DEPOSIT_MERCHANT_URL);
                        }
                    }).show();
        } else if (717484 == errno || 717485 == errno) {
            if (StringUtils.toSafeString(errmsg).trim().isEmpty()) {
                return;
            }
            if (!isActivityAlive(context)) {
                return;
            }
            ButtonDialog.createOneButtonWithTitle(context, dialogTitle, StringUtils.toSafeString(errmsg), confirmButtonText, (ButtonDialog.SingleButtonListener) null).show();
        } else if (BaseHttpObserver.RESPONSE_NO_ADVANCE_CERTIFICATION == errno || BaseHttpObserver.RESPONSE_NO_AUTHORIZATION == errno || errno == BaseHttpObserver.RESPONSE_RISK_USER_ERROR_CODE || errno == BaseHttpObserver.RESPONSE_LOW_VERSION_ERROR_CODE
                || (errno >= BaseHttpObserver.ERR_940000 && errno <= BaseHttpObserver.ERR_940050)) {
            //这些错误码不做提示
        } else {
            // Example: an unlisted errno with empty errmsg shows busyMessage; with errmsg "x" it
            // shows "x".
            String errorInfo = TextUtils.isEmpty(errmsg) ? busyMessage : errmsg;
            UiUtil.showToast(errorInfo);
        }

        // Reached after every branch except the early returns, so a failed request normally closes
        // the confirmation dialog too.
        if (null != callDialog) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }

        }

    }

    /**
     * Only the right button does anything: it opens EditBindPhoneActivity. Cancel and the left
     * button just close the dialog.
     */
    private void showBindPhoneDialog() {
        if (!isActivityAlive(context)) {
            return;
        }
        ButtonDialog.createTwoButtonFull(context, dialogTitle,
                "您的账号未绑定手机号,请先绑定手机号在进行拨号"
                , "暂不设置", "前往绑定", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        Intent intent = new Intent(context, EditBindPhoneActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }
                }).show();
    }

    /**
     * Public so other screens can show the daily-limit notice directly. Its right button calls
     * NavigationUtils.dialDefaultPhone.
     */
    public void showCallLimitDialog() {
        if (!isActivityAlive(context)) {
            return;
        }
        ButtonDialog.createTwoButtonFull(context, dialogTitle,
                callLimitMessageDetail
                , confirmButtonText, contactServiceText, new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        NavigationUtils.dialDefaultPhone(context);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {

                    }
                }).show();
    }


    /**
     * 去拨打电话
     */
    private void dialPhone(String no400) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. If
        // startActivity throws, the failure toast is shown and call_confirm is not logged.
        if (!isActivityAlive(context)) {
            return;
        }
        if (null != callDialog && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + no400));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            StatisticsHelper.onEvent("call_confirm");
        } catch (Exception e) {
            UiUtil.showToast(context.getString(R.string.dial_failed_tip));
        }
    }

    /**
     * Activity 是否存在
     */
    private boolean isActivityAlive(Context context){
        // Returns true only for an Activity that is not finishing. An application or service
        // context gives false, so every dialog guarded by this check is skipped.
        if(context instanceof Activity && context != null && !((Activity)context).isFinishing()){
            return true;
        }
        return false;
    }

    /**
     * 保存商户手机号码到通讯录
     */
    private void savePhoneNumbers(final List<String> phoneNumbers) {
        // Contacts are read and written on a new background thread so the callType 1 dialog can be
        // shown at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (hasContactPermission) {
                        String companyName = "丰禾通客户";

                        PhoneNumberStorage phoneNumberStorage = new PhoneNumberStorage(context);

                        //保存号码
                        if (phoneNumbers != null && phoneNumbers.size() > 0) {
                            // A match from hasContact means nothing is written. Otherwise every
                            // contact id stored under the name is deleted, and then the new list
                            // is added as one contact.
                            boolean isExist = phoneNumberStorage.hasContact(companyName, phoneNumbers);
                            if (!isExist) {
                                List<Integer> userPhoneIds = phoneNumberStorage.getContactIds(companyName);
                                // 如果原来存在相同企业且手机号不同,删除原来的所有手机号
                                if (userPhoneIds != null && userPhoneIds.size() > 0) {
                                    phoneNumberStorage.deleteContacts(userPhoneIds);
                                }
                                //存保存的号码-原来号码已去重,直接存
                                phoneNumberStorage.addContact(companyName, phoneNumbers);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while saving shows a toast that includes the exception message.
                    ToastUtils.showToast(context, "号码保存失败" + e.getMessage());
                }
            }
        }).start();

    }


}
