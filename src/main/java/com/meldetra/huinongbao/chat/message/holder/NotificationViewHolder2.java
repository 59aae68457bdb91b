/*
 * Renders a notification message as centered text: bindContent builds the text from the message
 * and its session id and shows it in the single label.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageDigestHelper;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;

/**
 * 通知
 */

public class NotificationViewHolder2 extends BaseMessageItem {

    protected TextView labelView;


    public NotificationViewHolder2(MessageContext context) {
        super(context);
    }

    /**
     * Protected so a subclass can supply different text while keeping the same display.
     */
    protected String getNotificationText() {
        return MessageDigestHelper.buildNotificationText(message, message.getSessionId());
    }

    private void showNotification(String text) {
        EmojiTextHelper.displayText(context, labelView, text, 0);
        // Lets link spans in the displayed text respond to taps.
        labelView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void bindContent() {
        showNotification(getNotificationText());
    }

    @Override
    protected void findContentViews() {
        labelView = convertView.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

}
