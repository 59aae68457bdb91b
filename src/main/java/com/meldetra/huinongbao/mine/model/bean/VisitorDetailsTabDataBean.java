/*
 * Serializable row for the visitor-details tab list, grouping business item fields (id, title,
 * type, info source type), visitor fields (account, user id, source type and text), time fields
 * and a jump link. Every field except isShow sits behind a getter and setter. Nothing here derives
 * one field from another, so time, timeText, interviewTime and dayTime are each filled
 * independently.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class VisitorDetailsTabDataBean implements Serializable {
    /**
     * The only public field; it starts true for every new instance and has no accessors, so
     * callers flip it directly.
     */
    public boolean isShow = true;
    private long businessInfoId;
    private String businessInfoTitle;
    private int businessType;
    private long hnUserId;
    private String interviewTime;
    private String jumpLink;
    /**
     * Stored as a raw long with no unit conversion or formatting in this class.
     */
    private long time;
    private String timeText;
    private String visitorAccount;
    private String visitorSourceText;
    private int visitorSourceType;
    private int vists;//1助农采购已经访问
    private int infoSourceType;//1、供应产品2、供应服务3、求购产品4、求购服务

    /**
     * Read through getdayTime, with a lowercase d, but written through setDayTime; callers must
     * use those exact names.
     */
    private String dayTime;


    public long getBusinessInfoId() {
        return businessInfoId;
    }

    public String getBusinessInfoTitle() {
        return businessInfoTitle;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public int getInfoSourceType() {
        return infoSourceType;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public long getTime() {
        return time;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getVisitorAccount() {
        return visitorAccount;
    }

    public String getVisitorSourceText() {
        return visitorSourceText;
    }

    public int getVisitorSourceType() {
        return visitorSourceType;
    }

    public int getVists() {
        return vists;
    }


    public String getdayTime() {
        return dayTime;
    }

    public void setBusinessInfoId(long businessInfoId) {
        this.businessInfoId = businessInfoId;
    }

    public void setBusinessInfoTitle(String businessInfoTitle) {
        this.businessInfoTitle = businessInfoTitle;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setInfoSourceType(int infoSourceType) {
        this.infoSourceType = infoSourceType;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setVisitorAccount(String visitorAccount) {
        this.visitorAccount = visitorAccount;
    }

    public void setVisitorSourceText(String visitorSourceText) {
        this.visitorSourceText = visitorSourceText;
    }

    public void setVisitorSourceType(int visitorSourceType) {
        this.visitorSourceType = visitorSourceType;
    }

    public void setVists(int vists) {
        this.vists = vists;
    }
}
