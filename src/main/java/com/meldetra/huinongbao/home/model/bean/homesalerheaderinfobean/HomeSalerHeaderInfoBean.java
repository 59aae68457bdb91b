/*
 * Holds one structured header payload as plain mutable objects: two single-object sections and
 * five list sections, each item type declared as a static nested class so it can be created
 * without an outer instance. No method computes anything. Each getter returns the very reference
 * last passed to its setter, so lists handed in are shared, not copied, and edits made through
 * either reference are seen by both. Until a setter runs, object and list fields read as null, int
 * fields as 0 and boolean fields as false, so readers must check for null before iterating.
 */
package com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean;

import java.util.List;

/**
 * Top-level container; nothing here ties the list sections' lengths together or limits them, and
 * any of them may be null or empty.
 */
public class HomeSalerHeaderInfoBean {

    /**
     * A single object grouping one link with its own list of rows, unlike the list-valued sections
     * declared below it.
     */
    private DeliveryRecommend deliveryRecommend;
    private NaturalEnterBean naturalEnter;
    private List<ActivityBannerBean> activityBanner;
    private List<AttentionBean> attention;
    private List<FunctionAreaBean> functionArea;
    private List<UserDataBean> userData;
    private List<OperationListBean> operationList;

    /**
     * Returns the stored list itself, so a caller that sorts or filters it changes what every
     * later caller sees.
     */
    public List<ActivityBannerBean> getActivityBanner() {
        return activityBanner;
    }

    public List<AttentionBean> getAttention() {
        return attention;
    }

    public DeliveryRecommend getDeliveryRecommend() {
        return deliveryRecommend;
    }

    public List<FunctionAreaBean> getFunctionArea() {
        return functionArea;
    }

    public NaturalEnterBean getNaturalEnter() {
        return naturalEnter;
    }

    public List<OperationListBean> getOperationList() {
        return operationList;
    }

    public List<UserDataBean> getUserData() {
        return userData;
    }

    /**
     * Stores the given reference as is; passing null clears the section, and no copy is taken.
     */
    public void setActivityBanner(List<ActivityBannerBean> activityBanner) {
        this.activityBanner = activityBanner;
    }

    public void setAttention(List<AttentionBean> attention) {
        this.attention = attention;
    }

    public void setDeliveryRecommend(DeliveryRecommend deliveryRecommend) {
        this.deliveryRecommend = deliveryRecommend;
    }

    public void setFunctionArea(List<FunctionAreaBean> functionArea) {
        this.functionArea = functionArea;
    }

    public void setNaturalEnter(NaturalEnterBean naturalEnter) {
        this.naturalEnter = naturalEnter;
    }

    public void setOperationList(List<OperationListBean> operationList) {
        this.operationList = operationList;
    }

    public void setUserData(List<UserDataBean> userData) {
        this.userData = userData;
    }

    /**
     * Pairs one jumpLink with a list of DataBean rows; the link belongs to the group as a whole,
     * not to any single row.
     */
    public static class DeliveryRecommend {

        private String jumpLink;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        /**
         * One row of the delivery group; all four fields are Strings, stored and returned without
         * any checks.
         */
        public static class DataBean {

            private String saleStatusName;
            private String saleMarketName;
            private String breedName;
            /**
             * Kept as a String, so formatting or parsing is left to whoever reads it; nothing here
             * checks that it is numeric.
             */
            private String estimatedSalesToYuan;

            public String getBreedName() {
                return breedName;
            }

            public String getEstimatedSalesToYuan() {
                return estimatedSalesToYuan;
            }

            public String getSaleMarketName() {
                return saleMarketName;
            }

            public String getSaleStatusName() {
                return saleStatusName;
            }

            public void setBreedName(String breedName) {
                this.breedName = breedName;
            }

            public void setEstimatedSalesToYuan(String estimatedSalesToYuan) {
                this.estimatedSalesToYuan = estimatedSalesToYuan;
            }

            public void setSaleMarketName(String saleMarketName) {
                this.saleMarketName = saleMarketName;
            }

            public void setSaleStatusName(String saleStatusName) {
                this.saleStatusName = saleStatusName;
            }
        }
    }

    /**
     * One item with a String id, whereas the banner, function and operation items below carry an
     * int id, so code matching ids across these types must convert between them.
     */
    public static class NaturalEnterBean {

        private String subTitle;
        private String imageUrl;
        private String jumpLink;
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ActivityBannerBean {

        private String title;
        private String imageUrl;
        /**
         * Primitive int, so a value that was never set reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int id;
        private String jumpLink;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Six String fields with getter and setter pairs, plus one public flag that sits outside that
     * pattern.
     */
    public static class AttentionBean {

        private String cate1Id;
        private String behaviorType;
        private String cate3Id;
        private String dataType;
        private String cateId;
        private String cateName;

        /**
         * Public and written directly, with no accessor; it starts as false and no method in this
         * class touches it, so its value depends only on outside code that assigns it.
         */
        public boolean isSelect;

        public String getBehaviorType() {
            return behaviorType;
        }

        public String getCate1Id() {
            return cate1Id;
        }

        public String getCate3Id() {
            return cate3Id;
        }

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public String getDataType() {
            return dataType;
        }

        public void setBehaviorType(String behaviorType) {
            this.behaviorType = behaviorType;
        }

        public void setCate1Id(String cate1Id) {
            this.cate1Id = cate1Id;
        }

        public void setCate3Id(String cate3Id) {
            this.cate3Id = cate3Id;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }

    /**
     * Mixes display text, a link and three primitive fields; num, id and redPoint read as 0, 0 and
     * false when never set.
     */
    public static class FunctionAreaBean {

        private int num;
        private String icon;
        private int id;
        private String name;
        private boolean redPoint;
        private String subTitle;

        private String menuDesc;
        private String jumpLink;
        private String showText;
        private String extraInfo;

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getMenuDesc() {
            return menuDesc;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getShowText() {
            return showText;
        }

        public String getSubTitle() {
            return subTitle;
        }

        /**
         * Uses the is prefix for a boolean getter, so JavaBeans-style reflection sees the property
         * as redPoint.
         */
        public boolean isRedPoint() {
            return redPoint;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    /**
     * Holds a list of its own type, so entries can nest to any depth; code walking it must recurse
     * and stop on a null or empty child list, and nothing here stops an entry from appearing
     * inside its own list.
     */
    public static class UserDataBean {

        /**
         * Both counts are independent ints; nothing here keeps yesterdayCount at or below
         * totalCount.
         */
        private int yesterdayCount;
        private String jumpLink;
        private String name;
        private int totalCount;
        /**
         * Null when no children were set; an empty list is also possible, so both must be handled.
         */
        private List<UserDataBean> userData;

        public String getJumpLink() {
            return jumpLink;
        }

        public String getName() {
            return name;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<UserDataBean> getUserData() {
            return userData;
        }

        public int getYesterdayCount() {
            return yesterdayCount;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUserData(List<UserDataBean> userData) {
            this.userData = userData;
        }

        public void setYesterdayCount(int yesterdayCount) {
            this.yesterdayCount = yesterdayCount;
        }
    }

    /**
     * Same shape as the banner item apart from the field name image and an added subTitle.
     */
    public static class OperationListBean {

        private String image;
        private String jumpLink;
        private String subTitle;
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
