/*
 * Answers whether a peer is online by asking OnlineStateCache. It also keeps a list of screens
 * registered for changes to online state.
 */
package com.meldetra.huinongbao.chat.kit.online;

import com.meldetra.huinongbao.chat.event.OnlineStateCache;
import com.meldetra.huinongbao.chat.model.bean.OnlineStateCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Peers' online state, read from OnlineStateCache, and the screens listening for changes to it.
 */
public class OnlineStateManager {

    public interface OnlineStateListener {
        void onAccountsOnline(List<String> onlineAccounts);

        void onAccountsOffline(List<String> offlineAccounts);

        void onCustomersOnline(List<String> onlineCustomers);

        void onCustomersOffline(List<String> offlineCustomers);
    }

    private static final OnlineStateManager INSTANCE = new OnlineStateManager();

    private final List<OnlineStateListener> listeners = new ArrayList<>();

    public static OnlineStateManager getInstance() {
        return INSTANCE;
    }

    public void observeOnlineState(OnlineStateListener listener, boolean register) {
        // Removing first means registering the same listener twice keeps only one entry, and
        // passing register as false just drops it.
        listeners.remove(listener);
        if (register) {
            listeners.add(listener);
        }
    }

    public int getOnlineState(String account) {
        // Returns the code's int value: Online when the cache marks the account online, Offline
        // for any other account.
        return (OnlineStateCache.isOnline(account) ? OnlineStateCode.Online : OnlineStateCode.Offline).getValue();
    }
}
