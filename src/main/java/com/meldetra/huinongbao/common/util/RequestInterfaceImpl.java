/*
 * Implements the RequestInterface callbacks that the shared HTTP library calls, supplying app-side
 * values and reacting to server results with app UI. Getters read from app singletons through the
 * application context: device id, login ticket, user id, channel, location, session id and base
 * URL. The event methods navigate or show dialogs on the activity that ActivityStackManager
 * reports as current or top. checkVersion and getIntegrationConfig start their own requests on the
 * RequestManager thread pool and handle the results on the Android main thread. The class keeps no
 * instance state, so its methods carry no required call order.
 */
package com.meldetra.huinongbao.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.chat.model.bean.IMMenuBean;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.activity.ServerMaintenanceActivity;
import com.meldetra.huinongbao.common.model.bean.IntegrationConfig;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.RiskMsgBean;
import com.meldetra.huinongbao.common.model.bean.RiskMsgDTO;
import com.meldetra.huinongbao.common.model.bean.ViolationDialogBean;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.update.AppUpdateTask;
import com.meldetra.huinongbao.entity.AppVersionEntity;
import com.meldetra.huinongbao.home.activity.GuideActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.WelcomeActivity;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.module.analytics.AnalyticsEnv;
import com.meldetra.huinongbao.analytics.core.AnalyticsUtils;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.DeviceUtil;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.widget.RiskUserNotifyDialog;
import com.dalvetro.common.http.RequestInterface;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提供rpc 给 library用
 */

public class RequestInterfaceImpl implements RequestInterface {


    /**
     * Log tag for the error lines written when no suitable activity is available to host a page or
     * dialog.
     */
    private static final String TAG = "RequestInterfaceImpl";


    @Override
    public String getClientEnv() {
        // The environment name is a fixed value; nothing here varies it by build or configuration.
        return "pro";
    }

    @Override
    public String getDefaultBaseUrl() {
        return ServerUrls.truffleBaseUrl;
    }


    @Override
    public String getDeviceId() {
        // Every context-dependent getter uses the application context, so these values can be read
        // without any activity alive.
        return DeviceUtil.getDeviceId(HnApplicationLike.getAppContext());
    }


    @Override
    public int getAppNetworkInterval() {
        return ServerConfig.getNetInterval(HnApplicationLike.getAppContext());
    }

    @Override
    public String getHnUserTicket() {

        return HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
    }

    @Override
    public String getHnUserId() {

        return HnUserInfoManager.getUserId();
    }

    /**
     * Reacts to a request the library reports as needing login. Tags in the list stop silently.
     * Any other tag is logged as a ticket_login event, the user is logged out through logout2, and
     * a login page is opened unless one is already current or no context was given.
     */
    @Override
    public void showLogin(Context context, String flag) {

        //请求以下接口，不跳转到登录页面
        if (AppConstants.RequestTag.GET_USER_INFO_ONMAIN.tagName.equals(flag)
                || AppConstants.RequestTag.GET_USER_CONFIG.tagName.equals(flag)
                || AppConstants.RequestTag.IM_CLOSE_DIALOG.tagName.equals(flag)
                || AppConstants.RequestTag.IM_INTENT_READ_FLAG.tagName.equals(flag)
                || AppConstants.RequestTag.IM_SEND_WELCOME_TIPS.tagName.equals(flag)
                || AppConstants.RequestTag.GET_NOTIFICATION_UNREAD_NUM.tagName.equals(flag)
        ) {
            // Returning before the analytics event means these background requests are neither
            // counted nor able to log the user out.
            return;
        }
        StatisticsHelper.sendEventWithKeyValue("ticket_login", "tag", flag);

        // This runs after the event is sent, so a second expired-ticket request while the login
        // page is showing is still counted but neither logs out again nor stacks another login
        // page.
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity instanceof LoginActivity) {
            return;
        }

