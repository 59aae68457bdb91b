/*
 * Holds a response about a user's qualifications for a category: a description and an int state
 * for the business license, and a description, state and validity flag for another license. The
 * int fields read 0 until set, and the class does not implement Serializable, unlike its sibling
 * beans.
 */
package com.meldetra.huinongbao.supply.bean;

public class UserQualificationByCateIdResponseDto {
    private String businessLicenseDescription;
    private int businessLicenseState;
    private String otherLicenseDescription;
    private int otherLicenseState;
    /**
     * Has no business-license counterpart; its int codes are not interpreted anywhere in this
     * class.
     */
    private int otherLicenseValid;

    public String getBusinessLicenseDescription() {
        return businessLicenseDescription;
    }

    public int getBusinessLicenseState() {
        return businessLicenseState;
    }

    public String getOtherLicenseDescription() {
        return otherLicenseDescription;
    }

    public int getOtherLicenseState() {
        return otherLicenseState;
    }

    public int getOtherLicenseValid() {
        return otherLicenseValid;
    }

    public void setBusinessLicenseDescription(String businessLicenseDescription) {
        this.businessLicenseDescription = businessLicenseDescription;
    }

    public void setBusinessLicenseState(int businessLicenseState) {
        this.businessLicenseState = businessLicenseState;
    }

    public void setOtherLicenseDescription(String otherLicenseDescription) {
        this.otherLicenseDescription = otherLicenseDescription;
    }

    public void setOtherLicenseState(int otherLicenseState) {
        this.otherLicenseState = otherLicenseState;
    }

    public void setOtherLicenseValid(int otherLicenseValid) {
        this.otherLicenseValid = otherLicenseValid;
    }
}
