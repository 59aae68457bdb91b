/*
 * Maps message attachment classes to the item classes that render them in the chat list. A static
 * initializer fills a shared map before any lookup, and register or setTipHolder can change it
 * later. getHolderClass resolves text and tip messages by message type. Other messages are
 * resolved by their attachment's class, walking up its superclass or interface chain until a
 * registered class is found, with UnknownMessageHolder as the fallback. getAllHolderClasses lists
 * every holder class the lookup can return.
 */
package com.meldetra.huinongbao.chat.message.holder;

import com.meldetra.huinongbao.chat.model.bean.AgentOrderRejectAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.CustomWelcomeAttachment;
import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.chat.model.bean.IMGroupSupplyCardsAttachment;
import com.meldetra.huinongbao.chat.model.bean.InvoiceCanceledAttachment;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialListImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialMaxImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialNotificationAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialQuickEntryAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialSingleImageTextAttachment;
import com.meldetra.huinongbao.chat.model.bean.OfficialSpecialImageAttachment;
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
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.ViewInvoiceAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxProductAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息项注册表
 */
public class MessageHolderRegistry {

    /**
     * Keyed by exact attachment class; subclasses are matched through findParentAttachment, not by
     * the map itself. Static, so it is shared by all callers.
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends BaseMessageItem>> holderMap =
            new HashMap<>();

    /**
     * Holder for tip messages; while it is null, tip messages fall back to UnknownMessageHolder.
     */
    private static Class<? extends BaseMessageItem> defaultHolderClass;

    static {
        register(ImageAttachment.class, PictureMessageHolder.class);
        register(AudioAttachment.class, AudioMessageViewHolder.class);
        register(VideoAttachment.class, VideoMessageHolder.class);
        register(LocationAttachment.class, LocationViewHolder.class);
        register(NotificationAttachment.class, NotificationViewHolder2.class);
        register(SupplyAttachment.class, SupplyViewHolder.class);
        // Four link attachment types share SendLinkMessageView, so that class appears more than
        // once among the map's values.
        register(SupplyLinkAttachment.class, SendLinkMessageView.class);
        register(QuotePriceLinkAttachment.class, SendLinkMessageView.class);
        register(OrderLinkAttachment.class, SendLinkMessageView.class);
        register(YxOrderLinkAttachment.class, SendLinkMessageView.class);
        register(PurchaseAttachment.class, GoodsMessageHolder.class);
        register(OrderAttachment.class, OrderInfoHolder.class);
        register(YxProductAttachment.class, ProductCardViewHolder.class);
        register(YxOrderAttachment.class, OrderCardViewHolder.class);
        register(CustomTypeAttachment.class, CustomTypeMessageItem.class);
        register(PaymentOrderAttachment.class, PaymentOrderHolder.class);
        register(RemindEditOrderAttachment.class, EditOrderViewHolder.class);
        register(RemindBuyerPayOrderAttachment.class, PayOrderHolder.class);
        register(RemindSellerSendGoodsAttachment.class, SendGoodsMessageItem.class);
        register(RemindBuyerReturnGoodsAttachment.class, RefundRemindHolder.class);
        // Its place in this block does not matter, because it sets a separate field rather than a
        // map entry.
        setTipHolder(NotificationMessageHolder.class);
        register(ViewInvoiceAttachment.class, ViewInvoiceMessageView.class);
        register(InvoiceCanceledAttachment.class, InvoiceCanceledMessageHolder.class);
        register(SampleRequestAttachment.class, SampleRequestViewHolder.class);
        register(SamplePayAttachment.class, SamplePayMessageHolder.class);
        register(CustomWelcomeAttachment.class, CustomWelcomeViewHolder.class);
        register(IMBusinessCardAttachment.class, BusinessCardMessageHolder.class);
        register(LiveCardAttachment.class, LiveCardViewHolder.class);
        register(IMGroupSupplyCardsAttachment.class, GroupSupplyCardHolder.class);
        register(OfficialListImageTextAttachment.class, OfficialListViewHolder.class);
        register(OfficialMaxImageTextAttachment.class, ImageTextViewHolder.class);
        register(OfficialQuickEntryAttachment.class, QuickEntryViewHolder.class);
        register(OfficialSingleImageTextAttachment.class, OfficialImageTextHolder.class);
        register(OfficialSpecialImageAttachment.class, OfficialImageHolder.class);
        register(OfficialNotificationAttachment.class, NotificationViewHolder.class);
        register(AgentOrderRejectAttachment.class, AgentOrderRejectHolder.class);
    }

    /**
     * A second registration for the same attachment class replaces the first, since HashMap.put
     * overwrites.
     */
    public static void register(Class<? extends MsgAttachment> clazz, Class<? extends BaseMessageItem> item) {
        holderMap.put(clazz, item);
    }

    public static void setTipHolder(Class<? extends BaseMessageItem> clazz) {
        defaultHolderClass = clazz;
    }

    /**
     * Text messages never consult the map and always get TextMessageHolder, and tip messages get
     * the tip holder. Everything else is resolved from the attachment class; a message with no
     * attachment ends as UnknownMessageHolder.
     */
    public static Class<? extends BaseMessageItem> getHolderClass(IMMessage message) {

        Class<? extends MsgAttachment> attachClass = null;
        Class<? extends BaseMessageItem> holderClass = null;
        Class<? extends BaseMessageItem> unknownMsgHolder = UnknownMessageHolder.class;

        if (message.getMsgType() == MsgTypeEnum.text) {
            return TextMessageHolder.class;
        }

        if (message.getMsgType() == MsgTypeEnum.tip) {
            return defaultHolderClass == null ? UnknownMessageHolder.class : defaultHolderClass;
        }

        if (message.getAttachment() != null)
            attachClass = message.getAttachment().getClass();

        // 逐级向上查找父类或接口对应的消息项
        while (holderClass == null && attachClass != null) {
            holderClass = holderMap.get(attachClass);
            if (holderClass == null) {
                attachClass = findParentAttachment(attachClass);
            }
        }

        return holderClass != null ? holderClass : unknownMsgHolder;
    }

    /**
     * The superclass is preferred if it is itself a MsgAttachment type. Otherwise this takes the
     * first directly declared interface that extends MsgAttachment, in declaration order; null
     * ends the lookup chain.
     */
    private static Class<? extends MsgAttachment> findParentAttachment(Class<? extends MsgAttachment> clazz) {
        Class superClass = clazz.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return superClass;
        }
        for (Class interfaceClass : clazz.getInterfaces()) {
            if (MsgAttachment.class.isAssignableFrom(interfaceClass)) {
                return interfaceClass;
            }
        }
        return null;
    }

    /**
     * Builds a new list from the map's values plus the tip, unknown and text holders. Duplicates
     * are kept, so SendLinkMessageView appears once for each of its four registrations.
     */
    public static List<Class<? extends BaseMessageItem>> getAllHolderClasses() {
        List<Class<? extends BaseMessageItem>> classes = new ArrayList<>();
        classes.addAll(holderMap.values());
        if (defaultHolderClass != null) {
            classes.add(defaultHolderClass);
        }
        classes.add(UnknownMessageHolder.class);
        classes.add(TextMessageHolder.class);
        return classes;
    }
}
