package com.meldetra.huinongbao.mine.model.bean;

/**
 * 认证的状态
 */

public interface CertificationStatus {
    /**
     * 未提交
     */
    int CERT_UN_COMMIT = 0;
    /**
     * 提交未审核
     */
    int CERT_UN_REVIEW = 1;
    /**
     * 认证通过
     */
    int CERT_OK = 2;
    /**
     * 认证未通过
     */
    int CERT_REFUSE = 3;
}
