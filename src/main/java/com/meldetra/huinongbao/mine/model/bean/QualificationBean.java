package com.meldetra.huinongbao.mine.model.bean;

/**
 * Every field is public and boxed, so any of them may be null; unboxing a null status throws.
 */
public class QualificationBean {


    /**
     * breedId : 0
     * breedName : string
     * cateId : 0
     * cateName : string
     * intro : string
     * qualificationId : 0
     * rejectReason : string
     * status : 0
     * uqid : 0
     */

    public Long breedId;
    public String breedName;
    public Long cateId;
    public String cateName;
    public String intro;
    public Long qualificationId;
    public String rejectReason;
    public Integer status;
    public Long uqid;
}
