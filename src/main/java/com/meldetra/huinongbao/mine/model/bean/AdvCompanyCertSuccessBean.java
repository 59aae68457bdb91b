/*
 * Holds eighteen fields, sixteen strings and two ints, each with a getter and setter and no other
 * behaviour. Date-like values such as checkDate, expireTime, startDate, termStart and termEnd stay
 * as strings, so no parsing, timezone handling or range check happens here. The Javadoc sample
 * shows expireTime in timestamp form while listing the other time fields only as string.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvCompanyCertSuccessBean {


    /**
     * belongOrg : string
     * businessPic : string
     * checkDate : string
     * companyAddress : string
     * companyName : string
     * creditCode : string
     * entType : string
     * expireTime : 2017-11-09T07:24:08.636Z
     * lawer : string
     * oldReportStatus : 0
     * orgNo : string
     * quickPic : string
     * registCapi : string
     * scope : string
     * startDate : string
     * status : 2
     * termEnd : string
     * termStart : string
     */

    private String belongOrg;
    private String businessPic;
    private String checkDate;
    private String companyAddress;
    private String companyName;
    /**
     * Kept as a string, so letters and leading zeros survive unchanged; no format check is made.
     */
    private String creditCode;
    private String entType;
    /**
     * A plain string whose format is whatever the setter received; nothing here parses it or
     * compares it to termEnd.
     */
    private String expireTime;
    private String lawer;
    /**
     * A primitive int, so an unset value reads 0, the same as the sample in the Javadoc.
     */
    private int oldReportStatus;
    /**
     * A string, stored as given, like creditCode.
     */
    private String orgNo;
    /**
     * Stored as given, like businessPic; this class neither loads nor checks the value it refers
     * to.
     */
    private String quickPic;
    /**
     * Kept as text, so any amount and unit stay as received with no numeric conversion.
     */
    private String registCapi;
    private String scope;
    private String startDate;
    /**
     * Defaults to 0 when unset, while the Javadoc sample shows 2; callers reading 0 cannot tell
     * whether it was sent or missing.
     */
    private int status;
    private String termEnd;
    /**
     * termStart and termEnd are independent strings; nothing keeps termStart before termEnd.
     */
    private String termStart;

    public String getBelongOrg() {
        return belongOrg;
    }

    public String getBusinessPic() {
        return businessPic;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getEntType() {
        return entType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getLawer() {
        return lawer;
    }

    public int getOldReportStatus() {
        return oldReportStatus;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getQuickPic() {
        return quickPic;
    }

    public String getRegistCapi() {
        return registCapi;
    }

    public String getScope() {
        return scope;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTermEnd() {
        return termEnd;
    }

    public String getTermStart() {
        return termStart;
    }

    public void setBelongOrg(String belongOrg) {
        this.belongOrg = belongOrg;
    }

    public void setBusinessPic(String businessPic) {
        this.businessPic = businessPic;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEntType(String entType) {
        this.entType = entType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setLawer(String lawer) {
        this.lawer = lawer;
    }

    public void setOldReportStatus(int oldReportStatus) {
        this.oldReportStatus = oldReportStatus;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setQuickPic(String quickPic) {
        this.quickPic = quickPic;
    }

    public void setRegistCapi(String registCapi) {
        this.registCapi = registCapi;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTermEnd(String termEnd) {
        this.termEnd = termEnd;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }
}
