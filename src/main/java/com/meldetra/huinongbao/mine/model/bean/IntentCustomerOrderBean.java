/*
 * Carries one intent-customer order record: buyer identity and avatar, several boolean state flags
 * (pushed, clicked, collected, offered, shopping-cart record), related ids, display texts and a
 * list of ShowListBean tags. Every field is private and reached only through plain getters and
 * setters, with no checks or derived values. The nested ShowListBean holds one tag as a code, a
 * name and an int value. It is static, so it can be created without an enclosing order.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件：IntentCustomerOrderBean.java
 * 说明：我的意向客户 订单bean
 */

public class IntentCustomerOrderBean implements Serializable
{
    private boolean           bizPushFlag;              //是否推荐
    /**
     * All ids here are int, unlike the long ids in IntentCustomerDetailBean. Values above
     * 2147483647 cannot be stored, and casting a long id into these setters truncates it.
     */
    private int               bizPushPurchaseId;        //话题ID
    private String            buyUserHeadPic;           //用户头像
    private int               buyUserId;                //用户ID
    private String            buyUserName;              //用户昵称
    /**
     * Every boolean flag defaults to false until its setter runs. A record built without those
     * fields therefore reads as not pushed, not clicked, not collected, not offered and not from
     * the cart.
     */
    private boolean           clickFlag;                //是否点击过
    private boolean           collectFlag;              //是否收藏
    private int               collectSupplyId;          // 供应id
    /**
     * createTime and timeStr are both strings and are set independently; nothing here parses or
     * compares them.
     */
    private String            createTime;               // 创建时间
    private int               mainType;                 //订单类型
    /**
     * Unlike IntentCustomerDetailBean, this field is named offer, so the accessors isOffer() and
     * setOffer() match it. Field-based and accessor-based mapping both use the same name.
     */
    private boolean           offer;                    //是否报价
    private String            preOrderShowText;         //订单描述
    private int               saleUserId;               //供应商id
    private boolean           shoppingCarFlag;          //是否购物车记录
    private int               shoppingCarSupplyId;      //购物车订单id
    /**
     * showList is null until set, and getShowList returns the stored list itself. Callers must
     * null-check, and edits to the returned list change this bean.
     */
    private List<ShowListBean> showList;                 //话题列表
    private String            timeStr;                  //时间
    private String            title;                    //标题
    /**
     * total is an int, so an amount with a fractional part cannot be held; 12.5 would have to be
     * rounded or scaled before setTotal.
     */
    private int               total;                    //价格
    private String            vipInfo;                  //VIP标识，空不显示，否则显示、id：个人   1，会员    2，openvip  3

    public int getBizPushPurchaseId()
    {
        return bizPushPurchaseId;
    }

    public String getBuyUserHeadPic()
    {
        return buyUserHeadPic;
    }

    public int getBuyUserId()
    {
        return buyUserId;
    }

    public String getBuyUserName()
    {
        return buyUserName;
    }

    public int getCollectSupplyId()
    {
        return collectSupplyId;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public int getMainType()
    {
        return mainType;
    }

    public String getPreOrderShowText()
    {
        return preOrderShowText;
    }

    public int getSaleUserId()
    {
        return saleUserId;
    }

    public int getShoppingCarSupplyId()
    {
        return shoppingCarSupplyId;
    }

    public List<ShowListBean> getShowList()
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

    public String getVipInfo()
    {
        return vipInfo;
    }

    public boolean isBizPushFlag()
    {
        return bizPushFlag;
    }

    public boolean isClickFlag()
    {
        return clickFlag;
    }

    public boolean isCollectFlag()
    {
        return collectFlag;
    }

    public boolean isOffer()
    {
        return offer;
    }

    public boolean isShoppingCarFlag()
    {
        return shoppingCarFlag;
    }

    public void setBizPushFlag(boolean bizPushFlag)
    {
        this.bizPushFlag = bizPushFlag;
    }

    public void setBizPushPurchaseId(int bizPushPurchaseId)
    {
        this.bizPushPurchaseId = bizPushPurchaseId;
    }

    public void setBuyUserHeadPic(String buyUserHeadPic)
    {
        this.buyUserHeadPic = buyUserHeadPic;
    }

    public void setBuyUserId(int buyUserId)
    {
        this.buyUserId = buyUserId;
    }

    public void setBuyUserName(String buyUserName)
    {
        this.buyUserName = buyUserName;
    }

    public void setClickFlag(boolean clickFlag)
    {
        this.clickFlag = clickFlag;
    }

    public void setCollectFlag(boolean collectFlag)
    {
        this.collectFlag = collectFlag;
    }

    public void setCollectSupplyId(int collectSupplyId)
    {
        this.collectSupplyId = collectSupplyId;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setMainType(int mainType)
    {
        this.mainType = mainType;
    }

    public void setOffer(boolean offer)
    {
        this.offer = offer;
    }

    public void setPreOrderShowText(String preOrderShowText)
    {
        this.preOrderShowText = preOrderShowText;
    }

    public void setSaleUserId(int saleUserId)
    {
        this.saleUserId = saleUserId;
    }

    public void setShoppingCarFlag(boolean shoppingCarFlag)
    {
        this.shoppingCarFlag = shoppingCarFlag;
    }

    public void setShoppingCarSupplyId(int shoppingCarSupplyId)
    {
        this.shoppingCarSupplyId = shoppingCarSupplyId;
    }

    public void setShowList(List<ShowListBean> showList)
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

    public void setVipInfo(String vipInfo)
    {
        this.vipInfo = vipInfo;
    }

    /**
     * @description:单个话题栏对象
     */
    public static class ShowListBean
    {
        /**
         * A tag starts with code and name null and value 0 until set. Unlike
         * IntentCustomerDetailBean.IntentCustomerType, it keeps its fields behind accessors and
         * carries an extra code string.
         */
        private String code;
        private String name;
        private int    value;

        public String getCode()
        {
            return code;
        }

        public String getName()
        {
            return name;
        }

        public int getValue()
        {
            return value;
        }

        public void setCode(String code)
        {
            this.code = code;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setValue(int value)
        {
            this.value = value;
        }
    }
}
