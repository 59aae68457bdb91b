/*
 * Records the review state of a contact: the review prompt text, the user id, the contact, the
 * registration channel, source and version, a risk level, a status and a contact type, plus create
 * and modify times. Each field has a plain getter and setter, and nothing is checked or derived.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 文件：MineLinkManReasonBean.java
 * 说明：查看联系人审核状态 子类实体
 */

public class MineLinkManReasonBean implements Serializable
{
    private String bubbleMessage;              //审核提示语
    /**
     * createTime and modifyTime are long and read 0 until set.
     */
    private long   createTime;                 //创建时间
    private long   hnUserId;                   //用户id
    /**
     * isLook is an int rather than a boolean, so its getter is getIsLook() and any number can be
     * stored. Code reading it has to compare against specific values instead of testing it as true
     * or false.
     */
    private int    isLook;                     //是否已查看
    private String linkMan;                    //联系人
    private long   modifyTime;                 //修改时间
    /**
     * regChannel, regFrom, riskLevel, status and type are bare ints with no constants or checks
     * here. Every int is accepted, including 0 when the field was never set.
     */
    private int    regChannel;                 //注册渠道
    private int    regFrom;                    //注册数据来源
    private String registerVersion;            //注册版本
    private int    riskLevel;                  //风险等级
    private int    status;                     //审核状态
    private int    type;                       //联系人类型

    public String getBubbleMessage()
    {
        return bubbleMessage;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public long getHnUserId()
    {
        return hnUserId;
    }

    public int getIsLook()
    {
        return isLook;
    }

    public String getLinkMan()
    {
        return linkMan;
    }

    public long getModifyTime()
    {
        return modifyTime;
    }

    public int getRegChannel()
    {
        return regChannel;
    }

    public int getRegFrom()
    {
        return regFrom;
    }

    public String getRegisterVersion()
    {
        return registerVersion;
    }

    public int getRiskLevel()
    {
        return riskLevel;
    }

    public int getStatus()
    {
        return status;
    }

    public int getType()
    {
        return type;
    }

    public void setBubbleMessage(String bubbleMessage)
    {
        this.bubbleMessage = bubbleMessage;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public void setHnUserId(long hnUserId)
    {
        this.hnUserId = hnUserId;
    }

    public void setIsLook(int isLook)
    {
        this.isLook = isLook;
    }

    public void setLinkMan(String linkMan)
    {
        this.linkMan = linkMan;
    }

    public void setModifyTime(long modifyTime)
    {
        this.modifyTime = modifyTime;
    }

    public void setRegChannel(int regChannel)
    {
        this.regChannel = regChannel;
    }

    public void setRegFrom(int regFrom)
    {
        this.regFrom = regFrom;
    }

    public void setRegisterVersion(String registerVersion)
    {
        this.registerVersion = registerVersion;
    }

    public void setRiskLevel(int riskLevel)
    {
        this.riskLevel = riskLevel;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
