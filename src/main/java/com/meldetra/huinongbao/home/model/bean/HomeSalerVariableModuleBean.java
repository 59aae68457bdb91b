/*
 * Holds one variable module of the seller home page and reports an integer module type through
 * getItemType. Each payload setter stores its value and, when that value is non-null, switches
 * moduleType to that payload's constant, so the type follows whichever non-null setter ran last. A
 * null argument replaces the payload but leaves moduleType as it was. The string type, title, data
 * and jumpLink are stored as given and never touch moduleType.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

/**
 * <p>卖家首页 可变模块</p>
 */
public class HomeSalerVariableModuleBean implements MultiItemEntity {

    /**
     * This is the string form of the module kind, stored as given; no method in this class turns
     * it into moduleType, which is what getItemType reports.
     */
    private String type;

    private String title;

    /**
     * A module keeps this value until a non-null payload setter or setModuleType changes it.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 活动运营区
     */
    public static final int TYPE_ACTIVITY_AREA = 1;
    private List<HomeNewSalerHeaderInfoBean.ActivityOperationBean> activityAreaModuleBean;


    /**
     * 今日通知
     */
    public static final int TYPE_WORK_REMIND = 2;
    private List<HomeNewSalerHeaderInfoBean.NoticesBean> notices;

    /**
     * 轮播图
     */
    public static final int TYPE_SELLER_BANNER = 3;
    private List<HomeNewSalerHeaderInfoBean.SellerBannerBean> sellerBanner;

    /**
     * VIP专享
     */
    public static final int TYPE_VIP_AD = 4;
    private HomeNewSalerHeaderInfoBean.VipUserInviolable vipUserInviolable;

    /**
     * 农业小故事
     */
    public static final int TYPE_HN_STORY = 5;
    private List<HomeNewSalerHeaderInfoBean.HnStoryBean> hnStoryBean;

    /**
     * 卖家功能
     */
    public static final int TYPE_SELL_FUNCTION = 9;
    /**
     * Declared out of numeric order; across the class the int constants cover 0 to 9 with no
     * repeats.
     */
    private List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellFunction;


    /**
     * 慧农学院
     */
    public static final int TYPE_HN_UNIVERSITY = 6;
    private List<HomeNewSalerHeaderInfoBean.HnUniversityBean> hnUniversityBean;

    /**
     * 农技专家
     */
    public static final int TYPE_AGRICULTURAL_TECHNOLOGY = 7;
    private HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean agriculturalTechnologyBean;

    /**
     * 卖家供应中心
     */
    public static final int TYPE_HN_SELL = 8;
    private List<HomeNewSalerHeaderInfoBean.DeliveryDataBean> deliveryDataBeanList;

    /**
     * Starts at TYPE_DEFAULT, and every non-null payload setter and setModuleType write it;
     * getItemType and getModuleType both return it.
     */
    private int moduleType = TYPE_DEFAULT;

    public List<HomeNewSalerHeaderInfoBean.ActivityOperationBean> getActivityAreaModuleBean() {
        return activityAreaModuleBean;
    }

    public HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean getAgriculturalTechnologyBean() {
        return agriculturalTechnologyBean;
    }

    /**
     * The data field and jumpLink are declared near the end of the class; Java allows a method to
     * use a field declared later in the body.
     */
    public String getData() {
        return data;
    }

    public List<HomeNewSalerHeaderInfoBean.DeliveryDataBean> getDeliveryDataBeanList() {
        return deliveryDataBeanList;
    }

    public List<HomeNewSalerHeaderInfoBean.HnStoryBean> getHnStoryBean() {
        return hnStoryBean;
    }

    public List<HomeNewSalerHeaderInfoBean.HnUniversityBean> getHnUniversityBean() {
        return hnUniversityBean;
    }

    @Override
    public int getItemType() {
        return moduleType;
    }


    public String getJumpLink() {
        return jumpLink;
    }

    public int getModuleType() {
        return moduleType;
    }

    public List<HomeNewSalerHeaderInfoBean.NoticesBean> getNotices() {
        return notices;
    }

    public List<HomeNewSalerHeaderInfoBean.SellFunctionBean> getSellFunction() {
        return sellFunction;
    }

