/*
 * Holds eleven strings and one int, reasonType, each with its own getter and setter. No method
 * checks, trims or links one value to another, so what a caller sets is returned unchanged.
 * AccountDeleteInfoRsp keeps an instance of this type in its info field.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AccountDeleteInfoReq {
    /**
     * Every string field starts as null, and its getter returns null until the matching setter
     * runs.
     */
    private String cardBackPic;
    private String cardFrontPic;
    private String cardHeldPic;
    private String cardNo;
    private String companyName;
    private String hnUserId;
    private String licensePic;
    private String linkMain;
    private String orgCode;
    private String reason;
    /**
     * A primitive int, so a fresh instance reads 0 here rather than null.
     */
    private int reasonType;
    private String ticket;

    public String getCardBackPic() {
        return cardBackPic;
    }

    public void setCardBackPic(String cardBackPic) {
        this.cardBackPic = cardBackPic;
    }

    public String getCardFrontPic() {
        return cardFrontPic;
    }

    public void setCardFrontPic(String cardFrontPic) {
        this.cardFrontPic = cardFrontPic;
    }

    public String getCardHeldPic() {
        return cardHeldPic;
    }

    public void setCardHeldPic(String cardHeldPic) {
        this.cardHeldPic = cardHeldPic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getLinkMain() {
        return linkMain;
    }

    public void setLinkMain(String linkMain) {
        this.linkMain = linkMain;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReasonType() {
        return reasonType;
    }

    /**
     * Takes any int with no range check, including negatives and 0, so callers must keep the value
     * within whatever set the receiver accepts.
     */
    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Stores the reference as given, so null clears the field and an empty string stays empty.
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
