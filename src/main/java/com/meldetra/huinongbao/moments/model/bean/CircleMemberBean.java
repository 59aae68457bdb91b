/*
 * Holds a list of member entries, a member count, a separate owner entry of the same
 * MemberItemBean type, and an int after value; accessors store and return references without
 * copying.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

public class CircleMemberBean implements Serializable {
    private int after;
    private List<MemberItemBean> list;
    /**
     * memberCount is set independently, so nothing keeps it equal to the list size.
     */
    private int memberCount;
    /**
     * ownerUser is its own field, not an index into list, so the same member may appear in both.
     */
    private MemberItemBean ownerUser;

    public int getAfter() {
        return after;
    }

    public List<MemberItemBean> getList() {
        return list;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public MemberItemBean getOwnerUser() {
        return ownerUser;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<MemberItemBean> list) {
        this.list = list;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setOwnerUser(MemberItemBean ownerUser) {
        this.ownerUser = ownerUser;
    }

    /**
     * Serializable as well, since the outer class holds both a list of these and a single owner
     * instance.
     */
    public static class MemberItemBean implements Serializable {
        private String avatar;
        /**
         * getCertArray returns the stored array itself, so writing its elements changes this bean;
         * it is null until set.
         */
        private int[] certArray;
        private int hasFollow;
        /**
         * identity is free text; nothing here ties it to the int flags below.
         */
        private String identity;
        /**
         * isExpert, isSafeguard, owner, hasFollow and lively are plain ints with no range check.
         */
        private int isExpert;
        private int isSafeguard;
        private int lively;
        private int owner;
        /**
         * userId is an int here, while CircleItemBean and CommentListBean keep userId as a String.
         */
        private int userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public int[] getCertArray() {
            return certArray;
        }

        public int getHasFollow() {
            return hasFollow;
        }

        public String getIdentity() {
            return identity;
        }

        public int getIsExpert() {
            return isExpert;
        }

        public int getIsSafeguard() {
            return isSafeguard;
        }

        public int getLively() {
            return lively;
        }

        public int getOwner() {
            return owner;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCertArray(int[] certArray) {
            this.certArray = certArray;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIsExpert(int isExpert) {
            this.isExpert = isExpert;
        }

        public void setIsSafeguard(int isSafeguard) {
            this.isSafeguard = isSafeguard;
        }

        public void setLively(int lively) {
            this.lively = lively;
        }

        public void setOwner(int owner) {
            this.owner = owner;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
