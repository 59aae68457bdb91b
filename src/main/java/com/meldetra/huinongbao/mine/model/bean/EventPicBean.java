/*
 * Carries a single public systemTime long, which reads 0 until assigned.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class EventPicBean {

    public long systemTime;
}
