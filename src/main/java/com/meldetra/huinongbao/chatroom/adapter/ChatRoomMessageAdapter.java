/*
 * Backs a chat-room message list. The constructor registers one view type for each message item
 * class in ChatMessageItemRegistry, and each message is later mapped to its type through its item
 * class. Alongside the list data it keeps per-message state keyed by UUID: which messages show a
 * time mark, and progress values. refreshTimeMarks walks a batch of messages and decides marks
 * through needsTimeMark. removeMessage deletes one message and can move its mark to a neighbour.
 * Both read and update lastTimeMarkMessage, the latest message known to carry a mark.
 */
package com.meldetra.huinongbao.chatroom.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.ui.recyclerview.holder.BaseMessageViewHolder;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.item.ChatMessageItem;
import com.meldetra.huinongbao.chat.item.ChatMessageItemRegistry;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on MessageContext for the list data used through getData, getItem, getDataSize and
 * remove.
 */
public class ChatRoomMessageAdapter extends MessageContext<ChatRoomMessage, BaseMessageViewHolder> {
    // 显示时间
    private Set<String> shownMessageUuids = new HashSet<>();
    // 消息进度
    private Map<String, Float> progressMap = new HashMap<>();
    // 聊天面板助手
    private ChatPanelHost mediaHelper;
    // 最后一条显示时间的消息
    private IMMessage lastTimeMarkMessage;
    // 监听器
    private ChatRoomMessageAdapter.MessageActionListener listener;
    private String roomId;


    /**
     * 消息点击/长按事件回调接口
     */
    public interface MessageActionListener {
        void onItemClick(ChatMessageItem item, IMMessage message);

        boolean onMessageLongPress(View view, View topView, IMMessage message);

        void onMessageSelected(IMMessage message);
    }

    /**
     * Maps each registered item class to the view type number it got in the constructor;
     * getViewType looks up the class returned by getItemClass here.
     */
    private Map<Class<? extends ChatMessageItem>, Integer> typeIndexMap = new HashMap<>();

    public ChatRoomMessageAdapter(RecyclerView listView, List<ChatRoomMessage> items, ChatPanelHost mediaHelper) {
        super(listView, items);
        // Type numbers start at 1 because index is incremented before use: the first class gets 1
        // and the second gets 2, and all of them share one item layout.
        int index = 0;
        for (Class<? extends ChatMessageItem> clazz : ChatMessageItemRegistry.getItemClasses()) {
            index++;
            addItemType(index, R.layout.nim_chatroom_message_item, clazz);
            typeIndexMap.put(clazz, index);
        }

        this.mediaHelper = mediaHelper;
    }

    @Override
    protected String getItemKey(ChatRoomMessage item) {
        // Items are keyed by message UUID, the same key used by the time-mark set and the progress
        // map.
        return item.getUuid();
    }

    @Override
    protected int getViewType(ChatRoomMessage item) {
        Class<? extends ChatMessageItem> clazz = ChatMessageItemRegistry.getItemClass(item);
        return typeIndexMap.get(clazz);
    }

    public ChatPanelHost getMediaHelper() {
        return mediaHelper;
    }

