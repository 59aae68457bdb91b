/*
 * Gates mass messaging behind a membership check and shows membership prompts when the check
 * fails. checkMembership decides locally from the cached VIP and pre-VIP flags. The other entry
 * points ask the server through checkGroupSendingValid and open the mass-send screens on success.
 * On failure, codes 71001, 71002 and 71003 become dialogs, and any other code goes to the base
 * observer's handling. The dialogs need a live Activity and are skipped when it is null or
 * finishing.
 */
package com.meldetra.huinongbao.chat.session;

import android.app.Activity;
import android.app.Dialog;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.activity.ChooseMassUserActivity;
import com.meldetra.huinongbao.chat.activity.GroupForwardRecordsActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.mine.activity.MassSendToActivity;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.JoinMemberDialog;
import com.meldetra.huinongbao.widget.VIPManagerDialog;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

/**
 * 群发前身份校验 + 会员引导弹窗
 *
 * 用法：
 *   if (MassSendGuard.checkMembership(activity)) { 进入群发 }
 *   MassSendGuard.sendMassToCustomers(activity, hasCustomers, accountType, loginFrom, from);
 *   MassSendGuard.checkAndSendMass(activity, authType);
 *   MassSendGuard.checkMembershipThen(activity, observer);
 */
public class MassSendGuard {
    /**
     * Package-visible entry to the VIP dialog; callers may pass the server's failure message, and
     * an empty one is replaced by a default text.
     */
    static void showVipHint(Activity activity, String msg) {
        showVipDialog(activity, msg);
    }

