/*
 * Adapter for a chat message list that maps each message to a registered view-holder class. It
 * also tracks, per message uuid, whether a time header is shown and the last saved transfer
 * progress. markTimeStamps compares new messages against an anchor message and flags a header
 * whenever five minutes or more have passed since the last flagged one. removeMessage keeps those
 * flags consistent by moving a deleted message's header to its neighbour and re-picking the
 * anchor. Holders read isTimeShown and getProgress when binding.
 */
package com.meldetra.huinongbao.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.im.kit.common.ui.recyclerview.holder.BaseMessageViewHolder;
import com.meldetra.huinongbao.im.kit.session.module.ChatPanelHost;
import com.meldetra.huinongbao.chat.message.holder.BaseMessageItem;
import com.meldetra.huinongbao.chat.message.holder.MessageHolderRegistry;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 主要提供时间item的是否显示、发送/接收进度条的值的获取和保存功能,布局类型管理
 */
public class MessageAdapter extends MessageContext<IMMessage, BaseMessageViewHolder> {

    /**
     * Last message that showed a time header; new messages are compared against it. When it is
     * null, the next non-exempt message always gets a header.
     */
    private IMMessage timeAnchorMessage;
    /**
     * Uuids of messages whose time header is shown.
     */
    private Set<String> timeShownUuids = new HashSet<>();
    /**
     * Last saved progress per message uuid.
     */
    private Map<String, Float> progressByUuid = new HashMap<>();
    /**
     * Reverse lookup from holder class to the view type number assigned in the constructor.
     */
    private Map<Class<? extends BaseMessageItem>, Integer> typeByClass = new HashMap<>();

    private MessageAdapter.MessageListener actionMenu;
    private ChatPanelHost host;
    private String sessionId;


    public MessageAdapter(RecyclerView recyclerView, List<IMMessage> data, ChatPanelHost host) {
        super(recyclerView, data);

        //绑定列表item布局
        int type = 0;
        // View types are numbered 1, 2, 3 and so on in registry order, all sharing the same outer
        // layout; e.g. the third registered class gets type 3.
        for (Class<? extends BaseMessageItem> viewHolderClass : MessageHolderRegistry.getAllHolderClasses()) {
            registerItemType(++type, R.layout.nim_message_item, viewHolderClass);
            typeByClass.put(viewHolderClass, type);
        }

        this.host = host;
    }

