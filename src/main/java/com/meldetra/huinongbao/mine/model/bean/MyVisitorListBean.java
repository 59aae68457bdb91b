/*
 * One visitor row for a list that mixes app and wx visitors; the same class also serves ad rows
 * and placeholder rows. getItemType returns the type field for the multi-item adapter interface,
 * so an adapter can pick a layout per row. That field starts as TYPE_DATA and setType can switch
 * it, for example to TYPE_NO_DATA. Public flags such as isShow, isShowOlderItem, isShowNewItem,
 * isNewVisitor and moreVisitFlag are plain mutable fields for list display that no method here
 * touches. Everything else is stored data whose getters and setters pass values through unchanged.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** 
* <b>概述:</b><br>访客列表明细，APP和微信访客合并到同一个列表
*/
public class MyVisitorListBean implements Serializable, MultiItemEntity{
    /** 条目类型：有数据 **/
    public static final int TYPE_DATA = 1;
    /** 条目类型：无数据 **/
    public static final int TYPE_NO_DATA = 2;
    /** 主键ID **/
    private long businessInfoId;
    /** 是否为广告条目 **/
    private boolean ad;
    /** 广告标题 **/
    private String adContent;
    /** 广告颜色 **/
    private String adColor;
    /** 广告按钮标题 **/
    private String adButtonContent;
    /** 广告链接 **/
    private String adLinkParam;
    /** 广告类型 **/
    private int adType;
    /** 单位名称或oc用户姓名 **/
    private String businessTitle;
    /** 省市区 **/
    private String cateInfoText;
    /**重要属性，表明是数据还是空數據**/
    private int type = TYPE_DATA ;
    /**
     * 是否展示此条item
     */
    public boolean isShow = true;
    /**是否展示"更早"header*/
    public boolean isShowOlderItem = false;

    /**是否展示"最新"header*/
    public boolean isShowNewItem = false;
    /**是否是重要数据*/
    public boolean isNewVisitor = false;

    /**
     * 数量
     */
    private int count;
    /** 创建时间 **/
    private long createTime;
    /** 微信/APP访问互动时间（根据用户的操作主动互动才会有） **/
    private String interviewTime;
    /** 访问日 **/
    private String dayTime;
    /** 头像 **/
    private String headPic;
    /**
     * Identity tag text, passed through its getter and setter unchanged.
     */
    private String identityTagName;
    /** 最新访问时间的文字描述，例如：10分钟前 **/
    private String timeText;
    /** 访客标签，例如：保底产品、拓客VIP列表 **/
    private String visitorTypeString;
    /** vip用户的联系方式 **/
    private String linkMan;
    /** 最后一条交易信息的单位名称或oc截取后的姓名 **/
    private String lastTradeSupplyName;
    /** 微信/APP访问次数，0表示当前条目为无分页数据布局,-1表示当前条目为分页加载布局,时间戳为分页加载时间 **/
    private long time;
    /**
     * Public flag that starts false; no method here reads or sets it.
     */
    public boolean moreVisitFlag = false;
    /** vip标签 有短横线 **/
    private String businessTypeText;
    /** 1:代表微信小程序 2：APP **/
    private int visitorSourceType;
    /** 是否联系过0-没有 1-联系过 **/
    private int isContact;
    /** 这个用户拓客类型的文字描述，例如：拓客VIP、重要客户、待定等 **/
    private String remarkText;
    /** 当前时间戳 **/
    private long systemTime;
    /**
     * Image address list; getShareVisitorImg returns this same list object, so a caller that
     * modifies it changes the bean.
     */
    private List<String> shareVisitorImg;
    /**
     * Remark string, exposed only through getShareLinkManRemark and setShareLinkManRemark.
     */
    private String  shareLinkManRemark;
    /**
     * Public count with no accessor, read and written directly as a field and starting at zero.
     */
    public int shareVisitorCount;
    /**
     * Per-row wx and app visitor totals as public ints that start at zero and have no accessors.
     */
    public int wxVisitorAccountTotal;
    public int appVisitorAccountTotal;



