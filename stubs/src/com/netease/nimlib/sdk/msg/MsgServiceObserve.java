/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): keeps the observers registered with observeXxx(observer, true) and tells them, on the main thread, of messages and recent-contact changes.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A class here, but an interface got from NIMClient.getService in the SDK; the notify methods
 * exist only in this stub.
 */
public class MsgServiceObserve {

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentContactObservers = new CopyOnWriteArrayList<>();
    /**
     * This list and revokeObservers are kept but never notified, unlike the SDK, which delivers
     * those events.
     */
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receiveObservers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        update(recentContactObservers, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        update(notificationObservers, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        update(revokeObservers, observer, register);
    }

    void notifyReceived(List<IMMessage> messages) {
        notifyAll(receiveObservers, messages);
    }

    void notifyRecentContacts(List<RecentContact> contacts) {
        notifyAll(recentContactObservers, contacts);
    }

    private static <T> void update(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private static <T> void notifyAll(List<Observer<T>> list, T event) {
        for (Observer<T> observer : list) {
            LocalFuture.postToMain(() -> observer.onEvent(event));
        }
    }
}
