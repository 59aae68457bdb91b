/*
 * Public String fields for mobile, names, email, account type, receipt type and accUserid, with no
 * accessors or checks.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 绑定第三方参数
 */
public class ThirdAccountAddRequestParamBean implements Serializable {
    
    public String mobile;
    
    public String receiptType;
    
    public String realName;
    
    public String accountType;
    
    public String email;
    
    public String nickName;
    
    public String accUserid;
    
}
