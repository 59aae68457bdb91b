/*
 * Carries an order filter bean that the setter can replace after construction, so the receiver
 * reads whatever was set last.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.transaction.model.bean.OrderFilterBean;

/**
 * Description : 订单的过滤事件
 */
public class OrderFilterEvent {

    private OrderFilterBean filter;

    public OrderFilterEvent(OrderFilterBean filter) {
        this.filter = filter;
    }

    public OrderFilterBean getFilter() {
        return filter;
    }

    public void setFilter(OrderFilterBean filter) {
        this.filter = filter;
    }
}