    /** 类型  0：拓客联系；5：保底；6：vip；   或  1：历史客户； 2：新联系人；3：回头客**/
    private int visitorAccountType;

    /**
     * Returns the stored type rather than working it out from the row's data. A row therefore
     * keeps the TYPE_DATA layout until setType changes it; after setType(TYPE_NO_DATA) this
     * returns 2.
     */
    @Override
    public int getItemType() {
        return type;
    }


    public String getAdButtonContent() {
        return adButtonContent;
    }

    public String getAdColor() {
        return adColor;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdLinkParam() {
        return adLinkParam;
    }

    public int getAdType() {
        return adType;
    }

    public long getBusinessInfoId() {
        return businessInfoId;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public String getBusinessTypeText() {
        return businessTypeText;
    }

    public String getCateInfoText() {
        return cateInfoText;
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIdentityTagName() {
        return identityTagName;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public int getIsContact() {
        return isContact;
    }

    public String getLastTradeSupplyName() {
        return lastTradeSupplyName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public java.util.List<String> getShareVisitorImg() {
        return shareVisitorImg;
    }

    public long getTime() {
        return time;
    }

    public String getTimeText() {
        return timeText;
    }

    /**
     * Gives the same value as getItemType, since both read the one type field.
     */
    public int getType() {
        return type;
    }

    /**
     * Backed by visitorAccount, which is declared at the end of the class; null until
     * setVisitorAccount is called.
     */
    public String getVisitorAccount() {
        return visitorAccount;
    }

    public int getVisitorAccountType() {
        return visitorAccountType;
    }

    public int getVisitorSourceType() {
        return visitorSourceType;
    }

    public String getVisitorTypeString() {
        return visitorTypeString;
    }

    public String getdayTime() {
        return dayTime;
    }


    public String getShareLinkManRemark() {
        return shareLinkManRemark;
    }

    /**
     * The field is named ad, so isAd and setAd form the bean property "ad".
     */
    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public void setAdButtonContent(String adButtonContent) {
        this.adButtonContent = adButtonContent;
    }

    public void setAdColor(String adColor) {
        this.adColor = adColor;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setAdLinkParam(String adLinkParam) {
        this.adLinkParam = adLinkParam;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBusinessInfoId(long businessInfoId) {
        this.businessInfoId = businessInfoId;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public void setBusinessTypeText(String businessTypeText) {
        this.businessTypeText = businessTypeText;
    }

    public void setCateInfoText(String cateInfoText) {
        this.cateInfoText = cateInfoText;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setIdentityTagName(String identityTagName) {
        this.identityTagName = identityTagName;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public void setIsContact(int isContact) {
        this.isContact = isContact;
    }

    public void setLastTradeSupplyName(String lastTradeSupplyName) {
        this.lastTradeSupplyName = lastTradeSupplyName;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setShareLinkManRemark(String shareLinkManRemark) {
        this.shareLinkManRemark = shareLinkManRemark;
    }

    public void setShareVisitorImg(java.util.List<String> shareVisitorImg) {
        this.shareVisitorImg = shareVisitorImg;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }



    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    /**
     * Any int is accepted and stored; getItemType then returns it as is, even if it is neither
     * TYPE_DATA nor TYPE_NO_DATA.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVisitorAccount(String visitorAccount) {
        this.visitorAccount = visitorAccount;
    }

    public void setVisitorAccountType(int visitorAccountType) {
        this.visitorAccountType = visitorAccountType;
    }

    public void setVisitorSourceType(int visitorSourceType) {
        this.visitorSourceType = visitorSourceType;
    }

    public void setVisitorTypeString(String visitorTypeString) {
        this.visitorTypeString = visitorTypeString;
    }

    /**
     * Declared after the accessors that use it; field order within a class does not affect access
     * from methods.
     */
    private String visitorAccount;

}
