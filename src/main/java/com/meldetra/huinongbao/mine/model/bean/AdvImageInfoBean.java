/*
 * Holds four upper-case-named strings, with getters and setters that keep those names verbatim.
 * Its first three fields and accessors match AdvCheckPCInfoBean, and it adds TYPEFLAG. The two
 * classes share no supertype, so neither can stand in for the other. Each value is null until set.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvImageInfoBean {

    /**
     * ENTERPRISE_ID : xxx
     * ENTERPRISE_NAME_CH : xxx
     * ENTERPRISE_OWNER : xxx
     * TYPEFLAG : xxx
     */

    private String ENTERPRISE_ID;
    private String ENTERPRISE_NAME_CH;
    private String ENTERPRISE_OWNER;
    /**
     * Kept as an unparsed string; getTYPEFLAG returns it exactly as set.
     */
    private String TYPEFLAG;

    public String getENTERPRISE_ID() {
        return ENTERPRISE_ID;
    }

    public String getENTERPRISE_NAME_CH() {
        return ENTERPRISE_NAME_CH;
    }

    public String getENTERPRISE_OWNER() {
        return ENTERPRISE_OWNER;
    }

    public String getTYPEFLAG() {
        return TYPEFLAG;
    }

    public void setENTERPRISE_ID(String ENTERPRISE_ID) {
        this.ENTERPRISE_ID = ENTERPRISE_ID;
    }

    public void setENTERPRISE_NAME_CH(String ENTERPRISE_NAME_CH) {
        this.ENTERPRISE_NAME_CH = ENTERPRISE_NAME_CH;
    }

    public void setENTERPRISE_OWNER(String ENTERPRISE_OWNER) {
        this.ENTERPRISE_OWNER = ENTERPRISE_OWNER;
    }

    public void setTYPEFLAG(String TYPEFLAG) {
        this.TYPEFLAG = TYPEFLAG;
    }
}
