/*
 * Renders a centered card for a supply, quote, order or yx-order link attachment, and lets the
 * user turn it into a real custom message by tapping its send button. bindContent picks one of
 * four bind methods by attachment type. Each method fills the logo, title, amount and link-type
 * label, then installs a click listener that builds the matching outgoing attachment. The listener
 * does not send anything itself: it wraps the built IMMessage in an AutoReplyMessage and posts it
 * through EventBusHelper for a subscriber to deliver. A static set of message uuids, shared by
 * every instance, keeps a card's send button hidden after a tap that passes the user check, even
 * when the row is rebound.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.CustomTypeAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.OrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuotePriceLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyAttachment;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxOrderLinkAttachment;
import com.meldetra.huinongbao.chat.model.bean.YxProductAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.AutoReplyMessage;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 链接卡片：供货、报价、订单链接
 * 点击发送按钮后转为对应的消息发给对方
 */

public class SendLinkMessageView extends BaseMessageItem {
    /**
     * These views stay null until findContentViews runs; every bind method and click listener
     * writes to them.
     */
    private ImageView logoView;
    private TextView titleView;
    private TextView amountView;
    private TextView linkTypeView;
    private HnUIRoundButton sendButton;
    /**
     * Holds the uuids of link messages whose send button has already been tapped. Because it is
     * static, all instances share it and it survives view recycling. It lives only in memory, so
     * the buttons show again in a new process.
     */
    private static final Set<String> SENT_UUIDS = new HashSet<>();