    public MessageActionListener getListener() {
        return listener;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 判断是否为系统消息
     */
    private boolean isSystemMessage(IMMessage message) {
        // Any message whose session type is ChatRoom counts as system here, whatever its message
        // type; otherwise only notification messages do.
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }
        switch (message.getMsgType()) {
            case notification:
                return true;
        }

        return false;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * 判断是否显示时间
     */
    public boolean isMessageShown(IMMessage message) {
        return shownMessageUuids.contains(message.getUuid());
    }

    /**
     * 设置是否显示时间
     */
    private void setMessageShown(IMMessage message, boolean isShown) {
        if (isShown) {
            shownMessageUuids.add(message.getUuid());
        } else {
            shownMessageUuids.remove(message.getUuid());
        }
    }

    /**
     * 删除消息
     */
    public void removeMessage(IMMessage message, boolean isAddLastTimeMark) {
        // A null message is ignored.
        if (message == null) {
            return;
        }
        // Linear search with isTheSame; if nothing matches, index ends equal to the data size and
        // the block below is skipped.
        int index = 0;
        for (IMMessage msg : getData()) {
            if (msg.isTheSame(message)) {
                break;
            }
            index++;
        }
        if (index < getDataSize()) {
            // After removal, index points at the message that followed the removed one, or equals
            // the new size if the removed one was last; updateTimeMarkAfterRemove depends on that.
            remove(index);
            if (isAddLastTimeMark) {
                updateTimeMarkAfterRemove(message, index);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获得消息进度条进度
     */
    public float getProgress(IMMessage message) {
        // A message with no recorded progress reports 0.
        Float val = progressMap.get(message.getUuid());
        if (val == null) {
            return 0;
        }
        return val;
    }

    /**
     * 设置消息进度条进度
     */
    public void setProgress(IMMessage message, float val) {
        progressMap.put(message.getUuid(), val);
    }

    /**
     * 刷新时间戳
     */
    public void refreshTimeMarks(List<IMMessage> items, boolean isInit, boolean needScroll) {
        // On init the chain starts empty, so the first non-system message always gets a mark;
        // otherwise it continues from the last mark already shown.
        IMMessage lastTimeShownMsg = isInit ? null : lastTimeMarkMessage;
        for (IMMessage message : items) {
            // Each marked message becomes the reference for the ones after it, so marks are spaced
            // from the previous mark, not from the previous message.
            if (needsTimeMark(message, lastTimeShownMsg)) {
                lastTimeShownMsg = message;
            }
        }
        // The new last mark is kept only when needScroll is true, though needsTimeMark can still
        // set lastTimeMarkMessage itself when two timestamps are equal.
        if (needScroll) {
            lastTimeMarkMessage = lastTimeShownMsg;
        }
    }

    private boolean needsTimeMark(IMMessage message,
                                  IMMessage lastShowTimeItem) {
        boolean needsTimeMark = true;
        if (isSystemMessage(message)) {
            needsTimeMark = false;
            setMessageShown(message, false);
        } else if (lastShowTimeItem == null) {
            needsTimeMark = true;
            setMessageShown(message, true);
        } else {
            long curTime = message.getTime();
            long lastShowTime = lastShowTimeItem.getTime();
            // Five minutes in milliseconds, 300000. With the last mark at time T, a message at
            // T+120000 gets no mark, one at T+300000 or later gets one, and one before T (negative
            // difference) gets none.
            long displayTimeInterval = 5 * 60 * 1000;
            long timeIntervalRes = curTime - lastShowTime;
            // An identical timestamp is marked and is also recorded directly as
            // lastTimeMarkMessage.
            if (timeIntervalRes == 0) {
                needsTimeMark = true;
                setMessageShown(message, true);
                lastTimeMarkMessage = message;
            } else if (timeIntervalRes < displayTimeInterval) {
                needsTimeMark = false;
                setMessageShown(message, false);
            } else {
                needsTimeMark = true;
                setMessageShown(message, true);
            }
        }
        return needsTimeMark;
    }

    /**
     * 删除时去除时间戳
     */
    private void updateTimeMarkAfterRemove(IMMessage message, int index) {
        // Only a removed message that carried a mark needs its mark moved.
        boolean isTimeShownMsg = isMessageShown(message);
        if (isTimeShownMsg) {
            // 去除这条消息的时间戳
            setMessageShown(message, false);
            if (getDataSize() > 0) {
                IMMessage nextMsg;
                // index equals the size only when the removed message was last, so the mark goes
                // to the message before it, now the last item.
                if (index == getDataSize()) {
                    nextMsg = getItem(index - 1);
                } else {
                    // 删除的不是最后一条,获取下条消息
                    nextMsg = getItem(index);
                }

                if (isSystemMessage(nextMsg)) {
                    // 下一条是系统消息，则下一条也去除时间戳
                    setMessageShown(nextMsg, false);
                    // When the removed message was the last mark, scan from the end for the latest
                    // message still marked; lastTimeMarkMessage stays null if none is found.
                    if (lastTimeMarkMessage != null && lastTimeMarkMessage != null && lastTimeMarkMessage.isTheSame(message)) {
                        // 如果是最后一次显示时间戳，则找到以往的最后一次时间戳
                        lastTimeMarkMessage = null;
                        for (int i = getDataSize() - 1; i >= 0; i--) {
                            IMMessage item = getItem(i);
                            if (isMessageShown(item)) {
                                lastTimeMarkMessage = item;
                                break;
                            }
                        }
                    }
                } else {
                    // 下一条显示时间戳
                    setMessageShown(nextMsg, true);
                    // 若这条消息刚好为最后一次时间戳，则直接代替
                    if (lastTimeMarkMessage == null || lastTimeMarkMessage != null && lastTimeMarkMessage.isTheSame(message)) {
                        // This also fills lastTimeMarkMessage when it was null.
                        lastTimeMarkMessage = nextMsg;
                    }
                }
            } else {
                // The list is now empty, so no mark remains.
                lastTimeMarkMessage = null;
            }
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
