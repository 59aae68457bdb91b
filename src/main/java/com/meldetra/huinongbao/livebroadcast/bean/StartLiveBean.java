/*
 * Carries the data of one live session as plain private fields, each with a getter and a setter,
 * and holds no logic of its own. Values come in only through the setters. Until one is called,
 * every reference field is null, every number is zero and every boolean is false. Related values
 * sit side by side: four playback addresses plus a push address, several counters, and times
 * stored as strings next to one long systemTime.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

public class StartLiveBean {
    private String announcement;
    private String chatRoomId;
    private int countClick;
    /**
     * countLike is the only counter held as a long; the other counts are int, so a like total past
     * Integer.MAX_VALUE fits here but would not fit in them.
     */
    private long countLike;
    private int countLikeUser;
    private int countUser;
    private String couponIcon;
    private boolean couponOff;
    /**
     * createTime, endTime, realStartTime, reservation and startTime are kept as strings as
     * received; nothing here parses or compares them.
     */
    private String createTime;
    private String deviceId;
    private String endTime;
    private long hnUserId;
    private long id;
    private String image;
    private int linkNums;
    /**
     * Stays null, not an empty list, until setLiveCoupons is called.
     */
    private List<LiveCouponBean> liveCoupons;
    /**
     * Four playback addresses for the same session, one per field; the bean does not check that
     * any of them is set or well formed.
     */
    private String liveUrlFlv;
    private String liveUrlHls;
    private String liveUrlRtmp;
    private String liveUrlUdp;
    private int maxOnline;
    private String pushUrl;
    private String realStartTime;
    private int report;

    private String reservation;

    private boolean restart;
    /**
     * roomId is a long while chatRoomId is a String, and the two are stored independently.
     */
    private long roomId;

    private int showType;

    private String startTime;
    /**
     * status and showType are raw ints; no constants or checks here limit their values.
     */
    private int status;

    /**
     * A plain flag with no link to endTime or status; setting one does not update the others.
     */
    private boolean streamEnd;//直播结束

    public String getCouponIcon() {
        return couponIcon;
    }

    public void setCouponIcon(String couponIcon) {
        this.couponIcon = couponIcon;
    }

    /**
     * systemTime is the one time value held as a long rather than a string, so it can be compared
     * numerically without parsing.
     */
    private long systemTime;
    private String title;

    public String getAnnouncement() {
        return announcement;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getCountClick() {
        return countClick;
    }

    public long getCountLike() {
        return countLike;
    }

    public int getCountLikeUser() {
        return countLikeUser;
    }

    public int getCountUser() {
        return countUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLinkNums() {
        return linkNums;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the bean's contents too;
     * it may be null.
     */
    public List<LiveCouponBean> getLiveCoupons() {
        return liveCoupons;
    }

    public String getLiveUrlFlv() {
        return liveUrlFlv;
    }

    public String getLiveUrlHls() {
        return liveUrlHls;
    }

    public String getLiveUrlRtmp() {
        return liveUrlRtmp;
    }

    public String getLiveUrlUdp() {
        return liveUrlUdp;
    }

    public int getMaxOnline() {
        return maxOnline;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public int getReport() {
        return report;
    }

    public String getReservation() {
        return reservation;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getShowType() {
        return showType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Boolean fields are read through is-prefixed getters, the usual bean naming for boolean
     * properties.
     */
    public boolean isCouponOff() {
        return couponOff;
    }

    public boolean isRestart() {
        return restart;
    }

    public boolean isStreamEnd() {
        return streamEnd;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public void setCountLike(long countLike) {
        this.countLike = countLike;
    }

    public void setCountLikeUser(int countLikeUser) {
        this.countLikeUser = countLikeUser;
    }

    public void setCountUser(int countUser) {
        this.countUser = countUser;
    }

    public void setCouponOff(boolean couponOff) {
        this.couponOff = couponOff;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkNums(int linkNums) {
        this.linkNums = linkNums;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through getLiveCoupons.
     */
    public void setLiveCoupons(List<LiveCouponBean> liveCoupons) {
        this.liveCoupons = liveCoupons;
    }

    public void setLiveUrlFlv(String liveUrlFlv) {
        this.liveUrlFlv = liveUrlFlv;
    }

    public void setLiveUrlHls(String liveUrlHls) {
        this.liveUrlHls = liveUrlHls;
    }

    public void setLiveUrlRtmp(String liveUrlRtmp) {
        this.liveUrlRtmp = liveUrlRtmp;
    }

    public void setLiveUrlUdp(String liveUrlUdp) {
        this.liveUrlUdp = liveUrlUdp;
    }

    public void setMaxOnline(int maxOnline) {
        this.maxOnline = maxOnline;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setReservation(String reservation) {
        this.reservation = reservation;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamEnd(boolean streamEnd) {
        this.streamEnd = streamEnd;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
