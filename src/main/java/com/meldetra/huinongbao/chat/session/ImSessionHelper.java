/*
 * Connects the app's chat screens to the NIM instant-messaging SDK and provides static entry
 * points for opening one-to-one and system chats. init() registers the custom attachment parser,
 * the view holders that draw each attachment type, the avatar click handler, the revoke observer
 * and the default attachment provider, and then subscribes the static observers for incoming
 * messages, recent contacts and custom notifications. Most start and open methods check their
 * input and the login state, add an account prefix, and sometimes build an anchor message. They
 * then reach ImKit.openSession through openP2PSession or openSystemSession, which pick one of two
 * lazily built providers. Other helpers query and filter recent contacts and manage UserInfoCache.
 */
package com.meldetra.huinongbao.chat.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.CustomEventKeys;
import com.meldetra.huinongbao.analytics.EventIds;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.VisibleHolder;
import com.meldetra.huinongbao.chat.activity.IMPersonalHomePageActivity;
import com.meldetra.huinongbao.chat.model.bean.AgentOrderRejectAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachParser;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.IMSettingConfigBean;
import com.meldetra.huinongbao.chat.model.bean.InvoiceCanceledAttachment;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.PaymentOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.PurchaseAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerPayOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerReturnGoodsAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindEditOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindSellerSendGoodsAttachment;
import com.meldetra.huinongbao.chat.model.bean.SamplePayAttachment;
import com.meldetra.huinongbao.chat.model.bean.SampleRequestAttachment;
import com.meldetra.huinongbao.chat.model.bean.StickerAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.ViewInvoiceAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderLinkAttachment;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2OMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.chat.message.holder.OrderInfoHolder;
import com.meldetra.huinongbao.chat.message.holder.PayOrderHolder;
import com.meldetra.huinongbao.chat.message.holder.PaymentOrderHolder;
import com.meldetra.huinongbao.chat.message.holder.GoodsMessageHolder;
import com.meldetra.huinongbao.chat.message.holder.AgentOrderRejectHolder;
import com.meldetra.huinongbao.chat.message.holder.RefundRemindHolder;
import com.meldetra.huinongbao.chat.message.holder.SamplePayMessageHolder;
import com.meldetra.huinongbao.chat.message.holder.SampleRequestViewHolder;
import com.meldetra.huinongbao.chat.message.holder.SendGoodsMessageItem;
import com.meldetra.huinongbao.chat.message.holder.CustomTypeMessageItem;
import com.meldetra.huinongbao.chat.message.holder.StickerViewHolder;
import com.meldetra.huinongbao.chat.message.holder.SupplyViewHolder;
import com.meldetra.huinongbao.chat.message.holder.EditOrderViewHolder;
import com.meldetra.huinongbao.chat.message.holder.NotificationMessageHolder;
import com.meldetra.huinongbao.chat.message.holder.InvoiceCanceledMessageHolder;
import com.meldetra.huinongbao.chat.message.holder.SendLinkMessageView;
import com.meldetra.huinongbao.chat.message.holder.ViewInvoiceMessageView;
import com.meldetra.huinongbao.chat.message.holder.NotificationViewHolder2;
import com.meldetra.huinongbao.chat.message.holder.AvChatMessageHolder;
import com.meldetra.huinongbao.mine.activity.ObtainPriceListActivity;
import com.meldetra.huinongbao.sale.activity.ObtainPriceDetailsActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.kit.session.AttachmentProvider;
import com.meldetra.huinongbao.im.kit.session.ChatActionListener;
import com.meldetra.huinongbao.im.kit.session.module.MessageFilter;
import com.meldetra.huinongbao.im.kit.session.module.SessionFilter;
import com.meldetra.huinongbao.im.kit.notification.sound.NotificationManager2;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.meldetra.huinongbao.chat.event.PushPayloadBuilder;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.reyun.tracking.sdk.Tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Every member is static, so the class keeps no per-instance state. Its shared state is the
 * observers it subscribes and the two lazily created attachment providers.
 */
