/*
 * Holder for the seller home header, whose top-level fields carry a background colour, two popup
 * beans, business counters, an activity banner, variable modules and purchase categories. The
 * nested static classes describe individual blocks and carry data only through getters and
 * setters. The two exceptions are SellFunctionBean.getIconsSize, which counts icons and treats
 * null as zero, and PurchaseCateTab.isSelect, a public flag with no accessor. No field is
 * initialized, so absent blocks are null.
 */
package com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean;

import com.meldetra.huinongbao.home.model.bean.HomeSalerVariableModuleBean;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;

import java.util.List;

/**
 * 卖家首页头部信息（seller/header 接口）及其各区块。
 */
public class HomeNewSalerHeaderInfoBean {

    /**
     * The colour is kept as a string, and parsing it, with handling for a null or malformed value,
     * is left to the caller.
     */
    private String topBgColor;
    /**
     * Unlike the other top-level fields, both popups are public with no accessors, and both reuse
     * UserVipBean for an image URL plus jump link.
     */
    public UserVipBean shopPopWindow;
    public UserVipBean newUserPopWindow;
    /**
     * Each entry is a counter with a name, a total, yesterday's count and a link.
     */
    private List<BizDataBean> bizData;
    /**
     * Reuses the banner type nested in the buyer header bean rather than defining its own.
     */
    private NewHomeBuyerHeaderInfoBean.ActivityImageData activityBanner;
    private List<HomeSalerVariableModuleBean> variableModule;
    /**
     * A wrapper whose data list holds the category tabs, so read it as getPurchaseCate().getData()
     * with a null check at both steps.
     */
    private PurchaseCate purchaseCate;

    public String getTopBgColor() {
        return topBgColor;
    }

    public void setTopBgColor(String topBgColor) {
        this.topBgColor = topBgColor;
    }

    public List<BizDataBean> getBizData() {
        return bizData;
    }

    public void setBizData(List<BizDataBean> bizData) {
        this.bizData = bizData;
    }

    public NewHomeBuyerHeaderInfoBean.ActivityImageData getActivityBanner() {
        return activityBanner;
    }

    public void setActivityBanner(NewHomeBuyerHeaderInfoBean.ActivityImageData activityBanner) {
        this.activityBanner = activityBanner;
    }

    public List<HomeSalerVariableModuleBean> getVariableModule() {
        return variableModule;
    }

    public void setVariableModule(List<HomeSalerVariableModuleBean> variableModule) {
        this.variableModule = variableModule;
    }

    public PurchaseCate getPurchaseCate() {
        return purchaseCate;
    }

    public void setPurchaseCate(PurchaseCate purchaseCate) {
        this.purchaseCate = purchaseCate;
    }

    /**
     * Image card with a title, subtitle and jump link.
     */
    public static class ActivityOperationBean {
        private String image;
        private String title;
        private String subTitle;
        private String jumpLink;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * Expert card made of a title, the person's name, photo, job title and two speciality texts,
     * plus a sample question, its answer and a link.
     */
    public static class AgriculturalTechnologyBean {
        private String title;
        private String name;
        private String photo;
        private String jobTitle;
        private String goodAt;
        private String coreAt;
        private String requestContent;
        private String answerContent;
        private String jumpLink;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public void setGoodAt(String goodAt) {
            this.goodAt = goodAt;
        }

        public String getCoreAt() {
            return coreAt;
        }

        public void setCoreAt(String coreAt) {
            this.coreAt = coreAt;
        }

        public String getRequestContent() {
            return requestContent;
        }

