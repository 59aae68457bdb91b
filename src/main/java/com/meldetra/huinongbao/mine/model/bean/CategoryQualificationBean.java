/*
 * Holds one category qualification record. It has ids and names for category, breed and
 * qualification, a rejection reason, requirement text, example upload items and a status code. It
 * also records creator and updater with their times, and an effective time. Accessors read and
 * write the private fields directly with no validation, and the fixed serialVersionUID keeps
 * serialized instances readable while it stays 1.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 品种认证（资质）
 *
 */
public class CategoryQualificationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id fields are boxed Longs and read null when unset.
     */
    private Long uqId;
    private Long cateId;
    private String cateName;
    private Long breedId;
    private String breedName;
    private Long qualificationId;
    private String rejectReason;
    private String intro;    //品种认证要求(品种认证要求)
    /**
     * The same list is stored and returned, so editing the returned list edits this bean's
     * examples.
     */
    private List<QualificationsUploadItemBean> examples;    //品种认证例子(品种认证证明)
    /**
     * status is boxed, so a record without one reads null rather than 0; check for null before
     * comparing it with the documented codes.
     */
    private Integer status;//认证状态(0：认证未通过(未审核)；1：审核中；2：审核通过；3：审核未通过)
    private String createUser;
    /**
     * createTime and updateTime are primitive longs that default to 0, while effectiveTime is a
     * Date that defaults to null.
     */
    private long createTime;
    private String updateUser;
    private long updateTime;
    /**
     * setEffectiveTime stores the caller's Date object itself, so later changes to that object
     * show through getEffectiveTime.
     */
    private Date effectiveTime;//证书有效期

    public Long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public Long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Date getEffectiveTime() {
        return effectiveTime;
    }

    public List<QualificationsUploadItemBean> getExamples() {
        return examples;
    }

    public String getIntro() {
        return intro;
    }

    public Long getQualificationId() {
        return qualificationId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Integer getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public Long getUqId() {
        return uqId;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setEffectiveTime(Date effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExamples(List<QualificationsUploadItemBean> examples) {
        this.examples = examples;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setQualificationId(Long qualificationId) {
        this.qualificationId = qualificationId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUqId(Long uqId) {
        this.uqId = uqId;
    }

}
