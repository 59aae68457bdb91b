/*
 * Header data for the buyer home page: function area, search keyword, operation entries, banners,
 * supply categories, activities, recommended goods and switches. Most fields are private with
 * accessors, while weexSwitch, noRead, znbtSwitch and adviceEnter are also public. Tab and
 * selection lookups pass through recommendGoods and fall back when it is null.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class HomeBuyerHeaderInfoBean extends Entity {

    /**
     * Defaults to 1, so isWeexEnable reports true unless the data sets another value.
     */
    public int weexSwitch = 1; //是否加载weex
    private FunctionAreaBean functionArea;
    private SearchKeywordBean searchKeyword;
    private List<OperationListBean> operationList;
    private List<HnInfomationBean> hnzx;
    public int noRead;
    private List<LandmarkBreedBean> landmarkBreed;
    private List<HeaderBannerBean> headerBanner;
    private List<HeaderBannerBean> industrialBanner;
    private List<HomeSupplyCateBean> supplyCate;
    private List<ActivityListBean> activityList;
    private RecommendGoodsBean recommendGoods;
    /**
     * Defaults to 0, so showZnBtn reports false unless the data sets it to 1.
     */
    public int znbtSwitch;//是否有找货大厅的按钮
    public AdviceEnterBean adviceEnter;

    /**
     * Returns recommendGoods.selectType when recommendGoods is present, or 1 otherwise. For
     * example, with no recommendGoods the result is 1.
     */
    public int getDefaultSelectIndex() {
        if (null != recommendGoods) {
            return recommendGoods.selectType;
        }
        return 1;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public FunctionAreaBean getFunctionArea() {
        return functionArea;
    }

    public List<HeaderBannerBean> getHeaderBanner() {
        return headerBanner;
    }

    public List<HnInfomationBean> getHnzx() {
        return hnzx;
    }

    public List<HeaderBannerBean> getIndustrialBanner() {
        return industrialBanner;
    }

    public List<LandmarkBreedBean> getLandmarkBreed() {
        return landmarkBreed;
    }

    public int getNoRead() {
        return noRead;
    }

    public List<OperationListBean> getOperationList() {
        return operationList;
    }

    public RecommendGoodsBean getRecommendGoods() {
        return recommendGoods;
    }

    /**
     * Each of the three tab getters returns null, not an empty list, when recommendGoods is null,
     * so callers must check for null.
     */
    public List<RecommendTabBean> getRecommendTab1() {
        if (null != recommendGoods) {
            return recommendGoods.firstTab;
        }
        return null;
    }

    public List<RecommendTabBean> getRecommendTab2() {
        if (null != recommendGoods) {
            return recommendGoods.secondTab;
        }
        return null;
    }

    public List<RecommendTabBean> getRecommendTab3() {
        if (null != recommendGoods) {
            return recommendGoods.thirdTab;
        }
        return null;
    }

    public SearchKeywordBean getSearchKeyword() {
        return searchKeyword;
    }

    public List<HomeSupplyCateBean> getSupplyCate() {
        return supplyCate;
    }

    /**
     * Only the exact value 1 enables it. 0, 2 or any other value disables it.
     */
    public boolean isWeexEnable() {
        return weexSwitch == 1;
    }


    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public void setFunctionArea(FunctionAreaBean functionArea) {
        this.functionArea = functionArea;
    }

    public void setHeaderBanner(List<HeaderBannerBean> headerBanner) {
        this.headerBanner = headerBanner;
    }

    public void setHnzx(List<HnInfomationBean> hnzx) {
        this.hnzx = hnzx;
    }

    public void setIndustrialBanner(List<HeaderBannerBean> industrialBanner) {
        this.industrialBanner = industrialBanner;
    }

    public void setLandmarkBreed(List<LandmarkBreedBean> landmarkBreed) {
        this.landmarkBreed = landmarkBreed;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    public void setOperationList(List<OperationListBean> operationList) {
        this.operationList = operationList;
    }

    public void setRecommendGoods(RecommendGoodsBean recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public void setSearchKeyword(SearchKeywordBean searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setSupplyCate(List<HomeSupplyCateBean> supplyCate) {
        this.supplyCate = supplyCate;
    }


    /**
     * @return true 为有找货大厅的按钮
     */
    public boolean showZnBtn() {
        // The same rule as isWeexEnable: only 1 counts as on.
        return znbtSwitch == 1;
    }
}
