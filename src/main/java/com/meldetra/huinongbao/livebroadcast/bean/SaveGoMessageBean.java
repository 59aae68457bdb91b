/*
 * Pairs an ArrayList of live ids with a long timeMillis value as mutable data. The setter requires
 * an ArrayList rather than any List, and it stores the caller's reference.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.ArrayList;

public class SaveGoMessageBean {
    private ArrayList<Long> LiveIds;
    private long timeMillis;

    public ArrayList<Long> getLiveIds() {
        return LiveIds;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setLiveIds(ArrayList<Long> liveIds) {
        LiveIds = liveIds;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
