/*
 * Holds the result of a reservation check as plain data: a flag, an optional existing reservation
 * id, an int count and a list of live ids, with no logic linking them.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

/**
 * 创建直播预告
 */
public class ReservationBeforeBean {

    private boolean existReservation;
    /**
     * A boxed Long, so it can be null. Unboxing a null into a long throws NullPointerException,
     * and nothing here keeps it non-null when existReservation is true.
     */
    private Long existReservationId;
    private int pushFansTimes;
    private List<Long> pushLiveIds;

    public Long getExistReservationId() {
        return existReservationId;
    }

    public int getPushFansTimes() {
        return pushFansTimes;
    }

    public List<Long> getPushLiveIds() {
        return pushLiveIds;
    }

    public boolean isExistReservation() {
        return existReservation;
    }

    public void setExistReservation(boolean existReservation) {
        this.existReservation = existReservation;
    }

    public void setExistReservationId(Long existReservationId) {
        this.existReservationId = existReservationId;
    }

    public void setPushFansTimes(int pushFansTimes) {
        this.pushFansTimes = pushFansTimes;
    }

    public void setPushLiveIds(List<Long> pushLiveIds) {
        this.pushLiveIds = pushLiveIds;
    }
}
