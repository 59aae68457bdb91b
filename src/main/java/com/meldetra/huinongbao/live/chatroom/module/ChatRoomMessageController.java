/*
 * Drives the chat-room message list. Incoming batches are filtered to messages whose session id
 * equals the host's account and appended through the adapter. The list then scrolls to the newest
 * row unless it is paused, and resume catches up with a single scroll. release empties the list
 * given to the adapter and redraws it. The announcement bar shows only when announcement text was
 * passed in.
 */
package com.meldetra.huinongbao.live.chatroom.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chatroom.adapter.ChatRoomMessageAdapter;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播聊天室的消息列表：只收本房间的消息，追加到列表末尾并滚到最新一条
 */
public class ChatRoomMessageController {

    private ChatPanelHost host;
    private final RecyclerView listView;
    private final ChatRoomMessageAdapter adapter;
    /**
     * This list was handed to the adapter at construction. release clears this list directly and
     * then notifies the adapter.
     */
    private final List<ChatRoomMessage> items = new ArrayList<>();
    /** 暂停时（界面不在前台）新消息照常加入，但不滚动 */
    private boolean paused;

    public ChatRoomMessageController(ChatPanelHost host, View rootView, String announcement) {
        this.host = host;
        listView = rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(host.activity));
        adapter = new ChatRoomMessageAdapter(listView, items, host);
        listView.setAdapter(adapter);
        TextView tvAnnouncement = rootView.findViewById(R.id.tv_announcement);
        if (TextUtils.isEmpty(announcement)) {
            tvAnnouncement.setVisibility(View.GONE);
        } else {
            tvAnnouncement.setText(announcement);
            tvAnnouncement.setVisibility(View.VISIBLE);
        }
    }

    public void attachHost(ChatPanelHost host) {
        this.host = host;
    }

    public void addMessages(List<ChatRoomMessage> messages) {
        List<ChatRoomMessage> mine = new ArrayList<>();
        for (ChatRoomMessage message : messages) {
            // The filter uses the current host, so after attachHost any messages for the old room
            // are dropped. Example: in a batch of three where one message belongs to another room,
            // two are appended.
            if (TextUtils.equals(message.getSessionId(), host.account)) {
                mine.add(message);
            }
        }
        // A batch with no matching messages returns before touching the adapter or scrolling.
        if (mine.isEmpty()) {
            return;
        }
        adapter.appendData(mine);
        if (!paused) {
            scrollToBottom();
        }
    }

    public void addMessage(ChatRoomMessage message) {
        addMessages(Collections.singletonList(message));
    }

    public void onMessageSent(ChatRoomMessage message) {
        addMessage(message);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 列表本身不消费返回键
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        scrollToBottom();
    }

    public void release() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private void scrollToBottom() {
        // Guards the empty list, where position -1 would not be valid.
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
