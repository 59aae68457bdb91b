/*
 * Serializable record of one supported bank: name, icon, id and a long creation time, all as
 * public fields.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * Function :网银支持的银行卡
 */

public class NetBankNameBean implements Serializable {

    private static final long serialVersionUID = -6298413661167237681L;

    public String bankname;//银行名

    public long createTime;
    public String icon;
    public long id;
    public String jianpin;
    public String quanpin;

}
