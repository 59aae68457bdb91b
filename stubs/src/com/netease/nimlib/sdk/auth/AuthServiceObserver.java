/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): keeps the observers of the sign-in
 * status and tells them, on the main thread, when AuthService signs in or out.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceObserver {

    private final List<Observer<StatusCode>> observers = new CopyOnWriteArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    void notifyStatus(StatusCode status) {
        for (Observer<StatusCode> observer : observers) {
            LocalFuture.postToMain(() -> observer.onEvent(status));
        }
    }
}
