package com.meldetra.huinongbao.mine.model.bean;

/**
 * des    认证的类型
 */

public interface CertificationType {
    /**
     * 个人认证
     */
    int PERSON_CERT = 1;
    /**
     * 手机认证
     */
    int MOBILE_CERT = 3;
    /**
     * 邮箱认证
     */
    int EMAIL_CERT = 4;
    /**
     * 绿色食品
     */
    int GREEN_FOODS_CERT = 6;
    /**
     * 区域代理
     */
    int AREA_CERT = 5;
    /**
     * 区域会员
     */
    int CRM_AREA_CERT = 7;
    /**
     * 高级企业
     */
    int ADV_CERT = 8;
    /**
     * 个人高级
     */
    int PERSON_ADVANCED_CERT = 10;
    /**
     * 企业高级认证
     */
    int ADVANCED_COMPANY_CERT = 11;
    /**
     * 个人企业高级认证
     */
    int PERSON_COMPANY_ADVANCED_CERT = 12;
}
