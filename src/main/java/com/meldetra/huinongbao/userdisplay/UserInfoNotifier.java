/*
 * Keeps a list of user-info listeners and delivers change notices to them on the main thread.
 * notifyListeners posts a task that copies the list under the lock and calls each listener outside
 * it, so listeners may add or remove listeners during a callback. A listener added twice is called
 * twice, and removeListener drops one entry per call.
 */
package com.meldetra.huinongbao.userdisplay;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息通知器
 */
public class UserInfoNotifier {
    private List<UserInfoListener> listeners = new ArrayList<>();
    private Handler handler;

    public UserInfoNotifier(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public interface UserInfoListener {
        void onUsersUpdated(List<String> accounts);
    }

    public synchronized void removeListener(UserInfoListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public synchronized void addListener(UserInfoListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void notifyListeners(final List<String> accounts) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                List<UserInfoListener> snapshot;
                synchronized (UserInfoNotifier.this) {
                    snapshot = new ArrayList<>(listeners);
                }
                for (UserInfoListener listener : snapshot) {
                    listener.onUsersUpdated(accounts);
                }
            }
        });
    }
}
