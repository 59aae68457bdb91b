/*
 * Watches connectivity broadcasts while registered through the static register and unregister
 * helpers, which must be called as a pair on the same receiver. On each connectivity change it
 * asks the system for the active network. It posts LiveEvent(52) through EventBusHelper only when
 * no network is connected.
 */
package com.meldetra.huinongbao.livebroadcast.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;

/**
 * 推流时监听网络：网络断开时发出 LiveEvent(52)，直播页据此显示网络故障暂停
 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {

    /**
     * Registering twice or unregistering a receiver that was never registered is an error on
     * Android, since unregisterReceiver throws IllegalArgumentException. Keep the calls balanced.
     */
    public static void register(Context context, NetWorkBroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregister(Context context, NetWorkBroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action that reaches the receiver.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only losing the network posts an event. Getting it back posts nothing, so the page must
        // detect recovery itself.
        if (info == null || !info.isConnected()) {
            EventBusHelper.post(new LiveEvent(52));
        }
    }
}
