/*
 * Serializable list of name/value items plus a message, with no logic of its own.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 供货最小起订量的bean
 */
public class SupplyLimitNumberBean implements Serializable {
    public List<ItemBean> items;
    public String message;

    public static class ItemBean implements Serializable{
        public String name;
        public String value;
    }
}
