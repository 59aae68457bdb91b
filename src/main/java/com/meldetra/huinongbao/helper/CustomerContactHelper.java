/*
 * Checks with the server whether the user may contact a customer, then places a call or opens a
 * chat, and turns refusal codes into upgrade prompts. contactCustomer shows a loading indicator,
 * sends the login ticket and target user id to checkEnquiryValid, and handles the reply on the
 * main thread. The integer pageType is mapped to a PageType entry for the call's business type and
 * the chat event's source label. It also picks the source text of the 70001 popup. Both static
 * dialogs lead to the trade payment web page.
 */
package com.meldetra.huinongbao.helper;

import android.app.Activity;
import android.app.Dialog;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.ContactPermissionDialog;
import com.meldetra.huinongbao.widget.VIPManagerDialog;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class CustomerContactHelper {

    public static final String CALL_TYPE = "call";
    public static final String CHAT_TYPE = "chat";
    /**
     * Held statically so the membership dialog's button callbacks can reach it. Both buttons and
     * cancel clear it after dismissing.
     */
    private static ButtonDialog dialog;

    /**
     * Package-private entry point to the VIP dialog, also used by the failure handler below.
     */
    static void showVipPrompt(Activity activity,String message){
        showVipManagerDialog(activity,message);
    }

    /**
     * The dialog is built in every case but shown only when the activity is not finishing. Its
     * button closes it and opens the trade payment page.
     */
    private static void showVipManagerDialog(final Activity activity,String message) {
        Dialog hnbVipDialog = new VIPManagerDialog.Builder(activity)
                .setTitle("")
                .setIconImage(null)
                .setContent(message)
                .setmBtnText("立即开通")
                .setOneButtonListener(new VIPManagerDialog.onClickOneButtonListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickButton(Dialog dialog) {
                        dialog.dismiss();
                        activity.startActivity(BaseWebViewActivity.buildIntent(activity, ServerUrls.tradePayUrl));
                    }
                }).build(1);
        if (!activity.isFinishing())
            hnbVipDialog.show();
    }


    /**
     * Assigned to the static field before show so the listener, which runs later, can dismiss it.
     * Every button and cancel clears the field. On a finishing activity the field is reset and
     * nothing is shown.
     */
    private static void showMembershipDialog(final Activity activity, String message) {
        dialog = ButtonDialog.createTwoButtonWithTitle(activity, message,
                "知道了", "去会员中心",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        dialog = null;
                    }

                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                        dialog = null;
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        dialog = null;
                        activity.startActivity(BaseWebViewActivity.buildIntent(activity,
                                ServerUrls.tradePayUrl));
                    }
                });
        if (!activity.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }
    }


    /**
     * 校验联系权限后，按方式打电话或发起聊天
     */
    public static void contactCustomer(final BaseActivity activity, final String method,
                                       final String hnUserId,final int pageType) {
        if (activity == null) {
            return;
        }
        // A null or empty method or user id returns before the loading indicator appears.
        if (StringUtils.isEmpty(method) || StringUtils.isEmpty(hnUserId)) {
            return;
        }

        activity.showLoading(false, true);

        Map<String, Object> map = new HashMap<>();
        map.put("ticket", StringUtils.toSafeString(HnUserInfoManager.getLoginTicket()));
        map.put("toUserId", hnUserId);
        // Only pageType 2 adds type = 1 to the request.
        if (pageType == 2) {
            map.put("type", 1);
        }

        RequestManager.getInstance()
                .createRequestService(MineNewApiService.class)
                .checkEnquiryValid(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object data) {
                        // A finishing activity returns before hideLoading.
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();
                        // A method other than call or chat hides the indicator and does nothing
                        // more.
                        switch (StringUtils.toSafeString(method)) {
                            case CALL_TYPE: {
                                CallPhoneDTO dto = new CallPhoneDTO();
                                dto.setBusinessId(hnUserId);
                                // pageType 1 to 4 picks the business type; for any other value
                                // setBusinessType is never called.
                                if (pageType == 1) {
                                    dto.setBusinessType(PageType.SHOPFLOW.getCode());
                                } else if (pageType == 2) {
                                    dto.setBusinessType(PageType.INTENT_CUSTOMER.getCode());
                                } else if (pageType == 3) {
                                    dto.setBusinessType(PageType.OLD_CUSTOMER.getCode());
                                } else if (pageType == 4) {
                                    dto.setBusinessType(PageType.CUSTOMER_DETAILS.getCode());
                                }
                                dto.setHnUserId(hnUserId);
                                new CallPhoneHelper(activity, dto, "").start();
                                break;
                            }
                            case CHAT_TYPE: {
                                // Opens the chat with the user id and a fixed source label; the
                                // pageType mapping below feeds only the analytics event.
                                ImSessionHelper.startConsultFrom(activity, StringUtils.toSafeString(hnUserId), null,
                                        "客户管理");

                                Map<String, String> eventParams = new HashMap<>();
                                // Same mapping for the event's from key; outside 1 to 4 only
                                // targetUser is sent.
                                if (pageType == 1) {
                                    eventParams.put("from", PageType.SHOPFLOW.getMsg());
                                } else if (pageType == 2) {
                                    eventParams.put("from", PageType.INTENT_CUSTOMER.getMsg());
                                } else if (pageType == 3) {
                                    eventParams.put("from", PageType.OLD_CUSTOMER.getMsg());
                                } else if (pageType == 4) {
                                    eventParams.put("from", PageType.CUSTOMER_DETAILS.getMsg());
                                }
                                eventParams.put("targetUser", hnUserId);
                                StatisticsHelper.sendEventWithMap("chat_click", eventParams);
                            }
                            break;
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();

                        // Listed codes get their own prompt and skip super.onFail; only unlisted
                        // codes reach the base handling. 70001 shows the permission dialog and
                        // logs partner_pop. 70002, 71002 and 70004 show the VIP dialog with the
                        // server message. 70005 and 71001 show the membership dialog.
                        switch (code) {
                            case 70001:
                                new ContactPermissionDialog(activity, StringUtils.toSafeString(code),
                                        "加入买家保障才能继续联系买家",
                                        "据统计，87%的买家会首选买家保障商家交易哦！",
                                        "我要加入", new ContactPermissionDialog.BtnClickListener() {
                                    @Override
                                    public void onBtnClick() {
                                        StatisticsHelper.sendEventWithKeyValue("partner_join",
                                                "from", pageType == 1 ? "我的访客_弹窗" : "意向客户_弹窗");
                                    }
                                }).show();
                                StatisticsHelper.sendEventWithKeyValue("partner_pop", "from",
                                        pageType == 1 ? "我的访客_弹窗" : "意向客户_弹窗");
                                break;
                            case 70002:
                            case 71002:
                                showVipPrompt(activity,msg);
                                break;
                            case 70004:
                                showVipPrompt(activity,msg);
                                break;
                            case 70005:
                            case 71001:
                                showMembershipDialog(activity, msg);
                                break;
                            default:
                                super.onFail(code, msg);
                        }
                    }
                });
    }
}
