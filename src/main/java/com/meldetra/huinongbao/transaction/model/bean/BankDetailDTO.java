/*
 * Detailed bank card record with private fields. Each field has a plain getter and setter that
 * store or return the value unchanged, with no validation and no derived values. It extends Entity
 * and fixes its own serialVersionUID. Besides card data it carries isChecked, a selection flag for
 * when the card appears as a list item.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 银行卡详情
 */
public class BankDetailDTO extends Entity {
    /**
     * Java serialization compares this value when reading an instance back. Changing it makes
     * instances written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -6713117203257329916L;
    private long id;//编码
    private long userId;//用户id
    private String channel;//渠道编号
    private String accountName;//账户名
    private String bankId;//bankId
    /**
     * accountNo and accNo are separate fields with their own accessors, so setting one leaves the
     * other unchanged.
     */
    private String accountNo;//账户号码
    private String mobile;//银行预留手机号
    private String bankAddress;//开户行所在省市
    private String bankName;//银行名称
    private String cardType;//银行卡对应一类卡的名称
    /**
     * An int code; nothing here limits it to the two values its comment lists.
     */
    private int binded;//解绑状态（0，已解绑，1,已绑定）
    private int smsSign;//短信密钥
    private String txSNBinding;//短信令牌
    private int bindId;//绑定id
    private String bigIcon;//大图标
    private String smIcon;//小图标
    private int creditStatus;//是否为信用卡(0:  不是 , 1:是信用卡) 選填
    /**
     * Both limits are strings, so callers parse them before any arithmetic. Their comments mark
     * them optional, so null has to be expected.
     */
    private String dayLimit;//单笔限额(单位元)  選填
    private String dayLjLimit;//日限额(单位元)  選填
    private String receiveBankAddr;//开户行所在省市
    private String bankCertType;
    private String accNo;//银行卡卡号
    /**
     * The is prefix gives this field the accessors isChecked and setChecked, not getIsChecked.
     */
    private boolean isChecked;// 作为item是否被选中的标记

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankCertType() {
        return bankCertType;
    }

    public void setBankCertType(String bankCertType) {
        this.bankCertType = bankCertType;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public int getBindId() {
        return bindId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public int getBinded() {
        return binded;
    }

    public void setBinded(int binded) {
        this.binded = binded;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getDayLjLimit() {
        return dayLjLimit;
    }

    public void setDayLjLimit(String dayLjLimit) {
        this.dayLjLimit = dayLjLimit;
    }

    /**
     * id is a long here, while BankInfoDTO keeps its id as a string.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiveBankAddr() {
        return receiveBankAddr;
    }

    public void setReceiveBankAddr(String receiveBankAddr) {
        this.receiveBankAddr = receiveBankAddr;
    }

    public String getSmIcon() {
        return smIcon;
    }

    public void setSmIcon(String smIcon) {
        this.smIcon = smIcon;
    }

    public int getSmsSign() {
        return smsSign;
    }

    public void setSmsSign(int smsSign) {
        this.smsSign = smsSign;
    }

    public String getTxSNBinding() {
        return txSNBinding;
    }

    public void setTxSNBinding(String txSNBinding) {
        this.txSNBinding = txSNBinding;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
