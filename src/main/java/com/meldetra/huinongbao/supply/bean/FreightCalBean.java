/*
 * Serializable result of a freight calculation for one specification: the amount, spec name and
 * id, a message, a detail id, an optional template detail and a status code.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.transaction.model.bean.FreightTemplateDetail;

import java.io.Serializable;

/**
 * 物流模板及运费计算
 */
public class FreightCalBean implements Serializable {
    public double freight;//运费 -1表示运费未知,可能无法自提,或者信息不完整
    public String specificationName;
    public long specificationId;
    public String msg;//待用,与上面对应
    public int detailId;//这里为了对应上这个运费信息

    public FreightTemplateDetail templateDetail;//可以有模板,也可以没模板
    public int code;//状态码

}
