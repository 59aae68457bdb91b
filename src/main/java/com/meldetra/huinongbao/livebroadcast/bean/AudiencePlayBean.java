/*
 * Describes what a viewer receives on opening a live room: the anchor, the current broadcast,
 * chat-room addresses and three per-viewer flags, all held in one mutable object. The anchor and
 * broadcast parts are nested static classes with only getters and setters, so every value is
 * stored exactly as set and no field is derived from another. Unset object fields read null and
 * flags read false, so a caller must check anchor, liveInfo and chatRoomAddrs before use.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

public class AudiencePlayBean {

    /**
     * Refers to the nested AnchorBean declared below, which inside this file shadows the top-level
     * AnchorBean of the same package.
     */
    private AnchorBean anchor;
    /**
     * banStatus, follow and liveBanStatus are independent booleans; each defaults to false, so a
     * missing value reads the same as an explicit false.
     */
    private boolean banStatus;
    private boolean follow;
    private boolean liveBanStatus;
    private LiveInfoBean liveInfo;
    /**
     * Stored as given, and may be null or empty; no address is chosen or validated here, and the
     * list reference is shared with whoever set it.
     */
    private List<String> chatRoomAddrs;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public boolean isBanStatus() {
        return banStatus;
    }

    public void setBanStatus(boolean banStatus) {
        this.banStatus = banStatus;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isLiveBanStatus() {
        return liveBanStatus;
    }

    public void setLiveBanStatus(boolean liveBanStatus) {
        this.liveBanStatus = liveBanStatus;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public List<String> getChatRoomAddrs() {
        return chatRoomAddrs;
    }

    public void setChatRoomAddrs(List<String> chatRoomAddrs) {
        this.chatRoomAddrs = chatRoomAddrs;
    }

    /**
     * Anchor record as seen by a viewer; unlike the other anchor types it carries name and mobile,
     * and it keeps id and roomId as ints rather than longs.
     */
    public static class AnchorBean {

        private int cancel;
        private int close;
        private String createTime;
        private String createUser;
        private long hnUserId;
        /**
         * id and roomId are ints, so they cover values up to 2,147,483,647, while hnUserId in the
         * same class is a long.
         */
        private int id;
        private int late;
        private int likes;
        /**
         * mobile is kept as plain text exactly as set, with no format check.
         */
        private String mobile;
        private String name;
        private int roomId;
        private int status;
        private String updateTime;
        private String updateUser;
        private int warn;

        public int getCancel() {
            return cancel;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public long getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(long hnUserId) {
            this.hnUserId = hnUserId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRoomId() {
            return roomId;
        }

        /**
         * Only an int setter exists here, unlike the other anchor types, so a caller holding a
         * long room id must narrow it before it can be stored.
         */
        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getWarn() {
            return warn;
        }

        public void setWarn(int warn) {
            this.warn = warn;
        }
    }

    /**
     * The current broadcast, with counters, stream addresses, timing values and coupon data side
     * by side. The timing values other than createTime are longs, while createTime is a string, so
     * the two kinds cannot be compared without conversion.
     */
    public static class LiveInfoBean {

        private String announcement;
        /**
         * chatRoomId is an int kept apart from the chatRoomAddrs list in the outer class; nothing
         * here links the two.
         */
        private int chatRoomId;
        /**
         * The four count fields are ints and are never incremented here; they only reflect values
         * set from outside, with an upper bound of 2,147,483,647.
         */
        private int countClick;
        private int countLike;
        private int countLikeUser;
        private int countUser;
        private String couponIcon;
        /**
         * couponOff defaults to false and couponIcon stays null until set; neither one affects
         * liveCoupons.
         */
        private boolean couponOff;
        private String createTime;
        private String deviceId;
        /**
         * endTime, realStartTime, startTime and systemTime are separate longs and no duration is
         * computed, so a caller wanting elapsed time subtracts them itself; for example, 5000
         * minus 2000 gives 3000 in the same unit.
         */
        private long endTime;
        private long hnUserId;
        private long id;
        private String image;
        private int linkNums;
        /**
         * Elements are the package's LiveCouponBean; the list is stored by reference and stays
         * null when not set.
         */
        private List<LiveCouponBean> liveCoupons;
        /**
         * The four playback addresses are separate strings, one per protocol named in the field;
         * any of them may be null, and no fallback between them is chosen here.
         */
        private String liveUrlFlv;
        private String liveUrlHls;
        private String liveUrlRtmp;
        private String liveUrlUdp;
        private int maxOnline;
        /**
         * pushUrl is a separate string from the four playback addresses and is not derived from
         * them.
         */
        private String pushUrl;
        private long realStartTime;
        /**
         * report is an int whose codes are not interpreted anywhere in this class.
         */
        private int report;
        /**
         * reservation is a long like the time fields but is stored on its own, and it defaults to
         * 0.
         */
        private long reservation;
        /**
         * restart is a boolean that defaults to false; nothing here sets it from the time fields.
         */
        private boolean restart;
        private long roomId;
        /**
         * showType is an int code read and written as is, with no range check.
         */
        private int showType;
        private long startTime;
        private int status;
        /**
         * systemTime has its own setter and is not refreshed from the clock by this class, so it
         * keeps whatever value was last set.
         */
        private long systemTime;
        private String title;

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public int getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(int chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public int getCountLike() {
            return countLike;
        }

        public void setCountLike(int countLike) {
            this.countLike = countLike;
        }

        public int getCountLikeUser() {
            return countLikeUser;
        }

        public void setCountLikeUser(int countLikeUser) {
            this.countLikeUser = countLikeUser;
        }

        public int getCountUser() {
            return countUser;
        }

        public void setCountUser(int countUser) {
            this.countUser = countUser;
        }

        public String getCouponIcon() {
            return couponIcon;
        }

        public void setCouponIcon(String couponIcon) {
            this.couponIcon = couponIcon;
        }

        public boolean isCouponOff() {
            return couponOff;
        }

        public void setCouponOff(boolean couponOff) {
            this.couponOff = couponOff;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(long hnUserId) {
            this.hnUserId = hnUserId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getLinkNums() {
            return linkNums;
        }

        public void setLinkNums(int linkNums) {
            this.linkNums = linkNums;
        }

        public String getLiveUrlFlv() {
            return liveUrlFlv;
        }

        public List<LiveCouponBean> getLiveCoupons() {
            return liveCoupons;
        }

        public void setLiveCoupons(List<LiveCouponBean> liveCoupons) {
            this.liveCoupons = liveCoupons;
        }

        public void setLiveUrlFlv(String liveUrlFlv) {
            this.liveUrlFlv = liveUrlFlv;
        }

        public String getLiveUrlHls() {
            return liveUrlHls;
        }

        public void setLiveUrlHls(String liveUrlHls) {
            this.liveUrlHls = liveUrlHls;
        }

        public String getLiveUrlRtmp() {
            return liveUrlRtmp;
        }

        public void setLiveUrlRtmp(String liveUrlRtmp) {
            this.liveUrlRtmp = liveUrlRtmp;
        }

        public String getLiveUrlUdp() {
            return liveUrlUdp;
        }

        public void setLiveUrlUdp(String liveUrlUdp) {
            this.liveUrlUdp = liveUrlUdp;
        }

        public int getMaxOnline() {
            return maxOnline;
        }

        public void setMaxOnline(int maxOnline) {
            this.maxOnline = maxOnline;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public long getRealStartTime() {
            return realStartTime;
        }

        public void setRealStartTime(long realStartTime) {
            this.realStartTime = realStartTime;
        }

        public int getReport() {
            return report;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public long getReservation() {
            return reservation;
        }

        public void setReservation(long reservation) {
            this.reservation = reservation;
        }

        public boolean isRestart() {
            return restart;
        }

        public void setRestart(boolean restart) {
            this.restart = restart;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
