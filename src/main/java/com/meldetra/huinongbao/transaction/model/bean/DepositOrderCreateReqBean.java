/*
 * Adds deposit terms to the ImOrderCreateReqBean fields: a deposit amount, a rest amount and the
 * expected time of the rest payment.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 交定金创建订单请求参数时的Bean
 */
public class DepositOrderCreateReqBean extends ImOrderCreateReqBean {
    /**
     * Amounts are Strings stored verbatim; nothing checks that the deposit and the rest add up to
     * any total.
     */
    private String depositAmount;
    
    // 尾款金额
    private String restAmount;
    
    // 尾款应缴时间
    private long restExpectPayTime;

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getRestAmount() {
        return restAmount;
    }

    /**
     * The time is a long, returned exactly as it was set, with no conversion.
     */
    public long getRestExpectPayTime() {
        return restExpectPayTime;
    }
    
    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    public void setRestExpectPayTime(long restExpectPayTime) {
        this.restExpectPayTime = restExpectPayTime;
    }
}
