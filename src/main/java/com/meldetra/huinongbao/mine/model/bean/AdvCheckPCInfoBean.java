/*
 * Holds three strings whose upper-case names match the keys in the Javadoc block. The getters and
 * setters keep those names verbatim, as in getENTERPRISE_ID and setENTERPRISE_OWNER. Each value is
 * returned exactly as set and is null until set.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvCheckPCInfoBean {

    /**
     * ENTERPRISE_ID : xxx
     * ENTERPRISE_NAME_CH : xxx
     * ENTERPRISE_OWNER : xxx
     */

    private String ENTERPRISE_ID;
    private String ENTERPRISE_NAME_CH;
    private String ENTERPRISE_OWNER;

    public String getENTERPRISE_ID() {
        return ENTERPRISE_ID;
    }

    public String getENTERPRISE_NAME_CH() {
        return ENTERPRISE_NAME_CH;
    }

    public String getENTERPRISE_OWNER() {
        return ENTERPRISE_OWNER;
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
}
