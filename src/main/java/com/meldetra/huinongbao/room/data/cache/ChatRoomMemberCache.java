package com.meldetra.huinongbao.room.data.cache;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * Chat room members known by room and account.
 */
public interface ChatRoomMemberCache {

    /**
     * The cached member, or null when not fetched yet.
     */
    ChatRoomMember getChatRoomMember(String roomId, String account);

    /**
     * Fetches the member into the cache; the callback (may be null) hears the result.
     */
    void fetchMember(String roomId, String account, RequestCallback<ChatRoomMember> callback);

    void clearRoom(String roomId);
}
