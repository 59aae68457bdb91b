/*
 * Wraps a post-detail response: a Details record for the post, a status code, an optional reason
 * and a list of RandomList entries. getReason is the only method with logic and falls back to
 * fixed status messages when the stored reason is empty. Details stores several counts as strings
 * and its flags as ints, and adds boolean views that test each flag for a value above zero.
 * RandomList and LinkData implement Serializable; Details, BannerBean and the outer class do not.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.dalvetro.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PostDetailsBean {


    private Details detail;
    /**
     * Drives getReason's fallback: 1 and 2 have fixed messages, and any other value has none.
     */
    private int status;
    private String reason;
    private List<RandomList> randomList;

    public Details getDetail() {
        return detail;
    }

    public List<RandomList> getRandomList() {
        return randomList;
    }

    /**
     * A non-empty stored reason is returned as is and status is ignored; for example, reason
     * "spam" with status 2 returns "spam". Status matters only when StringUtils.isEmpty reports
     * the reason as empty: status 2 then gives the rejection message, and status 0 gives an empty
     * string.
     */
    public String getReason() {

        /**
         * 无原因时按状态给出默认提示：1 审核中，2 已驳回
         */
        if(StringUtils.isEmpty(reason)){
            switch (status){
                case 1:
                    return "该条帖子正在审核中，请您耐心等待";
                case 2:
                    return "该条帖子已被驳回";
                // Any status other than 1 or 2, such as 0 or 3, returns the empty literal rather
                // than the stored reason.
                default:
                    return "";
            }
        }
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setDetail(Details detail) {
        this.detail = detail;
    }

    public void setRandomList(List<RandomList> randomList) {
        this.randomList = randomList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Short entry with a String id, a title, and isAd and isBest as int flags. Unlike Details it
     * has no boolean views, so callers compare the ints themselves.
     */
    public static class RandomList implements  Serializable{

        private String id;
        private int isAd;
        private int isBest;
        private String title;

        public String getId() {
            return id;
        }

        public int getIsAd() {
            return isAd;
        }

        public int getIsBest() {
            return isBest;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAd(int isAd) {
            this.isAd = isAd;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Post content and author data. commentCount, likeCount and viewCount are Strings while
     * favorites is an int, so any arithmetic on the string counts needs parsing first.
     */
    public static  class Details{

        private String address;
        private String avatar;
        private String body;
        /**
         * circleId and topicId are Strings here, while PostBean holds fields of the same names as
         * ints, so values moved between the two beans need converting.
         */
        private String circleId;
        private String circleName;
        private String commentCount;
        private int favorites;
        private int hasFollow;
        private int hasLike;
        private String identity;
        private int isExpert;
        private int isSticky;
        private int isSafeguard;
        private String likeCount;
        private String publishTime;
        private String title;
        private String topicId;
        private String topicName;
        private int userId;
        private String userName;
        private String viewCount;
        private List<Integer> certArray;
        private int isbest;
        private int isad;
        private String circleDesc;
        private String circleImg;
        private List<AttachmentsBean> attachments;
        private LinkData link;

        /**
         * Boolean view of isad: only a positive value counts as true, so 0 and negatives both read
         * false. For example, isad 2 gives true and -1 gives false. IsBest, isFavorites, isHasLike
         * and isSticky follow the same rule.
         */
        public boolean IsAd(){
              return  isad>0;
        }
        public boolean IsBest(){
            return isbest>0;
        }

        /**
         * A separate class from PostBean.AttachmentsBean, holding only fileType and fileUrl; code
         * that uses both must qualify the name to get the right one.
         */
        public static class AttachmentsBean{

            private int fileType;
            private String fileUrl;

            public int getFileType() {
                return fileType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        public String getAddress() {
            return address;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBody() {
            return body;
        }

        public List<Integer> getCertArray() {
            return certArray;
        }

        public String getCircleDesc() {
            return circleDesc;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleImg() {
            return circleImg;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public int getFavorites() {
            return favorites;
        }

        /**
         * hasFollow has only this int view, with no boolean helper like the one hasLike has.
         */
        public int getHasFollow() {
            return hasFollow;
        }

        public int getHasLike() {
            return hasLike;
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

        public int getIsad() {
            return isad;
        }

        public int getIsbest() {
            return isbest;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public LinkData getLink() {
            return link;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getViewCount() {
            return viewCount;
        }

        /**
         * Reads favorites as a flag, while getFavorites returns the raw int from the same field.
         */
        public boolean isFavorites() {
            return favorites>0;
        }

        public boolean isHasLike() {
             return hasLike>0;
        }

        /**
         * The only method that reads isSticky; nothing in this class writes it.
         */
        public boolean isSticky() {
            return isSticky>0;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCertArray(List<Integer> certArray) {
            this.certArray = certArray;
        }

        public void setCircleDesc(String circleDesc) {
            this.circleDesc = circleDesc;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public void setCircleImg(String circleImg) {
            this.circleImg = circleImg;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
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

        public void setIsad(int isad) {
            this.isad = isad;
        }

        public void setIsbest(int isbest) {
            this.isbest = isbest;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setLink(LinkData link) {
            this.link = link;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }
    }
    /**
     * Holds two URL strings exactly as set, with no parsing or checks; all of its fields are
     * Strings.
     */
    public  static class LinkData implements  Serializable{
        private String shareUrl;
        private String homeUrl;

        public String getHomeUrl() {
            return homeUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * images holds a single String rather than a list, and openUrl is kept as given; the class
     * parses neither.
     */
    public static class BannerBean{

        private String openUrl;
        private String images;


        public String getImages() {
            return images;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }
    }

}
