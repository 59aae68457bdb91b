/*
 * Holds one intent-customer entry: the buyer's identity and avatar, the question or topic it
 * concerns, quantity with its unit, place and time text, quote state and a list of tags in
 * showList. Every field is private with a plain getter and setter, so the object only carries
 * data. Nothing here checks or derives a value. It implements Serializable and is the element type
 * of IntentCustomerListBean.dataList.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件：IntentCustomerDetailBean.java
 * 说明：我的意向客户详情bean
 */

public class IntentCustomerDetailBean implements Serializable
{
    /**
     * Ids here are held as long, but IntentCustomerOrderBean keeps same-named ids such as
     * bizPushPurchaseId and buyUserId as int. Moving a value from here into those setters needs a
     * cast, which truncates anything above Integer.MAX_VALUE.
     */
    private long bizPushPurchaseId;                   //问题Id
    private String buyUserHeadPic;                    //用户头像
    private long buyUserId;                           //用户ID
    private String buyUserName;                       //用户昵称
    private String frequent;                          //频率
    private String identityTagName;                   //身份标签名字（个V，供应商，采购商）
    /**
     * The field is named isOffer, but its accessors are isOffer() and setOffer(). Under JavaBeans
     * naming the property is therefore "offer", while anything that reads fields directly sees
     * "isOffer". Keep both names in mind before renaming either side.
     */
    private boolean isOffer;                           //是否已报价
    private int mainType;                             //问题类型（1：比价报价，2：样品领取，3：留样对比，4：单位采购，5：机构采购）
    private String placeCityName;                     //城市名字
    private String placeProvinceName;                 //省份名字
    /**
     * qty is a double while total is an int, so a quantity of 2.5 is kept exactly as given but
     * total cannot hold a fractional amount.
     */
    private double qty;                               //数量
    private long quotationId;                         //报价id
    private long saleUserId;                          //供应商id
    /**
     * Both lists are null until their setters run. The getters return the stored list itself, so
     * callers must null-check, and any change made to the returned list changes this bean.
     */
    private List<ExpectAddressBean> scopeList;             //交收地址
    private long shoppingCarSupplyId;                 //话题id
    private List<IntentCustomerType> showList;             //话题类型
    private String timeStr;                           //时间
    private String title;                             //问题标题
    private int total;                                //总额
    private String unit;                              //数量单位
    private String vipInfo;                           //VIP标识，空不显示，否则显示、id：个人   1，会员    2，openvip  3

    /**
     * 文件：IntentCustomerDetailBean.java
     * 说明：问题类型
     */
    public class IntentCustomerType implements Serializable
    {
        /**
         * IntentCustomerType is a non-static inner class, so each instance keeps a hidden
         * reference to an enclosing IntentCustomerDetailBean and must be created as outer.new
         * IntentCustomerType(). Java serialization of one element therefore also writes that
         * enclosing bean.
         */
        public String name;
        public int    value;
    }

    public long getBizPushPurchaseId()
    {
        return bizPushPurchaseId;
    }

    public String getBuyUserHeadPic()
    {
        return buyUserHeadPic;
    }

    public long getBuyUserId()
    {
        return buyUserId;
    }

    public String getBuyUserName()
    {
        return buyUserName;
    }

    public String getFrequent()
    {
        return frequent;
    }

    public String getIdentityTagName()
    {
        return identityTagName;
    }

    public int getMainType()
    {
        return mainType;
    }

    public String getPlaceCityName()
    {
        return placeCityName;
    }

    public String getPlaceProvinceName()
    {
        return placeProvinceName;
    }

    public double getQty()
    {
        return qty;
    }

    public long getQuotationId()
    {
        return quotationId;
    }

    public long getSaleUserId()
    {
        return saleUserId;
    }

    public List<ExpectAddressBean> getScopeList()
    {
        return scopeList;
    }

    public long getShoppingCarSupplyId()
    {
        return shoppingCarSupplyId;
    }

    public List<IntentCustomerType> getShowList()
    {
        return showList;
    }

    public String getTimeStr()
    {
        return timeStr;
    }

    public String getTitle()
    {
        return title;
    }

    public int getTotal()
    {
        return total;
    }

    public String getUnit()
    {
        return unit;
    }

    public String getVipInfo()
    {
        return vipInfo;
    }

    public boolean isOffer()
    {
        return isOffer;
    }

    public void setBizPushPurchaseId(long bizPushPurchaseId)
    {
        this.bizPushPurchaseId = bizPushPurchaseId;
    }

    public void setBuyUserHeadPic(String buyUserHeadPic)
    {
        this.buyUserHeadPic = buyUserHeadPic;
    }

    public void setBuyUserId(long buyUserId)
    {
        this.buyUserId = buyUserId;
    }

    public void setBuyUserName(String buyUserName)
    {
        this.buyUserName = buyUserName;
    }

    public void setFrequent(String frequent)
    {
        this.frequent = frequent;
    }

    public void setIdentityTagName(String identityTagName)
    {
        this.identityTagName = identityTagName;
    }

    public void setMainType(int mainType)
    {
        this.mainType = mainType;
    }

    public void setOffer(boolean offer)
    {
        isOffer = offer;
    }

    public void setPlaceCityName(String placeCityName)
    {
        this.placeCityName = placeCityName;
    }

    public void setPlaceProvinceName(String placeProvinceName)
    {
        this.placeProvinceName = placeProvinceName;
    }

    public void setQty(double qty)
    {
        this.qty = qty;
    }

    public void setQuotationId(long quotationId)
    {
        this.quotationId = quotationId;
    }

    public void setSaleUserId(long saleUserId)
    {
        this.saleUserId = saleUserId;
    }

    public void setScopeList(List<ExpectAddressBean> scopeList)
    {
        this.scopeList = scopeList;
    }

    public void setShoppingCarSupplyId(long shoppingCarSupplyId)
    {
        this.shoppingCarSupplyId = shoppingCarSupplyId;
    }

    public void setShowList(List<IntentCustomerType> showList)
    {
        this.showList = showList;
    }

    public void setTimeStr(String timeStr)
    {
        this.timeStr = timeStr;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setVipInfo(String vipInfo)
    {
        this.vipInfo = vipInfo;
    }

}
