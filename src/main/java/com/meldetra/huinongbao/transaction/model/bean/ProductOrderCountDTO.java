package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 描述：各个订单状态的数量
 */

public class ProductOrderCountDTO extends Entity {

    /**
     * 所有订单
     */
    private int allCount;
    /**
     * 待付款
     */
    private int payingCount;

    /**
     * 已取消
     */
    private int cancelCount;
    /**
     * 待买发货
     */
    private int sendingCount;
    /**
     * 待收货
     */
    private int receiveingCount;
    /**
     * 待评价
     */
    private int evaluateingCount;
    /**
     * 已完成
     */
    private int successCount;
    /**
     * 退款/退货
     */
    private int backCount;

    /**
     * @return the allCount
     */
    public int getAllCount() {
        // Stored as given, not computed from the per-state counts, so it need not equal their sum.
        return allCount;
    }

    /**
     * @return the backCount
     */
    public int getBackCount() {
        // Refunds and returns share this one count; no separate figure is kept for each.
        return backCount;
    }

    /**
     * @return the cancelCount
     */
    public int getCancelCount() {
        return cancelCount;
    }

    /**
     * @return the evaluateingCount
     */
    public int getEvaluateingCount() {
        return evaluateingCount;
    }

    /**
     * @return the payingCount
     */
    public int getPayingCount() {
        return payingCount;
    }

    /**
     * @return the receiveingCount
     */
    public int getReceiveingCount() {
        // The field and accessor keep the spelling receiveing; renaming either changes the
        // property name that reflection-based mapping sees.
        return receiveingCount;
    }

    /**
     * @return the sendingCount
     */
    public int getSendingCount() {
        return sendingCount;
    }

    /**
     * @return the successCount
     */
    public int getSuccessCount() {
        return successCount;
    }

    /**
     * @param allCount the allCount to set
     */
    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    /**
     * @param backCount the backCount to set
     */
    public void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    /**
     * @param cancelCount the cancelCount to set
     */
    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    /**
     * @param evaluateingCount the evaluateingCount to set
     */
    public void setEvaluateingCount(int evaluateingCount) {
        this.evaluateingCount = evaluateingCount;
    }

    /**
     * @param payingCount the payingCount to set
     */
    public void setPayingCount(int payingCount) {
        this.payingCount = payingCount;
    }

    /**
     * @param receiveingCount the receiveingCount to set
     */
    public void setReceiveingCount(int receiveingCount) {
        this.receiveingCount = receiveingCount;
    }

    /**
     * @param sendingCount the sendingCount to set
     */
    public void setSendingCount(int sendingCount) {
        this.sendingCount = sendingCount;
    }

    /**
     * @param successCount the successCount to set
     */
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    /**
     * Pins the serialization version; changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2145149770606708858L;

}
