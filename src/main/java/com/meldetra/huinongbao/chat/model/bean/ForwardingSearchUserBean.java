/*
 * Holds a user search result for forwarding: two paged lists of AttentionUserBean, a list of
 * CallRecordBean and a flat list of display rows. The nested ForwardingUserBean is the row type
 * for a multi-type list, and its itemType tells a title row, a user row and a more row apart. The
 * outer class only stores and returns its four fields.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

public class ForwardingSearchUserBean {
    private IMPagingBaseBean<AttentionUserBean> attentions;
    private IMPagingBaseBean<AttentionUserBean> follows;
    private List<CallRecordBean> call400s;
    /**
     * Display rows, kept apart from the raw lists above; it is set only through setFilterBean, so
     * whoever builds the rows must supply it.
     */
    private List<ForwardingUserBean> filterBean;

    public IMPagingBaseBean<AttentionUserBean> getAttentions() {
        return attentions;
    }

    public List<CallRecordBean> getCall400s() {
        return call400s;
    }

    public List<ForwardingUserBean> getFilterBean() {
        return filterBean;
    }

    public IMPagingBaseBean<AttentionUserBean> getFollows() {
        return follows;
    }

    public void setAttentions(IMPagingBaseBean<AttentionUserBean> attentions) {
        this.attentions = attentions;
    }

    public void setCall400s(List<CallRecordBean> call400s) {
        this.call400s = call400s;
    }

    public void setFilterBean(List<ForwardingUserBean> filterBean) {
        this.filterBean = filterBean;
    }

    public void setFollows(IMPagingBaseBean<AttentionUserBean> follows) {
        this.follows = follows;
    }

    public static class ForwardingUserBean implements MultiItemEntity {
        /**
         * Row kinds returned by getItemType; ITEM_TITLE is 0, so a row built with the no-argument
         * constructor and never given a type counts as a title row.
         */
        public static final int ITEM_TITLE = 0;
        public static final int ITEM_USER = 1;
        public static final int ITEM_MORE = 2;

        private String searchKey;
        private boolean buyerProtection;
        private String identity;
        private String userPic;
        private String userId;
        private String userName;
        private String title;
        private int itemType;

        public String getIdentity() {
            return identity;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public boolean isBuyerProtection() {
            return buyerProtection;
        }

        public void setBuyerProtection(boolean buyerProtection) {
            this.buyerProtection = buyerProtection;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        /**
         * Leaves every field at its default, itemType 0 included, so callers should set the type
         * before the row is used.
         */
        public ForwardingUserBean(){}

        /**
         * For rows that show only text; for example, new ForwardingUserBean(title, ITEM_MORE)
         * gives a row with only title and itemType set and every user field null.
         */
        public ForwardingUserBean(String title, int itemType) {
            this.title = title;
            this.itemType = itemType;
        }
    }
}