        public void setRequestContent(String requestContent) {
            this.requestContent = requestContent;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    public static class BizDataBean {
        private String name;
        /**
         * Both counts are ints that read 0 when never set, so a missing value looks the same as a
         * true zero.
         */
        private int totalCount;
        private int yesterdayCount;
        private String jumpLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getYesterdayCount() {
            return yesterdayCount;
        }

        public void setYesterdayCount(int yesterdayCount) {
            this.yesterdayCount = yesterdayCount;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * Has no fields, so an instance carries no data.
     */
    public static class CommonFunctionAreaBean {
    }

    /**
     * Delivery row: breed, market, estimated sales and status name.
     */
    public static class DeliveryDataBean {
        private String breedName;
        private String saleMarketName;
        /**
         * Kept as a String, not a number, so no arithmetic or unit conversion is done on it here.
         */
        private String estimatedSalesToYuan;
        private String saleStatusName;

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public String getSaleMarketName() {
            return saleMarketName;
        }

        public void setSaleMarketName(String saleMarketName) {
            this.saleMarketName = saleMarketName;
        }

        public String getEstimatedSalesToYuan() {
            return estimatedSalesToYuan;
        }

        public void setEstimatedSalesToYuan(String estimatedSalesToYuan) {
            this.estimatedSalesToYuan = estimatedSalesToYuan;
        }

        public String getSaleStatusName() {
            return saleStatusName;
        }

        public void setSaleStatusName(String saleStatusName) {
            this.saleStatusName = saleStatusName;
        }
    }

    /**
     * One function icon with id, name, icon URL, link, an int count, a display text and a red-dot
     * flag.
     */
    public static class FunctionAreaBean {
        private String id;
        private String name;
        private String icon;
        private String jumpLink;
        /**
         * num is an int count and showText is separate free text, so nothing here keeps the two in
         * step.
         */
        private int num;
        private String showText;
        /**
         * Reads false when never set.
         */
        private boolean redPoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }
    }

    /**
     * Uses jumpUrl where the other blocks in this file use jumpLink, so code that reads links
     * generically must treat this class apart.
     */
    public static class HnStoryBean {
        private String pic;
        private String title;
        private String content;
        private String jumpUrl;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Image card with a title, subtitle and jump link, shaped like ActivityOperationBean.
     */
    public static class HnUniversityBean {
        private String image;
        private String title;
        private String subTitle;
        private String jumpLink;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    public static class NoticesBean {
        /**
         * An int with no constants defined here; it reads 0 when never set.
         */
        private int type;
        private String title;
        private String subTitle;
        private String jumpLink;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * data stays null until set.
     */
    public static class PurchaseCate {
        private List<PurchaseCateTab> data;

        public List<PurchaseCateTab> getData() {
            return data;
        }

        public void setData(List<PurchaseCateTab> data) {
            this.data = data;
        }
    }

    public static class PurchaseCateTab {
        private String cateId;
        private String cateName;
        /**
         * Public with no getter or setter, unlike cateId and cateName, so the flag is read and
         * written on the field directly and starts false.
         */
        public boolean isSelect;

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }

    /**
     * A group of function icons with its own id, name, count, text, red-dot flag and selected
     * flag.
     */
    public static class SellFunctionBean {
        private String id;
        private String name;
        private int num;
        private String showText;
        private boolean redPoint;
        private boolean select;
        /**
         * Null when the group has no icons; getIconsSize below guards that case.
         */
        private List<FunctionAreaBean> icons;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<FunctionAreaBean> getIcons() {
            return icons;
        }

        public void setIcons(List<FunctionAreaBean> icons) {
            this.icons = icons;
        }

        /**
         * Treats a null list as empty: null gives 0 and a list of three icons gives 3, so callers
         * can size a grid without their own null check.
         */
        public int getIconsSize() {
            return icons == null ? 0 : icons.size();
        }
    }

    /**
     * An image URL and a jump link, the same shape as UserVipBean.
     */
    public static class SellerBannerBean {
        private String imageUrl;
        private String jumpLink;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * Used for both popups at the top level of this bean.
     */
    public static class UserVipBean {
        private String imageUrl;
        private String jumpLink;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }

    /**
     * Image banner with a link and its pixel width and height as ints.
     */
    public static class VipUserInviolable {
        private String imageUrl;
        private String jumpLink;
        /**
         * Both sizes read 0 when not set, so a caller deriving an aspect ratio must guard height
         * 0. For example, width 750 and height 300 give 2.5, while height 0 would make the
         * division fail.
         */
        private int width;
        private int height;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
