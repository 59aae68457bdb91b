/*
 * Base for chat room message rows. convert builds or reuses the row's two children, a nick line
 * and the inflated content, and then lets the subclass fill them. It sets the shared fields first
 * and then calls findViews and bindMessage in that order; subclasses supply the content layout
 * through getLayoutId.
 */
package com.meldetra.huinongbao.chat.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chatroom.adapter.ChatRoomMessageAdapter;
import com.meldetra.huinongbao.im.chat.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.ui.recyclerview.holder.BaseMessageViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One chat room message row: the sender's nick (when isAvatarShown) over the content that getLayoutId
 * names, in a bubble unless isBubbleless. A tap on the content goes to the adapter's listener.
 */
public abstract class ChatMessageItem extends RecyclerViewHolder<MessageContext, BaseMessageViewHolder, IMMessage> {

    /**
     * Set afresh on every convert; subclasses read these in findViews and bindMessage.
     */
    protected View convertView;
    protected Context context;
    protected IMMessage message;
    private TextView nickView;
    private View contentView;

    public ChatMessageItem(MessageContext adapter) {
        super(adapter);
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void bindMessage();

    protected boolean isBubbleless() {
        return true;
    }

    protected boolean isAvatarShown() {
        return true;
    }

    @Override
    public void convert(BaseMessageViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        convertView = holder.getConvertView();
        context = holder.getContext();
        message = data;
        ViewGroup row = (ViewGroup) convertView;
        // A fresh row gets the nick view at index 0 and the content at index 1. A recycled row is
        // read back by those indexes, so it must hold exactly these two children and nothing else.
        if (row.getChildCount() == 0) {
            nickView = new TextView(context);
            row.addView(nickView);
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), row, false);
            row.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            nickView = (TextView) row.getChildAt(0);
            contentView = row.getChildAt(1);
        }
        // Runs after the content is attached so that findView can reach its views.
        findViews();
        // The nick shows only for chat room messages; any other IMMessage hides it even when
        // isAvatarShown is true.
        if (isAvatarShown() && message instanceof ChatRoomMessage) {
            nickView.setVisibility(View.VISIBLE);
            nickView.setText(ChatRoomMessageUtil.getSenderNick((ChatRoomMessage) message));
            ChatRoomMessageUtil.applyNameColor((ChatRoomMessage) message, nickView, null);
        } else {
            nickView.setVisibility(View.GONE);
        }
        // Resource 0 clears the background, so the default of true leaves the content without a
        // bubble.
        contentView.setBackgroundResource(isBubbleless() ? 0 : R.drawable.nim_message_item_round_bg);
        // The listener reads the message field at tap time, so it reports the message bound last.
        // A tap does nothing unless the adapter is a ChatRoomMessageAdapter with a listener set.
        contentView.setOnClickListener(v -> {
            if (getAdapter() instanceof ChatRoomMessageAdapter && ((ChatRoomMessageAdapter) getAdapter()).getListener() != null) {
                ((ChatRoomMessageAdapter) getAdapter()).getListener().onItemClick(this, message);
            }
        });
        bindMessage();
    }

    protected View findView(int id) {
        return convertView.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected void setLayoutSize(int width, int height, View... views) {
        for (View view : views) {
            // Each view must already have layout params, which it gets once it is added to a
            // parent.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    protected void downloadAttachment() {
        NIMClient.getService(MsgService.class).downloadAttachment(message, true);
    }
}
