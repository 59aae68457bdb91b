package com.meldetra.huinongbao.room.data.cache;

import com.meldetra.huinongbao.chat.kit.ImKit;

/**
 * Local data of the chat rooms the user is in.
 */
public class ChatRoomManager {

    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the room's cached members.
     */
    public void clearRoom(String roomId) {
        ImKit.getFriendCacheManager().clearRoom(roomId);
    }
}
