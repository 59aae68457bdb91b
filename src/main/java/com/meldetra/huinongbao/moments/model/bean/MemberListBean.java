/*
 * Serializable page of circle members with a total count. Each member nests its follow state,
 * identity tags, certification codes and a VIP wrapper. Those last three have getters but no
 * setters, so a member built by hand with setters leaves them null.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a circle's members (ordered by activity) and the circle's member total.
 */
public class MemberListBean implements Serializable {

    private int total;
    private List<MemberBean> list;

    public int getTotal() {
        return total;
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    public static class MemberBean implements Serializable {
        private int hnUserId;
        private String userName;
        private String headPic;
        /** -1/1: not followed, 0: followed, 2: mutual. */
        private int followState;
        private List<DictEntity> identityTag;
        /**
         * Plain integer codes; this class does not define what they mean.
         */
        private List<Integer> certificationInfo;
        /**
         * An object, not a boolean, so check it for null before calling isVip().
         */
        private VipInfo hnUserVipInfo;

        public int getHnUserId() {
            return hnUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getFollowState() {
            return followState;
        }

        /**
         * No mapping is done here; callers compare against the values listed above, where both -1
         * and 1 mean not followed.
         */
        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public List<DictEntity> getIdentityTag() {
            return identityTag;
        }

        public List<Integer> getCertificationInfo() {
            return certificationInfo;
        }

        public VipInfo getHnUserVipInfo() {
            return hnUserVipInfo;
        }
    }

    /**
     * A single flag with no setter, false unless populated.
     */
    public static class VipInfo implements Serializable {
        private boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
