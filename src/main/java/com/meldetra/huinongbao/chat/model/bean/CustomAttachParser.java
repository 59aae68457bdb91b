/*
 * Turns the JSON payload of a custom message into a typed attachment, and supplies the envelope
 * format that attachments use when they are serialized. The envelope is an object with the type
 * string under customType, the attachment body under data and, optionally, a batch id under
 * batchId. parse reads the envelope, picks a concrete attachment class from the type, lets that
 * class fill itself from data through fromJson and then copies batchId. packData builds the same
 * envelope, so output from CustomAttachment.toJson can be read back by parse.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chatroom.attachment.LiveGoBuyAttachment;
import com.meldetra.huinongbao.chatroom.attachment.LikeCountAttachment;
import com.meldetra.huinongbao.chatroom.attachment.PauseLiveAttachment;
import com.meldetra.huinongbao.chatroom.attachment.LiveShareAttachment;
import com.meldetra.huinongbao.chatroom.attachment.UpdateGoodsAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Envelope keys; packData and parse must use the same values, or a round-tripped message loses
     * its type or its body.
     */
    private static final String KEY_TYPE = "customType";
    private static final String KEY_DATA = "data";
    private static final String KEY_BATCH_ID = "batchId";

    /**
     * Builds the envelope string and leaves out the data key when data is null, which parse then
     * reads as a null body; for example, type "supply" with body {"a":1} gives an object holding
     * customType "supply" and data {"a":1}.
     */
    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String s) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(s);
            String type = object.getString(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            // Each case only creates an empty attachment of the matching class; filling it from
            // data happens once, after the switch, for every case.
            switch (type) {
                case CustomAttachmentType.SUPPLY:
                    attachment = new SupplyAttachment();
                    break;
                case CustomAttachmentType.SUPPLY_LINK:
                    attachment = new SupplyLinkAttachment();
                    break;
                case CustomAttachmentType.PURCHASE:
                    attachment = new PurchaseAttachment();
                    break;
                case CustomAttachmentType.QUOTE_PRICE_LINK:
                    attachment = new QuotePriceLinkAttachment();
                    break;
                // ORDER and INTENT_ORDER share one class, and the constant is passed in so that
                // the created attachment keeps the exact type string it arrived with.
                case CustomAttachmentType.ORDER:
                    attachment = new OrderAttachment(CustomAttachmentType.ORDER);
                    break;
                case CustomAttachmentType.ORDER_LINK:
                    attachment = new OrderLinkAttachment();
                    break;
                case CustomAttachmentType.INTENT_ORDER:
                    attachment = new OrderAttachment(CustomAttachmentType.INTENT_ORDER);
                    break;
                case CustomAttachmentType.YX_GOODS:
                    attachment = new YxProductAttachment();
                    break;
                case CustomAttachmentType.YX_ORDER:
                    attachment = new YxOrderAttachment();
                    break;
                case CustomAttachmentType.YX_ORDER_LINK:
                    attachment = new YxOrderLinkAttachment();
                    break;
                case CustomAttachmentType.CUSTOM_TYPE:
                    attachment = new CustomTypeAttachment();
                    break;
                // These four payment types share one class; passing the received type keeps that
                // type on the attachment instead of merging all four into one.
                case CustomAttachmentType.PAYMENT_ORDER:
                case CustomAttachmentType.PAYMENT_ORDER_REJECT:
                case CustomAttachmentType.DEPOSIT_PAYMENT_ORDER:
                case CustomAttachmentType.DEPOSIT_PAYMENT_ORDER_REJECT:
                    attachment = new PaymentOrderAttachment(type);
                    break;
                case CustomAttachmentType.STICKER:
                    attachment = new StickerAttachment();
                    break;

                case CustomAttachmentType.REMIND_EDIT_ORDER:
                    attachment = new RemindEditOrderAttachment();
                    break;
                case CustomAttachmentType.VIEW_INVOICE:
                    attachment = new ViewInvoiceAttachment();
                    break;
                case CustomAttachmentType.INVOICE_CANCELED:
                    attachment = new InvoiceCanceledAttachment();
                    break;
                case CustomAttachmentType.SAMPLE_REQUEST:
                    attachment = new SampleRequestAttachment();
                    break;
                case CustomAttachmentType.SAMPLE_PAY_BILL:
                    attachment = new SamplePayAttachment();
                    break;
                case CustomAttachmentType.COMMISSION_PAYMENT_ORDER_REJECT:
                    attachment = new AgentOrderRejectAttachment();
                    break;
                // Both payment reminders share one class and are told apart by the type string
                // handed to its constructor.
                case CustomAttachmentType.REMIND_PAY_ORDER:
                case CustomAttachmentType.REMIND_PAY_DEPOSIT_ORDER:
                    attachment = new RemindBuyerPayOrderAttachment(type);
                    break;
                case CustomAttachmentType.REMIND_RETURN_GOODS:
                    attachment = new RemindBuyerReturnGoodsAttachment();
                    break;
                case CustomAttachmentType.REMIND_ORDER_SEND_GOODS:
                    attachment = new RemindSellerSendGoodsAttachment();
                    break;
                case CustomAttachmentType.CUSTOME_WELCOME:
                    attachment = new CustomWelcomeAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_NOTIFICATION:
                    attachment = new OfficialNotificationAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_LIST_IMAGE_TEXT:
                    attachment = new OfficialListImageTextAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_MAX_IMAGE_TEXT:
                    attachment = new OfficialMaxImageTextAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_QUICK_ENTRY:
                    attachment = new OfficialQuickEntryAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_SINGLE_IMAGE_TEXT:
                    attachment = new OfficialSingleImageTextAttachment();
                    break;
                case CustomAttachmentType.OFFICIAL_SPECIAL_IMAGE:
                    attachment = new OfficialSpecialImageAttachment();
                    break;

                case CustomAttachmentType.BUSINESS_CARD:
                    attachment = new IMBusinessCardAttachment();
                    break;
                case CustomAttachmentType.INVITE_SUPPLY:
                    attachment = new IMGroupSupplyCardsAttachment();
                    break;
                // Chatroom attachment classes come from another package but are created and filled
                // the same way as the rest.
                case CustomAttachmentType.CHATROOM_PAUSE_LIVE:
                    attachment = new PauseLiveAttachment();
                    break;
                case CustomAttachmentType.CHATROOM_LIKE_COUNT:
                    attachment = new LikeCountAttachment();
                    break;
                case CustomAttachmentType.CHATROOM_LIVE_SHARE:
                    attachment = new LiveShareAttachment();
                    break;
                case CustomAttachmentType.CHATROOM_LIVE_GOBUY:
                    attachment = new LiveGoBuyAttachment();
                    break;
                case CustomAttachmentType.CHATROOM_LIVE_UPDATE_GOODS:
                    attachment = new UpdateGoodsAttachment();
                    break;
                case CustomAttachmentType.LIVE_CARD:
                    attachment = new LiveCardAttachment();
                    break;
                default:
                    break;
            }
            // Only a recognized type reaches this point; fromJson skips body parsing when data is
            // null, so such an attachment keeps its default field values.
            if (attachment != null) {
                attachment.fromJson(data);
                // batchId is copied only when the key exists, so a missing key leaves the
                // attachment's batchId unchanged.
                if (object.containsKey(KEY_BATCH_ID)) {
                    attachment.setBatchId(object.getString(KEY_BATCH_ID));
                }
            }
        } catch (Exception e) {
            attachment = null;
        }
        return attachment;
    }
}
