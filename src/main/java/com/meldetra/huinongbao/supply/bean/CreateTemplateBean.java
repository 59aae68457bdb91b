/*
 * Mutable holder for max, step, fee and feeStep plus a type code.
 */
package com.meldetra.huinongbao.supply.bean;

public class CreateTemplateBean {
    public double max;
    public double step;
    public double fee;
    public double feeStep;
    /** 1:已有模板2：没有 3:临时*/
    public int type;

}
