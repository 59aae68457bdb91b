/*
 * Response holder for one page of the supply list. The public fields receive the page's lists,
 * counts and flags, and the nested static classes hold the smaller parts. No field has an
 * initializer, so any list or object the response omits stays null and counts stay 0.
 * ActivityViewHolder differs from the others because it holds Android views rather than response
 * data.
 */
package com.meldetra.huinongbao.home.model.bean;

import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.entity.Parameter;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.HomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.meldetra.huinongbao.transaction.model.bean.SupplyListLabels;

import java.util.List;
import java.util.Map;

/**
 * 供应列表一页：供应、推荐卡片、广告、头图、活动筛选条，以及查询解析、标签、"换一换"、调研入口和第二行筛选标签。
 */
public class NetSupplyBean {

    /**
     * Null rather than empty when absent, so check before iterating.
     */
    public List<SupplyBean> datas;
    public List<SearchRecommendBean> searchRecommend;
    public List<AdvertsBean> adverts;
    /**
     * totalPages and totalCount are separate ints, and each reads 0 when not filled, so a zero
     * here can also mean the value was missing.
     */
    public int totalPages;
    /**
     * Each boolean flag reads false when the response does not set it.
     */
    public boolean vipPromote;
    public HomeBuyerHeaderInfoBean.HeaderBannerBean banner;
    public List<ActivityBars> activityBars;
    /** 服务端对本次查询的解析（类目、品种、关键词） */
    public Parameter parameter;
    /**
     * Each list below follows the same null-when-absent rule as datas.
     */
    public List<SupplyListLabels> labels;
    public boolean showTopSale;
    public boolean showVideo;
    /** 热销榜入口，名称为空时不显示 */
    public String hotSellingName;
    /**
     * Kept apart from hotSellingName, which alone decides whether the entry shows.
     */
    public String hotSellingUrl;
    public List<OutletSelectLabels> outletSelectLabels;
    /**
     * Holds a strategy string and an int count for the change-it feature, with no logic attached.
     */
    public ChangeItBean changeIt;
    /**
     * A link plus string key-value parameters; params may be null, so guard before reading
     * entries.
     */
    public FeedBackInfo feedBackInfo;
    public int totalCount;

    /**
     * Id and display name for one entry of the activity filter bar.
     */
    public static class ActivityBars {

        private String id;
        private String name;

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
    }

    /**
     * Holds references to an activity row's root view, its rounded background layout and three
     * text views (centre, left and right), each set and read through accessors. Nothing here
     * inflates or finds the views, so whoever creates it must fill every reference before use.
     */
    public static class ActivityViewHolder {

        private View rootView;
        private HnUIRoundLinearLayout layoutBg;
        private TextView tvActivityName;
        private TextView tvActivityNameLeft;
        private TextView tvActivityNameRight;

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        public HnUIRoundLinearLayout getLayoutBg() {
            return layoutBg;
        }

        public void setLayoutBg(HnUIRoundLinearLayout layoutBg) {
            this.layoutBg = layoutBg;
        }

        public TextView getTvActivityName() {
            return tvActivityName;
        }

        public void setTvActivityName(TextView tvActivityName) {
            this.tvActivityName = tvActivityName;
        }

        public TextView getTvActivityNameLeft() {
            return tvActivityNameLeft;
        }

        public void setTvActivityNameLeft(TextView tvActivityNameLeft) {
            this.tvActivityNameLeft = tvActivityNameLeft;
        }

        public TextView getTvActivityNameRight() {
            return tvActivityNameRight;
        }

        public void setTvActivityNameRight(TextView tvActivityNameRight) {
            this.tvActivityNameRight = tvActivityNameRight;
        }
    }

    /**
     * times is an int that reads 0 when never set.
     */
    public static class ChangeItBean {

        private String strategy;
        private int times;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

    /**
     * The params map is stored by reference, with no copy or defaults.
     */
    public static class FeedBackInfo {

        private String link;
        private Map<String, String> params;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * A name and a value for one label in the second filter row.
     */
    public static class OutletSelectLabels {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
