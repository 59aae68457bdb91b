/*
 * Describes a header background: an image, an id, operation and position values, a state value and
 * several time fields, all with plain accessors and no checks.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 文件：MineHeadBackgroundBean.java
 * 说明：我的头部背景bean
 */

public class MineHeadBackgroundBean implements Serializable
{
    private String backgroundImage;
    /**
     * createTime, expireTime and updateTime are long while startTime is an int. startTime cannot
     * hold any value above 2147483647, so the four should not be assumed to share one range.
     */
    private long   createTime;          //创建时间
    private long   expireTime;          //失效时间
    private int    id;                  //id
    private String operation;           //操作
    private int    position;            //操作位置
    private int    startTime;           //开始时间
    /**
     * state is an int rather than a boolean, and position is an int beside a String operation. The
     * code gives no meaning to particular numbers, so they pass through as received.
     */
    private int    state;               //是否生效
    private long   updateTime;          //更新时间

    public String getBackgroundImage()
    {
        return backgroundImage;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    public int getId()
    {
        return id;
    }

    public String getOperation()
    {
        return operation;
    }

    public int getPosition()
    {
        return position;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public int getState()
    {
        return state;
    }

    public long getUpdateTime()
    {
        return updateTime;
    }

    public void setBackgroundImage(String backgroundImage)
    {
        this.backgroundImage = backgroundImage;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }

}
