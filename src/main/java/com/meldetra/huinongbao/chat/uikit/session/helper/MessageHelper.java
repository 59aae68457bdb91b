/*
 * Central singleton for peer-to-peer chat messaging on top of the NIM MsgService. It builds text,
 * custom-attachment, image, video and tip messages, then either sends them or saves them only in
 * the local store, and posts EventBus events so an open chat screen can show them. Most sends go
 * through sendMessageWithCallback, which wraps the SDK callback, shows toasts when the caller
 * gives no callback, and on failure may save a local tip and report an analytics event. Tip
 * messages carry an integer type under TIPS_CONTENT_KEY in their remote extension, and the "once"
 * helpers check recent local history for that marker before saving. Card-forwarding methods
 * convert link attachments into card attachments and pass them to forwardIfNew, which suppresses a
 * matching card seen within 24 hours.
 */
package com.meldetra.huinongbao.chat.uikit.session.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.AutoReplyMessage;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ImMessageBoxEvent;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.model.bean.OfficialListImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialMaxImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialQuickEntryAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialSingleImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialSpecialImageAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxProductAttachment;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.MessageInfoProvider;
import com.meldetra.huinongbao.im.kit.team.TeamManager;
import com.meldetra.huinongbao.chat.adapter.MessageActionMenu;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.session.SendMessageCallback;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.util.OrderUtils;
import com.meldetra.huinongbao.transaction.model.bean.IMOrderHistoryBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.webview.jsbridge.TaskExecutor;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state besides the singleton itself. Every method reads what it needs from the
 * SDK services and the app-wide managers, so calls made from different screens share no fields of
 * this class.
 */
public class MessageHelper {

    /**
     * Remote-extension key whose integer value tags a tip message with its tip type;
     * saveTipMessage writes values 1 to 8. sendTipOnce and sendTipOnceOfType look for this key in
     * recent history to decide whether a tip already exists.
     */
    public static final String TIPS_CONTENT_KEY = "TIPS_CONTENT";

    /**
     * Lazy holder idiom: the JVM initialises INSTANCE only when getInstance first touches this
     * nested class, and class initialisation is thread-safe, so exactly one instance is created
     * without explicit locking.
     */
    static class InstanceHolder {

        static final MessageHelper INSTANCE = new MessageHelper();
    }

    public static MessageHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Fills the message's push content and push payload from the kit's MessageInfoProvider, so the
     * recipient's notification shows readable text. When no provider is registered the message is
     * returned unchanged. The same object is mutated and returned, which is why callers ignore the
     * return value. Push info must be set before the message is handed to the SDK for sending.
     */
    private IMMessage attachPushInfo(IMMessage msg) {

        MessageInfoProvider mProvider = ImKit.getMessageInfoProvider();
        if (null != mProvider) {
            String content = mProvider.getMessageText(msg);
            Map<String, Object> payload = mProvider.getMessageExtras(msg);
            msg.setPushContent(content);
            msg.setPushPayload(payload);
        }
        return msg;
    }

    /**
     * Sends a real P2P tip message to the given account, rather than only storing it, and then
     * posts an ImMessageBoxEvent so an open chat screen can add it at once. An empty account is
     * ignored. No callback is attached to the send, so its success or failure is not observed
     * here.
     */
    public void sendTipMessage(String tip, String account) {

        if (StringUtils.isEmpty(account)) {
            return;
        }

        IMMessage tipMessage = MessageBuilder.createTipMessage(account,
                SessionTypeEnum.P2P);
        tipMessage.setContent(tip);
        Map<String, Object> map = new HashMap<>();
        // Tag 7 is the same type handleNotification uses for its fallback notifications. A later
        // sendTipOnceOfType call with type 7 will therefore treat this tip as already present if
        // it is the newest message in the session.
        map.put(TIPS_CONTENT_KEY, 7);
        tipMessage.setRemoteExtension(map);
        // The second argument is the SDK's resend flag, passed as true here.
        NIMClient.getService(MsgService.class).sendMessage(tipMessage, true);

        EventBusHelper.post(new ImMessageBoxEvent(tipMessage));

    }

    /**
     * @param revokedMsg 被撤回的消息
     */
    public void saveRevokeTip(final IMMessage revokedMsg) {

        // Writes a local-only tip in place of a recalled message, in the same session and at the
        // same timestamp. A null message is ignored. The tip text names who recalled it, and the
        // tip carries flags in its local extension that describe the recall.
        if (null == revokedMsg) {
            return;
        }

        IMMessage tipMsg = MessageBuilder.createTipMessage(revokedMsg.getSessionId(),
                revokedMsg.getSessionType());
        String tip;
        // The wording depends on the session type. A team session uses the sender's member name
        // from TeamManager. A P2P session uses "you" (你) when the current account sent the message
        // and "the other party" (对方) otherwise. Any other session type gets only the suffix. For
        // example, a P2P message from the current account yields 你撤回了一条消息.
        if (revokedMsg.getSessionType() == SessionTypeEnum.Team) {
            tip = TeamManager.getInstance().getTeamMemberName(revokedMsg.getSessionId(), revokedMsg.getFromAccount());
        } else if (revokedMsg.getSessionType() == SessionTypeEnum.P2P) {
            tip = revokedMsg.getFromAccount().equals(ImKit.getCurrentAccount()) ? "你" : "对方";
        } else {
            tip = "";
        }
        tip = tip + "撤回了一条消息";

        tipMsg.setContent(tip);

        Map<String, Object> map = new HashMap<>();
        // The flag is stored as the string "true", not a Boolean, so readers must compare it as
        // text.
        map.put("isRevoke", "true");

        // The original content is kept under Reedit only when the current user recalled their own
        // text message. Recalls of images, or of the peer's messages, carry only isRevoke.
        if (revokedMsg.getFromAccount().equals(ImKit.getCurrentAccount()) && revokedMsg.getMsgType() == MsgTypeEnum.text) {
            map.put("Reedit", revokedMsg.getContent());
        }

        // This is a local extension rather than a remote one, because the tip is only saved on
        // this device and never sent.
        tipMsg.setLocalExtension(map);
        tipMsg.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        // Unread counting is turned off so the synthetic tip does not raise the session's unread
        // badge.
        config.enableUnreadCount = false;
        tipMsg.setConfig(config);

        // The tip is saved with the recalled message's timestamp, so it takes that message's place
        // in the timeline. The second argument is the SDK notify flag, set to true so message
        // observers see the insert.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tipMsg, true, revokedMsg.getTime());
    }

    /**
     * First-time send with no caller callback. sendMessageWithCallback therefore reports the
     * outcome with its own success or failure toasts.
     */
    public void sendMessageSimple(IMMessage msg) {
        sendMessageWithCallback(msg, false, null);
    }

