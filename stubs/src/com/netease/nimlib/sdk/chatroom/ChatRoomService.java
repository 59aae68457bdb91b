/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): chat rooms in process, the one process standing for
 * the phones of several accounts: per room its members (the accounts that entered, until they leave or the room
 * closes), each under the name and avatar his IM user has (UserService; his account where no name is known). The
 * signed-in account enters and leaves rooms and sends messages into a room it is in; a message sent carries its
 * sender's nick and avatar (ChatRoomMessageExtension) and reaches the receive observers of the room's other members, and an entry tells them a ChatRoomMemberIn notification.
 * A server's queue change (receiveQueueChange, e.g. a live control's FROM_CONTROL) reaches all the room's members;
 * closing a room (closeRoom, the live's end) puts its members out with CHAT_ROOM_INVALID.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRoomService {

    /** Per room: its members by account. */
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();

    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            enterErrors.put(data.getRoomId(), ResponseCode.RES_NOT_LOGGED_IN);
            return LocalFuture.failed(ResponseCode.RES_NOT_LOGGED_IN);
        }
        enterErrors.remove(data.getRoomId());
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        String name = user == null || user.getName() == null ? account : user.getName();
        ChatRoomMember member = new ChatRoomMember(account, name, user == null ? null : user.getAvatar());
        if (rooms.computeIfAbsent(data.getRoomId(), k -> new LinkedHashMap<>()).put(account, member) == null) {
            ChatRoomMessage memberIn = ChatRoomMessageBuilder.createChatRoomCustomMessage(data.getRoomId(), new ChatRoomNotificationAttachment(
                    NotificationType.ChatRoomMemberIn, new ArrayList<>(Collections.singletonList(account)), new ArrayList<>(Collections.singletonList(member.getNick()))));
            deliver(data.getRoomId(), account, memberIn);
        }
        return LocalFuture.success(new EnterChatRoomResultData(data.getRoomId(), member));
    }

    /** The code of the last failed entry into the room, 0 when none failed. */
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrors.get(roomId);
        return code == null ? 0 : code;
    }

    public synchronized void exitChatRoom(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (members != null) {
            members.remove(NIMClient.getService(AuthService.class).getAccount());
        }
    }

    public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        if (self(roomId) == null) {
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        return LocalFuture.success(new ChatRoomInfo(roomId));
    }

    /** The asked accounts' members of a room the signed-in account is in. */
    public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        if (self(roomId) == null) {
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        List<ChatRoomMember> members = new ArrayList<>();
        for (ChatRoomMember member : rooms.get(roomId).values()) {
            if (accounts.contains(member.getAccount())) {
                members.add(member);
            }
        }
        return LocalFuture.success(members);
    }

    public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        ChatRoomMember sender = self(message.getSessionId());
        if (sender == null) {
            message.setStatus(MsgStatusEnum.fail);
            return LocalFuture.failed(ResponseCode.RES_NOT_IN_ROOM);
        }
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender.getNick(), sender.getAvatar()));
        message.setStatus(MsgStatusEnum.success);
        deliver(message.getSessionId(), message.getFromAccount(), message);
        return LocalFuture.success(null);
    }

    /**
     * Stands for the NIM server delivering a change of a room queue's key that a server makes (e.g. a live control's
     * FROM_CONTROL): a message carrying the queue-change notification, told to the room's members.
     */
    public synchronized void receiveQueueChange(String roomId, String key, String content) {
        if (rooms.containsKey(roomId)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, new ChatRoomQueueChangeAttachment(key, content));
            message.setStatus(MsgStatusEnum.success);
            deliver(roomId, null, message);
        }
    }

    /** Stands for a server closing the room (the live ended): its members are put out with CHAT_ROOM_INVALID. */
    public synchronized void closeRoom(String roomId) {
        Map<String, ChatRoomMember> members = rooms.remove(roomId);
        if (members != null) {
            NIMClient.getService(ChatRoomServiceObserver.class).notifyKickOut(members.keySet(),
                    new ChatRoomKickOutEvent(roomId, ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID));
        }
    }

    /** The signed-in account's membership of the room, or null. */
    private ChatRoomMember self(String roomId) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        return members == null ? null : members.get(NIMClient.getService(AuthService.class).getAccount());
    }

    /** Tells the message to the receive observers of the room's members other than the sender. */
    private void deliver(String roomId, String sender, ChatRoomMessage message) {
        Set<String> to = new HashSet<>(rooms.get(roomId).keySet());
        to.remove(sender);
        NIMClient.getService(ChatRoomServiceObserver.class).notifyReceived(to, Collections.singletonList(message));
    }
}