    public List<HomeNewSalerHeaderInfoBean.SellerBannerBean> getSellerBanner() {
        return sellerBanner;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public HomeNewSalerHeaderInfoBean.VipUserInviolable getVipUserInviolable() {
        return vipUserInviolable;
    }

    /**
     * The last non-null call wins. For example, setNotices(list) then
     * setActivityAreaModuleBean(list) leaves moduleType at 1, and a later
     * setActivityAreaModuleBean(null) still leaves 1 while this getter returns null.
     */
    public void setActivityAreaModuleBean(List<HomeNewSalerHeaderInfoBean.ActivityOperationBean> activityAreaModuleBean) {
        this.activityAreaModuleBean = activityAreaModuleBean;
        // An empty list is still non-null, so it selects TYPE_ACTIVITY_AREA as well.
        if (activityAreaModuleBean != null) {
            moduleType = TYPE_ACTIVITY_AREA;
        }
    }

    public void setAgriculturalTechnologyBean(HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean agriculturalTechnologyBean) {
        this.agriculturalTechnologyBean = agriculturalTechnologyBean;
        if (agriculturalTechnologyBean != null) {
            moduleType = TYPE_AGRICULTURAL_TECHNOLOGY;
        }
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Selects TYPE_HN_SELL (8) for any non-null list, including an empty one.
     */
    public void setDeliveryDataBeanList(List<HomeNewSalerHeaderInfoBean.DeliveryDataBean> deliveryDataBeanList) {
        this.deliveryDataBeanList = deliveryDataBeanList;
        if (deliveryDataBeanList != null) {
            moduleType = TYPE_HN_SELL;

        }
    }

    public void setHnStoryBean(List<HomeNewSalerHeaderInfoBean.HnStoryBean> hnStoryBean) {
        this.hnStoryBean = hnStoryBean;
        if (hnStoryBean != null) {
            moduleType = TYPE_HN_STORY;
        }
    }

    public void setHnUniversityBean(List<HomeNewSalerHeaderInfoBean.HnUniversityBean> hnUniversityBean) {
        this.hnUniversityBean = hnUniversityBean;
        if (hnUniversityBean != null) {
            moduleType = TYPE_HN_UNIVERSITY;

        }
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    /**
     * Writes moduleType directly with no check against the constants, and a later non-null payload
     * setter overwrites it again.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setNotices(List<HomeNewSalerHeaderInfoBean.NoticesBean> notices) {
        this.notices = notices;
        if (notices != null) {
            moduleType = TYPE_WORK_REMIND;
        }
    }

    public void setSellFunction(List<HomeNewSalerHeaderInfoBean.SellFunctionBean> sellFunction) {
        this.sellFunction = sellFunction;
        if (sellFunction != null) {
            moduleType = TYPE_SELL_FUNCTION;
        }
    }

    public void setSellerBanner(List<HomeNewSalerHeaderInfoBean.SellerBannerBean> sellerBanner) {
        this.sellerBanner = sellerBanner;
        if (sellerBanner != null) {
            moduleType = TYPE_SELLER_BANNER;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Changing this string leaves moduleType and getItemType as they were.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVipUserInviolable(HomeNewSalerHeaderInfoBean.VipUserInviolable vipUserInviolable) {
        this.vipUserInviolable = vipUserInviolable;
        if (vipUserInviolable != null) {
            moduleType = TYPE_VIP_AD;
        }
    }

    /**
     * These fields are read and written only by their plain accessors.
     */
    private String data;
    private String jumpLink;

    /**
     * Each constant's type string equals its own name, so getType() returns the same text as
     * name(); for example, HN_SELL gives "HN_SELL". There are nine constants, against ten int
     * constants when TYPE_DEFAULT is counted.
     */
    public enum VariableModule {
        /**
         * 活动运营区
         */
        ACTIVITY_AREA("ACTIVITY_AREA"),
        /**
         * 今日通知
         */
        WORK_REMIND("WORK_REMIND"),
        /**
         *卖家轮播图
         */
        SELLER_BANNER("SELLER_BANNER"),
        /**
         * VIP专享
         */
        VIP_AD("VIP_AD"),
        /**
         * 农业小故事
         */
        HN_STORY("HN_STORY"),
        /**
         *慧农学院
         */
        HN_UNIVERSITY("HN_UNIVERSITY"),
        /**
         *农技专家
         */
        AGRICULTURAL_TECHNOLOGY("AGRICULTURAL_TECHNOLOGY"),
        /**
         *卖家供应中心
         */
        HN_SELL("HN_SELL"),
        /**
         *销售功能
         */
        SELLER_FUNCTION("SELLER_FUNCTION");
        /**
         * Assigned only by the constructor, and nothing here changes it afterward.
         */
        private String type;

        VariableModule(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
