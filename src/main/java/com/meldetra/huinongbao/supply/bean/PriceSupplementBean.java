/*
 * Entity for one price supplement entry with key, value, caption, type and unit; the two-argument
 * constructor sets only key and caption.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

/** 类描述   价格补充
 */
public class PriceSupplementBean extends Entity {
    public String key;//键
    public String value;//值
    public String caption;//描述
    public String type;//类型
    public String unit;

    public PriceSupplementBean(String key, String caption) {
        this.key = key;
        this.caption = caption;
    }

    public PriceSupplementBean() {
    }
}
