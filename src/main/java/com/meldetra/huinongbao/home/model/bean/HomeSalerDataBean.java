/*
 * Wraps one row of the seller home list and tags it with an integer row type. Each public
 * constructor takes one payload object from HomeNewSalerHeaderInfoBean, stores it in the matching
 * public field, records an id and fixes the type, which getItemType then reports. Rows order by id
 * through compareTo, so a built list can be sorted into place.
 */
package com.meldetra.huinongbao.home.model.bean;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
public class HomeSalerDataBean implements MultiItemEntity, Comparable<HomeSalerDataBean>{
    private int id;
    private int planIndex;
    /**
     * The field initializer runs before every constructor body, and every constructor here then
     * assigns type itself, so this default is always replaced.
     */
    private int type = TYPE_GENERAL;
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_PROBLEM = 3;
    public static final int TYPE_COLLEGE = 4;
    public static final int TYPE_FUNCTION = 5;
    public static final int TYPE_LOADING = 6;
    public static final int TYPE_SUPPLY = 8;
    public static final int TYPE_VIP = 9;

    /**
     * Only the field that matches the constructor used is set; the other payload fields stay null,
     * so readers should choose the field by getItemType.
     */
    public HomeNewSalerHeaderInfoBean.ActivityOperationBean advertsBean;
    public HomeNewSalerHeaderInfoBean.DeliveryDataBean deliveryDataBean;
    public HomeNewSalerHeaderInfoBean.PurchaseCate purchaseCateTab;
    public HomeNewSalerHeaderInfoBean.CommonFunctionAreaBean commonFunctionAreaBean;
    public HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean agriculturalTechnologyBean;
    public HomeNewSalerHeaderInfoBean.VipUserInviolable vipUserInviolable;

    /**
     * Builds a row with no payload, and id and planIndex stay at 0.
     */
    private HomeSalerDataBean(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getPlanIndex() {
        return planIndex;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanIndex(int planIndex) {
        this.planIndex = planIndex;
    }

    @Override
    public int compareTo(@NonNull HomeSalerDataBean o) {
        // Sorts ascending by id. For ids 3 and 5 the result is 3 - 5 = -2, so the row with id 3
        // sorts first, and equal ids give 0.
        return this.id - o.getId();
    }

    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.DeliveryDataBean bean, int id) {
        deliveryDataBean = bean;
        this.id = id;
        type = TYPE_RECOMMEND;
    }

    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.PurchaseCate purchaseCate, int id) {
        purchaseCateTab = purchaseCate;
        this.id = id;
        type = TYPE_SUPPLY;
    }

    /**
     * This is the only constructor that sets planIndex; rows from the other constructors keep 0
     * unless setPlanIndex is called.
     */
    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.ActivityOperationBean bean, int id, int planIndex) {
        advertsBean = bean;
        this.id = id;
        this.planIndex = planIndex;
        type = TYPE_GENERAL;
    }

    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.CommonFunctionAreaBean commonFunctionAreaBean, int id) {
        this.commonFunctionAreaBean = commonFunctionAreaBean;
        this.id = id;
        type = TYPE_FUNCTION;
    }

    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.AgriculturalTechnologyBean agriculturalTechnologyBean, int id) {
        this.agriculturalTechnologyBean = agriculturalTechnologyBean;
        this.id = id;
        type = TYPE_PROBLEM;
    }

    public HomeSalerDataBean(HomeNewSalerHeaderInfoBean.VipUserInviolable vipUserInviolable, int id) {
        this.vipUserInviolable = vipUserInviolable;
        this.id = id;
        type = TYPE_VIP;
    }
}
