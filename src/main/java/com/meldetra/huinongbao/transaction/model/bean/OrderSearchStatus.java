/*
 * Maps the order-list filter tabs to integer codes 0 to 7 with Chinese labels, and gives a reverse
 * lookup from a code.
 */
package com.meldetra.huinongbao.transaction.model.bean;

public enum OrderSearchStatus {
    ALL(0, "全部"),
    UN_PAY(1, "待支付"),
    UN_SEND_GOODS(2, "待发货"),
    UN_RECEIVE_GOODS(3, "待收货"),
    REFUND(4, "退款售后"),
    UN_MODIFY(5, "待修改"),
    TRANSACTION_SUCCESS(6, "交易成功"),
    REFUND_ING(7, "退款中")
    ;
    private int status;
    private String statusValue;

    private OrderSearchStatus(int status, String statusValue) {
        this.status = status;
        this.statusValue = statusValue;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusValue() {
        return statusValue;
    }

    /**
     * Scans values() in declaration order and returns the first match. A code outside 0 to 7, such
     * as 8, yields null, so callers must check the result.
     */
    public static OrderSearchStatus getSearchStateByCode(int code) {
        for (OrderSearchStatus os : OrderSearchStatus.values()) {
            if (os.getStatus() == code) {
                return os;
            }
        }
        return null;
    }
}
