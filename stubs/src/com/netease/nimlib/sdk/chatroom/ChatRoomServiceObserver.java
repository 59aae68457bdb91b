/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): keeps the chat-room observers (received messages,
 * kick-out), each for the account signed in when it registered, and tells those of the accounts ChatRoomService names,
 * on the main thread, of what reaches them in a room (messages, member notifications, queue changes) and of being put
 * out of one.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoomServiceObserver {

    /** The observers, each with the account it belongs to ("" when none was signed in). */
    private final Map<Observer<List<ChatRoomMessage>>, String> messageObservers = new ConcurrentHashMap<>();
    private final Map<Observer<ChatRoomKickOutEvent>, String> kickOutObservers = new ConcurrentHashMap<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        update(messageObservers, observer, register);
    }

    void notifyReceived(Collection<String> accounts, List<ChatRoomMessage> messages) {
        notifyAll(messageObservers, accounts, messages);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        update(kickOutObservers, observer, register);
    }

    void notifyKickOut(Collection<String> accounts, ChatRoomKickOutEvent event) {
        notifyAll(kickOutObservers, accounts, event);
    }

    private static <T> void update(Map<Observer<T>, String> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.put(observer, Objects.toString(NIMClient.getService(AuthService.class).getAccount(), ""));
        }
    }

    private static <T> void notifyAll(Map<Observer<T>, String> observers, Collection<String> accounts, T event) {
        observers.forEach((observer, account) -> {
            if (accounts.contains(account)) {
                LocalFuture.postToMain(() -> observer.onEvent(event));
            }
        });
    }
}
