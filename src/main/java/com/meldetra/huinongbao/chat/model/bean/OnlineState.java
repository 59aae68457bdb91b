/*
 * Snapshot of a connection state: a count of online clients plus a net-state code and an
 * online-state code. It is built either from raw ints, which the NetStateCode and OnlineStateCode
 * lookups convert, or from those code values directly, and it has no setters.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class OnlineState {
    private int onlineClient;
    private NetStateCode netState;
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient,int netState,int onlineState) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netState);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }
    public OnlineState(int onlineClient,NetStateCode netState,OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    public NetStateCode getNetState() {
        return netState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }


}
