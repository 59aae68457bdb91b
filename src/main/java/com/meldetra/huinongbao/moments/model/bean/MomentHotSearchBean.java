/*
 * Two public String fields, createTime and hotKeyWord; it does not implement Serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class MomentHotSearchBean {

    public String createTime;
    public String hotKeyWord;

}
