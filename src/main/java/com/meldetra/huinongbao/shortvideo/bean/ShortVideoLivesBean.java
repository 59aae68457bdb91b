/*
 * Wraps a list of live entries in datas. Each entry is a ShortVideoLiveListsBean with its own id,
 * title and owner id, plus a nested UserBaseInfoBean with the owner's name and head picture. All
 * three classes are plain accessors with no logic, and none implements Serializable.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import java.util.List;

public class ShortVideoLivesBean {

    private List<ShortVideoLiveListsBean> datas;

    public List<ShortVideoLiveListsBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ShortVideoLiveListsBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so an entry can be created without an outer ShortVideoLivesBean instance.
     */
    public static class ShortVideoLiveListsBean {

        private long hnUserId;
        private long id;
        private String title;
        /**
         * userBaseInfo is null until set, so a call chain such as getUserBaseInfo().getHeadPic()
         * needs a null check first.
         */
        private UserBaseInfoBean userBaseInfo;

        public long getHnUserId() {
            return hnUserId;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public UserBaseInfoBean getUserBaseInfo() {
            return userBaseInfo;
        }

        public void setHnUserId(long hnUserId) {
            this.hnUserId = hnUserId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
            this.userBaseInfo = userBaseInfo;
        }

        public static class UserBaseInfoBean {

            private String headPic;
            /**
             * This hnUserId is a separate copy from ShortVideoLiveListsBean's hnUserId, and
             * nothing here keeps the two equal.
             */
            private long hnUserId;
            private String linkMan;

            public String getHeadPic() {
                return headPic;
            }

            public long getHnUserId() {
                return hnUserId;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public void setHnUserId(long hnUserId) {
                this.hnUserId = hnUserId;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }
        }
    }


}