        // A null context stops before logout2, so the stored login is kept in that case.
        if (context == null)
            return;
        HnUserInfoManager.logout2(HnApplicationLike.getAppContext());
        // From the purchase publishing page only the login page is pushed, so backing out of login
        // returns there; elsewhere HomeActivity is started underneath LoginActivity, so leaving
        // login lands on home.
        if (ifGoBackUi()) {
            Intent intent = new Intent(context, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called from a
            // non-activity context, which the caller may pass here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivities opens the intents in array order with the last one on top, so
            // LoginActivity is shown above HomeActivity.
            context.startActivities(new Intent[]{intent, loginIntent});
        }
    }

    /****
     * 判断当前发布询货界面是否返回上级界面
     */
    private boolean ifGoBackUi() {
        // True only when the current activity is the purchase publishing page; a null current
        // activity gives false.
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity instanceof PublishPurchaseOrdersActivity) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public String getAppChannel() {
        return HnChannelReaderUtil.getChannel(HnApplicationLike.getAppContext());
    }

    @Override
    public String getFocusActivity(Context context) {

        // Prefers the analytics page name. When that is empty and a context exists, it falls back
        // to the context's simple class name, e.g. "HomeActivity"; with a null context whatever
        // getPageName returned is passed back.
        String pageName = AnalyticsUtils.getPageName(context);
        if (StringUtils.isEmpty(pageName) && context != null) {
            return context.getClass().getSimpleName();
        }
        return pageName;
    }

    @Override
    public void onNetworkEvent(String eventId, Map<String, String> args, int durationOnEvent) {
        // Forwards request timing to analytics unchanged; durationOnEvent keeps the unit the
        // library supplies.
        StatisticsHelper.sendTimedEvent(eventId, args, durationOnEvent);
    }

