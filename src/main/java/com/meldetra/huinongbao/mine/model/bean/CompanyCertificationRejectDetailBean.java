/*
 * Holds the details of a rejected company certification: the submitted companyName, tickcode and
 * laywer values, each with its own int state, plus overall status, type, userType, operator,
 * reason, remark, modify time, a nested CertCompanyManBean and a list of CertImgOnlyUrlBean
 * pictures. The accessors only store and return values, and toString gives a one-line dump of most
 * of them.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * des    企业认证未通过详情实体
 */

public class CompanyCertificationRejectDetailBean implements Serializable {

    private Long id;
    private Long hnUserId;
    private String companyName;
    private String tickcode;
    private String laywer;
    /**
     * laywerState, companyNameState and tickcodeState are primitive ints, so each reads 0 until
     * set; nothing here ties their values to CertificationStatus or any other constant set.
     */
    private int laywerState;
    private int companyNameState;
    private int tickcodeState;
    /**
     * Unlike the int status in CompanyCertificationDTO, this one is a boxed Integer and may be
     * null, so compare it with equals or null-check it before unboxing; status ==
     * CertificationStatus.CERT_OK would throw NullPointerException when it is null.
     */
    private Integer status;
    private int type;
    private String tickcodePic;
    private String operator;
    private String reason;
    private String remark;
    /**
     * Also boxed, so it is null until set and throws the same way as status when unboxed while
     * null.
     */
    private Integer userType;
    private CertCompanyManBean companycertificationbyuser;
    private List<CertImgOnlyUrlBean> picUrlList;
    /**
     * Primitive long, so it reads 0 until set and, unlike id and hnUserId, can never be null.
     */
    private long modifyTime;

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getLaywerState() {
        return laywerState;
    }

    public void setLaywerState(int laywerState) {
        this.laywerState = laywerState;
    }

    public int getCompanyNameState() {
        return companyNameState;
    }

    public void setCompanyNameState(int companyNameState) {
        this.companyNameState = companyNameState;
    }

    public int getTickcodeState() {
        return tickcodeState;
    }

    public void setTickcodeState(int tickcodeState) {
        this.tickcodeState = tickcodeState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTickcode() {
        return tickcode;
    }

    public void setTickcode(String tickcode) {
        this.tickcode = tickcode;
    }

    public String getLaywer() {
        return laywer;
    }

    public void setLaywer(String laywer) {
        this.laywer = laywer;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTickcodePic() {
        return tickcodePic;
    }

    public void setTickcodePic(String tickcodePic) {
        this.tickcodePic = tickcodePic;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public CertCompanyManBean getCompanycertificationbyuser() {
        return companycertificationbyuser;
    }

    public void setCompanycertificationbyuser(CertCompanyManBean companycertificationbyuser) {
        this.companycertificationbyuser = companycertificationbyuser;
    }

    /**
     * Returns the stored list reference, which is null until set, so check it before iterating.
     */
    public List<CertImgOnlyUrlBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<CertImgOnlyUrlBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Concatenates fields into one line; string fields are wrapped in single quotes, so a null
     * reason prints as reason='null' and an empty one as reason='', while the nested bean and the
     * list print through their own toString or as null.
     */
    @Override
    public String toString() {
        return "CompanyCertificationRejectDetailBean{" +
                "id=" + id +
                ", hnUserId=" + hnUserId +
                ", companyName='" + companyName + '\'' +
                ", tickcode='" + tickcode + '\'' +
                ", laywer='" + laywer + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", tickcodePic='" + tickcodePic + '\'' +
                ", operator='" + operator + '\'' +
                ", reason='" + reason + '\'' +
                ", remark='" + remark + '\'' +
                ", companycertificationbyuser=" + companycertificationbyuser +
                ", picUrlList=" + picUrlList +
                '}';
    }
}
