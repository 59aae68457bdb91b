/*
 * Plain data holder for one buy entry with six String properties. Each getter and setter reads or
 * assigns its field directly, with no validation or conversion. Values that look numeric, such as
 * the number and the price, are kept as text, so any parsing happens wherever they are read.
 */
package com.meldetra.huinongbao.bean;

public class BuyItem {
    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String infoId;
    private String infoName;
    private String infoNum;
    private String infoPrice;
    private String infoUserMobile;
    private String offnum;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(String infoNum) {
        this.infoNum = infoNum;
    }

    public String getInfoPrice() {
        return infoPrice;
    }

    public void setInfoPrice(String infoPrice) {
        this.infoPrice = infoPrice;
    }

    public String getInfoUserMobile() {
        return infoUserMobile;
    }

    public void setInfoUserMobile(String infoUserMobile) {
        this.infoUserMobile = infoUserMobile;
    }

    public String getOffnum() {
        return offnum;
    }

    public void setOffnum(String offnum) {
        this.offnum = offnum;
    }
    
}
