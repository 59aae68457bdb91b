/*
 * Plain data holder relating a title text to category ids, names, a type and a bound value, with
 * no logic.
 */
package com.meldetra.huinongbao.supply.bean;

public class TitleRelateBean {

    public long cateId;
    public String cate1Name;
    public long cate1Id;
    public String cate3Name;
    public String text;
    public String type;
    public String bindName;
    public long value;
    public long level;
}
