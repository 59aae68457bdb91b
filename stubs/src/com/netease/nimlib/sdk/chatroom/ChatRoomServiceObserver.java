/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): keeps the chat-room observers (received messages, kick-out) and tells the receive observers, on the main thread, of what a server delivers into a room (ChatRoomService.receiveQueueChange); the in-process IM has no other member to send or kick.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomServiceObserver {

    private final List<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        messageObservers.remove(observer);
        if (register && observer != null) {
            messageObservers.add(observer);
        }
    }

    void notifyReceived(List<ChatRoomMessage> messages) {
        for (Observer<List<ChatRoomMessage>> observer : messageObservers) {
            LocalFuture.postToMain(() -> observer.onEvent(messages));
        }
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOutObservers.remove(observer);
        if (register && observer != null) {
            kickOutObservers.add(observer);
        }
    }
}
