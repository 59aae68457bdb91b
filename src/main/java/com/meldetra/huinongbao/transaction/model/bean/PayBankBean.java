/*
 * Describes a bank card bound to a user for payment: account and holder details, bank identity and
 * icons, binding and verification status strings, and per-day and per-payment limits. It also
 * holds timestamps and two boolean flags, isPay and isChecked. Every field has a plain getter and
 * setter, and toString prints them all. There is no other logic or validation, and no field is
 * derived from another. Unlike most beans beside it, it does not implement Serializable, so it
 * cannot go where a Serializable value is required.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 支付银行卡bean
 */
public class PayBankBean {

    /**
     * Four separate long ids are kept: id, userId, bankId and openId. None is checked against
     * another, and each defaults to 0.
     */
    private long id;
    private long userId;
    /**
     * Account number, holder name, certificate type and number, and mobile are plain strings kept
     * as given, with no format checks.
     */
    private String accNo;
    private String accountName;
    private long bankId;
    private String bankName;
    private String bankCertType;
    private String certNumber;
    private String mobile;
    private String cardType;
    private String binded;          // 绑定标识
    /**
     * Status is compared as text, so a caller must match the two-character codes exactly, for
     * example "01" and not "1".
     */
    private String status;          // 状态(00未认证, 01已绑定, 02已解绑)
    private String creditStatus;
    private String txSNBinding;
    private String smsSign;
    /**
     * Both times are longs set from outside. Nothing here fills them or keeps modifyTime at or
     * after createTime.
     */
    private long createTime;
    private long modifyTime;
    private String validState;
    private String receiveBankName;
    private String receiveBankAddr;
    private String bankFLG;
    private String smIcon;
    private String bigIcon;
    /**
     * The three limit fields are strings, not numbers, so comparing them as text misorders
     * amounts: "900".compareTo("5000") is positive. Parse them before any numeric check.
     */
    private String dayLimit;
    private String dayLjLimit;
    private String payLimitAmt;
    private long openId;

    /**
     * isPay and isChecked both default to false.
     */
    private boolean isPay;

    private boolean isChecked;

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

    public String getBankCertType() {
        return bankCertType;
    }

    public void setBankCertType(String bankCertType) {
        this.bankCertType = bankCertType;
    }

    public String getBankFLG() {
        return bankFLG;
    }

    public void setBankFLG(String bankFLG) {
        this.bankFLG = bankFLG;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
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

    public String getBinded() {
        return binded;
    }

    public void setBinded(String binded) {
        this.binded = binded;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(String creditStatus) {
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Named by the boolean getter convention, so bean-introspection tools see a property called
     * pay while the field itself is isPay. The same holds for isChecked() and setChecked(), which
     * expose a property called checked.
     */
    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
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

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public String getPayLimitAmt() {
        return payLimitAmt;
    }

    public void setPayLimitAmt(String payLimitAmt) {
        this.payLimitAmt = payLimitAmt;
    }

    public String getReceiveBankAddr() {
        return receiveBankAddr;
    }

    public void setReceiveBankAddr(String receiveBankAddr) {
        this.receiveBankAddr = receiveBankAddr;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }

    public void setReceiveBankName(String receiveBankName) {
        this.receiveBankName = receiveBankName;
    }

    public String getSmIcon() {
        return smIcon;
    }

    public void setSmIcon(String smIcon) {
        this.smIcon = smIcon;
    }

    public String getSmsSign() {
        return smsSign;
    }

    public void setSmsSign(String smsSign) {
        this.smsSign = smsSign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getValidState() {
        return validState;
    }

    public void setValidState(String validState) {
        this.validState = validState;
    }

    /**
     * Concatenates every field in declaration order, with string fields in single quotes. A null
     * string prints as 'null', the same as the four-letter text, so the two cannot be told apart
     * in the output. A new field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "PayBankBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", accNo='" + accNo + '\'' +
                ", accountName='" + accountName + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", bankCertType='" + bankCertType + '\'' +
                ", certNumber='" + certNumber + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardType='" + cardType + '\'' +
                ", binded='" + binded + '\'' +
                ", status='" + status + '\'' +
                ", creditStatus='" + creditStatus + '\'' +
                ", txSNBinding='" + txSNBinding + '\'' +
                ", smsSign='" + smsSign + '\'' +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", validState='" + validState + '\'' +
                ", receiveBankName='" + receiveBankName + '\'' +
                ", receiveBankAddr='" + receiveBankAddr + '\'' +
                ", bankFLG='" + bankFLG + '\'' +
                ", smIcon='" + smIcon + '\'' +
                ", bigIcon='" + bigIcon + '\'' +
                ", dayLimit='" + dayLimit + '\'' +
                ", dayLjLimit='" + dayLjLimit + '\'' +
                ", payLimitAmt='" + payLimitAmt + '\'' +
                ", openId=" + openId +
                ", isPay=" + isPay +
                ", isChecked=" + isChecked +
                '}';
    }
}
