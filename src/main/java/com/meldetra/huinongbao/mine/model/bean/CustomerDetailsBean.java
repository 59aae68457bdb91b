/*
 * Holds one customer's detail record as a mutable data object with no logic of its own. Each field
 * is read and written only through its getter and setter, which store and return the given value
 * or reference unchanged. The outer object carries region names, counts, flags and string lists,
 * plus a list of nested VisitorBehaviorListBean rows, each with a behavior code, its text and a
 * count. Nothing is validated or defaulted, so before a setter runs the references are null, the
 * ints 0 and safeguard false.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

public class CustomerDetailsBean {

    private String manageProvinceName;
    private String manageCityName;
    private int attentionVisitor;
    private int payNumber;
    /**
     * regDays is kept as text rather than a number, so a caller that needs arithmetic on it must
     * parse it first and be ready for null or non-numeric content; UserInfoBean.registerDays in
     * CustomerNewDetailsBean is a long by contrast.
     */
    private String regDays;
    private int visitorAccountType;
    private String jumpLink;
    private boolean safeguard;
    private String remarkText;
    private String visitorHeadPic;
    private String visitorLinkMan;
    /**
     * certList holds boxed Integer codes, so an element may be null, and auto-unboxing such an
     * element into an int throws NullPointerException.
     */
    private List<Integer> certList;
    private List<VisitorBehaviorListBean> visitorBehaviorList;
    private List<String> cateName;

    public String getManageProvinceName() {
        return manageProvinceName;
    }

    public void setManageProvinceName(String manageProvinceName) {
        this.manageProvinceName = manageProvinceName;
    }

    public String getManageCityName() {
        return manageCityName;
    }

    public void setManageCityName(String manageCityName) {
        this.manageCityName = manageCityName;
    }

    public int getAttentionVisitor() {
        return attentionVisitor;
    }

    public void setAttentionVisitor(int attentionVisitor) {
        this.attentionVisitor = attentionVisitor;
    }

    public int getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(int payNumber) {
        this.payNumber = payNumber;
    }

    public String getRegDays() {
        return regDays;
    }

    public void setRegDays(String regDays) {
        this.regDays = regDays;
    }

    public int getVisitorAccountType() {
        return visitorAccountType;
    }

    public void setVisitorAccountType(int visitorAccountType) {
        this.visitorAccountType = visitorAccountType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public String getVisitorHeadPic() {
        return visitorHeadPic;
    }

    public void setVisitorHeadPic(String visitorHeadPic) {
        this.visitorHeadPic = visitorHeadPic;
    }

    public String getVisitorLinkMan() {
        return visitorLinkMan;
    }

    public void setVisitorLinkMan(String visitorLinkMan) {
        this.visitorLinkMan = visitorLinkMan;
    }

    /**
     * Returns the very list passed to setCertList, not a copy, so adding to or clearing the
     * returned list changes this bean too; the other list getters behave the same way.
     */
    public List<Integer> getCertList() {
        return certList;
    }

    public void setCertList(List<Integer> certList) {
        this.certList = certList;
    }

    public List<VisitorBehaviorListBean> getVisitorBehaviorList() {
        return visitorBehaviorList;
    }

    public void setVisitorBehaviorList(List<VisitorBehaviorListBean> visitorBehaviorList) {
        this.visitorBehaviorList = visitorBehaviorList;
    }

    public List<String> getCateName() {
        return cateName;
    }

    public void setCateName(List<String> cateName) {
        this.cateName = cateName;
    }

    /**
     * One behavior row: behaviorType and behaviorTypeText are set independently and nothing keeps
     * them consistent, and an unset count reads 0, the same as a real count of zero.
     */
    public static class VisitorBehaviorListBean {

        private String behaviorTypeText;
        private int behaviorType;
        private int count;

        public String getBehaviorTypeText() {
            return behaviorTypeText;
        }

        public void setBehaviorTypeText(String behaviorTypeText) {
            this.behaviorTypeText = behaviorTypeText;
        }

        public int getBehaviorType() {
            return behaviorType;
        }

        public void setBehaviorType(int behaviorType) {
            this.behaviorType = behaviorType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
