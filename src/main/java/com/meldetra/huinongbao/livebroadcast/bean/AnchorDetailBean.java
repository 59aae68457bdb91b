/*
 * Groups an anchor's room record with the anchor's user profile into one value, each part a nested
 * static class reached through its own getter and setter. The nested types follow the sample
 * shapes in the doc comments: an anchor object, and a profile with a VIP sub-object and a list of
 * identity tags. Nothing is computed or checked. A part that was never set reads null, so callers
 * must test getAnchor() and getUserBaseInfo() before reading through them.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

public class AnchorDetailBean {


    /**
     * anchor : {"hnUserId":10003,"id":5,"roomId":5855}
     */

    private AnchorBean anchor;
    /**
     * Stays null until setUserBaseInfo is called; no default profile is created.
     */
    private UserBaseInfoBean userBaseInfo;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    /**
     * Inside this file the name AnchorBean resolves to this nested class, not to the top-level
     * AnchorBean in the same package, because a member class shadows a package type of the same
     * name; the two are not interchangeable even though many fields match.
     */
    public static class AnchorBean {
        /**
         * hnUserId : 10003
         * id : 5
         * roomId : 5855
         */

        private long hnUserId;
        private long id;
        private long roomId;
        /**
         * createTime is a long here, whereas the top-level AnchorBean keeps it as a string.
         */
        private long createTime;
        /**
         * playCount is a long, so it holds counts past the int limit of 2,147,483,647 that likes,
         * an int, cannot.
         */
        private long playCount;
        private int likes;

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        private int allowType;
        private int status;
        private int close;
        private int warn;
        private int late;
        private int cancel;
        private String goodsSource;
        private int type;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getPlayCount() {
            return playCount;
        }

        public void setPlayCount(long playCount) {
            this.playCount = playCount;
        }

        public int getAllowType() {
            return allowType;
        }

        public void setAllowType(int allowType) {
            this.allowType = allowType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getClose() {
            return close;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public int getWarn() {
            return warn;
        }

        public void setWarn(int warn) {
            this.warn = warn;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getCancel() {
            return cancel;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public String getGoodsSource() {
            return goodsSource;
        }

        public void setGoodsSource(String goodsSource) {
            this.goodsSource = goodsSource;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public long getRoomId() {
            return roomId;
        }

        /**
         * Both overloads write the long roomId, and the int form widens without loss, so 5855 is
         * stored as 5855 either way.
         */
        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Profile part of the detail; hnUserId here is an int, while the anchor part keeps its id as a
     * long.
     */
    public static class UserBaseInfoBean {
        /**
         * certificationInfo : null
         * hnUserId : 10003
         * hnUserVipInfo : {"year":0}
         * identityTag : [{"id":1,"name":"城乡经理"}]
         * partnerIdentity : 1544239532
         * safeguard : false
         * status : 1
         */

        private String headPic;
        private int hnUserId;
        private HnUserVipInfoBean hnUserVipInfo;
        private String linkMan;
        /**
         * partnerIdentity is an int; the sample value 1544239532 fits under the int maximum of
         * 2,147,483,647, and a larger value cannot be stored here.
         */
        private int partnerIdentity;
        /**
         * safeguard defaults to false, so an absent value reads the same as an explicit false.
         */
        private boolean safeguard;
        private int status;
        /**
         * certificationInfo is a list of Integer boxes and stays null when absent, as in the
         * sample; an empty list and null are different states for callers.
         */
        private List<Integer> certificationInfo;
        /**
         * Each element is an IdentityTagBean with an id and a name; the setter stores the list
         * reference as passed, so later changes to that list by the caller show through
         * getIdentityTag.
         */
        private List<IdentityTagBean> identityTag;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public HnUserVipInfoBean getHnUserVipInfo() {
            return hnUserVipInfo;
        }

        public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
            this.hnUserVipInfo = hnUserVipInfo;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public int getPartnerIdentity() {
            return partnerIdentity;
        }

        public void setPartnerIdentity(int partnerIdentity) {
            this.partnerIdentity = partnerIdentity;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public List<IdentityTagBean> getIdentityTag() {
            return identityTag;
        }

        public void setIdentityTag(List<IdentityTagBean> identityTag) {
            this.identityTag = identityTag;
        }

        /**
         * Membership sub-object; year and vip are held independently, so a vip of true with a year
         * of 0 is stored without complaint.
         */
        public static class HnUserVipInfoBean {
            /**
             * year : 0
             */

            private int year;
            private boolean vip;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }
        }

        /**
         * One identity label, a numeric id paired with display text; ids are not checked for
         * uniqueness across the list.
         */
        public static class IdentityTagBean {
            /**
             * id : 1
             * name : 城乡经理
             */

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
