/*
 * Serializable picture entry of a supply: ids, a type code, the uri and a checked flag.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

public class GenerationDeliveryPicBean implements Serializable{
    public long   supplyId;
    public long pieceId;
    /** 1:商品图,2：质检报告 */
    public int type;
    public String uri;
    public boolean isChecked;
}