public class ImSessionHelper {
    /**
     * Subscribed in init(). Any change to the recent-contact list posts VisibleHolder(false) on
     * the event bus, but only while a user is logged in.
     */
    private static Observer<List<RecentContact>> recentContactObserver = new
        Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> messages) {
                if (HnUserInfoManager.isLogin()){
                    EventBusHelper.post(new VisibleHolder(false));
                }
            }


        };

    /**
     * Subscribed in init(). Each received batch is walked message by message. Image MD5 values are
     * normalised first, then a notification sound is chosen for messages that arrive while no chat
     * screen is in front.
     */
    private static Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages != null) {
                for (IMMessage message : messages) {
                    MsgAttachment msgAttachment = message.getAttachment();
                    if (msgAttachment instanceof ImageAttachment) {
                        ImageAttachment customAttachment =
                            (ImageAttachment) msgAttachment;
                        // When an image attachment reports this particular MD5, the value is
                        // replaced by the MD5 of the image URL and the attachment is written back
                        // onto the message. Other images are left untouched.
                        if ("9894907e4ad9de4678091277509361f7".equalsIgnoreCase(
                            customAttachment.getMd5())) {
                            String defaultMd5 = Md5Util.md5(
                                customAttachment.getUrl());
                            customAttachment.setMd5(defaultMd5);
                            message.setAttachment(customAttachment);
                        }
                    }
                    // Looks at the activity on top of ActivityStackManager. Either chat activity
                    // being in front counts as being in a chat.
                    boolean isInChat = ActivityStackManager.getInstance().currentActivity() instanceof P2PMessageActivity
                        || ActivityStackManager.getInstance().currentActivity() instanceof P2OMessageActivity;
                    // No sound is played here for outgoing messages or for any message that
                    // arrives while a chat screen is showing.
                    if (!isInChat && message.getDirect() == MsgDirectionEnum.In) {
                        // Only messages that PushPayloadBuilder treats as special attachments go
                        // through the configurable reminder. All others get the plain MSG sound.
                        boolean isPush = PushPayloadBuilder.isSpecialAttachment(message);
                        if (isPush) {
                            // Reads the saved voice-reminder JSON, using the current activity as
                            // the context. The empty-string default means "no setting", which
                            // leaves voiceReminder null.
                            String value = PrefsUtils2.get(ActivityStackManager.getInstance().currentActivity(), "voiceReminder", "").toString();
                            IMSettingConfigBean.IMVoiceReminder voiceReminder = null;
                            if (!StringUtils.isEmpty(value)) {
                                voiceReminder = JsonUtil.fromJson(value, IMSettingConfigBean.IMVoiceReminder.class);
                            }

                            // Both flags start false, so a missing or rejected setting falls
                            // through to the plain MSG sound.
                            boolean open = false, isSleepTime = false;

                            if (voiceReminder != null) {
                                // Both the start and end times must be non-empty and split into
                                // exactly two parts on ":". For example, "22:30" gives
                                // ["22","30"], while "22" or "1:2:3" is rejected and the defaults
                                // stay.
                                if (!StringUtils.isEmpty(voiceReminder.getStartTime())
                                    && voiceReminder.getStartTime().contains(":")
                                    && voiceReminder.getStartTime().split(":").length == 2
                                    && !StringUtils.isEmpty(voiceReminder.getEndtTime())
                                    && voiceReminder.getEndtTime().contains(":")
                                    && voiceReminder.getEndtTime().split(":").length == 2) {
                                    open = !voiceReminder.isClose();
                                    // Passes start hour, start minute, end hour and end minute.
                                    // For "22:30" to "07:00" the arguments are 22, 30, 7, 0, and
                                    // DateUtils2 decides whether the current time falls inside
                                    // that range.
                                    isSleepTime = DateUtils2.isInTimeRange(Integer.parseInt(voiceReminder.getStartTime().split(":")[0]),
                                        Integer.parseInt(voiceReminder.getStartTime().split(":")[1]),
                                        Integer.parseInt(voiceReminder.getEndtTime().split(":")[0]),
                                        Integer.parseInt(voiceReminder.getEndtTime().split(":")[1]));

                                }
                            }

                            // CUSTOM_MSG plays only when the reminder is switched on and the
                            // current time is inside the configured range. Every other case plays
                            // MSG.
                            if (open && isSleepTime) {

                                NotificationManager2.getInstance().play(NotificationManager2.SoundType.CUSTOM_MSG);
                            } else {
                                NotificationManager2.getInstance().play(NotificationManager2.SoundType.MSG);
                            }
                        } else {
                            NotificationManager2.getInstance().play(NotificationManager2.SoundType.MSG);
                        }
                    }
                }
            }
        }
    };

    /**
     * Subscribed in init(). Each custom notification is passed straight to
     * MessageHelper.handleNotification.
     */
    private static Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            MessageHelper.getInstance().handleNotification(customNotification);
        }
    };

    /**
     * The tip content "welcome_tips_shop" that startChatFromJson writes into its welcome message
     * begins with this prefix.
     */
    public static final String welcomeTipsPrefix = "welcome_tips_";

    /**
     * Consults the peer under the normal ACCOUNT_PREFIX. productKey is used only as the "from"
     * value of the chat_click statistic.
     */
    public static void startConsultFrom(Context context, String userKey, IMMessage anchor, String productKey) {

        ImSessionHelper.startConsultWithPrefix(context, userKey, anchor, productKey, ServerUrls.ACCOUNT_PREFIX);
    }

    /**
     * Passes userKey on unchanged with no anchor, so the caller must supply an already prefixed IM
     * account.
     */
    public static void openChat(Context context, String userKey) {
        ImSessionHelper.openChatWithMessage(context, userKey, (IMMessage) null);
    }

    /**
     * 启动聊天
     */
    public static void startChat(Context context, String accountID) {
        // Skips the login, blank-key and self checks that the consult methods perform. The account
        // goes straight to ImKit.startP2PChat.
        ImSessionHelper.startChatWithMessage(context, accountID, null);
    }

    /**
     * The parser, the view holders and the provider are set up before the three observers are
     * subscribed at the end. Custom attachment types are therefore registered before
     * incoming-message callbacks start.
     */
    public static void init() {

        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
        registerChatActionListener();
        observeRevokeMessage();
        // 设置会话默认的附件提供者
        ImKit.setDefaultProvider(defaultProvider());

        registerMessageFilter();
        registerSessionFilter();

        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // Passing true subscribes. observe(boolean) uses the same SDK call with its flag to add or
        // remove senderInfoObserver.
        service.observeReceiveMessage(incomingMessageObserver, true);
        service.observeRecentContact(recentContactObserver, true);
        service.observeCustomNotification(customNotificationObserver, true);

    }

    private static void registerMessageFilter() {
        com.meldetra.huinongbao.chat.kit.ImKit.setMessageFilter(new MessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return true;
            }
        });
    }

    private static void registerSessionFilter() {
        com.meldetra.huinongbao.chat.kit.ImKit.setSessionFilter(new SessionFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return true;
            }
        });
    }

    /**
     * 监听撤回消息通知
     */
    private static void observeRevokeMessage() {
        // A null notification is ignored. Otherwise the revoked message is handed to
        // MessageHelper.saveRevokeTip.
        Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
            @Override
            public void onEvent(RevokeMsgNotification revokeMsgNotification) {
                if (revokeMsgNotification == null) {
                    return;
                }
                IMMessage message = revokeMsgNotification.getMessage();
                MessageHelper.getInstance().saveRevokeTip(message);

            }
        };

        // The observer lives only in this local variable and in the SDK registration.
        NIMClient.getService(MsgServiceObserve.class)
            .observeRevokeMessage(revokeMessageObserver, true);
    }

    /**
     * Maps each custom attachment class to the view holder class ImKit uses to draw it. The
     * supply, quote-price, order and Yx order link attachments all share SendLinkMessageView.
     */
    private static void registerViewHolders() {
        ImKit.registerViewHolder(SupplyAttachment.class, SupplyViewHolder.class);
        ImKit.registerViewHolder(SupplyLinkAttachment.class, SendLinkMessageView.class);//货源
        ImKit.registerViewHolder(QuotePriceLinkAttachment.class, SendLinkMessageView.class);//求购
        ImKit.registerViewHolder(OrderLinkAttachment.class, SendLinkMessageView.class);
        ImKit.registerViewHolder(YxOrderLinkAttachment.class, SendLinkMessageView.class);
        ImKit.registerViewHolder(OrderAttachment.class, OrderInfoHolder.class);//某笔交易
        ImKit.registerViewHolder(PurchaseAttachment.class, GoodsMessageHolder.class);
        ImKit.registerViewHolder(CustomTypeAttachment.class, CustomTypeMessageItem.class);
        ImKit.registerViewHolder(NotificationAttachment.class, NotificationViewHolder2.class);
        ImKit.registerViewHolder(PaymentOrderAttachment.class, PaymentOrderHolder.class);
        ImKit.registerViewHolder(StickerAttachment.class, StickerViewHolder.class);
        ImKit.registerViewHolder(AVChatAttachment.class, AvChatMessageHolder.class);

        ImKit.registerViewHolder(RemindEditOrderAttachment.class, EditOrderViewHolder.class); //提醒编辑交易订单
        ImKit.registerViewHolder(RemindBuyerPayOrderAttachment.class, PayOrderHolder.class); //提醒买家支付订单
        ImKit.registerViewHolder(RemindSellerSendGoodsAttachment.class, SendGoodsMessageItem.class); //提醒卖家发货
        ImKit.registerViewHolder(RemindBuyerReturnGoodsAttachment.class, RefundRemindHolder.class); //提醒买家退货
        ImKit.registerViewHolder(ViewInvoiceAttachment.class, ViewInvoiceMessageView.class);
        ImKit.registerViewHolder(InvoiceCanceledAttachment.class, InvoiceCanceledMessageHolder.class);

        ImKit.registerViewHolder(SampleRequestAttachment.class, SampleRequestViewHolder.class);
        ImKit.registerViewHolder(SamplePayAttachment.class, SamplePayMessageHolder.class);

        ImKit.registerViewHolder(AgentOrderRejectAttachment.class, AgentOrderRejectHolder.class);//拒绝接单

        // Tip messages get a separate holder, for example the welcome tip built in
        // startChatFromJson.
        ImKit.registerTipViewHolder(NotificationMessageHolder.class);
    }

    /**
     * Installs the avatar callbacks for chat screens. A long press on an avatar does nothing.
     */
    private static void registerChatActionListener() {
        ImKit.setChatActionListener(new ChatActionListener() {
            /** 点击头像 **/
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The profile opened comes from ImKit.getCurrentUserInfo()'s receive id, not from
                // the clicked message. The message only has to be non-null, and a blank id opens
                // nothing.
                if (message != null) {
                    MessageUserInfoDTO messageUserInfoDTO = ImKit.getCurrentUserInfo();
                    if (messageUserInfoDTO == null) {
                        return;
                    }
                    String userID = StringUtils.toSafeString(messageUserInfoDTO.getReceiveId()).trim();
                    if (!"".equals(userID)) {
                        context.startActivity(IMPersonalHomePageActivity.buildIntent(context, userID));
                    }
                }
            }

            /** 长按头像 **/
            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * Checks run in this order: blank key, then self, then the evaluation flag, then opening the
     * chat, then analytics. The first two checks show a toast and return before anything is
     * opened.
     */
    public static void startConsultWithPrefix(Context context, String userKey, IMMessage anchor, String productKey, String prefix) {

        if (userKey == null || userKey.trim().length() == 0) {
            UiUtil.showToast("此卖家暂不支持在线咨询功能！");
            return;
        }
        // Compares the unprefixed userKey with the app user id. openP2PSession checks again
        // against the prefixed IM account.
        if (HnUserInfoManager.getUserId().equals(userKey)) {
            UiUtil.showToast("您不能对自己发起在线咨询");
            return;
        }

        // Coming from an order detail, price detail or price list screen enables evaluation. The
        // flag is a static field on P2PMessageActivity, so it is set process-wide instead of being
        // carried in the intent.
        if (context instanceof OrderDetailActivity || context instanceof ObtainPriceDetailsActivity || context instanceof ObtainPriceListActivity) {
            P2PMessageActivity.evaluationEnabled = true;
        }
        // The session account is prefix plus userKey. For example, userKey "123" with
        // ACCOUNT_PREFIX opens ACCOUNT_PREFIX + "123".
        ImSessionHelper.openChatWithMessage(context, prefix + userKey, anchor);

        // The chat_click event is sent only with a non-empty productKey. startConsult passes null,
        // so it fires only the three counters below.
        if (productKey != null && !productKey.isEmpty()) {
            HashMap<String, String> values = new HashMap<>();
            values.put("from", productKey);
            values.put("targetUser", userKey);
            StatisticsHelper.track("chat_click", values);
        }

        // These counters fire even when openP2PSession returns early because the user is logged
        // out or has no IM account.
        Tracking.setEvent(EventIds.CONSULT_EVENT);
        AppLogHelper.onEvent(CustomEventKeys.ONLINE_CONSULT);
        MobclickAgentHelper.report(CustomEventKeys.ONLINE_CONSULT, true);
    }


    /**
     * The single funnel for one-to-one sessions. A logged-out user is sent to LoginActivity;
     * otherwise the self check runs before ImKit.openSession.
     */
    private static void openP2PSession(Context context, String userKey, IMMessage anchor) {

        if (!HnUserInfoManager.isLogin()) {
            UiUtil.showToast("登录信息失效，请重新登录");
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle bundle = new Bundle();
            // These extras carry the target account and the optional anchor message into the login
            // flow. The anchor is stored as a Serializable.
            bundle.putBoolean("is_from_im", true);
            bundle.putString("im_account", userKey);
            bundle.putSerializable("im_message", anchor);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {


            if (ImKit.getCurrentAccount() == null) {
                UiUtil.showToast("查看失败，如有疑问请联系客服！");
                return;
            } else {
                // ImKit.getCurrentAccount() holds the prefixed IM account, so userKey must already carry
                // its prefix for this self check to match.
                if (ImKit.getCurrentAccount().equals(userKey)) {
                    UiUtil.showToast("您不能对自己发起在线咨询");
                    return;
                }
            }
            // Accounts beginning with SPECIAL_ACCOUNT_PREFIX get the sticker provider; every other
            // account gets the default provider. The anchor is passed through unchanged.
            ImKit.openSession(context, userKey, SessionTypeEnum.P2P,
                StringUtils.toSafeString((Object) userKey).startsWith(ServerUrls.SPECIAL_ACCOUNT_PREFIX) ? stickerProvider() : defaultProvider(),
                anchor);
        }
    }


    /**
     * 启动聊天
     */
    public static void startChatWithMessage(Context context, String accountID, IMMessage anchor) {
        // accountID goes to ImKit unchanged, with no login or self check.
        ImKit.startP2PChat(context, accountID, anchor);
    }

    /**
     * Created on the first call to stickerProvider() and reused afterwards.
     */
    private static AttachmentProvider stickerMsgProvider;

    /**
     * 贴图附件提供者
     */
    private static AttachmentProvider stickerProvider() {
        // Built only once. The provider creates a StickerAttachment from the given title and desc,
        // ignores activity results, and is marked enabled when it is created.
        if (stickerMsgProvider == null) {
            stickerMsgProvider = new AttachmentProvider() {
                @Override
                public MsgAttachment createStickerAttachment(String title, String desc) {
                    return new StickerAttachment(title, desc);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

                }
            };
            stickerMsgProvider.enabled = true;
        }
        return stickerMsgProvider;
    }

    /**
     * Same as startConsultFrom but with no productKey, so no chat_click event is recorded.
     */
    public static void startConsult(Context context, String userKey, IMMessage anchor) {
        ImSessionHelper.startConsultWithPrefix(context, userKey, anchor, null, ServerUrls.ACCOUNT_PREFIX);
    }

    /**
     * 根据 json 参数发起聊天
     */
    public static void startChatFromJson(Context context, String json) {
        // HomeActivity is launched with FLAG_ACTIVITY_NEW_TASK when it is not in the stack, which
        // also lets a non-activity context start it. This runs before the JSON is checked, so home
        // opens even when the chat does not.
        if (!ActivityStackManager.getInstance().contains(HomeActivity.class)) {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Empty JSON, a missing hnUserId and any exception all show the same "not supported"
        // toast.
        if (StringUtils.isEmpty(json)) {
            UiUtil.showToast("此卖家暂不支持在线咨询功能！");
            return;
        }
        try {
            JSONObject jo = new JSONObject(json);

            // optString returns "" when the key is absent, so the isEmpty check below catches a
            // missing id.
            String targetUserId = jo.optString("hnUserId");
            if (StringUtils.isEmpty(targetUserId)) {
                UiUtil.showToast("此卖家暂不支持在线咨询功能！");
                return;
            }
            if (HnUserInfoManager.getUserId().equals(targetUserId)) {
                UiUtil.showToast("您不能对自己发起在线咨询");
                return;
            }

            // Accounts with the system prefix open a system session under their own id, with no
            // prefix added. "统跳协议" is passed only as the analytics productKey.
            if (targetUserId.startsWith(ServerUrls.SYSTEM_ACCOUNT_PREFIX)) {
                ImSessionHelper.startSystemChat(context, targetUserId, "统跳协议");
                return;
            }

            // chatType 2 selects SPECIAL_ACCOUNT_PREFIX, which later also makes openP2PSession
            // choose the sticker provider. A missing chatType reads as 0 and keeps ACCOUNT_PREFIX.
            String prefix = ServerUrls.ACCOUNT_PREFIX;
            if (2 == jo.optInt("chatType")) {
                prefix = ServerUrls.SPECIAL_ACCOUNT_PREFIX;
            }
            IMMessage customMessage = null;
            // A missing chatForm reads as 0 and reaches the default branch, which opens the chat
            // with no anchor.
            int chatForm = jo.optInt("chatForm");
            HashMap<String, String> values = new HashMap<>();
            values.put("from", String.valueOf(chatForm));
            values.put("targetUser", targetUserId);
            // Forms 1 to 4 anchor a welcome tip, 5 and 7 a supply or product link, and 8 an order
            // link. Forms 11, 13 and all others leave customMessage null.
            switch (chatForm) {
                case 1:
                case 2:
                case 3:
                case 4:
                    customMessage = MessageBuilder.createTipMessage(prefix + StringUtils.toSafeString((Object) targetUserId).trim(), SessionTypeEnum.P2P);
                    customMessage.setContent("welcome_tips_shop");
                    break;
                case 5:/*供应*/
                case 7:/*产品*/
                    SupplyLinkAttachment attachment = new SupplyLinkAttachment();
                    // For form 5 with supplyId 42, the link gets supply id 42, isShow 1 and
                    // linkType 1. The static evaluation flag is also switched on.
                    if (chatForm == 5) {//供应
                        P2PMessageActivity.evaluationEnabled = true;
                        attachment.setSupplyId(jo.optLong("supplyId"));
                        attachment.setUrl170(jo.optString("supplyPic"));
                        attachment.setIsShow(1);
                        attachment.setLinkType(1);
                    } else if (chatForm == 7) {//产品
                        attachment.setPicUrl(jo.optString("picUrl"));
                        attachment.setProductUrl(jo.optString("productUrl"));
                        attachment.setIsShow(jo.optInt("isShow"));
                        attachment.setLinkType(2);
                    }
                    attachment.setTitle(jo.optString("title"));
                    // optDouble yields NaN when "price" is absent, and that NaN is stored on the
                    // attachment unchanged.
                    attachment.setPrice(jo.optDouble("price"));
                    attachment.setIntervalPrice(jo.optString("intervalPrice"));
                    attachment.setUnit(jo.optString("unit"));
                    attachment.setSupplyType(jo.optInt("supplyType"));

                    // Unlike the tip branch, this account id is used without trimming.
                    customMessage = MessageBuilder.createCustomMessage(prefix + targetUserId, SessionTypeEnum.P2P, attachment);
                    if (chatForm == 5) {
                        String cate_id = jo.optString("cateId");
                        if (!StringUtils.isEmpty(cate_id)) {
                            values.put("cate_id", cate_id);
                        }
                        // supplyId is read again as a string for analytics. A JSON number 42
                        // becomes "42" in supply_id.
                        String supply_id = jo.optString("supplyId");
                        if (!StringUtils.isEmpty(supply_id)) {
                            values.put("supply_id", supply_id);
                        }
                    }
                    break;
                case 8:
                    YxOrderLinkAttachment orderAttachment = new YxOrderLinkAttachment();
                    orderAttachment.setTitle(jo.optString("title"));
                    orderAttachment.setPrice(jo.optDouble("price"));
                    orderAttachment.setPicUrl(jo.optString("picUrl"));
                    orderAttachment.setTime(jo.optString("time"));
                    orderAttachment.setStatus(jo.optString("status"));
                    orderAttachment.setOrderUrl(jo.optString("orderUrl"));
                    orderAttachment.setIsShow(jo.optInt("isShow"));
                    customMessage = MessageBuilder.createCustomMessage(prefix + targetUserId, SessionTypeEnum.P2P, orderAttachment);
                    break;
                case 11:
                    break;
                case 13:
                    break;
                default:
                    break;
            }
            // Every form that gets this far records chat_click, with its chatForm number as
            // "from".
            StatisticsHelper.track("chat_click", values);
            AppLogHelper.onEvent(CustomEventKeys.ONLINE_CONSULT);
            MobclickAgentHelper.report(CustomEventKeys.ONLINE_CONSULT, true);
            // The prefixed account goes through openChatWithMessage, so the login and self checks
            // in openP2PSession still apply.
            ImSessionHelper.openChatWithMessage(context, prefix + targetUserId, customMessage);
        } catch (Exception e) {
            UiUtil.showToast("此卖家暂不支持在线咨询功能！");
        }
    }


    /**
     * There is no login check and no self check here. Only a blank userKey is rejected before the
     * system session opens.
     */
    public static void startSystemChat(Context context, String userKey, String productKey) {
        if (userKey == null || userKey.trim().length() == 0) {
            UiUtil.showToast("暂不支持在线咨询功能！");
            return;
        }
        ImSessionHelper.openSystemSession(context, userKey);
        // As in startConsultWithPrefix, chat_click is sent only for a non-empty productKey, while
        // the two counters below always fire.
        if (productKey != null && !productKey.isEmpty()) {
            HashMap<String, String> values = new HashMap<>();
            values.put("from", productKey);
            values.put("targetUser", userKey);
            StatisticsHelper.track("chat_click", values);
        }

        AppLogHelper.onEvent(CustomEventKeys.ONLINE_CONSULT);
        MobclickAgentHelper.report(CustomEventKeys.ONLINE_CONSULT, true);
    }


    /**
     * Builds the signed-in user's IM account in the same ACCOUNT_PREFIX form that consults build
     * for peers.
     */
    public static String getSelfAccount() {
        return ServerUrls.ACCOUNT_PREFIX + HnUserInfoManager.getUserId();
    }

    /**
     * A thin wrapper whose accountID must already include its prefix.
     */
    public static void openChatWithMessage(Context context, String accountID, IMMessage anchor) {

        openP2PSession(context, accountID, anchor);

    }

    /**
     * 启动系统会话
     */
    public static void openSystemSession(Context context, String accountID) {
        // System sessions never get an anchor. The provider is picked by the same prefix rule as
        // in openP2PSession.
        ImKit.openSession(context, accountID, SessionTypeEnum.System,
            StringUtils.toSafeString((Object) accountID).startsWith(ServerUrls.SPECIAL_ACCOUNT_PREFIX) ? stickerProvider() : defaultProvider(),
            null);
    }

    /**
     * Created on the first call to defaultProvider() and then reused. init() and both open paths
     * share this instance.
     */
    private static AttachmentProvider defaultMsgProvider;

    /**
     * Builds the provider once with the same sticker-creating behaviour as stickerProvider(),
     * marked enabled.
     */
    public static AttachmentProvider defaultProvider() {
        if (defaultMsgProvider == null) {
            defaultMsgProvider = new AttachmentProvider() {
                @Override
                public MsgAttachment createStickerAttachment(String title, String desc) {
                    return new StickerAttachment(title, desc);
                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode,
                              Intent data) {

                }
            };
            defaultMsgProvider.enabled = true;
        }
        return defaultMsgProvider;
    }

    /**
     * A size of 0 routes to the unbounded query in queryRecentContacts.
     */
    public static void queryAllRecentContacts(RequestCallback<List<RecentContact>> callback) {
        queryRecentContacts(0, callback);
    }

    /**
     * A size above 0 limits the query; 0 or below returns every recent contact. Failures always
     * reach the caller as code -1, while the SDK's own code goes only into the im_error statistic.
     */
    public static void queryRecentContacts(int size, final RequestCallback<List<RecentContact>> callback) {
        InvocationFuture<List<RecentContact>> future = null;
        if (size > 0) {
            future = NIMClient.getService(MsgService.class).queryRecentContacts(size);
        } else {
            future = NIMClient.getService(MsgService.class).queryRecentContacts();

        }
        future.setCallback(
            new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onFailed(int code) {
                    callback.onFailed(-1);
                    StatisticsHelper.trackValue("im_error",
                        "code", "queryRecentContacts->onFailed = " + StringUtils.toSafeString(code));

                }

                @Override
                public void onResult(int code,
                                     List<RecentContact> recents, Throwable exception) {

                    // An empty or null list is reported as failure -1, even when the query itself
                    // succeeded.
                    if (code == ResponseCode.RES_SUCCESS && recents != null && recents.size() > 0) {
                        // Matches are collected first and removed afterwards, so the index loop
                        // never runs over a list that is shrinking. This drops the signed-in
                        // account's own conversation.
                        List<RecentContact> rmObjs = new ArrayList<>();
                        for (int i = 0; i < recents.size(); i++) {
                            RecentContact re = recents.get(i);
                            if (re != null && StringUtils.toSafeString((Object) re.getContactId()).equals(StringUtils.toSafeString((Object) ImKit.getCurrentAccount()))) {
                                rmObjs.add(re);
                            }
                        }
                        if (rmObjs.size() > 0) {
                            for (int i = 0; i < rmObjs.size(); i++) {
                                recents.remove(rmObjs.get(i));
                            }
                        }

                        RecentContact ocsRc = null;
                        // Any contact whose id starts with "ocs" is removed through the iterator,
                        // which is the safe way to delete while iterating.
                        Iterator<RecentContact> iterator = recents.iterator();
                        while (iterator.hasNext()) {
                            RecentContact contact = iterator.next();
                            if (contact != null && StringUtils.toSafeString((Object) contact.getContactId()).startsWith("ocs")) {
                                if (ocsRc == null) {
                                    ocsRc = contact;
                                }
                                contact.getUnreadCount();
                                iterator.remove();
                            }
                        }

                        // The caller receives the same list object the SDK returned, minus the
                        // removed entries.
                        callback.onSuccess(recents);
                    } else {
                        callback.onFailed(-1);
                    }
                }

            });
    }


    /**
     * 按用户名过滤最近联系人
     */
    public static List<RecentContact> filterByName(List<RecentContact> items, String searchStr) {
        // An empty search string returns the input list itself, even when it is null. Any other
        // search builds a new list, which is empty when items is null.
        if (StringUtils.isEmpty(searchStr)) {
            return items;
        }
        List<RecentContact> filtered = new ArrayList<>();
        if (!TextUtils.isEmpty(searchStr) && items != null) {
            try {
                if (items.size() > 0) {
                    for (RecentContact item : items) {
                        if (item == null) continue;
                        // Names come from UserInfoCache by contact id, and matching uses
                        // case-sensitive String.contains on the trimmed name. For example, " Li
                        // Ming " matches "Ming" but not "ming".
                        String name = UserInfoCache.getInstance().getUserName(StringUtils.toSafeString((Object) item.getContactId()));
                        if (name != null && StringUtils.toSafeString((Object) name).trim().contains(searchStr)) {
                            filtered.add(item);
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
        return filtered;
    }

    /**
     * Senders of incoming messages whose profile is not cached yet are fetched into UserInfoCache.
     */
    private static final Observer<List<IMMessage>> senderInfoObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (UserInfoCache.getInstance().getNimUserInfo(message.getFromAccount()) == null) {
                    UserInfoCache.getInstance().fetchUserInfo(message.getFromAccount(), null);
                }
            }
        }
    };

    /**
     * true subscribes senderInfoObserver to received messages; false removes it.
     */
    public static void observe(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(senderInfoObserver, register);
    }

    /**
     * Caches the signed-in account's own profile.
     */
    public static void buildCache() {
        // Fetches the profile of ImKit's current account, with a null callback.
        UserInfoCache.getInstance().fetchUserInfo(ImKit.getCurrentAccount(), null);
    }

    /**
     * Login success only warms the cache with the signed-in account's own profile.
     */
    public static void onLoginSuccess() {
        buildCache();
    }

    /**
     * Empties UserInfoCache.
     */
    public static void clearCache() {
        UserInfoCache.getInstance().clear();
    }
}
