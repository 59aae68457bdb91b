/*
 * Holds a visitor list with a total count and a showContactedTag flag, through plain getters and
 * setters. Unlike most beans alongside it, it does not implement Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

public class MassSendToBean
{
    private int total;

    /**
     * Starts as false explicitly, the same value a boolean field gets by default.
     */
    private boolean showContactedTag = false;

    private List<MyVisitorListBean> visitorList;

    public int getTotal()
    {
        return total;
    }

    public List<MyVisitorListBean> getVisitorList()
    {
        return visitorList;
    }

    public boolean isShowContactedTag()
    {
        return showContactedTag;
    }

    public void setShowContactedTag(boolean showContactedTag)
    {
        this.showContactedTag = showContactedTag;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setVisitorList(List<MyVisitorListBean> visitorList)
    {
        this.visitorList = visitorList;
    }
}
