/*
 * Describes one list item: its text, an icon given as an int resource id or as a URL, a click tag
 * and id, and flags for hiding the item and for showing a pending hint or red dot with a detail
 * text. All fields are private with plain accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 文件：MineRecyclerviewItemBean.java
 * 说明：我的recyclerview item 实体
 */

public class MineRecyclerviewItemBean implements Serializable
{
    private String  clickTag;                 //跳转传递带的标签
    private boolean hasUnHandleData;          //是否显示提示
    /**
     * isHide and isRedPoint are read through isHide() and isRedPoint() but written through
     * setHide() and setRedPoint(). Under JavaBeans naming their properties are therefore hide and
     * redPoint.
     */
    private boolean isHide;                   //是否隐藏模块
    private int     id;                       //跳转传递带的id
    /**
     * imgResource and imgResourceUrl are set independently, and both may be filled. Nothing here
     * chooses between them, and imgResource reads 0 until set.
     */
    private int     imgResource;              //图片id
    private String  imgResourceUrl;           //图片url
    private String  itemContent;              //文字内容
    private boolean isRedPoint;               //是否显示提示小红点（未处理）
    private String  tipsDetail;               //提示内容（未处理内容）

    public String getClickTag()
    {
        return clickTag;
    }

    public int getId()
    {
        return id;
    }

    public int getImgResource()
    {
        return imgResource;
    }

    public String getImgResourceUrl()
    {
        return imgResourceUrl;
    }

    public String getItemContent()
    {
        return itemContent;
    }

    public String getTipsDetail()
    {
        return tipsDetail;
    }

    public boolean isHasUnHandleData()
    {
        return hasUnHandleData;
    }

    public boolean isHide()
    {
        return isHide;
    }

    public boolean isRedPoint()
    {
        return isRedPoint;
    }

    public void setClickTag(String clickTag)
    {
        this.clickTag = clickTag;
    }

    public void setHasUnHandleData(boolean hasUnHandleData)
    {
        this.hasUnHandleData = hasUnHandleData;
    }

    public void setHide(boolean hide)
    {
        isHide = hide;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImgResource(int imgResource)
    {
        this.imgResource = imgResource;
    }

    public void setImgResourceUrl(String imgResourceUrl)
    {
        this.imgResourceUrl = imgResourceUrl;
    }

    public void setItemContent(String itemContent)
    {
        this.itemContent = itemContent;
    }

    public void setRedPoint(boolean redPoint)
    {
        isRedPoint = redPoint;
    }

    public void setTipsDetail(String tipsDetail)
    {
        this.tipsDetail = tipsDetail;
    }

}
