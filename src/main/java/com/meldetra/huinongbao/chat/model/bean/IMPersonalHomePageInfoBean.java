/*
 * Mutable data holder for a person's profile page: location names, avatar URL, numeric ids,
 * display names, a follow flag and a nested icon-info object, which itself nests a VIP-info
 * object. Every field is reached only through plain getters and setters that do no checks, so
 * unset ints read 0, booleans false and references null. All three levels implement Serializable,
 * so the whole object graph can be written with Java serialization.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class IMPersonalHomePageInfoBean implements Serializable {

    private String cityName;
    private String headUrl;
    private int hnUserId;
    private String linkMan;
    private int liveId;
    private String provinceName;
    private String remarkName;
    private boolean follow;
    /**
     * Null until set, so callers must check it before reading any nested certification or VIP
     * field.
     */
    private UserIconInfoBean userIconInfo;

    public String getCityName() {
        return cityName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public UserIconInfoBean getUserIconInfo() {
        return userIconInfo;
    }


    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setUserIconInfo(UserIconInfoBean userIconInfo) {
        this.userIconInfo = userIconInfo;
    }

    /**
     * Static so it can be built and deserialized without an outer instance. It must stay
     * Serializable because it is a field of a serializable class; otherwise serializing the outer
     * object throws NotSerializableException.
     */
    public static class UserIconInfoBean implements Serializable {
        private boolean isCert;
        private boolean safeguard;
        private int safeguardYear;
        private VipInfoBean vipInfo;
        private boolean yxUser;
        /**
         * The getter returns this same list reference, so a caller that changes the list changes
         * this object too.
         */
        private List<Integer> certificationInfo;

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        /**
         * The accessors keep the field's "is" prefix, so JavaBeans introspection sees this
         * property as "isCert" rather than "cert".
         */
        public boolean isIsCert() {
            return isCert;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public int getSafeguardYear() {
            return safeguardYear;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public boolean isYxUser() {
            return yxUser;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public void setIsCert(boolean isCert) {
            this.isCert = isCert;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public void setSafeguardYear(int safeguardYear) {
            this.safeguardYear = safeguardYear;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public void setYxUser(boolean yxUser) {
            this.yxUser = yxUser;
        }

        /**
         * Kept Serializable for the same reason as its enclosing class, since it is held in the
         * vipInfo field.
         */
        public static class VipInfoBean implements Serializable {
            /**
             * Both dates are kept as raw strings; nothing here parses or checks their format.
             */
            private String expireDate;
            private String startDate;
            private boolean vip;
            private int year;

            public String getExpireDate() {
                return expireDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public boolean isVip() {
                return vip;
            }

            public int getYear() {
                return year;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