    /**
     * 判断是否该显示时间戳
     */
    private boolean isTimeExempt(IMMessage message) {
        // Chat room messages and notification-type messages never get a time header.
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }
        switch (message.getMsgType()) {
            case notification:
                return true;
        }
        return false;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        return message.getUuid();
    }

    public float getProgress(IMMessage message) {
        Float progress = progressByUuid.get(message.getUuid());
        // A message with no saved progress reports 0.
        if (progress == null) {
            return 0;
        }
        return progress;
    }



    public MessageListener getActionMenu() {
        return actionMenu;
    }

    public String getSessionId() {
        return sessionId;
    }


    public void setActionMenu(MessageListener actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    protected int getItemViewType(IMMessage message) {
        // The class returned here must be one from getAllHolderClasses; otherwise the lookup
        // yields null and unboxing throws a NullPointerException.
        Class<? extends BaseMessageItem> clazz = MessageHolderRegistry.getHolderClass(message);
        return typeByClass.get(clazz);
    }

    // ---------- 时间显示 -----------

    public boolean isTimeShown(IMMessage message) {
        return timeShownUuids.contains(message.getUuid());
    }

    private void setTimeShown(IMMessage message, boolean shown) {
        if (shown) {
            timeShownUuids.add(message.getUuid());
        } else {
            timeShownUuids.remove(message.getUuid());
        }
    }

    /**
     * Finds the message by isTheSame with a linear scan. When nothing matches, position ends equal
     * to the data size and nothing is removed. With updateShow set, the neighbour's header flag is
     * fixed up after the removal.
     */
    public void removeMessage(IMMessage message, boolean updateShow) {
        if (message == null) {
            return;
        }
        //根据uuid识别该消息,删除
        int position = 0;
        for (IMMessage msg : getData()) {
            if (msg.isTheSame(message)) {
                break;
            }
            position++;
        }
        if (position < getDataSize()) {
            remove(position);
            if (updateShow) {
                //判断需不需要更新时间戳
                updateTimeAfterRemove(message, position);
            }
        }
    }

    public ChatPanelHost getHost() {
        return host;
    }

    /**
     * 保存各个消息的进度条百分比
     */
    public void setProgress(IMMessage message, float progress) {
        progressByUuid.put(message.getUuid(), progress);
    }

    /**
     * 给消息添加时间戳
     */
    public void markTimeStamps(List<IMMessage> messages, boolean resetAnchor, boolean firstLoad) {
        // resetAnchor starts with no anchor, so the first non-exempt message in the batch gets a
        // header.
        IMMessage lastShown = resetAnchor ? null : timeAnchorMessage; // 是否重置上一时间戳
        //判断是否需要展示时间戳,并暂时保存本次新增消息列表中的最后一条消息
        for (IMMessage msg : messages) {
            // Each message that gets a header becomes the reference for the next one. Example with
            // the anchor at time 0: a message at 180000 ms is hidden, since the gap is under
            // 300000. A message at 300000 ms is shown and becomes the new reference.
            if (shouldShowTime(msg, lastShown)) {
                lastShown = msg;
            }
        }
        //是否把最后一条消息作为上一时间戳暂时保存,下次消息新增的时候沿用
        if (firstLoad) {
            timeAnchorMessage = lastShown;
        }
    }

    /**
     * 判断是否该展示时间戳
     */
    private boolean shouldShowTime(IMMessage current, IMMessage last) {
        // 处于某些情况,不显示时间戳
        if (isTimeExempt(current)) {
            // Exempt messages are flagged hidden and do not move the reference.
            setTimeShown(current, false);
            return false;
        }

        //第一条消息必显示
        if (last == null) {
            setTimeShown(current, true);
            return true;
        }

        // The difference is in milliseconds; 300000 ms is five minutes.
        long timeDelta = current.getTime() - last.getTime();
        if (timeDelta == 0) {
            //时间相同,显示
            setTimeShown(current, true);
            // On equal timestamps the anchor is stored directly here, regardless of the firstLoad
            // flag in markTimeStamps.
            timeAnchorMessage = current;
            return true;
        } else if (timeDelta < 300000L) {
            //与上次显示间隔小于5分钟,不显示
            setTimeShown(current, false);
            return false;
        } else {
            //与上次显示间隔大于等于5分钟,显示
            setTimeShown(current, true);
            return true;
        }
    }

    /**
     * 删除消息后判断是否要显示相邻消息的时间.
     */
    private void updateTimeAfterRemove(IMMessage removed, int removedPosition) {
        //如果改删除的消息需要显示时间戳
        if (isTimeShown(removed)) {
            // This runs only when the removed message had a header, which then moves to a
            // neighbour.
            setTimeShown(removed, false);  // 如果删除了当前要显示时间的消息,需要处理后继消息
            if (getDataSize() > 0) {
                //被删除的是最后一条消息时取前一条消息, 否则取removedPosition位置的消息
                int nextPosition = removedPosition == getDataSize() ? (removedPosition - 1) : removedPosition;
                IMMessage next = getItem(nextPosition);
                if (isTimeExempt(next)) {
                    //不显示时间
                    setTimeShown(next, false);
                    //当被删除的消息是上一时间戳时,更新数据源中的时间戳为前一条消息(start)
                    if (timeAnchorMessage != null && timeAnchorMessage != null && timeAnchorMessage.isTheSame(removed)) {
                        // Stays null when no remaining message has a header.
                        timeAnchorMessage = null;
                        //从最后一条开始向前遍历,如果有需要显示时间戳的消息,赋值后停止遍历
                        for (int i = getDataSize() - 1; i >= 0; i--) {
                            if (isTimeShown(getItem(i))) {
                                timeAnchorMessage = getItem(i);
                                break;
                            }
                        }
                    }
                    //更新数据源中的时间戳为前一条消息(end)
                } else {
                    // A non-exempt neighbour inherits the header. It also becomes the anchor when
                    // there was none or when the anchor was the removed message.
                    setTimeShown(next, true);
                    if (timeAnchorMessage == null || (timeAnchorMessage != null && timeAnchorMessage
                            .isTheSame(removed))) {
                        timeAnchorMessage = next;
                    }
                }
            } else {
                // An empty list after removal clears the anchor.
                timeAnchorMessage = null;
            }
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Listener that ignores every event; onMessageLongClick returns false, so the long press is
     * not reported as consumed.
     */
    public static class NoOpMessageListener implements MessageAdapter.MessageListener {

        @Override
        public void onMessageClick(IMMessage message) {
        }

        @Override
        public void onMessageCopy(IMMessage message) {
        }

        @Override
        public boolean onMessageLongClick(View view, View titleBar, IMMessage item) {
            return false;
        }

        @Override
        public void onSelectionChanged(int pos, Boolean select) {

        }
    }

    /**
     * Callbacks from message items to the host screen; the adapter only stores the instance passed
     * to setActionMenu.
     */
    public interface MessageListener {
        void onMessageClick(IMMessage message);

        void onMessageCopy(IMMessage message);

        boolean onMessageLongClick(View view, View titleBar, IMMessage item);

        void onSelectionChanged(int pos, Boolean select);
    }
}