    /**
     * Posts the card message m as an AutoReplyMessage unless the custom messages returned by
     * queryCustomMessages contain a matching card that is less than 24 hours older than m. m must
     * carry an attachment. Nothing is posted when the query fails or throws; those paths only log.
     */
    public void forwardIfNew(final IMMessage m) {
        queryCustomMessages(m, new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> res) {
                boolean forwardEnable = true;
                for (IMMessage i : res) {

                    String m1, m2;
                    // A history message whose attachment class differs from m's is skipped. A
                    // history message with no attachment gets an empty class name, so it cannot
                    // match.
                    m1 = m.getAttachment().getClass().getName();
                    m2 = i.getAttachment() == null ? "" : i.getAttachment().getClass().getName();
                    // This is the candidate's age relative to m, in milliseconds. The threshold
                    // used below, 24 * 60 * 60 * 1000, is one day, or 86,400,000 ms. Example: m at
                    // 100,000,000 and i at 20,000,000 give 80,000,000, which is under the
                    // threshold, so the forward is blocked.
                    long msg_diff = m.getTime() - i.getTime();
                    if (!m2.equals(m1)) {
                        continue;
                    }

                    SupplyAttachment attachmentOld;
                    SupplyAttachment attachmentNew;
                    OrderAttachment orderAttachmentOld;
                    OrderAttachment orderAttachmentNew;
                    CustomTypeAttachment customTypeAttachmentOld;
                    CustomTypeAttachment customTypeAttachmentNew;
                    YxOrderAttachment yxOrderAttachmentOld;
                    YxOrderAttachment yxOrderAttachmentNew;
                    YxProductAttachment yxProductAttachmentOld;
                    YxProductAttachment yxProductAttachmentNew;
                    // Supply cards match only when both the supply id and the supply type are
                    // equal. A matching earlier card blocks the forward only if it is flagged as a
                    // visit card; other matches are skipped.
                    if (m.getAttachment() instanceof SupplyAttachment) {
                        attachmentOld = (SupplyAttachment) m.getAttachment();
                        attachmentNew = (SupplyAttachment) i.getAttachment();
                        if (attachmentOld.getSupplyId().longValue() == attachmentNew.getSupplyId().longValue() && attachmentOld.getSupplyType().longValue() == attachmentNew.getSupplyType().longValue()) {
                            if (!attachmentNew.isVisitCard()) {
                                continue;
                            }

                            if (msg_diff < 24 * 60 * 60 * 1000D) {
                                forwardEnable = false;
                                break;
                            }
                        } else {
                            continue;
                        }
                    } else if (m.getAttachment() instanceof OrderAttachment) {
                        orderAttachmentOld = (OrderAttachment) m.getAttachment();
                        orderAttachmentNew = (OrderAttachment) i.getAttachment();
                        if (orderAttachmentOld.getSaleCode().equals(orderAttachmentNew.getSaleCode())) {
                            if (msg_diff < 24 * 60 * 60 * 1000D) {
                                forwardEnable = false;
                                break;
                            }
                        }
                    } else if (m.getAttachment() instanceof CustomTypeAttachment) {
                        customTypeAttachmentOld = (CustomTypeAttachment) m.getAttachment();
                        customTypeAttachmentNew = (CustomTypeAttachment) i.getAttachment();
                        if (customTypeAttachmentOld.getQuoteId().equals(customTypeAttachmentNew.getQuoteId())) {
                            if (msg_diff < 24 * 60 * 60 * 1000D) {
                                forwardEnable = false;
                                break;
                            }
                        }
                    } else if (m.getAttachment() instanceof YxOrderAttachment) {
                        yxOrderAttachmentOld = (YxOrderAttachment) m.getAttachment();
                        yxOrderAttachmentNew = (YxOrderAttachment) i.getAttachment();
                        if (yxOrderAttachmentOld.getOrderUrl().equals(yxOrderAttachmentNew.getOrderUrl())) {
                            if (msg_diff < 24 * 60 * 60 * 1000D) {
                                forwardEnable = false;
                                break;
                            }
                        }
                    } else if (m.getAttachment() instanceof YxProductAttachment) {
                        yxProductAttachmentOld = (YxProductAttachment) m.getAttachment();
                        yxProductAttachmentNew = (YxProductAttachment) i.getAttachment();
                        if (yxProductAttachmentOld.getProductUrl().equals(yxProductAttachmentNew.getProductUrl())) {
                            if (!yxProductAttachmentNew.isVisitCard()) {
                                continue;
                            }

                            if (msg_diff < 24 * 60 * 60 * 1000D) {
                                forwardEnable = false;
                                break;
                            }
                        }
                    } else {
                        continue;
                    }
                }

                // AutoReplyMessage hands the message to an EventBus subscriber elsewhere; this
                // method itself does not send it.
                if (forwardEnable) {
                    EventBusHelper.post(new AutoReplyMessage(m));
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.d("onFailed");
            }

            @Override
            public void onException(Throwable exception) {
                Logger.d("onException");
            }
        });
    }

    /**
     * Turns a custom system notification into a local tip in the P2P session named by the
     * notification's session id. The tip type is chosen from marker text in the content.
     * Notifications without a session id or without content are dropped.
     */
    public void handleNotification(CustomNotification c) {
        if (c == null || StringUtils.isEmpty(c.getSessionId())
                || StringUtils.isEmpty(c.getContent())) {
            return;
        }

        String content = c.getContent();
        Logger.debug("MessageHelper", " msg.getContent() : " + content);
        if (StringUtils.isEmpty(content)) {
            return;
        }

        // The branches are tested in order, so content containing several markers takes the first
        // match. 【邀请认证】 gives type 1, saved every time. The jumpStr 打电话 fragment gives type 6,
        // deduplicated. 安全提示： gives type 5, saved every time. 防骗秘籍 gives type 3, deduplicated.
        // Anything else gives type 7, deduplicated.
        String account = StringUtils.toStr((Object) c.getSessionId());
        if (content.contains("【邀请认证】")) {
            saveTipMessage(content, 1, account, c.getTime());
        } else if (content.contains("\"jumpStr\":\"打电话\"")) {
            sendTipOnceOfType(account, content, 6, c.getTime());
        } else if (content.contains("安全提示：")) {
            saveTipMessage(content, 5, account, c.getTime());
        } else if (content.contains("防骗秘籍")) {
            // The link label and every '>' are stripped before parsing.
            content = content.replace("查看防骗秘籍", "").replace(">", "");
            try {
                JSONObject jsonObject = new JSONObject(content);
                // If the remainder is JSON with a non-empty text field, that text becomes the tip.
                // Otherwise the stripped content is used as it is, and a parse error is only
                // printed.
                String text = jsonObject.optString("text");
                if (!TextUtils.isEmpty(text))
                    content = text;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendTipOnceOfType(account, content, 3, c.getTime());
        } else {
            sendTipOnceOfType(account, content, 7, c.getTime());
        }
    }

    /**
     * Sends a P2P text on behalf of a web page and reports success or failure to the JS bridge
     * callback on the UI thread. A blank account or blank text, where whitespace-only counts as
     * blank, returns without calling the callback. A send to oneself also returns without calling
     * it.
     */
    public void sendTextWithJsCallback(String account, String text, final JsCallback jsCallback) {
        if (StringUtils.toStr((Object) account).trim().isEmpty() || StringUtils.toStr((Object) text).trim().isEmpty()) {
            return;
        }

        //不允许给自己发消息
        String userId = StringUtils.toStr((Object) account).replace(ServerUrls.proxyKey, "")
                .replace(ServerUrls.imAccountPrefix, "");
        // The account is reduced to a user id by removing the proxy key and the IM account prefix.
        // If that equals the logged-in user id, nothing is sent.
        if (HnUserInfoManager.getUserId().equals(userId)) {
            return;
        }

        IMMessage msg = MessageBuilder.createTextMessage(account,
                SessionTypeEnum.P2P, text);

        // SDK success, failure and exception are all collapsed into the two fixed callbackResult
        // strings; the failure code is not passed on.
        sendMessageWithCallback(msg, false, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                callbackResult(true, jsCallback);
            }

            @Override
            public void onFailed(int code) {
                callbackResult(false, jsCallback);
            }

            @Override
            public void onException(Throwable exception) {
                callbackResult(false, jsCallback);
            }
        });
    }

    /**
     * Asks the SDK for custom-type messages relative to the anchor, with a limit of one result,
     * and hands the list to the callback. forwardIfNew relies on this list for its duplicate
     * check.
     */
    public void queryCustomMessages(IMMessage anchor, RequestCallback<List<IMMessage>> callback) {
        NIMClient.getService(MsgService.class)
                .queryMessageListByType(MsgTypeEnum.custom, anchor, 1)
                .setCallback(callback);
    }

    /**
     * Decides whether a read receipt should be sent for a message. A null message, or one without
     * a non-null isSendMsgReceipt entry, defaults to true.
     */
    public boolean shouldSendReceipt(IMMessage message) {
        if (message == null) {
            return true;
        }

        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null && remoteExtension.size() > 0)
            if (remoteExtension.containsKey("isSendMsgReceipt") && remoteExtension.get("isSendMsgReceipt") != null) {
                // The flag's string form is parsed with Boolean.parseBoolean. "true" in any letter
                // case gives true; anything else, for example "yes" or "1", gives false.
                return Boolean.parseBoolean(StringUtils.toStr(remoteExtension.get("isSendMsgReceipt")));
            }
        return true;
    }

    /**
     * Common send path for most helpers here. A null message shows a toast and stops. Each attempt
     * logs an analytics event, then SDK results are forwarded to c. When c is null, success and
     * failure are shown as toasts instead. Every failure also reports diagnostic flags, and code
     * 7101 additionally saves a local tip.
     */
    public void sendMessageWithCallback(final IMMessage message, boolean resend, final RequestCallback<Void> c) {

        if (message == null) {
            UiUtil.showToastWithDuration("发送内容为空", Toast.LENGTH_SHORT);
            return;
        }

        // The attempt is counted before the SDK is called, so failed sends are counted too.
        MobclickAgentHelper.sendEventChecked("__cust_event_4", true);

        // The resend flag is passed straight to the SDK. The wrapped callback is the only place
        // outcomes are observed.
        NIMClient.getService(MsgService.class).sendMessage(message, resend)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        if (c != null) {
                            c.onSuccess(v);
                        } else {
                            UiUtil.showToastWithDuration("发送成功", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (c != null) {
                            c.onFailed(code);
                        } else {
                            UiUtil.showToastWithDuration("发送失败：" + code, Toast.LENGTH_SHORT);
                        }

                        // This branch runs after the caller's onFailed, whether or not c was
                        // given.
                        if (code == 7101) {
                            //被对方拉入黑名单消息提示
                            IMMessage tipMessage = MessageBuilder.createTipMessage(message.getSessionId(), SessionTypeEnum.P2P);
                            tipMessage.setContent("发送失败，对方已经将你屏蔽");
                            tipMessage.setStatus(MsgStatusEnum.success);

                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableUnreadCount = false;
                            config.enablePush = false;
                            tipMessage.setConfig(config);

                            // The tip is saved without notifying observers and then posted as an
                            // ImMessageBoxEvent, so an open chat shows it directly. Unread count
                            // and push are disabled because the tip exists only locally.
                            NIMClient.getService(MsgService.class).saveMessageToLocalEx(tipMessage, false, tipMessage.getTime()).setCallback(null);
                            EventBusHelper.post(new ImMessageBoxEvent(tipMessage));
                        }
                        String info;

                        // Records only whether cached user info exists.
                        if (ImKit.getCurrentUserInfo() == null) {
                            info = "空";
                        } else {
                            info = "存在";
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("url", "sendServceMsg");
                        // The diagnostic string records whether the IM token and account are
                        // empty, the network state of the current activity, and user-info
                        // presence. The actual token or account values are not included.
                        map.put("info", "onFailed Code:" + code + "" + "   ~   " +
                                "isNimTokenEmpty:" + StringUtils.isEmpty(ImLoginManager.getInstance().getImUserToken()) + "   ~   " +
                                "isNimAccountEmpty:" + StringUtils.isEmpty(ImLoginManager.getInstance().getImAccount()) + "   ~   " +
                                "isNetworkConnected:" + NetworkUtils.isNetworkConnected(ActivityStackManager.getInstance().getCurrentActivity()) + "   ~   " + "isUserInfo:" + info + "");
                        map.put("targetUser", "空");
                        // This report is sent for every failure code, not only 7101.
                        StatisticsHelper.sendEventWithMap("im_play_error", map);
                    }

                    // Exceptions are passed on to c or shown as a toast. They produce no tip and
                    // no analytics report.
                    @Override
                    public void onException(Throwable exception) {
                        if (c != null) {
                            c.onException(exception);
                        } else {
                            UiUtil.showToastWithDuration("发送失败：" + exception.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Saves a type-2 tip, which has empty content, into the account's P2P session. It does this
     * unless one of the up to 20 messages returned by the history query carries isBuyerProtection
     * or any TIPS_CONTENT_KEY tag. Any tip type counts, so an earlier type-7 tip also suppresses
     * it. Query failures are ignored.
     */
    public void sendTipOnce(String account, Context context) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(StringUtils.toStr((Object) account),
                SessionTypeEnum.P2P, 0);
        final String sessionId = account;
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> msgs) {
                        boolean exists = false;

                        // The loop does not stop at the first hit; it only sets the flag, so the
                        // result is the same either way.
                        if (msgs != null && msgs.size() > 0) {
                            for (IMMessage msg : msgs) {
                                if (msg != null && msg.getRemoteExtension() != null) {
                                    if (msg.getRemoteExtension().containsKey("isBuyerProtection") || msg.getRemoteExtension().containsKey(TIPS_CONTENT_KEY)) {
                                        exists = true;
                                    }
                                }
                            }
                        }

                        if (!exists) {
                            // Time 0 lets saveTipMessage stamp the tip with its own creation time.
                            saveTipMessage("", 2, sessionId, 0);
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }


    /**
     * Saves the tip unless the single message returned by the query carries TIPS_CONTENT_KEY equal
     * to tipType. A different type, an untagged message or an empty result lets it through.
     * Example: if the newest message is tagged 6 and tipType is 3, the tip is saved; if it is
     * tagged 3, nothing happens.
     */
    public void sendTipOnceOfType(final String account, final String content, final int tipType, final long time) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(StringUtils.toStr((Object) account),
                SessionTypeEnum.P2P, 0);

        final String sessionId = account;

        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> msgs) {
                        boolean exists = false;

                        if (msgs != null && msgs.size() > 0) {
                            for (IMMessage msg : msgs) {
                                if (msg != null && msg.getRemoteExtension() != null) {
                                    // Unlike sendTipOnce, this compares the tag's value, so only
                                    // the same tip type counts as a duplicate.
                                    if (msg.getRemoteExtension().containsKey(TIPS_CONTENT_KEY) && ((int) msg.getRemoteExtension().get(TIPS_CONTENT_KEY)) == tipType) {
                                        exists = true;
                                    }
                                }
                            }
                        }

                        if (!exists) {
                            saveTipMessage(content, tipType, sessionId, time);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Looks at the single message the query returns for account's session. If that message is a
     * tip whose text contains text, nothing happens. Otherwise sendLocalTip stores the text.
     * sendLocalTip targets the current chat partner from ImKit rather than account, so account
     * only selects where to look.
     */
    public void sendTipContainingText(final String account, final String text) {
        IMMessage anchor = MessageBuilder.createEmptyMessage(StringUtils.toStr((Object) account),
                SessionTypeEnum.P2P, 0);

        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> msgs) {
                        boolean exists = false;

                        if (msgs != null && msgs.size() > 0) {
                            for (IMMessage msg : msgs) {
                                // Only tip-type messages are compared, using a substring match
                                // rather than equality.
                                if (msg.getMsgType() == MsgTypeEnum.tip && msg.getContent().contains(text)) {
                                    exists = true;
                                }
                            }
                        }
                        if (!exists) {
                            sendLocalTip(text, false);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Stores a tip in the session with the current chat partner. The partner's account is the IM
     * prefix plus the receive id from ImKit's current user info, and without that info the method
     * returns. The tip is local only, counts toward no unread badge and triggers no push.
     * sendActively is passed as the SDK notify flag.
     */
    public void sendLocalTip(String text, boolean sendActively) {
        if (ImKit.getCurrentUserInfo() == null || ImKit.getCurrentUserInfo().getReceiveId() == null) {
            return;
        }
        // Example: with a prefix "p_" and receive id 42, the session account is "p_42".
        String account = ServerUrls.imAccountPrefix + StringUtils.toStr(ImKit.getCurrentUserInfo().getReceiveId());
        IMMessage msg = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);

        msg.setContent(text);
        msg.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        config.enablePush = false;
        msg.setConfig(config);

        NIMClient.getService(MsgService.class).saveMessageToLocalEx(msg, sendActively, msg.getTime())
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });

        // The event is posted as soon as the save is requested, without waiting for the save
        // result.
        EventBusHelper.post(new ImMessageBoxEvent(msg));
    }

    /**
     * Stores m at its own timestamp, passes add as the SDK notify flag, and reports the result to
     * callback.
     */
    public void saveMessageLocally(final IMMessage m, boolean add, RequestCallback callback) {
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(m, add, m.getTime()).setCallback(callback);
    }

    /**
     * Stores a local P2P tip tagged with its type. Types 1 to 8 are written under
     * TIPS_CONTENT_KEY. Type 2 gets empty content regardless of text. Types 3 and 5 are dropped
     * when text is empty. Any other type keeps its text but gets no tag, so the dedup checks
     * cannot see it. An empty account is ignored.
     */
    public void saveTipMessage(String text, int type, String account, long time) {
        if (StringUtils.isEmpty(account)) {
            return;
        }

        IMMessage msg = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        Map<String, Object> map = new HashMap<>();
        if (type == 2) {
            map.put(TIPS_CONTENT_KEY, 2);
            msg.setContent("");
        } else if (type == 1) {
            map.put(TIPS_CONTENT_KEY, 1);
            msg.setContent(text);
        } else if (type == 3) {
            if (StringUtils.toStr((Object) text).isEmpty()) {
                return;
            }
            map.put(TIPS_CONTENT_KEY, 3);
            msg.setContent(text);
        } else if (type == 5) {
            if (StringUtils.toStr((Object) text).isEmpty()) {
                return;
            }

            map.put(TIPS_CONTENT_KEY, 5);
            msg.setContent(text);
        } else if (type == 4) {
            map.put(TIPS_CONTENT_KEY, 4);
            msg.setContent(text);
        } else if (type == 6) {
            map.put(TIPS_CONTENT_KEY, 6);
            msg.setContent(text);
        } else if (type == 7) {
            map.put(TIPS_CONTENT_KEY, 7);
            msg.setContent(text);
        } else if (type == 8) {
            map.put(TIPS_CONTENT_KEY, 8);
            msg.setContent(text);
        } else {
            msg.setContent(text);
        }

        // The tag travels in the remote extension even though the message is only saved locally,
        // because the once-helpers read it back from there.
        msg.setRemoteExtension(map);
        msg.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        config.enablePush = false;
        msg.setConfig(config);

        // Zero means "now": the message's own creation time is used. handleNotification passes the
        // notification's time so the tip sits where the notification happened.
        time = time == 0 ? msg.getTime() : time;
        // Notify is false, so observers are not told about the insert, and the event below is how
        // an open chat learns of it.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(msg, false, time);

        // The event is posted only when the foreground activity is the P2P chat screen.
        if (ActivityStackManager.getInstance().getCurrentActivity() instanceof P2PMessageActivity) {
            EventBusHelper.post(new ImMessageBoxEvent(msg));
        }
    }

    /**
     * Builds a SupplyAttachment from JSON supplied by a web page, attaches push info, and sends
     * it, reporting to the JS callback. Missing keys fall back to the org.json opt defaults: an
     * empty string, NaN for price, and 0 for the id. Invalid JSON is caught and printed, and in
     * that case the callback is not called.
     */
    public void sendSupplyMessage(String account, String json, final JsCallback jsCallback) {
        if (StringUtils.toStr((Object) account).trim().isEmpty() || StringUtils.toStr((Object) json).trim().isEmpty()) {
            return;
        }

        //不允许给自己发消息
        String userId = StringUtils.toStr((Object) account).replace(ServerUrls.proxyKey, "")
                .replace(ServerUrls.imAccountPrefix, "");
        if (HnUserInfoManager.getUserId().equals(userId)) {
            return;
        }

        try {
            JSONObject data = new JSONObject(json);
            SupplyAttachment attachment = new SupplyAttachment();
            attachment.setTitle(data.optString("title"));
            attachment.setUnit(data.optString("unit"));
            // imageUrl is expanded to a full image URL by FilePrefixUtil, and serviceId becomes
            // the supply id.
            attachment.setUrl170(FilePrefixUtil.getImageUrl(data.optString("imageUrl")));
            attachment.setPrice(data.optDouble("price"));
            attachment.setSupplyId(data.optLong("serviceId"));
            IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);

            attachPushInfo(msg);

            sendMessageWithCallback(msg, false, new RequestCallback<Void>() {

                @Override
                public void onSuccess(Void v) {
                    callbackResult(true, jsCallback);
                }

                @Override
                public void onFailed(int code) {
                    callbackResult(false, jsCallback);
                }

                @Override
                public void onException(Throwable exception) {
                    callbackResult(false, jsCallback);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends any CustomAttachment as a P2P custom message with push text and payload attached, and
     * returns the sent message through the listener on success. A blank account, a null attachment
     * or a send to oneself returns without notifying the listener. The listener may be null.
     */
    public void sendCustomAttachment(String account,
                                     CustomAttachment attachment, final SendMessageCallback listener) {
        if (StringUtils.toStr((Object) account).trim().isEmpty() || null == attachment) {
            return;
        }

        //不允许给自己发消息
        String userId = StringUtils.toStr((Object) account).replace(ServerUrls.proxyKey, "")
                .replace(ServerUrls.imAccountPrefix, "");
        if (HnUserInfoManager.getUserId().equals(userId)) {
            return;
        }

        final IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);

        // Push info is set on the message before it is handed to the SDK, since the SDK reads it
        // at send time.
        attachPushInfo(message);

        sendMessageWithCallback(message, false, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                if (null != listener) {
                    listener.onSuccess(v, message);
                }
            }

            @Override
            public void onFailed(int code) {
                if (null != listener) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (null != listener) {
                    listener.onException(exception);
                }
            }
        });

    }

    /**
     * Text counterpart of sendCustomAttachment with the same guards and listener handling, except
     * that no push info is attached.
     */
    public void sendTextWithListener(String account, String text, final SendMessageCallback listener) {
        if (StringUtils.toStr((Object) account).trim().isEmpty() || StringUtils.toStr((Object) text).trim().isEmpty()) {
            return;
        }

        //不允许给自己发消息
        String userId = StringUtils.toStr((Object) account).replace(ServerUrls.proxyKey, "")
                .replace(ServerUrls.imAccountPrefix, "");
        if (HnUserInfoManager.getUserId().equals(userId)) {
            return;
        }

        final IMMessage message = MessageBuilder.createTextMessage(account,
                SessionTypeEnum.P2P, text);

        sendMessageWithCallback(message, false, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                if (null != listener) {
                    listener.onSuccess(v, message);
                }
            }

            @Override
            public void onFailed(int code) {
                if (null != listener) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (null != listener) {
                    listener.onException(exception);
                }
            }
        });

    }

    /**
     * Delivers one of two fixed result strings to the JS callback on the UI thread. The strings
     * are not strict JSON, since their keys and values are unquoted. Any exception, including one
     * from a null callback, is printed and swallowed.
     */
    private void callbackResult(final boolean success, final JsCallback jsCallback) {
        TaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        jsCallback.apply("{callbackCode:1, message:success}");
                    } else {
                        jsCallback.apply("{callbackCode:0, message:error}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a custom message already marked as successful, with unread count and push disabled,
     * and appends it to the menu group instead of sending or storing it. Empty input, a null
     * attachment or a send to oneself is ignored. A null menu group makes the call a no-op after
     * the message is built.
     */
    public void prepareCustomMessage(String account, MsgAttachment customAttachment, MessageActionMenu menuGroup) {
        if (StringUtils.isEmpty(account) || null == customAttachment) {
            return;
        }

        //不允许给自己发消息
        String userId = StringUtils.toStr((Object) account).replace(ServerUrls.proxyKey, "")
                .replace(ServerUrls.imAccountPrefix, "");
        if (HnUserInfoManager.getUserId().equals(userId)) {
            return;
        }

        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, customAttachment);

        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        config.enablePush = false;
        message.setConfig(config);
        if (null != menuGroup) {
            menuGroup.appendMessage(message);
        }

    }


    /**
     * Pulls up to 100 messages from the server, going back from start towards a point one day
     * earlier, and does not persist them locally. The results go to callback. start must not be
     * null.
     */
    public void pullHistory(IMMessage start, RequestCallback<List<IMMessage>> callback) {

        long time = start.getTime();
        // Example: a start time of 1,000,000,000 ms gives a lower bound of 913,600,000 ms.
        time -= 24 * 60 * 60 * 1000;
        NIMClient.getService(MsgService.class).
                pullMessageHistoryEx(start, time, 100, QueryDirectionEnum.QUERY_OLD, false)
                .setCallback(callback);
    }


    /**
     * Returns false for the 14 app-specific card and official-account attachment types checked
     * below, including their subclasses. It returns true for null and for anything else, such as
     * SDK image or video attachments.
     */
    public boolean isPlainAttachment(MsgAttachment msgAttachment) {
        if (null == msgAttachment) {
            return true;
        }

        if (msgAttachment instanceof SupplyLinkAttachment) {
            return false;
        }

        if (msgAttachment instanceof QuotePriceLinkAttachment) {
            return false;
        }

        if (msgAttachment instanceof OrderLinkAttachment) {
            return false;
        }

        if (msgAttachment instanceof YxOrderLinkAttachment) {
            return false;
        }

        if (msgAttachment instanceof SupplyAttachment) {
            return false;
        }

        if (msgAttachment instanceof OrderAttachment) {
            return false;
        }

        if (msgAttachment instanceof CustomTypeAttachment) {
            return false;
        }

        if (msgAttachment instanceof YxOrderAttachment) {
            return false;
        }

        if (msgAttachment instanceof YxProductAttachment) {
            return false;
        }

        if (msgAttachment instanceof OfficialListImageTextAttachment) {
            return false;
        }

        if (msgAttachment instanceof OfficialMaxImageTextAttachment) {
            return false;
        }

        if (msgAttachment instanceof OfficialQuickEntryAttachment) {
            return false;
        }

        if (msgAttachment instanceof OfficialSingleImageTextAttachment) {
            return false;
        }

        if (msgAttachment instanceof OfficialSpecialImageAttachment) {
            return false;
        }

        return true;
    }

    /**
     * Converts a supply link into a card and routes it through forwardIfNew. linkType 1 builds a
     * SupplyAttachment and linkType 2 a YxProductAttachment, both flagged as visit cards; other
     * link types do nothing. The flag matters because forwardIfNew lets an earlier supply or
     * product card block the forward only when that card has it.
     */
    public void forwardSupplyLink(String account, SupplyLinkAttachment attachment) {
        int type = attachment.getLinkType();
        if (type == 1) {
            SupplyAttachment supplyAttachment = new SupplyAttachment();
            supplyAttachment.setTitle(attachment.getTitle());
            supplyAttachment.setSpecificationName(attachment.getSpecificationName());
            supplyAttachment.setUnit(attachment.getUnit());
            String url = StringUtils.toStr((Object) attachment.getUrl170());
            // The image path gets the image base URL prepended unless it already contains it.
            // Example: "a/b.jpg" becomes imageBaseUrl + "a/b.jpg", while a full URL containing the
            // base is kept as is.
            if (url.contains(ServerUrls.imageBaseUrl)) {
                supplyAttachment.setUrl170(url);
            } else {
                supplyAttachment.setUrl170(ServerUrls.imageBaseUrl + url);
            }
            supplyAttachment.setPrice(attachment.getPrice());
            supplyAttachment.setIntervalPrice(attachment.getIntervalPrice());
            supplyAttachment.setSupplyId(attachment.getSupplyId());
            supplyAttachment.setVisitCard(true);
            supplyAttachment.setSupplyType(attachment.getSupplyType());
            IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, supplyAttachment);
            forwardIfNew(msg);
        } else if (type == 2) {
            YxProductAttachment yxAttachment = new YxProductAttachment();
            yxAttachment.setTitle(attachment.getTitle());
            yxAttachment.setPicUrl(attachment.getPicUrl());
            yxAttachment.setPrice(attachment.getPrice());
            yxAttachment.setProductUrl(attachment.getProductUrl());
            yxAttachment.setUnit(attachment.getUnit());
            yxAttachment.setVisitCard(true);
            IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, yxAttachment);
            forwardIfNew(msg);
        }
    }


    /**
     * Shares an order with the other party. When hostSide is true the session partner is the
     * seller, otherwise the buyer. A zero partner id or an empty detail list aborts. With
     * directSend, a consult session is opened that carries an OrderLinkAttachment. Otherwise an
     * OrderAttachment card is posted as an AutoReplyMessage and a success toast is shown before
     * any send result is known.
     */
    public void sendOrderDetail(Context context, OrderDetailBean bean, boolean hostSide, boolean directSend) {
        if (bean == null || context == null) {
            return;
        }

        long sessionUser;
        if (hostSide) {
            sessionUser = bean.getSaleUserId();
        } else {
            sessionUser = bean.getBuyUserId();
        }

        if (sessionUser == 0) {
            return;
        }

        List<OrderSupplyDetailBean> details = bean.getOrderDetails();
        if (details == null || details.size() == 0) {
            return;
        }

        String tag;
        // fromType 9 or 10 takes precedence over sellerIdentity 1. Example: fromType 9 with
        // sellerIdentity 1 gives 一件代发.
        if (bean.getFromType() == 9 || bean.getFromType() == 10) {
            tag = "一件代发";
        } else if (bean.getSellerIdentity() == 1) {
            tag = "优选";
        } else {
            tag = "";
        }

        // Only the first detail line supplies the product name and image.
        OrderSupplyDetailBean head = details.get(0);
        String status = OrderUtils.getOrderStatusText(bean);

        if (directSend) {
            OrderLinkAttachment orderAttachment = new OrderLinkAttachment();
            if (head != null) {
                orderAttachment.setProductName(head.getProductName());
                orderAttachment.setImageURL(head.getProductImg());
            }
            orderAttachment.setFromType(bean.getFromType());
            orderAttachment.setId(bean.getId());
            orderAttachment.setOrderTime(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bean.getCreateTime()));
            orderAttachment.setSaleCode(bean.getOrderCode());
            orderAttachment.setTotalAmount(bean.getTotalAmount());
            orderAttachment.setBuyUserId(bean.getBuyUserId());
            orderAttachment.setSaleUserId(bean.getSaleUserId());
            orderAttachment.setOrderFlag(2);
            orderAttachment.setOrderStatus(status);
            orderAttachment.setTagName(tag);

            // The message targets the prefixed IM account, while the consult call below receives
            // the bare user id.
            IMMessage msg = MessageBuilder.createCustomMessage(ServerUrls.imAccountPrefix + sessionUser, SessionTypeEnum.P2P, orderAttachment);

            // The label passed to the consult session depends on hostSide.
            ImSessionHelper.startConsultFrom(context, StringUtils.toStr(Long.valueOf(sessionUser)), msg, hostSide ? "买家订单" : "卖家订单");
        } else {
            OrderAttachment orderAttachment = new OrderAttachment("order");
            if (head != null) {
                orderAttachment.setProductName(head.getProductName());
                orderAttachment.setPicUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr((Object) StringUtils.toStr((Object) head.getProductImg()))));
            }
            orderAttachment.setTotalAmount(bean.getTotalAmount());
            orderAttachment.setBuyUserId(bean.getBuyUserId());
            orderAttachment.setSaleUserId(bean.getSaleUserId());
            orderAttachment.setOrderTime(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bean.getCreateTime()));
            orderAttachment.setOrderStatus(status);
            orderAttachment.setSaleCode(StringUtils.toStr((Object) bean.getOrderCode()));
            orderAttachment.setId(bean.getId());
            // Joins every detail's spec name with a full-width comma, then removes the trailing
            // comma. Example: specs "1kg" and "5kg" give "1kg，5kg".
            if (bean.getOrderDetails() != null && bean.getOrderDetails().size() > 0) {
                StringBuilder specNames = new StringBuilder();
                List<OrderSupplyDetailBean> orderDetails = bean.getOrderDetails();
                for (OrderSupplyDetailBean s : orderDetails) {
                    specNames.append(s.getSpecName()).append("，");
                }
                specNames.deleteCharAt(specNames.length() - 1);
                orderAttachment.setSpecName(specNames.toString());
            }
            orderAttachment.setTagName(tag);

            IMMessage msg = MessageBuilder.createCustomMessage(ServerUrls.imAccountPrefix + sessionUser, SessionTypeEnum.P2P, orderAttachment);

            // Posting the card as an AutoReplyMessage leaves the actual send to an EventBus
            // subscriber.
            EventBusHelper.post(new AutoReplyMessage(msg));

            UiUtil.showToast("发送成功");

        }
    }

    /**
     * Applies the same session-partner and tag rules as sendOrderDetail, but to a history bean
     * that describes one product. It builds only the OrderAttachment card, posts it as an
     * AutoReplyMessage and shows a success toast.
     */
    public void sendOrderHistory(Context context, IMOrderHistoryBean bean, boolean hostSide) {
        if (bean == null || context == null) {
            return;
        }

        long sessionUser;
        if (hostSide) {
            sessionUser = bean.getSaleUserId();
        } else {
            sessionUser = bean.getBuyUserId();
        }

        if (sessionUser == 0) {
            return;
        }

        String tag;
        if (bean.getFromType() == 9 || bean.getFromType() == 10) {
            tag = "一件代发";
        } else if (bean.getSellerIdentity() == 1) {
            tag = "优选";
        } else {
            tag = "";
        }

        OrderAttachment orderAttachment = new OrderAttachment("order");
        orderAttachment.setProductName(bean.getProductName());
        orderAttachment.setPicUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr((Object) StringUtils.toStr((Object) bean.getProductImg()))));
        orderAttachment.setTotalAmount(bean.getTotalAmount());
        orderAttachment.setBuyUserId(bean.getBuyUserId());
        orderAttachment.setSaleUserId(bean.getSaleUserId());
        orderAttachment.setOrderTime(DateUtils2.formatTime("yyyy-MM-dd HH:mm", bean.getCreateTime()));
        OrderFrontendBean orderFrontend = bean.getOrderFrontend();
        // Without an OrderFrontendBean the card has no status text.
        if (orderFrontend != null) {
            orderAttachment.setOrderStatus(StringUtils.toStr((Object) orderFrontend.getTitle()));
        }
        orderAttachment.setSaleCode(StringUtils.toStr((Object) bean.getOrderCode()));
        orderAttachment.setId(bean.getId());
        orderAttachment.setSpecName(bean.getSpecName());
        orderAttachment.setTagName(tag);

        IMMessage msg = MessageBuilder.createCustomMessage(ServerUrls.imAccountPrefix + sessionUser, SessionTypeEnum.P2P, orderAttachment);

        EventBusHelper.post(new AutoReplyMessage(msg));

        UiUtil.showToast("发送成功");
    }

    /**
     * Converts an order link into an order card for forwardIfNew. A non-blank sale code produces
     * an "order" attachment and a blank one produces "iorder"; the trimmed code is stored either
     * way. The image path gets the same base-URL prefixing as forwardSupplyLink.
     */
    public void forwardOrderLink(String account, OrderLinkAttachment attachment) {
        String saleCode = StringUtils.toStr((Object) attachment.getSaleCode()).trim();
        OrderAttachment orderAttachment;
        if (!"".equals(saleCode)) {
            orderAttachment = new OrderAttachment("order");
        } else {
            orderAttachment = new OrderAttachment("iorder");
        }
        orderAttachment.setProductName(attachment.getProductName());
        orderAttachment.setTotalAmount(attachment.getTotalAmount());
        orderAttachment.setBuyUserId(attachment.getBuyUserId());
        orderAttachment.setSaleUserId(attachment.getSaleUserId());
        orderAttachment.setOrderTime(attachment.getOrderTime());
        orderAttachment.setOrderStatus(attachment.getOrderStatus());
        orderAttachment.setSaleCode(saleCode);
        orderAttachment.setFromType(attachment.getFromType());
        orderAttachment.setId(attachment.getId());
        orderAttachment.setIntentId(attachment.getIntentId());
        orderAttachment.setTagName(attachment.getTagName());
        String url = StringUtils.toStr((Object) attachment.getImageURL());
        if (url.contains(ServerUrls.imageBaseUrl)) {
            orderAttachment.setPicUrl(url);
        } else {
            orderAttachment.setPicUrl(ServerUrls.imageBaseUrl + url);
        }
        IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, orderAttachment);
        forwardIfNew(msg);
    }

    /**
     * Copies the link's fields into a YxOrderAttachment. forwardIfNew later matches it against
     * earlier cards by order URL.
     */
    public void forwardYxOrderLink(String account, YxOrderLinkAttachment attachment) {
        YxOrderAttachment yxOrderAttachment = new YxOrderAttachment();
        yxOrderAttachment.setTitle(attachment.getTitle());
        yxOrderAttachment.setPicUrl(attachment.getPicUrl());
        yxOrderAttachment.setOrderUrl(attachment.getOrderUrl());
        yxOrderAttachment.setPrice(attachment.getPrice());
        yxOrderAttachment.setOrderStatus(attachment.getStatus());
        yxOrderAttachment.setTime(attachment.getTime());
        IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, yxOrderAttachment);
        forwardIfNew(msg);
    }

    /**
     * Builds a generic CustomTypeAttachment that describes a quote. forwardIfNew treats cards with
     * the same quote id as duplicates.
     */
    public void forwardQuotePriceLink(String account, QuotePriceLinkAttachment attachment) {
        CustomTypeAttachment customTypeAttachment = new CustomTypeAttachment();
        customTypeAttachment.setTitle(attachment.getSupplyTitle());
        customTypeAttachment.setSubTitle("报价价格");
        customTypeAttachment.setSellerId(attachment.getSellerId());
        customTypeAttachment.setBuyerId(attachment.getBuyerId());
        customTypeAttachment.setQuoteId(attachment.getQuoteId());
        // The description is set only when a price exists, in the form ¥ + price + "/" + unit.
        if (attachment.getPrice() != null) {
            customTypeAttachment.setDescription("¥" + StringUtils.toStr(attachment.getPrice()) + "/" + StringUtils.toStr((Object) attachment.getUnit()));
        }
        customTypeAttachment.setIconStr(attachment.getSupplyIcon());
        // The jump link is a JSON object with page and param keys, built by string concatenation,
        // where param carries the quote id.
        customTypeAttachment.setJumpLink("{\"page\":\"" + StringUtils.toStr((Object) attachment.getJumpPage()) + "\",\"param\":\"" + StringUtils.toStr((Object) attachment.getQuoteId()) + "\"}");
        customTypeAttachment.setRealType("[报价]");
        customTypeAttachment.setCreateTime(attachment.getCreateTime());
        customTypeAttachment.setPurchaseId(attachment.getPurchaseId());
        IMMessage msg = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, customTypeAttachment);
        forwardIfNew(msg);
    }

    /**
     * Opens the chat with account, a bare user id, and then sends the attachment to the prefixed
     * IM account with resend set to true. It then posts an ImMessageBoxEvent so the chat shows the
     * message. No callback is given, so the outcome appears only as sendMessageWithCallback's
     * toasts.
     */
    public void sendAttachmentToUser(Context context, String account, CustomAttachment attachment) {
        if (StringUtils.isEmpty(account) || attachment == null) {
            return;
        }

        // The chat is opened before sending, so the ImMessageBoxEvent posted below can reach an
        // open chat screen.
        ImSessionHelper.openChatWithMessage(context, StringUtils.toStr((Object) account), null);
        IMMessage msg = MessageBuilder.createCustomMessage(ServerUrls.imAccountPrefix + account, SessionTypeEnum.P2P, attachment);
        sendMessageQuiet(msg, true);
        EventBusHelper.post(new ImMessageBoxEvent(msg));

    }

    /**
     * Saves a message to the user's server-side favorites. A null message is ignored.
     * receiveUserId is the current account for incoming messages and the session id for outgoing
     * ones, with the IM prefix stripped; senderUserId is stripped the same way. Text is stored as
     * type 0, images as JSON with type 1, and videos as JSON with type 9. Other message types are
     * sent with no content or type.
     */
    public void collectMessage(IMMessage message) {
        if (message == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("createTime", message.getTime());
        map.put("hnUserId", HnUserInfoManager.getUserId());
        if (message.getDirect() == MsgDirectionEnum.In) {
            map.put("receiveUserId", ImKit.getCurrentAccount().replace(ServerUrls.imAccountPrefix, ""));
        } else {
            map.put("receiveUserId", message.getSessionId().replace(ServerUrls.imAccountPrefix, ""));
        }
        map.put("senderUserId", message.getFromAccount().replace(ServerUrls.imAccountPrefix, ""));

        if (message.getMsgType() == MsgTypeEnum.text) {
            map.put("content", message.getContent());
            map.put("type", 0);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            map.put("content", JsonUtil.toJson((ImageAttachment) message.getAttachment()));
            map.put("type", 1);
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            map.put("content", JsonUtil.toJson((VideoAttachment) message.getAttachment()));
            map.put("type", 9);
        }

        // The request runs on the request thread pool and its result is observed on the main
        // thread, so the success toast can touch the UI. Failures use the base observer's default
        // handling.
        RequestManager.getInstance()
                .createRequestService(IMNewApiService.class)
                .saveCollect(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_COLLECTE_MSG.tagName) {

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UiUtil.showToast("收藏成功");
                    }
                });
    }

    /**
     * Sends with no caller callback, so the outcome appears as toasts from
     * sendMessageWithCallback. resend is passed through to the SDK.
     */
    public void sendMessageQuiet(IMMessage message, boolean resend) {
        sendMessageWithCallback(message, resend, null);
    }

    /**
     * Re-sends a favorite to account, which is a bare id; the IM prefix is added here. The bean's
     * type selects how the message is rebuilt: 9 is a video and 1 an image, both parsed from JSON
     * content, and 0 is text. These codes match what collectMessage writes. Other types do
     * nothing, while unparsable content shows the "not supported" toast.
     */
    public void forwardCollectedMessage(Context context, String account, final IMCollectBean bean) {
        if (bean == null) {
            UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
            return;
        }

        switch (bean.getType()) {
            case 9:
                // A null content string becomes whatever StringUtils.toStr returns before it is
                // parsed. If parsing yields null, the toast is shown instead of sending.
                VideoAttachment videoAttachment = JsonUtil.fromJson(StringUtils.toStr((Object) bean.getContent()), VideoAttachment.class);
                if (videoAttachment != null) {
                    IMMessage msg = createVideoMessage(ServerUrls.imAccountPrefix + account, videoAttachment);
                    if (msg == null) {
                        UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
                    } else {
                        sendMessageSimple(msg);
                    }
                } else {
                    UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                ImageAttachment imageAttachment = JsonUtil.fromJson(StringUtils.toStr((Object) bean.getContent()), ImageAttachment.class);
                if (imageAttachment != null) {
                    IMMessage msg = createImageMessage(ServerUrls.imAccountPrefix + account, imageAttachment);
                    if (msg == null) {
                        UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
                    } else {
                        sendMessageSimple(msg);
                    }
                } else {
                    UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
                }
                break;
            case 0:
                IMMessage msg = MessageBuilder.createTextMessage(ServerUrls.imAccountPrefix + account, SessionTypeEnum.P2P, bean.getContent());
                if (msg == null) {
                    UiUtil.showToastWithDuration("该类型不支持转发", Toast.LENGTH_SHORT);
                } else {
                    sendMessageSimple(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a video message from a stored VideoAttachment. A null path is replaced by an empty
     * one so that the File can be constructed. The builder's attachment is then replaced by the
     * stored one, so every stored field is kept, not only those derived from the file. The stored
     * attachment is mutated when its path is null.
     */
    public IMMessage createVideoMessage(String account, VideoAttachment attachment) {
        String path = attachment.getPath();
        if (null == path) {
            path = "";
            attachment.setPath("");
        }
        IMMessage msg = MessageBuilder.createVideoMessage(account, SessionTypeEnum.P2P,
                new File(path), attachment.getDuration(), attachment.getWidth(),
                attachment.getHeight(), attachment.getDisplayName());
        msg.setAttachment(attachment);
        return msg;
    }

    /**
     * Image counterpart of createVideoMessage. It uses the same empty-path substitution, and then
     * the stored ImageAttachment replaces the one the builder derived from the file.
     */
    public IMMessage createImageMessage(String account, ImageAttachment imageAttachment) {
        String path = imageAttachment.getPath();
        if (null == path) {
            path = "";
            imageAttachment.setPath("");
        }
        IMMessage msg = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P,
                new File(path), imageAttachment.getDisplayName());
        msg.setAttachment(imageAttachment);
        return msg;
    }

}
