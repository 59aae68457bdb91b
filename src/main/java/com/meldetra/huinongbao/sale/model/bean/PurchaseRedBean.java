/*
 * Carries the counters behind a user's purchase-message badge: a red-dot flag, unread invitation
 * and recommendation counts, an invalid auto-quotation count, display text, a user id and a
 * general num. Accessors store and return values with no derivation.
 */
package com.meldetra.huinongbao.sale.model.bean;

/**
 * @ Comments: 我的求购消息
 */
public class PurchaseRedBean {

    /**
     * Set on its own and not computed from the unread counts, so it can be false while those
     * counts are positive.
     */
    private boolean redPoint;
    private int unReadInvitationNum;
    private int unReadRecommendNum;
    private int invalidAutoQuotationCount;
    private String showText;
    private int hnUserId;
    /**
     * Kept apart from the named counters, and nothing here makes it their sum. For example, unread
     * counts of 2 and 3 leave num at whatever was set, which is 0 by default.
     */
    private int num;

    public int getHnUserId() {
        return hnUserId;
    }

    public int getInvalidAutoQuotationCount() {
        return invalidAutoQuotationCount;
    }

    public int getNum() {
        return num;
    }

    public String getShowText() {
        return showText;
    }

    public int getUnReadInvitationNum() {
        return unReadInvitationNum;
    }

    public int getUnReadRecommendNum() {
        return unReadRecommendNum;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setInvalidAutoQuotationCount(int invalidAutoQuotationCount) {
        this.invalidAutoQuotationCount = invalidAutoQuotationCount;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setUnReadInvitationNum(int unReadInvitationNum) {
        this.unReadInvitationNum = unReadInvitationNum;
    }

    public void setUnReadRecommendNum(int unReadRecommendNum) {
        this.unReadRecommendNum = unReadRecommendNum;
    }
}
