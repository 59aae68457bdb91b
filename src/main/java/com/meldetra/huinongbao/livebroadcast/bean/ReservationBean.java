/*
 * Holds a single live entry as flat mutable data, with one getter and one setter per field and no
 * logic. Its 28 fields are the fields of MyLiveRoomBean.LiveInfoBean except systemTime and top.
 * Three of them differ in type from that class: chatRoomId is long rather than int, while
 * reservation and realStartTime are strings rather than longs. Values moved between the two
 * classes therefore need conversion.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

public class ReservationBean {

    private String announcement;
    private long chatRoomId;
    /**
     * countLike, countLikeUser, countUser, countClick and maxOnline are ints that start at 0. No
     * relation between them is enforced.
     */
    private int countLike;
    private int countLikeUser;
    private int countUser;
    private String createTime;
    private String deviceId;
    /**
     * endTime and startTime are longs, while createTime, reservation and realStartTime are
     * strings. The class converts none of them, so comparing startTime with reservation means
     * parsing the string first.
     */
    private long endTime;
    private int maxOnline;
    private int report;
    private int showType;
    private long hnUserId;
    private long id;
    private int linkNums;
    private String liveUrlFlv;
    private String liveUrlHls;
    private String liveUrlRtmp;
    private String liveUrlUdp;
    /**
     * null means it was never set, and its format is not checked here.
     */
    private String reservation;
    private long roomId;
    private long startTime;
    private int status;
    private String title;
    private String realStartTime;
    private int countClick;
    /**
     * Defaults to false and is read through isRestart.
     */
    private boolean restart;
    /**
     * pushUrl, image and the four liveUrl strings are stored as given, with no format check, and
     * may each be null.
     */
    private String pushUrl;
    private String image;

    public String getAnnouncement() {
        return announcement;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public int getCountLike() {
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

    public long getEndTime() {
        return endTime;
    }

    public int getMaxOnline() {
        return maxOnline;
    }

    public int getReport() {
        return report;
    }

    public int getShowType() {
        return showType;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    public int getLinkNums() {
        return linkNums;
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

    public String getReservation() {
        return reservation;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public int getCountClick() {
        return countClick;
    }

    public boolean isRestart() {
        return restart;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getImage() {
        return image;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * Widens the int argument into the long field. A value such as 3000000000 fits the long that
     * getChatRoomId returns, but it cannot be passed in through this setter.
     */
    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCountLikeUser(int countLikeUser) {
        this.countLikeUser = countLikeUser;
    }

    public void setCountUser(int countUser) {
        this.countUser = countUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkNums(int linkNums) {
        this.linkNums = linkNums;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
