/*
 * Short bank card record: bank, card type, card prefix, number length and card number in private
 * fields behind plain accessors. toString lists every field, and a static getter exposes the
 * class's serialization version id.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 银行卡简略信息
 */
public class BankInfoDTO extends Entity {
    private static final long serialVersionUID = 4371133949858610111L;
    private String bankid;//银行卡归属银行的编号
    private String id;//针对某个用户的编号
    private String bankna;//银行卡归属银行名称
    private String cardtype;//银行卡对应一类卡的名称
    /**
     * cardbin and numlength describe the number's start and length apart from accno, and nothing
     * here keeps them consistent with it.
     */
    private String cardbin;//银行卡号开头6位
    private int numlength;//银行卡卡号长度
    private String accno;//银行卡卡号
    private String realName;


    public String getAccno() {
        return accno;
    }

    public String getBankid() {
        return bankid;
    }

    public String getBankna() {
        return bankna;
    }

    public String getCardbin() {
        return cardbin;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getId() {
        return id;
    }

    public int getNumlength() {
        return numlength;
    }

    public String getRealName() {
        return realName;
    }

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public void setBankna(String bankna) {
        this.bankna = bankna;
    }

    public void setCardbin(String cardbin) {
        this.cardbin = cardbin;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumlength(int numlength) {
        this.numlength = numlength;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    /**
     * Fields appear in declaration order, strings in single quotes and numlength without quotes. A
     * null string prints inside its quotes, as in bankid='null'.
     */
    @Override
    public String toString() {
        return "BankInfoDTO{" +
                "bankid='" + bankid + '\'' +
                ", id='" + id + '\'' +
                ", bankna='" + bankna + '\'' +
                ", cardtype='" + cardtype + '\'' +
                ", cardbin='" + cardbin + '\'' +
                ", numlength=" + numlength +
                ", accno='" + accno + '\'' +
                ", realName='" + realName + '\'' +
                '}';
    }

    /**
     * Static, so it returns the same constant for every instance and can be called without one.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