    @Override
    public void checkVersion(String tag, String msg) {
        // The version request below carries this same tag, so returning here keeps its own
        // response from starting yet another version request.
        if (AppConstants.RequestTag.GET_APP_VERSION.tagName.equals(tag)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "1");
        params.put("versionCode", AppInfoUtil.getVersionCode(HnApplicationLike.getAppContext()));
        params.put("versionOS", Build.VERSION.RELEASE);
        // The request runs on the library's request thread pool and its callbacks on the main
        // thread, where the toast and update handling are run.
        RequestManager.getInstance().createRequestService(CommonNewApiService.class).getAppVersion(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AppVersionEntity>(AppConstants.RequestTag.GET_APP_VERSION.tagName) {

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // msg is toasted on failure and on success with a body; a success with a
                        // null body shows nothing.
                        UiUtil.showToast(msg);

                    }

                    @Override
                    public void onSuccess(AppVersionEntity data) {
                        if (data != null) {

                            // The update task is constructed and not stored here; the integer
                            // argument is passed through unchanged.
                            new AppUpdateTask(data, 1);
                            UiUtil.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Fetches the combined server configuration, sending the locally stored config version. On
     * success each setting is written to PrefsUtils2 and to MemoryCache under the same key, so
     * code reading either store sees the same value.
     */
    @Override
    public void getIntegrationConfig() {

        Map<String, Object> params = new HashMap<>();
        String configVersion = ServerConfig.getConfigValue(HnApplicationLike.getAppContext(), "version");
        params.put("version", StringUtils.isEmpty(configVersion) ? "0" : configVersion);
        RequestManager.getInstance().createRequestService(ApiService.class).getIntegrationConfig(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IntegrationConfig>(AppConstants.RequestTag.GET_INTEGRATION_CONFIG.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        // A failure only goes through the base observer, so all earlier stored
                        // settings stay as they were.
                        super.onFail(code, message);

                    }

                    @Override
                    public void onSuccess(IntegrationConfig data) {
                        // A null body leaves every stored setting untouched.
                        if (data == null) return;

                        // 账号登录注册入口的控制开关
                        PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "LoginOrRegisterSwitch", data.isLoginOrRegisterSwitch());
                        MemoryCache.getInstance().putPermanent("LoginOrRegisterSwitch", data.isLoginOrRegisterSwitch());

                        //存储统一的配置
                        IntegrationConfig.CommonConfigsBean configBean = data.getCommonConfigs();
                        // Without commonConfigs, the server_config, chat_in_strict_model and
                        // youxuan_icon_switch entries keep their earlier values.
                        if (configBean != null) {
                            // The whole commonConfigs bean is stored as one JSON string; the same
                            // serialization is produced again for the memory copy.
                            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "server_config", JsonUtil.toJson(configBean));
                            MemoryCache.getInstance().putPermanent("server_config", JsonUtil.toJson(configBean));

                            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "chat_in_strict_model", configBean.isChatInitStrictModeSwitch());
                            MemoryCache.getInstance().putPermanent("chat_in_strict_model", configBean.isChatInitStrictModeSwitch());

                            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "youxuan_icon_switch", configBean.isYxTagSwitch());
                            MemoryCache.getInstance().putPermanent("youxuan_icon_switch", configBean.isYxTagSwitch());
                        }

                        // An empty awakenPage does not overwrite one stored earlier.
                        if (!StringUtils.isEmpty(data.getAwakenPage())) {
                            PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "awakenPage", data.getAwakenPage());
                            MemoryCache.getInstance().putPermanent("awakenPage", data.getAwakenPage());
                        }

                    }
                });
    }

    @Override
    public String getLocation() {

        LocationDTO locationDTO = LocationManager2.getInstance().getLastLocation();
        if (locationDTO != null) {
            // Longitude comes first, e.g. lng 120.1 and lat 30.2 give "120.1|30.2"; with no last
            // location the result is an empty string.
            return locationDTO.getLng() + "|" + locationDTO.getLat();
        }
        return "";
    }

    @Override
    public String getSessionId() {
        return AnalyticsEnv.getInstance().getSessionId();
    }


    /**
     * Shows a promotional image dialog built from adJson on the current activity. imageUrl and
     * jumpLink must both be non-empty. Showing, clicking and closing the dialog send popad_show,
     * popad_click and popad_cancel events carrying the link.
     */
    @Override
    public void showAdDialog(String adJson) {
        if (StringUtils.isEmpty(adJson)) {
            return;
        }
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        // A finishing or missing activity is skipped, because a dialog cannot be shown reliably on
        // a window that is going away.
        if (activity != null && !activity.isFinishing()) {
            try {
                JSONObject jsonObject = JSON.parseObject(adJson);
                String imageUrl = jsonObject.getString("imageUrl");
                String jumpLink = jsonObject.getString("jumpLink");
                String imageSize = jsonObject.getString("imageSize");
                // imageSize is "width*height" and heightRatio is height over width, e.g. "750*1000"
                // gives 1.333; any other shape leaves 0. A missing imageSize or bad JSON lands in
                // the empty catch and no dialog is shown.
                String[] imgWH = imageSize.split("\\*");
                double heightRatio = 0;
                if (imgWH.length == 2) {
                    heightRatio = StringUtils.toDouble(imgWH[1]) / StringUtils.toDouble(imgWH[0]);
                }
                // Both fields are required; heightRatio can still be 0 here when imageSize did not
                // split into exactly two parts.
                if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(jumpLink)) {
                    ImageDialog imageDialog = new ImageDialog(activity, imageUrl, jumpLink, heightRatio);
                    imageDialog.setOnClickListener(new ImageDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            Map<String, String> par = new HashMap<>();
                            par.put("url", StringUtils.nullSafe((Object) jumpLink));
                            StatisticsHelper.sendEventWithMap("popad_click", par);

                        }
                    });

                    imageDialog.setOnClickCloseListener(() -> {
                        Map<String, String> par = new HashMap<>();
                        par.put("url", StringUtils.nullSafe((Object) jumpLink));
                        StatisticsHelper.sendEventWithMap("popad_cancel", par);
                    });
                    // popad_show is sent only after show() returns, so an exception from show
                    // lands in the catch with no event.
                    imageDialog.show();
                    Map<String, String> par = new HashMap<>();
                    par.put("url", StringUtils.nullSafe((Object) jumpLink));
                    StatisticsHelper.sendEventWithMap("popad_show", par);
                }


            } catch (Exception e) {
            }

        }


    }

    /**
     * Picks a host activity, then builds a non-cancelable dialog from riskMsgJson with one or two
     * buttons, where the service button opens serviceJump.
     */
    @Override
    public void showNewRiskUserDialog(String riskMsgJson, String extra) {
        Activity currentActivity = ActivityStackManager.getInstance().getCurrentActivity();
        // On the chat page, extra's appMenu decides the host. Unless the menu has both enter and
        // createSession true, the dialog goes to the previous activity instead, e.g. enter true
        // with createSession false.
        if (currentActivity instanceof P2PMessageActivity) {
            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = JSON.parseObject(extra);
                String menuContent = jsonObject.getString("appMenu");
                IMMenuBean imMenuBean = JSON.parseObject(menuContent, IMMenuBean.class);
                if (imMenuBean != null && !(imMenuBean.enter && imMenuBean.createSession)) {
                    int size = ActivityStackManager.getInstance().getActivities().size();
                    // The switch needs more than one activity on the stack; with only the chat
                    // page, the dialog stays on it.
                    if (size > 1) {
                        currentActivity = ActivityStackManager.getInstance().getPreviousActivity();
                    }
                }
            }
        }

        final Activity activity = currentActivity;
        if (activity != null) {
            final RiskMsgBean riskMsgBean = JsonUtil.fromJson(riskMsgJson, RiskMsgBean.class);
            if (riskMsgBean != null) {
                ButtonDialog dialog = null;
                // Two buttons appear only when both texts are present. With exactly one text, that
                // text labels a single button; with neither, dialog stays null and nothing is
                // shown.
                if (TextUtils.isEmpty(riskMsgBean.getCloseText()) || TextUtils.isEmpty(riskMsgBean.getServiceText())) {
                    if (!TextUtils.isEmpty(riskMsgBean.getCloseText()) || !TextUtils.isEmpty(riskMsgBean.getServiceText())) {
                        // The close text wins when present, but either way the single button
                        // redirects to serviceJump.
                        String buttonText = !TextUtils.isEmpty(riskMsgBean.getCloseText()) ? riskMsgBean.getCloseText() : riskMsgBean.getServiceText();
                        dialog = ButtonDialog.createOneButtonWithTitle(activity, riskMsgBean.getTitle(), riskMsgBean.getContent(), buttonText, new ButtonDialog.SingleButtonListener() {
                            public void onClickButton() {
                                RedirectActivityUtil.redirectActivity(activity, riskMsgBean.getServiceJump());
                            }

                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    // Only the right (service) button is given an action here; the left button
                    // keeps the behaviour the listener class provides.
                    dialog = ButtonDialog.createTwoButtonFull(activity, riskMsgBean.getTitle(), riskMsgBean.getContent(), riskMsgBean.getCloseText(), riskMsgBean.getServiceText(), new  ButtonDialog.EmptyTwoButtonListener() {
                        public void onClickRightButton() {
                            RedirectActivityUtil.redirectActivity(activity, riskMsgBean.getServiceJump());
                        }
                    });
                }

                if (dialog != null) {
                    // Not cancelable, so back or an outside tap cannot dismiss it; the user must
                    // press a button.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Shows a RiskUserNotifyDialog with the raw JSON and type on any non-null current activity.
     * When the message is about the user and the chat page is current, a full-size black view is
     * first laid over the page content.
     */
    @Override
    public void showRiskUserDialog(String type, String riskMsgJson) {
        Activity ctx = ActivityStackManager.getInstance().getCurrentActivity();
        if (ctx != null) {
            RiskMsgDTO riskMsg = JsonUtil.fromJson(riskMsgJson, RiskMsgDTO.class);
            if (riskMsg != null && riskMsg.isSelf() && ctx instanceof P2PMessageActivity) {
                // android.R.id.content is the activity's content container; the view is added
                // last, so it draws above the existing page.
                ViewGroup contentGroup = (ViewGroup) ctx.getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentGroup != null) {
                    View shadowView = new View(ctx);
                    shadowView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    shadowView.setBackgroundResource(R.color.black);
                    contentGroup.addView(shadowView);
                }
            }

            // The dialog is created even when riskMsgJson failed to parse; it receives the raw
            // string rather than the parsed object.
            RiskUserNotifyDialog notifyDialog = new RiskUserNotifyDialog(ctx, riskMsgJson, type);
            notifyDialog.show();
        }
    }

    @Override
    public void showServerMaintenance(String content) {
        Activity ctx = ActivityStackManager.getInstance().getCurrentActivity();
        // The welcome and guide pages are excluded, so maintenance never opens over them; in those
        // cases, and when no activity exists, only an error line is logged.
        if (ctx != null && !(ctx instanceof WelcomeActivity) && !(ctx instanceof GuideActivity)) {
            ctx.startActivity(ServerMaintenanceActivity.buildIntent(ctx, content));
        } else {
            Logger.error(TAG, "当前没有Activity无法进行，ops");
        }
    }

    /**
     * Uses the top activity rather than the current one. Both buttons finish that page when
     * isClosePage is set, and the right button then opens the violation web page.
     */
    @Override
    public void showViolationDialog(String title, String violationDTOJsonStr) {
        ViolationDialogBean violationDTO = JsonUtil.fromJson(violationDTOJsonStr, ViolationDialogBean.class);
        final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity != null) {
            String showDialogContent;
            final boolean isClosePage;
            if (violationDTO != null) {
                // An empty dialogContent falls back to the bundled violation tip string.
                showDialogContent = StringUtils.isEmpty(violationDTO.getDialogContent()) ? topActivity.getString(R.string.violation_dialog_tip) : violationDTO.getDialogContent();
                isClosePage = violationDTO.isClosePage();
            } else {
                showDialogContent = topActivity.getString(R.string.violation_dialog_tip);
                // A null or unparsable payload uses the default tip and closes the page.
                isClosePage = true;
            }

            ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(topActivity, topActivity.getString(R.string.tip), showDialogContent, topActivity.getString(R.string.i_known), topActivity.getString(R.string.view_detail), new  ButtonDialog.EmptyTwoButtonListener() {
                public void onCancel() {
                }

                public void onClickLeftButton() {
                    if (isClosePage) {
                        topActivity.finish();
                    }

                }

                public void onClickRightButton() {
                    if (isClosePage) {
                        topActivity.finish();
                    }

                    // The redirect runs after finish() has been called on the same activity, which
                    // is still used as the launching context.
                    RedirectActivityUtil.redirectActivity(topActivity, "web", ServerUrls.violationUrl);
                }
            });
            buttonDialog.show();
        } else {
            Logger.error(TAG, "当前没有Activity无法进行，ops");
        }
    }

    /**
     * Offers advance certification on the current activity. When that activity is
     * CustomerManagementActivity, it is finished on cancel, on the left button and on the right
     * button, where the right button first starts certification.
     */
    @Override
    public void showAdvanceCertification() {
        final Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity != null) {
            ButtonDialog.createTwoButtonFull(activity, activity.getString(R.string.tip), activity.getString(R.string.need_advance_certification_tip), activity.getString(R.string.cancel), activity.getString(R.string.certification_now), new  ButtonDialog.EmptyTwoButtonListener() {
                public void onCancel() {
                    if (activity != null && activity instanceof CustomerManagementActivity) {
                        activity.finish();
                    }

                }

                public void onClickLeftButton() {
                    // The left button reuses onCancel so both exits behave the same.
                    onCancel();
                }

                public void onClickRightButton() {
                    activity.startActivity(new Intent(activity, AdvanceCertificationActivity.class));
                    if (activity != null && activity instanceof CustomerManagementActivity) {
                        activity.finish();
                    }

                }
            }).show();
        } else {
            // Without a current activity nothing is shown, only logged.
            Logger.error(TAG, "当前没有Activity无法进行，ops");
        }
    }
}
