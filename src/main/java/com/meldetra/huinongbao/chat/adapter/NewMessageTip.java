/*
 * Floating banner that previews a newly arrived message with the sender's avatar and a digest, and
 * scrolls the list to the bottom when tapped. The banner layout is inflated into the list
 * container on the first showTip call. Each showTip restarts a five-second hide timer on the
 * supplied Handler, and destroy removes any pending timer.
 */
package com.meldetra.huinongbao.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.HeadImageView;
import com.meldetra.huinongbao.chat.uikit.session.emoji.EmojiTextHelper;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageDigestHelper;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 新消息提示, 点击定位到最新的消息
 */
public class NewMessageTip {
    private Context context;
    private RecyclerView recyclerView;
    private MessageContext adapter;
    private Handler handler;

    private View rootView;
    private View tipView;
    private HeadImageView headImage;
    private TextView tipText;

    /**
     * Posted on the supplied handler and touches tipView, so that handler must run on the UI
     * thread.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            tipView.setVisibility(View.GONE);
        }
    };

    public NewMessageTip(Context context, View rootView, RecyclerView list, MessageContext adapter, Handler handler) {
        this.context = context;
        this.rootView = rootView;
        this.recyclerView = list;
        this.adapter = adapter;
        this.handler = handler;
    }

    private void inflateTip() {
        ViewGroup container = rootView.findViewById(R.id.message_activity_list_view_container);
        // Inflated with the container as parent, so the tip is attached to it and can be found
        // there below.
        View.inflate(context, R.layout.nim_new_message_tip_layout, container);

        tipView = container.findViewById(R.id.new_message_tip_layout);

        tipView.setOnClickListener(v -> {
            // Scrolls to the last adapter position, the newest message, and hides the tip at once.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            tipView.setVisibility(View.GONE);
        });

        tipText = tipView.findViewById(R.id.new_message_tip_text_view);
        headImage = tipView.findViewById(R.id.new_message_tip_head_image_view);
    }

    private void cancelHide() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }


    /**
     * 显示
     *
     * @param msg 新消息
     */
    public void showTip(IMMessage msg) {
        // Lazy inflation: tipView stays null until the first message arrives.
        if (tipView == null) {
            inflateTip();
        }

        // A message without a sender account resets the avatar, so no image from an earlier sender
        // is left showing.
        if (!TextUtils.isEmpty(msg.getFromAccount())) {
            headImage.loadAvatar(msg.getFromAccount());
        } else {
            headImage.reset();
        }

        EmojiTextHelper.displayText(context, tipText, MessageDigestHelper.getDigest(msg), 0);
        tipView.setVisibility(View.VISIBLE);
        // Removing before posting keeps at most one pending hide, so a burst of messages keeps the
        // tip visible until 5000 ms after the last one.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    /**
     * 销毁，关闭所有异步队列
     */
    public void destroy() {
        // Stops a pending hide so it cannot run after the screen is gone.
        cancelHide();
    }
}
