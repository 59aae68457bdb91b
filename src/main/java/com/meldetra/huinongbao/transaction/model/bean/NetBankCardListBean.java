/*
 * Serializable record for one bank card entry, with all fields public. The fixed serialVersionUID
 * keeps Java-serialized copies readable as long as the class shape stays compatible.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Function :我的网银卡列表
 */

public class NetBankCardListBean implements Serializable {

    private static final long serialVersionUID = -2977238016945247436L;
    public String accountType;
    public String accUserid;
    public BankCardBean bankCard;
    public String createTime;
    public String email;
    public String id;
    public double limitAmt;
    public String mobile;
    public String modifyTime;
    public String nickName;
    public String openId;
    public String realName;
    public String receiptType;
    public String state;
    public String userid;

    /**
     * UI-only flag: fastjson skips it when writing JSON, but Java serialization still includes it.
     */
    @JSONField(serialize = false)
    public boolean showDeleteIcon;

}
