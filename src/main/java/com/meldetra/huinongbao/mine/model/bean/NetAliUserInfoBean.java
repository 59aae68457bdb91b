/*
 * Wraps a user-info response object together with its sign string.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class NetAliUserInfoBean {
    public AliUserInfoBean alipay_user_info_share_response;
    public String sign;
}
