/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): chat rooms in process: the signed-in account enters and leaves rooms, sends messages into a room it is in, reads room info, and receives the queue changes a server makes in a room it is in.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {

    private final Map<String, ChatRoomMember> entered = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();

    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            enterErrors.put(data.getRoomId(), ResponseCode.RES_NOT_LOGGED_IN);
            return LocalFuture.failed(ResponseCode.RES_NOT_LOGGED_IN);
        }
        enterErrors.remove(data.getRoomId());
        ChatRoomMember member = new ChatRoomMember(account, account, null);
        entered.put(data.getRoomId(), member);
        return LocalFuture.success(new EnterChatRoomResultData(data.getRoomId(), member));
    }

    /** The code of the last failed entry into the room, 0 when none failed. */
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    public synchronized void exitChatRoom(String roomId) {
        entered.remove(roomId);
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        if (!entered.containsKey(roomId)) {
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        return LocalFuture.success(new ChatRoomInfo(roomId));
    }

    /** The asked accounts' members of a room the signed-in account is in (only itself is known in process). */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        ChatRoomMember self = entered.get(roomId);
        if (self == null) {
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        List<ChatRoomMember> members = new ArrayList<>();
        if (accounts.contains(self.getAccount())) {
            members.add(self);
        }
        return LocalFuture.success(members);
    }

    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (!entered.containsKey(message.getSessionId())) {
            message.setStatus(MsgStatusEnum.fail);
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        message.setStatus(MsgStatusEnum.success);
        return LocalFuture.success(null);
    }

    /**
     * Stands for the NIM server delivering a change of a room queue's key that a server makes (e.g. a live control's
     * FROM_CONTROL): a message carrying the queue-change notification, told to the receive-message observers when the signed-in account is in the room.
     */
    public synchronized void receiveQueueChange(String roomId, String key, String content) {
        if (entered.containsKey(roomId)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, new ChatRoomQueueChangeAttachment(key, content));
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(ChatRoomServiceObserver.class).notifyReceived(Collections.singletonList(message));
        }
    }
}
