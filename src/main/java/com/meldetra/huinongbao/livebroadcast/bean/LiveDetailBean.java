/*
 * A plain getter/setter holder with no logic. The room part reuses AudiencePlayBean.LiveInfoBean,
 * and the anchor part nests a VIP record one level further down. Every field keeps its Java
 * default (null, false or 0) until a setter fills it.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

/**
 * 直播详情：直播间信息、主播信息、预约与回放状态
 */
public class LiveDetailBean {

    /**
     * The type is borrowed from AudiencePlayBean, so any change to LiveInfoBean there also changes
     * what this bean holds.
     */
    private AudiencePlayBean.LiveInfoBean liveInfo;
    private AnchorInfoBean anchorUserInfo;
    /**
     * Both flags are primitives, so a value that was never set reads as false: not booked, no
     * replay.
     */
    private boolean book;
    private boolean existReplay;

    public AudiencePlayBean.LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(AudiencePlayBean.LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public AnchorInfoBean getAnchorUserInfo() {
        return anchorUserInfo;
    }

    public void setAnchorUserInfo(AnchorInfoBean anchorUserInfo) {
        this.anchorUserInfo = anchorUserInfo;
    }

    public boolean isBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public boolean isExistReplay() {
        return existReplay;
    }

    public void setExistReplay(boolean existReplay) {
        this.existReplay = existReplay;
    }

    /**
     * The anchor's profile. Its list and VIP fields are references and stay null until set, so
     * read them only after a null check.
     */
    public static class AnchorInfoBean {
        private String headPic;
        private String linkMan;
        /** 1: 主播身份 */
        private int type;
        private boolean safeguard;
        /**
         * Holds integer codes whose meanings are not defined here. It is null when never set, not
         * empty.
         */
        private List<Integer> certificationInfo;
        private HnUserVipInfoBean hnUserVipInfo;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(List<Integer> certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public HnUserVipInfoBean getHnUserVipInfo() {
            return hnUserVipInfo;
        }

        public void setHnUserVipInfo(HnUserVipInfoBean hnUserVipInfo) {
            this.hnUserVipInfo = hnUserVipInfo;
        }

        /**
         * vip is false and year is 0 when the record was filled without them.
         */
        public static class HnUserVipInfoBean {
            private boolean vip;
            private int year;

            public boolean isVip() {
                return vip;
            }

            public void setVip(boolean vip) {
                this.vip = vip;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }
        }
    }
}