    public SendLinkMessageView(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    protected void bindContent() {
        if (message == null || message.getAttachment() == null) return;
        // Visibility is set on every bind, not only when hiding, because a recycled row may have
        // hidden the button for another message.
        sendButton.setVisibility(SENT_UUIDS.contains(message.getUuid()) ? View.GONE : View.VISIBLE);
        MsgAttachment attachment = message.getAttachment();
        // Only these four attachment types get card content; any other attachment still gets the
        // button visibility set above.
        if (attachment instanceof SupplyLinkAttachment) {
            bindSupplyLink((SupplyLinkAttachment) attachment);
        } else if (attachment instanceof QuotePriceLinkAttachment) {
            bindQuotePriceLink((QuotePriceLinkAttachment) attachment);
        } else if (attachment instanceof OrderLinkAttachment) {
            bindOrderLink((OrderLinkAttachment) attachment);
        } else if (attachment instanceof YxOrderLinkAttachment) {
            bindYxOrderLink((YxOrderLinkAttachment) attachment);
        }

    }

    @Override
    protected void findContentViews() {
        logoView = convertView.findViewById(R.id.iv_logo);
        titleView = convertView.findViewById(R.id.tv_title);
        amountView = convertView.findViewById(R.id.tv_amount);
        linkTypeView = convertView.findViewById(R.id.tv_link_type);
        sendButton = convertView.findViewById(R.id.btn_send);
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
    }

    /**
     * Fills the card from a supply link and, on send, converts it by link type. Type 1 builds a
     * SupplyAttachment and type 2 builds a YxProductAttachment. Any other value hides the button
     * and records the uuid without posting a message.
     */
    private void bindSupplyLink(SupplyLinkAttachment supplyLink) {
        if (supplyLink == null) {
            return;
        }
        // Captured as a final local so the click listener, which runs later, switches on the type
        // seen at bind time.
        final int linkType = supplyLink.getLinkType();
        // Both urls are null-tolerant through StringUtils.valueOf and trimmed, so a
        // whitespace-only url170 counts as empty and falls back to picUrl.
        String logoStr = StringUtils.valueOf((Object) supplyLink.getUrl170()).trim();
        String picUrl = StringUtils.valueOf((Object) supplyLink.getPicUrl()).trim();
        if ("".equals(logoStr)) {
            logoStr = picUrl;
        }
        // Urls that already contain the image base url go through loadImage. Anything else,
        // including a picUrl fallback, goes through displayImage unchanged.
        if (logoStr.contains(ServerUrls.imageBaseUrl)
                || logoStr.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(logoStr, logoView);
        } else {
            ImageLoadUtil.displayImage(logoStr, logoView);
        }
        titleView.setText(StringUtils.valueOf((Object) supplyLink.getTitle()));
        // A non-empty interval price wins over the single price. If there is no interval price and
        // the price is 0 or less, amountView is cleared.
        if (!StringUtils.isEmpty(supplyLink.getIntervalPrice())) {
            amountView.setText(supplyLink.getIntervalPrice());
        } else if (supplyLink.getPrice() > 0.0) {
            // Locale.ENGLISH keeps the decimal point a dot whatever the device locale; for
            // example, price 12.5 and unit "斤" give "¥12.50/斤".
            amountView.setText(String.format(Locale.ENGLISH, "¥%.2f/%s", supplyLink.getPrice(),
                    StringUtils.valueOf((Object) supplyLink.getUnit())));
        } else {
            amountView.setText("");
        }
        linkTypeView.setText(context.getString(R.string.supply_link_type_str));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current user or receive id there is no recipient, so the tap is
                // ignored and the button stays visible for another try.
                if (ImKit.getCurrentUserInfo() == null || ImKit.getCurrentUserInfo().getReceiveId() == null) {
                    return;
                }
                // The button is hidden and the uuid recorded before the message is built, so a
                // second tap on the same card cannot post the message twice.
                sendButton.setVisibility(View.GONE);
                SENT_UUIDS.add(message.getUuid());

                if (linkType == 1) {
                    SupplyAttachment attachment = new SupplyAttachment();
                    attachment.setTitle(supplyLink.getTitle());
                    attachment.setSpecificationName(supplyLink.getSpecificationName());
                    attachment.setUnit(supplyLink.getUnit());
                    // Unlike the display path, this reads url170 untrimmed and without the picUrl
                    // fallback. A relative path such as "a/b.jpg" becomes imageBaseUrl +
                    // "a/b.jpg", so the attachment carries a full url.
                    String logoStr = StringUtils.valueOf((Object) supplyLink.getUrl170());
                    if (logoStr.contains(ServerUrls.imageBaseUrl)) {
                        attachment.setUrl170(logoStr);
                    } else {
                        attachment.setUrl170(ServerUrls.imageBaseUrl + logoStr);
                    }
                    attachment.setPrice(supplyLink.getPrice());
                    attachment.setIntervalPrice(supplyLink.getIntervalPrice());
                    attachment.setSupplyId(supplyLink.getSupplyId());
                    attachment.setVisitCard(true);
                    attachment.setSupplyType(supplyLink.getSupplyType());
                    // The recipient account is hnwKey followed by the receive id, and the session
                    // is peer-to-peer; every send path in this class builds it the same way.
                    IMMessage imMessage = MessageBuilder.createCustomMessage(
                            ServerUrls.hnwKey + StringUtils.valueOf(ImKit.getCurrentUserInfo().getReceiveId()),
                            SessionTypeEnum.P2P, attachment);
                    // Posting on the event bus hands the message to whatever subscriber handles
                    // AutoReplyMessage; this view does not send it.
                    EventBusHelper.post(new AutoReplyMessage(imMessage));
                } else if (linkType == 2) {
                    YxProductAttachment attachment = new YxProductAttachment();
                    attachment.setTitle(supplyLink.getTitle());
                    attachment.setPicUrl(supplyLink.getPicUrl());
                    attachment.setPrice(supplyLink.getPrice());
                    attachment.setProductUrl(supplyLink.getProductUrl());
                    attachment.setUnit(supplyLink.getUnit());
                    IMMessage imMessage = MessageBuilder.createCustomMessage(ServerUrls.hnwKey + StringUtils.valueOf(ImKit.getCurrentUserInfo().getReceiveId()), SessionTypeEnum.P2P, attachment);
                    EventBusHelper.post(new AutoReplyMessage(imMessage));
                }

            }
        });
    }

    /**
     * Shows a quote link with its supply icon and title. On send, it converts the link into a
     * CustomTypeAttachment tagged "[报价]" whose jump link points at the quote.
     */
    private void bindQuotePriceLink(QuotePriceLinkAttachment quotePriceLink) {
        if (quotePriceLink == null) {
            return;
        }
        String str = StringUtils.valueOf((Object) quotePriceLink.getSupplyIcon());
        if (str.contains(ServerUrls.imageBaseUrl)
                || str.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(str, logoView);
        } else {
            ImageLoadUtil.displayImage(str, logoView);
        }
        titleView.setText(StringUtils.valueOf((Object) quotePriceLink.getSupplyTitle()));
        // The amount line is written only when a price exists. It reads "报价价格：" followed by the
        // money string from resources, the price, "/" and the unit.
        if (quotePriceLink.getPrice() != null) {
            String priceStr = context.getString(R.string.money)
                    + StringUtils.valueOf(quotePriceLink.getPrice()) + "/" + StringUtils.valueOf((Object) quotePriceLink.getUnit());
            amountView.setText("报价价格：" + priceStr);
        }
        linkTypeView.setText(context.getString(R.string.quote_price_link_type_str));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImKit.getCurrentUserInfo() == null || ImKit.getCurrentUserInfo().getReceiveId() == null) {
                    return;
                }
                sendButton.setVisibility(View.GONE);
                SENT_UUIDS.add(message.getUuid());
                CustomTypeAttachment attachment = new CustomTypeAttachment();
                attachment.setTitle(quotePriceLink.getSupplyTitle());
                // The label goes into the subtitle and the price string into the description, so
                // the label and the price are kept as separate fields.
                attachment.setSubTitle("报价价格：");
                attachment.setSellerId(quotePriceLink.getSellerId());
                attachment.setBuyerId(quotePriceLink.getBuyerId());
                attachment.setQuoteId(quotePriceLink.getQuoteId());
                if (quotePriceLink.getPrice() != null) {
                    String priceStr = context.getString(R.string.money)
                            + StringUtils.valueOf(quotePriceLink.getPrice()) + "/" + StringUtils.valueOf((Object) quotePriceLink.getUnit());
                    attachment.setDescription(priceStr);
                }
                attachment.setIconStr(quotePriceLink.getSupplyIcon());
                // Builds a JSON string by concatenation in the form
                // {"page":"<jumpPage>","param":"<quoteId>"}.
                attachment.setJumpLink("{\"page\":\"" + StringUtils.valueOf((Object) quotePriceLink.getJumpPage()) + "\",\"param\":\""
                        + StringUtils.valueOf((Object) quotePriceLink.getQuoteId()) + "\"}");
                attachment.setRealType("[报价]");
                IMMessage imMessage = MessageBuilder.createCustomMessage(
                        ServerUrls.hnwKey + StringUtils.valueOf(ImKit.getCurrentUserInfo().getReceiveId()),
                        SessionTypeEnum.P2P, attachment);
                EventBusHelper.post(new AutoReplyMessage(imMessage));
            }
        });
    }

    /**
     * Shows an order link and, on send, converts it into an OrderAttachment whose kind depends on
     * the sale code.
     */
    private void bindOrderLink(OrderLinkAttachment orderLink) {
        if (orderLink == null) {
            return;
        }
        // The image is always loaded as a full url: a path lacking the base url gets it prepended,
        // so "x.png" becomes imageBaseUrl + "x.png". The same rule is applied to the sent picUrl
        // below.
        String logoSrr = StringUtils.valueOf((Object) orderLink.getImageURL());
        if (logoSrr.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(logoSrr, logoView);
        } else {
            ImageLoadUtil.loadImage(ServerUrls.imageBaseUrl + logoSrr, logoView);
        }
        titleView.setText(StringUtils.valueOf((Object) orderLink.getProductName()));
        if (orderLink.getTotalAmount() != null) {
            amountView.setText("订单金额：" + StringUtils.valueOf(orderLink.getTotalAmount()) + "元");
        }
        linkTypeView.setText(context.getString(R.string.order_link_type_str));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImKit.getCurrentUserInfo() == null || ImKit.getCurrentUserInfo().getReceiveId() == null) {
                    return;
                }
                sendButton.setVisibility(View.GONE);
                SENT_UUIDS.add(message.getUuid());
                String saleCode = StringUtils.valueOf((Object) orderLink.getSaleCode()).trim();
                OrderAttachment attachment;
                // A non-blank sale code selects the "order" kind, and a blank or missing one
                // selects "iorder". The trimmed code is what gets stored on the attachment.
                if (!"".equals(saleCode)) {
                    attachment = new OrderAttachment("order");
                } else {
                    attachment = new OrderAttachment("iorder");
                }
                attachment.setProductName(orderLink.getProductName());
                attachment.setTotalAmount(orderLink.getTotalAmount());
                attachment.setBuyUserId(orderLink.getBuyUserId());
                attachment.setSaleUserId(orderLink.getSaleUserId());
                attachment.setOrderTime(orderLink.getOrderTime());
                attachment.setOrderStatus(orderLink.getOrderStatus());
                attachment.setSaleCode(saleCode);
                attachment.setId(orderLink.getId());
                attachment.setIntentId(orderLink.getIntentId());
                String logoSrr = StringUtils.valueOf((Object) orderLink.getImageURL());
                if (logoSrr.contains(ServerUrls.imageBaseUrl)) {
                    attachment.setPicUrl(logoSrr);
                } else {
                    attachment.setPicUrl(ServerUrls.imageBaseUrl + logoSrr);
                }
                IMMessage imMessage = MessageBuilder.createCustomMessage(
                        ServerUrls.hnwKey + StringUtils.valueOf(ImKit.getCurrentUserInfo().getReceiveId()),
                        SessionTypeEnum.P2P, attachment);
                EventBusHelper.post(new AutoReplyMessage(imMessage));
            }
        });
    }

    /**
     * Shows a yx-order link with its picture, title and price. On send, it copies those fields
     * plus order url, status and time into a YxOrderAttachment.
     */
    private void bindYxOrderLink(YxOrderLinkAttachment yxOrderLink) {
        if (yxOrderLink == null) {
            return;
        }
        String logoStr = StringUtils.valueOf((Object) yxOrderLink.getPicUrl());
        if (logoStr.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(logoStr, logoView);
        } else {
            ImageLoadUtil.loadImage(ServerUrls.imageBaseUrl + logoStr, logoView);
        }
        titleView.setText(StringUtils.valueOf((Object) yxOrderLink.getTitle()));
        // Unlike the order link, the amount line is written on every bind with no null check.
        amountView.setText("订单金额：" + StringUtils.valueOf(Double.valueOf(yxOrderLink.getPrice())) + "元");
        linkTypeView.setText(context.getString(R.string.order_link_type_str));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImKit.getCurrentUserInfo() == null || ImKit.getCurrentUserInfo().getReceiveId() == null) {
                    return;
                }
                sendButton.setVisibility(View.GONE);
                SENT_UUIDS.add(message.getUuid());
                YxOrderAttachment attachment = new YxOrderAttachment();
                attachment.setTitle(yxOrderLink.getTitle());
                // The picture url is copied unchanged, while the card display above prepends the
                // base url when it is missing.
                attachment.setPicUrl(yxOrderLink.getPicUrl());
                attachment.setOrderUrl(yxOrderLink.getOrderUrl());
                attachment.setPrice(yxOrderLink.getPrice());
                attachment.setOrderStatus(yxOrderLink.getStatus());
                attachment.setTime(yxOrderLink.getTime());
                IMMessage imMessage = MessageBuilder.createCustomMessage(
                        ServerUrls.hnwKey + StringUtils.valueOf(ImKit.getCurrentUserInfo().getReceiveId()),
                        SessionTypeEnum.P2P, attachment);
                EventBusHelper.post(new AutoReplyMessage(imMessage));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_im_send_link_layout;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }
}