    private static void showVipDialog(Activity activity,
                                      String content) {
        if (activity == null) {
            return;
        }
        // The source label only feeds the vip_dialog and vip_join analytics events; screens other
        // than the two checked here report "未知".
        String emFromName;
        if (activity instanceof GroupForwardRecordsActivity) {
            emFromName = "记录详情";
        } else if (activity instanceof CustomerManagementActivity) {
            emFromName = "客户管理";
        } else {
            emFromName = "未知";
        }
        if (StringUtils.isEmpty(content)) {
            content = "目前仅对农批通特定会员开放哦！";
        }
        // Tapping the single button dismisses the dialog, opens the trade payment page in a web
        // view and logs vip_join with the same source label.
        Dialog reasonDialog = new VIPManagerDialog.Builder(activity)
                .setTitle("")
                .setIconImage(null)
                .setContent(content)
                .setmBtnText("申请权益")
                .setOneButtonListener(new VIPManagerDialog.onClickOneButtonListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onClickButton(Dialog dialog) {
                        dialog.dismiss();
                        activity.startActivity(BaseWebViewActivity.buildIntent(activity, ServerUrls.tradePayUrl));
                        StatisticsHelper.sendEventWithKeyValue("vip_join", "from", emFromName);
                    }
                }).build(1);
        // The vip_dialog event is logged only when the dialog is really shown, so a finishing
        // activity neither shows the dialog nor counts it.
        if (!activity.isFinishing()) {
            reasonDialog.show();
            StatisticsHelper.sendEventWithKeyValue("vip_dialog", "from", emFromName);
        }
    }

    /**
     * Entry from customer lists: with no customers, or with loginFrom 2, it only shows a toast;
     * otherwise it runs the server check and opens the recipient screens. The null-activity check
     * comes after the toasts because toasts need no activity.
     */
    public static void sendMassToCustomers(Activity activity, boolean hasCustomers,
                                           int accountType, int loginFrom, String from) {

        if (hasCustomers) {
            if (loginFrom == 2) {
                UiUtil.showToast("未登录访客无法联系，请将筛选条件改为登录访客");
            } else {
                if (null == activity) {
                    return;
                }
                checkAndChooseMassUser(activity, accountType, from);
            }
        } else {
            UiUtil.showToast("当前条件下无客户，请刷新后重试");
        }

    }


    /**
     * Returns true for VIP users without any dialog. Everyone else gets false. With a non-null
     * activity they also see a dialog: pre-VIP users get a "not yet effective" prompt linking to
     * the member center, and others get the join-member dialog. A null activity gives false with
     * no dialog.
     */
    public static boolean checkMembership(Activity activity) {
        if (HnUserInfoManager.isVip()) {
            return true;
        }
        if (activity == null) {
            return false;
        }
        if (!HnUserInfoManager.isVip()) {
            if (HnUserInfoManager.isPreVip()) {
                ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(activity, "提示", "您的会员身份暂未生效，具体请查看会员中心", "关闭", "会员中心", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        RedirectActivityUtil.redirectActivity(activity, "web", ServerUrls.tradeUserUrl);
                    }
                });
                if (!activity.isFinishing()) {
                    buttonDialog.show();
                }
            } else {
                Dialog reasonDialog = new JoinMemberDialog(activity, "客户管理弹窗");
                if (!activity.isFinishing()) {
                    reasonDialog.show();
                    StatisticsHelper.sendEventWithKeyValue("vip_dialog", "from", "客户管理");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the tip for the 71001 result; its right button opens the member-center page. Off the
     * main thread it does nothing, so a caller on a background thread gets no dialog at all.
     */
    private static void showEffectiveTipDialog(String msg, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (MainHandler.isMainThread()) {
            ButtonDialog.createTwoButtonFull(activity
                    , activity.getString(R.string.tip)
                    , msg, activity.getString(R.string.i_known), "查看生效时间", new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onClickLeftButton() {
                            onCancel();
                        }

                        @Override
                        public void onClickRightButton() {
                            RedirectActivityUtil.redirectActivity(activity, "web", ServerUrls.tradeUserUrl);
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks the server whether mass sending is allowed before picking recipients. On success, a
     * source equal to "mass_from_old_customer" opens MassSendToActivity with auth type 0. Any
     * other source opens ChooseMassUserActivity with the account type and source passed through.
     */
    private static void checkAndChooseMassUser(Activity activity, int accountType, String from) {
        RequestManager.getInstance().createRequestService(MineNewApiService.class).checkGroupSendingValid()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECKING_STATEUS.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (StringUtils.toStr(from).equals("mass_from_old_customer")) {
                            MassSendToActivity.start(activity, 0);
                        } else {
                            activity.startActivity(ChooseMassUserActivity.buildIntent(activity, accountType, from));
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg) {
                        // Failure routing shared by all three server checks: 71002 or 71003 shows
                        // the VIP dialog with the server message, 71001 shows the effective-time
                        // tip, and other codes fall back to BaseHttpObserver's default failure
                        // handling.
                        if (ret == 71002 || ret == 71003) {
                            showVipHint(activity, msg);
                        } else if (ret == 71001) {
                            showEffectiveTipDialog(msg, activity);
                        } else {
                            super.onFail(ret, msg);
                        }
                    }
                });
    }

    /**
     * Same server check as checkAndChooseMassUser, but success goes straight to MassSendToActivity
     * with the caller's auth type instead of choosing by source.
     */
    public static void checkAndSendMass(Activity activity, int authType) {
        RequestManager.getInstance().createRequestService(MineNewApiService.class).checkGroupSendingValid()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECKING_STATEUS.tagName) {
                    @Override
                    public void onFail(int ret, String msg) {
                        if (ret == 71002 || ret == 71003) {
                            showVipHint(activity, msg);
                        } else if (ret == 71001) {
                            showEffectiveTipDialog(msg, activity);
                        } else {
                            super.onFail(ret, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        MassSendToActivity.start(activity, authType);
                    }
                });
    }

    /**
     * Runs the server check and forwards only success, with the server's string, to nextOb.
     * Failures are handled here with dialogs and never reach nextOb, and a null nextOb makes
     * success a no-op.
     */
    public static void checkMembershipThen(Activity activity, BaseHttpObserver nextOb) {
        RequestManager.getInstance().createRequestService(MineNewApiService.class).checkGroupSendingValid()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CHECKING_STATEUS.tagName) {
                    @Override
                    public void onSuccess(String s) {
                        if (nextOb != null) {
                            nextOb.onSuccess(s);
                        }
                    }

                    @Override
                    public void onFail(int ret, String msg) {
                        if (ret == 71002 || ret == 71003) {
                            showVipHint(activity, msg);
                        } else if (ret == 71001) {
                            showEffectiveTipDialog(msg, activity);
                        }else {
                            super.onFail(ret, msg);
                        }
                    }
                });
    }
}
