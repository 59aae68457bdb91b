/*
 * Enumerates order states, each with an integer code and a Chinese label, and finds a state from
 * its code.
 */
package com.meldetra.huinongbao.transaction.model.bean;

public enum OrderStatus {
    /**
     * Declaration order differs from code order because UN_MODIFY comes first with 10. So
     * ordinal() and getStatus() disagree: UN_PAY has ordinal 1 but status 0.
     */
    UN_MODIFY(10, "待卖家修改运杂费"),
    UN_PAY(0, "待支付"),
    UN_SEND_GOODS(1, "待发货"),
    UN_RECEIVE_GOODS(2, "待收货"),
    TRADING_SUCCESS(3, "交易成功"),
    TRADING_CLOSE(4,"交易关闭"),
    LOCK(5,"锁"),
    PAYING(6,"付款中")
    ;

    private int status;
    private String statusValue;

    private OrderStatus(int status, String statusValue) {
        this.status = status;
        this.statusValue = statusValue;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusValue(){
        return statusValue;
    }

    /**
     * Returns null for any code that is not listed, such as 7 or 9.
     */
    public static OrderStatus getStateByCode(int code) {
        for (OrderStatus os : OrderStatus.values()) {
            if (os.getStatus() == code) {
                return os;
            }
        }
        return null;
    }
}
