/*
 * Wraps a list of LogisticInfoBean entries; the setter stores the given list itself, and the
 * getter returns null until one is set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticDetailBean implements Serializable {

    private List<LogisticInfoBean> transports;

    public List<LogisticInfoBean> getTransports() {
        return transports;
    }

    public void setTransports(List<LogisticInfoBean> transports) {
        this.transports = transports;
    }
}
