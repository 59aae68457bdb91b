/*
 * Renders centered system notices in the chat list, choosing among a plain text label, a risk
 * warning row and a buyer protection row. bindContent stretches the tips layout to screen width,
 * resolves the text from the message content or its remote extension, and passes both to
 * renderTips. renderTips dispatches on the extension's "tips_type" and "TIPS_CONTENT" keys.
 * Several renderers parse the text as JSON into TipsMasgEntityBean to get display text, a jump
 * link and a substring to highlight. A branch generally shows one of the three rows and hides the
 * other two, though a failed parse can hide all of them. Click listeners are set on each bind and
 * read the message and views at tap time.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.TokenEvent;
import com.meldetra.huinongbao.chat.model.bean.TipsMasgEntityBean;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.Map;

public class NotificationMessageHolder extends BaseMessageItem {


    private LinearLayout tipsLayout;
    private LinearLayout buyerProtectLayout;
    private LinearLayout riskWarnLayout;
    private TextView riskWarnContent;
    private TextView riskWarnLink;
    /**
     * reEditView starts hidden in findContentViews. Only showPlainText shows it, and only when the
     * local extension has a "Reedit" key.
     */
    protected TextView reEditView;
    protected TextView notificationLabel;


    public NotificationMessageHolder(MessageContext container) {
        super(container);
    }
    @Override
    protected boolean isCentered(){
        return true;
    }


    /**
     * "tips_type" is checked first. When it equals "warn" after trimming, the keys
     * "certification_tips", "risk_warning" and "isBuyerProtection" are tested in that order, by
     * presence only; their values are ignored. Otherwise a non-null "TIPS_CONTENT" selects the
     * renderer by code. With neither key, the text is shown as plain text.
     */
    private void renderTips(String text, Map<String, Object> extensionMap) {
        String type = extensionMap == null || !extensionMap.containsKey("tips_type")
                ? StringUtils.safeString("") : StringUtils.safeString((String) extensionMap.get("tips_type"));
        if ("warn".equals(type.trim())) {
            if (extensionMap.containsKey("certification_tips")) {
                // 认证提示
                renderTipsByType(text, 1);
            } else if (extensionMap.containsKey("risk_warning")) {
                //风险提示
                showRiskWarning(text);
            } else if (extensionMap.containsKey("isBuyerProtection")) {
                //买家保障提示
                updateBubbleLayout();
            } else {
                // 普通提示
                renderTipsByCode(text, -1);
            }
        } else if (extensionMap != null && extensionMap.containsKey("TIPS_CONTENT")
                && extensionMap.get("TIPS_CONTENT") != null) {
            // 1 - 认证提示
            int tipsContent = (int) extensionMap.get("TIPS_CONTENT");
            // The "TIPS_CONTENT" value must be stored as an Integer for the cast above to succeed.
            // Code 1 goes to bindTipsEntity tagged 1 and 3 to the fixed risk warning. Code 2 goes
            // to buyer protection, 6 to the link-or-call renderer, and 5 to bindTipsEntity tagged
            // 5. Any other code goes to bindTipsEntity tagged 7.
            if (tipsContent == 1) {
                renderTipsByType(text, 1);
            } else if (tipsContent == 3) {
                //风险提示
                showRiskWarning(text);
            } else if (tipsContent == 2) {
                //买家保障提示
                updateBubbleLayout();
            } else if (tipsContent == 6) {
                // 可点击的风险提示
                bindTipsWithLink(text);
            } else if (tipsContent == 5) {
                // 可点击的风险提示 自定义跳转
                renderTipsByCode(text, 5);
            } else {
                // 普通提示
                bindTipsEntity(text, 7);
            }
        } else {
            // Plain notices show the label and explicitly hide the other two rows.
            notificationLabel.setVisibility(View.VISIBLE);
            riskWarnLayout.setVisibility(View.GONE);
            buyerProtectLayout.setVisibility(View.GONE);
            showPlainText(text);
        }
    }

    /**
     * Shows the text after a fixed prefix together with a link caption. The whole row opens a
     * fixed help web page through RedirectActivityUtil with the "web" type, and this listener
     * replaces any set by an earlier bind.
     */
    private void showRiskWarning(String text) {
        riskWarnLayout.setVisibility(View.VISIBLE);
        buyerProtectLayout.setVisibility(View.GONE);
        notificationLabel.setVisibility(View.GONE);
        riskWarnLink.setVisibility(View.VISIBLE);
        riskWarnLink.setText(context.getString(R.string.risk_warning_click_info));
        riskWarnContent.setText("风险提示：" + text);
        riskWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(context,
                        "web", "https://m.farmmarket.example/html/zhuanti/help/fpzn/?type=2");
            }
        });
    }

    //买家保障提示
    private void updateBubbleLayout() {
        // The buyer protection row carries none of the message text. It only links to a fixed web
        // page.
        buyerProtectLayout.setVisibility(View.VISIBLE);
        notificationLabel.setVisibility(View.GONE);
        riskWarnLayout.setVisibility(View.GONE);
        //跳转买家保障说明
        buyerProtectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(context,
                        "web",
                        "http://wx.mobile.farmmarket.example/mango/pro/specialpage/page/buyer_announce/index.html");
            }
        });
    }

    @Override
    protected void bindContent() {
        // The tips layout is set to the full screen width on every bind.
        ViewGroup.LayoutParams params = tipsLayout.getLayoutParams();
        params.width = UiUtil.getScreenWidth();
        tipsLayout.setLayoutParams(params);

        // Requires a non-null message.
        Map<String, Object> extensionMap = message.getRemoteExtension();

        String text ;
        // The text comes from the message content first. If that is empty, it comes from the
        // remote extension's "content" value. A fixed unknown-notice string is used only when the
        // extension is null or empty. A non-empty extension without "content" yields null text.
        if (TextUtils.isEmpty(message.getContent())) {
            if (extensionMap != null && !extensionMap.isEmpty()) {
                text = (String) extensionMap.get("content");
            } else {
                text = "未知通知提醒";
            }
        } else {
            text = message.getContent();
        }
        renderTips(text, extensionMap);
    }

    @Override
    protected void findContentViews() {
        notificationLabel = (TextView) convertView.findViewById(R.id.message_item_notification_label);
        tipsLayout = (LinearLayout) convertView.findViewById(R.id.lay_tips);
        reEditView = (TextView) convertView.findViewById(R.id.tv_reEdit);
        reEditView.setVisibility(View.GONE);

        buyerProtectLayout = (LinearLayout) convertView.findViewById(R.id.lay_buyer_protect);
        riskWarnLayout = (LinearLayout) convertView.findViewById(R.id.lay_risk_warn);
        riskWarnContent = (TextView) convertView.findViewById(R.id.tv_risk_warn_content);
        riskWarnLink = (TextView) convertView.findViewById(R.id.tv_risk_warn_link);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_notification;
    }

    /**
     * Forwards to bindTipsEntity. The int becomes the tag that the row's click handler checks at
     * tap time.
     */
    private void renderTipsByCode(String text, int type) {
        bindTipsEntity(text, type);
    }

    /**
     * 绑定风险提示
     */
    private void bindTipsEntity(String text, int type) {
        // The text is expected to be JSON for TipsMasgEntityBean. When fromJson returns null,
        // non-empty text is shown raw in the risk row with no link caption and no click action.
        // Empty text leaves all three rows hidden.
        TipsMasgEntityBean tips = JsonUtil.fromJson(text, TipsMasgEntityBean.class);
        if (tips == null) {
            buyerProtectLayout.setVisibility(View.GONE);
            notificationLabel.setVisibility(View.GONE);
            riskWarnLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(text)) {
                //纯文本的风险警示
                buyerProtectLayout.setVisibility(View.GONE);
                notificationLabel.setVisibility(View.GONE);
                riskWarnLayout.setVisibility(View.VISIBLE);
                riskWarnLink.setVisibility(View.GONE);
                riskWarnLayout.setOnClickListener(null);
                riskWarnContent.setText(text);
            }
            return;
        }


        riskWarnLayout.setVisibility(View.VISIBLE);
        buyerProtectLayout.setVisibility(View.GONE);
        notificationLabel.setVisibility(View.GONE);
        riskWarnContent.setText(tips.getText());
        // The type is stored as the content view's tag so the click listener can read it at tap
        // time. A tag of 1 turns on the certification check.
        riskWarnContent.setTag(type);

        riskWarnLink.setVisibility(View.GONE);
        // Without a jump link, the row gets no click action and no highlight, even if jumpStr is
        // set.
        if (!StringUtils.isEmpty(tips.getJumpLink())) {
            riskWarnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1代表实名认证
                    if (!StringUtils.isEmpty(tips.getJumpLink())) {
                        if (riskWarnContent.getTag() != null) {
                            // For tag 1, a user who already has person or company certification
                            // gets a toast and no redirect. Every other case redirects to the jump
                            // link.
                            if (Integer.parseInt(riskWarnContent.getTag().toString()) == 1) {
                                //是否已完成实名认证
                                if (CertificationHelper.getInstance().hasPersonCompanyCertification()) {
                                    UiUtil.showToast("您已完成实名认证");
                                    return;
                                }
                                RedirectActivityUtil.redirectActivity(context, tips.getJumpLink());
                            } else {
                                RedirectActivityUtil.redirectActivity(context, tips.getJumpLink());
                            }
                        } else {
                            RedirectActivityUtil.redirectActivity(context, tips.getJumpLink());
                        }
                    }
                }
            });
            // Only the first occurrence of jumpStr is colored green. For example, text "Tap verify
            // now" with jumpStr "verify" gives start 4 and a span from 4 to 10. The contains check
            // ensures indexOf does not return -1.
            if (!StringUtils.isEmpty(tips.getJumpStr()) && StringUtils.safeString(tips.getText())
                    .contains(StringUtils.safeString(tips.getJumpStr()))) {
                int start = StringUtils.safeString(tips.getText())
                        .indexOf(StringUtils.safeString(tips.getJumpStr()));
                SpannableString spannableString = new SpannableString(StringUtils.safeString(tips.getText()));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_39bf3e)), start, start + tips.getJumpStr().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                riskWarnContent.setText(spannableString);
            }
        } else {
            riskWarnLayout.setOnClickListener(null);
        }
    }


    /**
     * Forwards to bindTipsEntity in the same way as renderTipsByCode. Its callers pass 1, so the
     * click handler applies the certification check.
     */
    private void renderTipsByType(String text, int type) {
        bindTipsEntity(text, type);
    }

    /**
     * Shows the text with emoji support, then sets LinkMovementMethod so that links inside the
     * label respond to taps.
     */
    private void showPlainText(String text) {
        //普通文本提示
        EmojiTextHelper.displayText(context, notificationLabel, text, 0);
        notificationLabel.setMovementMethod(LinkMovementMethod.getInstance());
        Map<String, Object> localExtentionMap = message.getLocalExtension();

        // A notice for a revoked message drops the label background and uses grey text. Only the
        // presence of the "isRevoke" key matters, not its value.
        if (localExtentionMap != null && localExtentionMap.containsKey("isRevoke")) {
            notificationLabel.setBackground(null);
            notificationLabel.setTextColor(ContextCompat.getColor(context, R.color.color_gray_909090));
        }
        if (localExtentionMap != null && localExtentionMap.containsKey("Reedit")) {
            reEditView.setVisibility(View.VISIBLE);
            // At tap time the listener re-reads "Reedit" from the local extension and posts its
            // string form in a TokenEvent through EventBusHelper.
            reEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getLocalExtension() != null && message.getLocalExtension().containsKey("Reedit")) {
                        EventBusHelper.post(new TokenEvent(message.getLocalExtension().get("Reedit").toString()));

                    }
                }
            });
        }
    }

    /**
     * 绑定风险提示，带跳转链接
     */
    private void bindTipsWithLink(String text) {
        // Unlike bindTipsEntity, a null parse here hides all three rows even when the text is
        // non-empty.
        TipsMasgEntityBean tips = JsonUtil.fromJson(text, TipsMasgEntityBean.class);
        if (tips == null) {
            buyerProtectLayout.setVisibility(View.GONE);
            notificationLabel.setVisibility(View.GONE);
            riskWarnLayout.setVisibility(View.GONE);
            return;
        }


        riskWarnLayout.setVisibility(View.VISIBLE);


        // With a jump link, the row redirects to it. Without one, it starts a phone call flow for
        // the chat peer. The peer id is the session id with every "test" and "hnw" substring
        // removed, and it is used as both business id and user id, with the chat detail page type.
        // A new CallPhoneHelper is created on each tap.
        riskWarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!StringUtils.isEmpty(tips.getJumpLink())) {
                    RedirectActivityUtil.redirectActivity(context, tips.getJumpLink());
                } else {
                    String userId = message.getSessionId().replace("test", "")
                            .replace("hnw", "");
                    CallPhoneDTO dto = new CallPhoneDTO();
                    dto.setBusinessId(userId);
                    dto.setBusinessType(PageType.CHATDETAIL.getCode());
                    dto.setHnUserId(userId);
                    CallPhoneHelper callPhoneHelper = new CallPhoneHelper(context, dto, "");
                    callPhoneHelper.start();
                }

            }
        });
        // Here the jumpStr highlight is applied whether or not a jump link exists. When jumpStr is
        // empty or absent from the text, the plain text is shown instead.
        if (!StringUtils.isEmpty(tips.getJumpStr()) && StringUtils.safeString(tips.getText())
                .contains(StringUtils.safeString(tips.getJumpStr()))) {
            int start = StringUtils.safeString(tips.getText())
                    .indexOf(StringUtils.safeString(tips.getJumpStr()));
            SpannableString spannableString = new SpannableString(StringUtils.safeString(tips.getText()));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_39bf3e)), start, start + tips.getJumpStr().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            riskWarnContent.setText(spannableString);
        } else {
            riskWarnContent.setText(tips.getText());
        }
        riskWarnLink.setVisibility(View.GONE);

        buyerProtectLayout.setVisibility(View.GONE);
        notificationLabel.setVisibility(View.GONE);

    }
}
