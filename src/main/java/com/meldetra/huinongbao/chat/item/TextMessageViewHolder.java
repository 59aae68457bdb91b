/*
 * Draws a chat room text message by filling the body view of nim_message_item_text with the
 * message content.
 */
package com.meldetra.huinongbao.chat.item;

import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;

/**
 * A chat room text message: its words in a bubble under the sender's nick.
 */
public class TextMessageViewHolder extends ChatMessageItem {

    private TextView bodyTextView;

    public TextMessageViewHolder(MessageContext context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected boolean isBubbleless() {
        // False gives the content the round bubble background that convert sets.
        return false;
    }

    @Override
    protected void findViews() {
        bodyTextView = (TextView) findView(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindMessage() {
        // Shows the message content as it is, with no formatting.
        bodyTextView.setText(message.getContent());
    }
}
