package com.meldetra.huinongbao.mine.model.bean;

/**
 * @ClassName: ResetCertInfo
 * @Description: 重新认证信息实体
 */
public class ResetCertInfo {

    /**
     * 公司名称
     */
    public String companyName;

    /**
     * 企业代码
     */
    public String licenseNumber;

    /**
     * 法人
     */
    public String lawer;

    /**
     * 身份证
     */
    public String cardNumber;

    /**
     * 企业营业执照
     */
    public String licensePicUrl;
}
