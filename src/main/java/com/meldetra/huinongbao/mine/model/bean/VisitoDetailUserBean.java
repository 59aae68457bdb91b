/*
 * Serializable holder for one visitor's detail record: follow state, account type, head picture,
 * contact name, remark text and a jump link behind getters and setters, plus a list of
 * per-behavior counts. Five further fields (certificate list, category names, safeguard flag,
 * registration days and a shared-visitor list) are public and read or written directly, with no
 * accessors. Object fields stay null and ints stay 0 until something sets them.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class VisitoDetailUserBean implements Serializable {

    private int attentionVisitor;
    private String jumpLink;
    private String remarkText;
    private int visitorAccountType;
    /**
     * Holds the nested behavior rows below; the setter stores the caller's list reference as
     * given.
     */
    private List<VisitorBehaviorListBean> visitorBehaviorList;
    private String visitorHeadPic;
    private String visitorLinkMan;
    public List<Integer> certList;
    public List<String> cateName;
    public boolean safeguard;
    /**
     * Registration days are kept as text, not a number.
     */
    public String regDays;
    /**
     * Entries use the separate VisitorContributionVisitorsListBean type from this package.
     */
    public List<VisitorContributionVisitorsListBean> shareVisitorList;


    public int getAttentionVisitor() {
        return attentionVisitor;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public int getVisitorAccountType() {
        return visitorAccountType;
    }

    public List<VisitorBehaviorListBean> getVisitorBehaviorList() {
        return visitorBehaviorList;
    }

    public String getVisitorHeadPic() {
        return visitorHeadPic;
    }

    public String getVisitorLinkMan() {
        return visitorLinkMan;
    }

    public void setAttentionVisitor(int attentionVisitor) {
        this.attentionVisitor = attentionVisitor;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public void setVisitorAccountType(int visitorAccountType) {
        this.visitorAccountType = visitorAccountType;
    }

    public void setVisitorBehaviorList(List<VisitorBehaviorListBean> visitorBehaviorList) {
        this.visitorBehaviorList = visitorBehaviorList;
    }

    public void setVisitorHeadPic(String visitorHeadPic) {
        this.visitorHeadPic = visitorHeadPic;
    }

    public void setVisitorLinkMan(String visitorLinkMan) {
        this.visitorLinkMan = visitorLinkMan;
    }

    /**
     * One behavior row: a numeric type, the label text shown for it and a count. Static, so it can
     * be created without an outer VisitoDetailUserBean.
     */
    public static class VisitorBehaviorListBean {

        private int behaviorType;
        private String behaviorTypeText;
        private int count;

        public int getBehaviorType() {
            return behaviorType;
        }

        public String getBehaviorTypeText() {
            return behaviorTypeText;
        }

        public int getCount() {
            return count;
        }

        public void setBehaviorType(int behaviorType) {
            this.behaviorType = behaviorType;
        }

        public void setBehaviorTypeText(String behaviorTypeText) {
            this.behaviorTypeText = behaviorTypeText;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
