/*
 * Public-field holder of two strings and a boolean isSupply that defaults to false.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvancedInfoBean {

    public String pic;
    public String tip;
    public boolean isSupply;
}
