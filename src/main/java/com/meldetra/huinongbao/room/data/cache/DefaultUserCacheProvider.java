/*
 * Keeps chat room members in memory, keyed by room id and then by account, and fills that store
 * from the IM SDK's chat room service one account at a time. getChatRoomMember only reads what is
 * stored. A member appears there only after fetchMember's request succeeds, and clearRoom drops a
 * whole room. Every read and write of the map holds the instance lock, so the SDK callback can
 * store results while other code reads.
 */
package com.meldetra.huinongbao.room.data.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat room members in memory, fetched from the IM SDK's chat room service.
 */
public class DefaultUserCacheProvider implements ChatRoomMemberCache {

    /**
     * Maps room id to an inner map of account to member. A room's inner map is created when its
     * first member is stored.
     */
    private final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();

    @Override
    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        return members == null ? null : members.get(account);
    }

    @Override
    public void fetchMember(final String roomId, final String account, final RequestCallback<ChatRoomMember> callback) {
        // Asks for exactly one account per request. The call returns at once, and the result
        // arrives later in the callback below.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, Collections.singletonList(account))
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        // An empty result is passed to this listener's own onFailed with
                        // RES_ENONEXIST, so the caller sees a failure and nothing is cached.
                        if (members.isEmpty()) {
                            onFailed(ResponseCode.RES_ENONEXIST);
                            return;
                        }
                        synchronized (DefaultUserCacheProvider.this) {
                            Map<String, ChatRoomMember> room = rooms.get(roomId);
                            if (room == null) {
                                room = new HashMap<>();
                                rooms.put(roomId, room);
                            }
                            // The first member returned is stored, replacing any member cached
                            // earlier for the same account.
                            room.put(account, members.get(0));
                        }
                        // The caller's callback runs after the lock is released.
                        if (callback != null) {
                            callback.onSuccess(members.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }

    @Override
    public synchronized void clearRoom(String roomId) {
        // A fetch started before this call but answered after it puts the member back, recreating
        // the room's map.
        rooms.remove(roomId);
    }
}
