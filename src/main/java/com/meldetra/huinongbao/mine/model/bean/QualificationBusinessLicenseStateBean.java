package com.meldetra.huinongbao.mine.model.bean;

/**
 * businessLicenseState is an Integer, so a missing value stays null and unboxing it throws.
 */
public class QualificationBusinessLicenseStateBean {


    /**
     * businessLicenseDescription : string
     * businessLicenseState : 0
     */
//    营业执照描述
    public String businessLicenseDescription;
    /**
     * businessLicenseState
     * 0：已拒绝
     * 1：审核中
     * 2：待审核
     * 3：已审核
     * 4：无营业执照
     */
//    营业执照状态：0：已拒绝，1：审核中，2：待审核，3：已审核，4：无营业执照
    public Integer businessLicenseState;
}
