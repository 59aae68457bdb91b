/*
 * Describes one company certification submission: ids and the two timestamps, company name and
 * laywer, three code-and-picture pairs, the review status and rejection reason, a list of
 * CertImgUrlBean pictures, an owner id and a type. It only stores and returns values; personNum is
 * a public field with no accessor, so callers read and write it directly.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * des    企业认证信息
 */

public class CompanyCertificationDTO implements Serializable {
    /**
     {
     companyName=公司名称,
     personNum=000,
     status=1,
     modifyTime=1429077901406,
     createTime=1429077901406,
     reason=null,
     id=713
     }
     */
    private long modifyTime;
    /**
     * Boxed Long, so id and hnUserId read null until set, and unboxing either into a long without
     * a check throws NullPointerException.
     */
    private Long id;
    /**
     * createTime and modifyTime are primitive longs, so an unset value reads 0 rather than null.
     */
    private long createTime;
    private String companyName;
    /**
     * 法人
     */
    private String laywer;
    private String tickCode;
    private String tickcodePic;
    private String businessLicense;
    private String businessLicensePic;
    private String orgCode;
    private String orgCodePic;
    /**
     * 认证的状态{@link CertificationStatus}
     */
    private int status;
    /**
     * 身份证编码
     */
    public String personNum;
    /**
     * 如果时个人认证的提交照片
     */
    private List<CertImgUrlBean> picUrlList;
    /**
     * 未通过的原因
     */
    private String reason;

    private Long hnUserId;
    private int type;

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLaywer() {
        return laywer;
    }

    public void setLaywer(String laywer) {
        this.laywer = laywer;
    }

    public String getTickCode() {
        return tickCode;
    }

    public void setTickCode(String tickCode) {
        this.tickCode = tickCode;
    }

    public String getTickcodePic() {
        return tickcodePic;
    }

    public void setTickcodePic(String tickcodePic) {
        this.tickcodePic = tickcodePic;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public void setBusinessLicensePic(String businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgCodePic() {
        return orgCodePic;
    }

    public void setOrgCodePic(String orgCodePic) {
        this.orgCodePic = orgCodePic;
    }

    /**
     * Per the comment on status, its values come from CertificationStatus; since CERT_UN_COMMIT is
     * 0 and int fields default to 0, an unset bean reads as not yet submitted.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list or null; no copy is made, so edits through the result change this
     * bean's pictures.
     */
    public List<CertImgUrlBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<CertImgUrlBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    /**
     * An unset type reads 0, and none of the CertificationType constants is 0, so a 0 here matches
     * none of them.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
