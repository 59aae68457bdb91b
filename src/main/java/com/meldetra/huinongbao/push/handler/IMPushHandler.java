/*
 * Routes IM chat push payloads, parsed into IMPushEntity, either to an in-app popup or to a system
 * notification that opens the matching chat screen. dispatchEntity tries the popup first and then
 * the notification; neither is used while the user is already looking at that sender's chat, and
 * popups are also held back while the IM tab is showing. isChatOpenFor and buildChatIntent derive
 * the chat account from the sender id in the same way, and isChatActivityFor compares against the
 * "account" extra that buildChatIntent stores, so these three must stay in step. A per-instance
 * counter gives each notification its own id, tag and PendingIntent request code.
 */
package com.meldetra.huinongbao.push.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.uikit.session.activity.BaseMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2OMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.HomeTabAction;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.notice.NoticeWindowManager;
import com.meldetra.huinongbao.notice.PushListener;
import com.meldetra.huinongbao.popup.AutoHidePopup;
import com.meldetra.huinongbao.popup.SamplePopup;
import com.meldetra.huinongbao.push.bean.IMPushEntity;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMPushHandler implements PushListener {
    public static final String TYPE_OFFICIAL = "official";
    public static final String TYPE_IM = "im";

    /**
     * Passed as both the channel id and the channel name for every notification posted here.
     */
    public static final String DEFAULT_CHANNEL_ID = "Default";
    public static final String DEFAULT_CHANNEL_NAME = "Default";

    private final String logTag = "IMPushHandler";
    private final String NOTIFY_TAG_PREFIX = "im_";
    private final String DEFAULT_TITLE = "IM聊天通知";

    @Override
    public void onObjectMessage(String message) {
        IMPushEntity entity = JSON.parseObject(message, IMPushEntity.class);
        if (entity != null) {
            dispatchEntity(entity);
        }
    }

    @Override
    public void onArrayMessage(String message) {
        List<IMPushEntity> entities = JSON.parseArray(message, IMPushEntity.class);
        // Only the first entity of an array payload is handled; a null or empty array is ignored.
        if (entities != null && entities.size() > 0) {
            dispatchEntity(entities.get(0));
        }
    }

    /**
     * True only when the tracked activity is a HomeActivity currently showing its IM tab;
     * shouldShowDialog uses it to suppress popups there.
     */
    private boolean isImTabActive() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof HomeActivity)) {
            return false;
        }
        HomeActivity home = (HomeActivity) activity;
        return home.getCurrentTab() == HomeTabAction.TabIndex.IM;
    }

    private void dispatchEntity(IMPushEntity entity) {
        if (entity == null) {
            return;
        }
        // With no tracked activity there is nothing to host a popup or build an intent from, so
        // the push is dropped.
        Activity context = ActivityStackManager.getInstance().getCurrentActivity();
        if (context == null) {
            return;
        }
        Logger.debug(logTag, entity.toString());
        if (shouldShowDialog(context, entity)) {
            showDialog(context, entity);
        } else if (shouldNotify(context, entity)) {
            postNotification(context, entity);
        }
    }

    /**
     * In the foreground with msgHandle 0, no notification is posted; in the foreground with the
     * sender's chat already open, none is posted either. In every other case a notification is
     * posted, including whenever the activity is not on top.
     */
    private boolean shouldNotify(Context context, IMPushEntity entity) {
        if (isContextOnTop(context) && entity.msgHandle == 0) {
            return false;
        } else if (isContextOnTop(context) && isChatOpenFor(entity)) {
            return false;
        } else {
            return true;
        }
    }

    private void postNotification(Context context, IMPushEntity entity) {
        // The counter is incremented before use, so the first notification gets id and request
        // code 1001 and tag "im_1001". Distinct request codes keep each PendingIntent, and its
        // account extra, from overwriting earlier ones.
        notificationId++;
        Intent intent = buildChatIntent(context, entity);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtil.showNotification(context, R.drawable.icon, "", entity.title, entity.content,
                pendingIntent, NOTIFY_TAG_PREFIX + notificationId, notificationId,
                DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, true);
    }

    /**
     * Order of checks: the "float_dialog_sitch" preference (true when unset), the activity being
     * on top, the IM tab not active, and the sender's chat not open. When a notice window is
     * already visible only msgType 0 pops up; for example, msgType 1 then falls to shouldNotify.
     */
    private boolean shouldShowDialog(Context context, IMPushEntity entity) {
        if (!(boolean) PrefsUtils2.getValue(context, "float_dialog_sitch", true)) {
            return false;
        } else if (!isContextOnTop(context)) {
            return false;
        } else if (isImTabActive()) {
            return false;
        } else if (isChatOpenFor(entity)) {
            return false;
        } else if (NoticeWindowManager.hasVisibleWindow()) {
            return entity.msgType == 0;
        } else {
            return true;
        }
    }

    private boolean isChatOpenFor(IMPushEntity entity) {
        if (entity == null) {
            return false;
        }
        Activity context = ActivityStackManager.getInstance().getCurrentActivity();
        if (context == null) {
            return false;
        }
        // Official ids, which start with ServerUrls.officialKey, are kept unchanged; other ids get
        // ServerUrls.hnwKey prefixed to the trimmed id, matching buildChatIntent. For example, "
        // 42" becomes hnwKey + "42".
        String account = entity.hnUserId.startsWith(ServerUrls.officialKey) ?
                entity.hnUserId : ServerUrls.hnwKey + entity.hnUserId.trim();
        return (context instanceof P2OMessageActivity || context instanceof P2PMessageActivity) && isChatActivityFor(context, account);
    }

    private void showDialog(final Activity context, final IMPushEntity entity) {
        // Only alertTemplate 1 is shown as a popup. Other templates show nothing, and since the
        // popup branch was already chosen no notification follows; msgType 0 makes the popup
        // auto-hide.
        if (entity.alertTemplate == 1) {
            SamplePopup.Builder2 builder2 = new SamplePopup.Builder2(context)
                    .setTitle(entity.title)
                    .setContent(entity.content)
                    .setAutoHide(entity.msgType == 0)
                    .setOnPopupClickListener(new AutoHidePopup.OnPopupClickListener() {
                        @Override
                        public void onPopupClick(AutoHidePopup popup) {
                            // A click hides the popup, follows entity.jumpLink, and then records
                            // "push_notice_click", whose jumpUrl falls back to the title when
                            // jumpLink is empty.
                            popup.hide();

                            RedirectActivityUtil.redirectActivity(context, entity.jumpLink);

                            Map<String, String> map = new HashMap<>();
                            map.put("jumpUrl", StringUtils.toSafeString(StringUtils.isEmpty(entity.jumpLink) ? entity.title : entity.jumpLink));
                            map.put("title", StringUtils.toSafeString(entity.title));
                            map.put("type", String.valueOf(1));
                            map.put("msgId", entity.msgId + "");
                            StatisticsHelper.sendEventWithMap("push_notice_click", map);
                        }
                    });
            builder2.show();

            // An impression event "push_notice" is recorded each time the popup is shown, with the
            // title in the jumpUrl field and type "1".
            Map<String, String> map = new HashMap<>();
            map.put("jumpUrl", StringUtils.toSafeString(entity.title));
            map.put("type", String.valueOf(1));
            map.put("msgId", entity.msgId + "");
            StatisticsHelper.sendEventWithMap("push_notice", map);
        }
    }

    private boolean isContextOnTop(Context context) {
        return isClassNameOnTop(context, context.getClass().getName());
    }

    private boolean isClassNameOnTop(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Official senders open P2OMessageActivity and all others open P2PMessageActivity; SINGLE_TOP
     * lets a chat screen already on top receive the intent instead of stacking another.
     */
    private Intent buildChatIntent(Context context, IMPushEntity entity) {
        String account = "";
        Intent intent = null;
        if (entity.hnUserId.startsWith(ServerUrls.officialKey)) {
            account = entity.hnUserId;
            intent = new Intent(context, P2OMessageActivity.class);
        } else {
            account = ServerUrls.hnwKey + entity.hnUserId.trim();
            intent = new Intent(context, P2PMessageActivity.class);
        }
        intent.putExtra("jsonPushMsgId", entity.msgId);
        intent.putExtra("account", account);
        intent.putExtra("customization", ImSessionHelper.defaultProvider());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private boolean isChatActivityFor(Context context, String account) {
        if (context instanceof P2PMessageActivity || context instanceof P2OMessageActivity) {
            // Reads the account this chat screen was opened with; a missing or empty value never
            // matches.
            String currentAccount = ((BaseMessageActivity) context).getIntent().getStringExtra("account");
            if (!StringUtils.isEmpty(currentAccount)) {
                return currentAccount.equals(account);
            }
        }
        return false;
    }

    /**
     * Starts at 1000 and only grows; it belongs to this handler instance and is never reset.
     */
    private int notificationId = 1000;
}
