/*
 * Public-field holder of seven strings and an int sourceChannel. It is Serializable with no
 * serialVersionUID declared, so the default computed one applies.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class AdvCompanyParamBean implements Serializable{

    /**
     * requestId : string
     * companyName : string
     * businessNumber : string
     * lawer :
     * lawerCardNumber :
     * businessPicUrl : string
     */

    public String requestId;
    public String companyName;
    public String businessNumber;
    public String lawer;
    public String lawerCardNumber;
    public String businessPicUrl;
    public String hnUserId;

    public int sourceChannel;
}
