/*
 * Groups three nested records (company, person and single) with an order flag, an older
 * CertificationInfoResponseBean and two boolean flags, oldCompany and oldSingle. Each nested
 * record holds a begin time and an expire time as strings plus an int status. The three nested
 * classes have identical fields and accessors but are distinct types, so an instance of one cannot
 * be assigned to another's field. Nothing here computes, validates or compares; every member is a
 * plain field with a getter and setter.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvCertInfo {

    /**companyInfo : {"beginTime":"string","expireTime":"string","status":1}
     * orderStatus : true
     * personInfo : {"beginTime":"string","expireTime":"string","status":1}
     * singleInfo : {"beginTime":"string","expireTime":"string","status":1}
     */

    private CompanyInfoBean companyInfo;
    /**
     * A primitive boolean, so an instance whose flag was never set reads false.
     */
    private boolean orderStatus;
    private PersonInfoBean personInfo;
    private SingleInfoBean singleInfo;
    /**
     * CertificationInfoResponseBean is used without an import, so it must be declared in this same
     * package.
     */
    private CertificationInfoResponseBean oldInfo;
    /**
     * Stored independently of oldInfo; nothing here ties these flags to whether oldInfo is null.
     */
    private boolean oldCompany;
    private boolean oldSingle;

    public CompanyInfoBean getCompanyInfo() {
        return companyInfo;
    }

    public CertificationInfoResponseBean getOldInfo() {
        return oldInfo;
    }

    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    public SingleInfoBean getSingleInfo() {
        return singleInfo;
    }

    public boolean isOldCompany() {
        return oldCompany;
    }

    public boolean isOldSingle() {
        return oldSingle;
    }

    public boolean isOrderStatus() {
        return orderStatus;
    }

    public void setCompanyInfo(CompanyInfoBean companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setOldCompany(boolean oldCompany) {
        this.oldCompany = oldCompany;
    }

    public void setOldInfo(CertificationInfoResponseBean oldInfo) {
        this.oldInfo = oldInfo;
    }

    public void setOldSingle(boolean oldSingle) {
        this.oldSingle = oldSingle;
    }

    public void setOrderStatus(boolean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPersonInfo(PersonInfoBean personInfo) {
        this.personInfo = personInfo;
    }

    public void setSingleInfo(SingleInfoBean singleInfo) {
        this.singleInfo = singleInfo;
    }

    /**
     * Static nested class, so instances exist without any enclosing AdvCertInfo and can be built
     * on their own.
     */
    public static class CompanyInfoBean {
        /**
         * beginTime : string
         * expireTime : string
         * status : 1
         */

        private String beginTime;
        /**
         * beginTime and expireTime stay as strings; no parsing or ordering check happens here, so
         * an expire time earlier than the begin time is kept as is.
         */
        private String expireTime;
        /**
         * Defaults to 0 when unset, which callers cannot tell apart from an explicit 0.
         */
        private int status;

        public String getBeginTime() {
            return beginTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getStatus() {
            return status;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Same fields and accessors as CompanyInfoBean, kept as a separate type.
     */
    public static class PersonInfoBean {
        /**
         * beginTime : string
         * expireTime : string
         * status : 1
         */

        private String beginTime;
        private String expireTime;
        private int status;

        public String getBeginTime() {
            return beginTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getStatus() {
            return status;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Same fields and accessors as CompanyInfoBean and PersonInfoBean, kept as a separate type.
     */
    public static class SingleInfoBean {
        /**
         * beginTime : string
         * expireTime : string
         * status : 1
         */

        private String beginTime;
        private String expireTime;
        private int status;

        public String getBeginTime() {
            return beginTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getStatus() {
            return status;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
