/*
 * Wraps one page of intent-customer entries in dataList together with a bottom picture, its click
 * target, a safeguard flag and a total count, all as plain getter and setter fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件：IntentCustomerListBean.java
 * 说明：我的意向客户 集合bean
 */

public class IntentCustomerListBean implements Serializable
{
    private List<IntentCustomerDetailBean> dataList;                         //问题集合
    private String picUrl;                                                   //底部图片地址
    private String redirectUrl;                                              //底部图片点击跳转链接
    private boolean safeguard;                                               // 是否升级
    /**
     * total is set on its own and is not derived from dataList. It can therefore differ from
     * dataList.size(), for example a total of 40 with a page of 10 entries.
     */
    private int total;                                                       //数量总和

    public List<IntentCustomerDetailBean> getDataList()
    {
        return dataList;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public String getRedirectUrl()
    {
        return redirectUrl;
    }

    public int getTotal()
    {
        return total;
    }

    public boolean isSafeguard()
    {
        return safeguard;
    }

    public void setDataList(List<IntentCustomerDetailBean> dataList)
    {
        this.dataList = dataList;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        this.redirectUrl = redirectUrl;
    }

    public void setSafeguard(boolean safeguard)
    {
        this.safeguard = safeguard;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

}
