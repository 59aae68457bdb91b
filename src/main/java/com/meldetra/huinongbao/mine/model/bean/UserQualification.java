/*
 * Describes one qualification a user has submitted for a category: ids, names, an intro, a status
 * with a reject reason, example pictures, an authorizing proof picture and the category's
 * qualification settings. Most ids are boxed Long and status is a boxed Integer, so they may be
 * null. The accessors store and return values without checks.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class UserQualification implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, unlike upLongTime, so it reads as 0 when unset instead of null.
     */
    private long createTime;

    private Long cateId;

    private String cateName;

    private Long qualificationId;

    private String breedName;

    private List<UserQualificationPicture> examples;

    private Long uqId;

    private String intro;

    private Long upLongTime;

    private Integer status;

    private Long hnUserId;

    private String rejectReason;

    private UserQualificationPicture authorizingProof;

    private CategoryQualificationBean categoryQualification;

    public UserQualificationPicture getAuthorizingProof() {
        return authorizingProof;
    }

    public String getBreedName() {
        return breedName;
    }

    /**
     * Returns the boxed Long unchanged, so unlike getUqId it yields null rather than throwing when
     * unset.
     */
    public Long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public CategoryQualificationBean getCategoryQualification() {
        return categoryQualification;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<UserQualificationPicture> getExamples() {
        return examples;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns a primitive long by unboxing the Long field, so call it only after qualificationId
     * is set; a null field throws NullPointerException.
     */
    public long getQualificationId() {
        return qualificationId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Unboxes upLongTime the same way getQualificationId does, so it throws NullPointerException
     * while that field is null.
     */
    public long getUpLongTime() {
        return upLongTime;
    }

    /**
     * Unboxes like the two getters above, so set uqId before calling it.
     */
    public long getUqId() {
        return uqId;
    }

    public void setAuthorizingProof(UserQualificationPicture authorizingProof) {
        this.authorizingProof = authorizingProof;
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

    public void setCategoryQualification(CategoryQualificationBean categoryQualification) {
        this.categoryQualification = categoryQualification;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExamples(List<UserQualificationPicture> examples) {
        this.examples = examples;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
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

    public void setUpLongTime(Long upLongTime) {
        this.upLongTime = upLongTime;
    }

    public void setUqId(Long uqId) {
        this.uqId = uqId;
    }
}
