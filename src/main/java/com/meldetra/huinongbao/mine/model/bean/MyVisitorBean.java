/*
 * Holds one response for the visitor page. Overall counts for today, yesterday, all time and a
 * 30-day window are longs. Today and yesterday counts are also split into app and wx sources as
 * ints. The bean also carries the account's business type, VIP info, visitor lists, chart points,
 * banners, hint texts and display flags. No method computes anything, so each getter returns
 * exactly what was last set. The list getters return the stored list itself, so a caller's changes
 * show up in the bean. References stay null and numbers stay zero until set.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <b>概述:</b><br>我的访客列表实体
 */
public class MyVisitorBean implements Serializable {
    /** 当日总访问数 **/
    private long todayTotal;
    /** 昨日总访问数 **/
    private long yesterdayTotal;
    /** 访问总数 **/
    private long total;
    /**
     * Count for the 30-day window as named; kept as a long like the other overall totals, while
     * the per-source counts below are ints.
     */
    private long day30Total;
    /** 当天总访问数 **/
    private int appTodayVisitTotal;
    /**
     * wx-source count for today, the counterpart of appTodayVisitTotal; no method here adds the
     * two together.
     */
    private int wxTodayVisitTotal;
    /** 昨日总访问数 **/
    private int appYesterdayVisitTotal;
    /**
     * wx-source count for yesterday, paired with appYesterdayVisitTotal and likewise never
     * combined here.
     */
    private int wxYesterdayVisitTotal;
    /** 当前账户所属类型 **/
    private int businessType;
    /** vip用户信息 **/
    private MyVisitorListBean vipInfo;


    /** 不开通企业vip或个人vip后,图片URL集合 **/
    private List<String> imgList;

    /** 访客列表 **/
    private List<MyVisitorListBean> visitorList;
    //访客展示列表
    private List<MyVisitorListBean> visitorViewList;
    /** 访客统计图表数据 **/
    private List<MyVisitorChartBean> visitorsData;


    //判断当前特权产品 是否显示广告
    private boolean safeguard;

    /**
     * Picture address returned unchanged by getDisplayPic.
     */
    private String displayPic;

    /**
     * Hint text for the wx source, returned as stored by getVisitWxHint.
     */
    private String visitWxHint;
    /**
     * Hint text for the app source, returned as stored by getVisitAppHint.
     */
    private String visitAppHint;

    //访客数据图片访问地址
    public String jumpLink;

    /**
     * Banner entries; null until setBannerList is called, so readers should check before
     * iterating.
     */
    private List<BannerList> bannerList;
    /**
     * As a non-static inner class, each BannerList instance belongs to an enclosing MyVisitorBean
     * and keeps a reference to it; its two public fields have no accessors.
     */
    public class BannerList{
        public String jumpLink;
        public String visitImg;
    }
    //本月收客量
    private int increaseVisitorAccount;
    //保底类专属弹窗（不能发帖、非保底用户没有）
    private String emptyPageLinkParam;

    // 是否展示【已联系】标签
    private boolean showContactedTag;


    public int getAppTodayVisitTotal() {
        return appTodayVisitTotal;
    }

    public int getAppYesterdayVisitTotal() {
        return appYesterdayVisitTotal;
    }

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getDay30Total() {
        return day30Total;
    }

    public String getDisplayPic() {
        return displayPic;
    }


    public String getEmptyPageLinkParam() {
        return emptyPageLinkParam;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getIncreaseVisitorAccount() {
        return increaseVisitorAccount;
    }

    public long getTodayTotal() {
        return todayTotal;
    }

    public long getTotal() {
        return total;
    }

    public MyVisitorListBean getVipInfo() {
        return vipInfo;
    }

    public String getVisitAppHint() {
        return visitAppHint;
    }

    public String getVisitWxHint() {
        return visitWxHint;
    }

    public List<MyVisitorListBean> getVisitorList() {
        return visitorList;
    }

    /**
     * visitorViewList is separate from visitorList; nothing here copies or filters one into the
     * other, so each must be set on its own.
     */
    public List<MyVisitorListBean> getVisitorViewList() {
        return visitorViewList;
    }

    public List<MyVisitorChartBean> getVisitorsData() {
        return visitorsData;
    }

    public int getWxTodayVisitTotal() {
        return wxTodayVisitTotal;
    }

    public int getWxYesterdayVisitTotal() {
        return wxYesterdayVisitTotal;
    }

    public long getYesterdayTotal() {
        return yesterdayTotal;
    }

    /**
     * Returns the flag as set, or false if it was never set, since boolean fields default to
     * false.
     */
    public boolean isSafeguard() {
        return safeguard;
    }

    public boolean isShowContactedTag() {
        return showContactedTag;
    }

    public void setAppTodayVisitTotal(int appTodayVisitTotal) {
        this.appTodayVisitTotal = appTodayVisitTotal;
    }

    public void setAppYesterdayVisitTotal(int appYesterdayVisitTotal) {
        this.appYesterdayVisitTotal = appYesterdayVisitTotal;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDay30Total(long day30Total) {
        this.day30Total = day30Total;
    }

    public void setDisplayPic(String displayPic) {
        this.displayPic = displayPic;
    }

    public void setEmptyPageLinkParam(String emptyPageLinkParam) {
        this.emptyPageLinkParam = emptyPageLinkParam;
    }


    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setIncreaseVisitorAccount(int increaseVisitorAccount) {
        this.increaseVisitorAccount = increaseVisitorAccount;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public void setShowContactedTag(boolean showContactedTag) {
        this.showContactedTag = showContactedTag;
    }

    public void setTodayTotal(long todayTotal) {
        this.todayTotal = todayTotal;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setVipInfo(MyVisitorListBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setVisitAppHint(String visitAppHint) {
        this.visitAppHint = visitAppHint;
    }

    public void setVisitWxHint(String visitWxHint) {
        this.visitWxHint = visitWxHint;
    }

    public void setVisitorList(List<MyVisitorListBean> visitorList) {
        this.visitorList = visitorList;
    }

    public void setVisitorViewList(List<MyVisitorListBean> visitorViewList) {
        this.visitorViewList = visitorViewList;
    }

    public void setVisitorsData(List<MyVisitorChartBean> visitorsData) {
        this.visitorsData = visitorsData;
    }

    public void setWxTodayVisitTotal(int wxTodayVisitTotal) {
        this.wxTodayVisitTotal = wxTodayVisitTotal;
    }

    public void setWxYesterdayVisitTotal(int wxYesterdayVisitTotal) {
        this.wxYesterdayVisitTotal = wxYesterdayVisitTotal;
    }

    public void setYesterdayTotal(long yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }
}
