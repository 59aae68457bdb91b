/*
 * Renders a custom welcome chat message as a welcome line followed by a list of tappable quick
 * questions. bindContent first looks up the three views and styles the bubble for the message
 * direction. Only when the attachment is a CustomWelcomeAttachment does it fill the text and
 * rebuild the question list. Each auto-reply entry carries a JSON string that is parsed into a
 * question/answer pair, and only the question is shown. For incoming messages, tapping a question
 * builds a P2P text message holding that question and posts it as an AutoReplyMessage event, so
 * the event's handler does the sending.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.model.bean.CustomWelcomeAttachment;
import com.meldetra.huinongbao.chat.model.bean.QuestionReplyBean;
import com.meldetra.huinongbao.event.AutoReplyMessage;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class CustomWelcomeViewHolder extends BaseMessageItem {

    /**
     * These three views are looked up again on every bind in updateBubbleLayout, because
     * findContentViews is left empty.
     */
    LinearLayout welcomeBody;
    TextView welcomeText;
    LinearLayout autoMsgLayout;
    public CustomWelcomeViewHolder(MessageContext refs) {
        super(refs);
    }
    @Override
    protected void findContentViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_custom_welcome;
    }


    @Override
    protected void bindContent() {
        // This runs before the attachment check, so the view fields are assigned and the bubble is
        // styled even when the message itself is skipped.
        updateBubbleLayout();
        if (message == null || !(message.getAttachment() instanceof CustomWelcomeAttachment)) {
            return;
        }
        renderWelcome((CustomWelcomeAttachment) message.getAttachment());
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
    }

    /**
     * 1.设置气泡背景
     * 2.设置气泡内边距
     */
    private void updateBubbleLayout() {
        welcomeBody = (LinearLayout) findViewById(R.id.nim_message_item_welcomeText_body);
        welcomeText = (TextView) findViewById(R.id.tv_welcomeText);
        autoMsgLayout = (LinearLayout) findViewById(R.id.ll_autoMsgLayout);
        if (isIncoming()) {
            welcomeBody.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
            // Incoming and outgoing padding mirror each other: the 17dp side is on the left for
            // incoming and on the right for outgoing, and the other sides are 12dp.
            welcomeBody.setPadding(DensityUtils.dip2px(17f), DensityUtils.dip2px(12f), DensityUtils.dip2px(12f), DensityUtils.dip2px(12f));
        } else {
            welcomeBody.setBackgroundResource(R.drawable.nim_msg_info_selector);
            welcomeBody.setPadding(DensityUtils.dip2px(12f), DensityUtils.dip2px(12f), DensityUtils.dip2px(17f), DensityUtils.dip2px(12f));
        }
    }


    private void renderWelcome(CustomWelcomeAttachment attachment) {
        // Holders are recycled, so the list is cleared first; otherwise questions from a
        // previously bound message would stay and new ones would be appended after them.
        autoMsgLayout.removeAllViews();
        if (attachment != null) {
            welcomeText.setText(StringUtils.nullToEmpty((Object) attachment.getWelcomeStr()));
            if (attachment.getAutoMsgsList() != null && attachment.getAutoMsgsList().size() >  0) {
                for (QuestionReplyBean questionReplyBean : attachment.getAutoMsgsList()) {
                    // Content is a JSON object string, and null content becomes an empty string
                    // before parsing. Entries whose parse yields null are skipped.
                    QuestionReplyBean.ContentBean bean = JsonUtil.fromJson(StringUtils.nullToEmpty((Object) questionReplyBean.getContent()), QuestionReplyBean.ContentBean.class);
                    if (bean != null) {
                        addAutoMsgView(StringUtils.nullToEmpty((Object) bean.getQ()), StringUtils.nullToEmpty((Object) bean.getA()));
                    }
                }
            }
        }
    }


    /**
     * 自动回复item
     * @param question  问题
     * @param answer 答案
     */
    private void addAutoMsgView(String question, String answer){
        // An entry with an empty question produces no view, even if its answer has text.
        if(StringUtils.isEmpty(question)) {
            return;
        }
        TextView tvQuestion = new TextView(context);
        tvQuestion.setTextSize(17);
        tvQuestion.setText("【" + question + "】");
        tvQuestion.setTextColor(ContextCompat.getColor(context, R.color.green_39bf3e));
        // Only incoming bubbles get a click listener, so on outgoing ones the questions are
        // display-only.
        if (isIncoming()) {
            tvQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session id is read from the bound message when the question is tapped,
                    // and the question text is the value captured for this view.
                    IMMessage sent = MessageBuilder.createTextMessage(message.getSessionId(), SessionTypeEnum.P2P, StringUtils.nullToEmpty((Object) question));
                    EventBusHelper.post(new AutoReplyMessage(sent, AutoReplyMessage.ReplyType.AUTO_REPLY_TYPE));
                }
            });
        }

        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);//设置TextView的宽高
        // The 10dp top margin separates each question from the welcome text or from the question
        // above it.
        params.setMargins(0, DensityUtils.dip2px(10f), 0, 0);
        tvQuestion.setLayoutParams(params);
        autoMsgLayout.addView(tvQuestion);
    }



}
