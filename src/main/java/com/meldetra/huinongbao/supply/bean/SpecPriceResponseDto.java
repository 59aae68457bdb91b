/*
 * Holds one row of a wholesale specification price response and reports itself as a list item of
 * type 1.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 批发规格表_响应dto
 */
public class SpecPriceResponseDto implements MultiItemEntity, Serializable {
    /**
     * 描述单位   type=1有注解描述，2 为无注解描述
     */
    public Integer descType;

    /**
     * 新 问题id
     */
    public Long ans2Id;
    /**
     * 问题id
     * 描述单位   type=1为动态 注解描述
     */
    public String answer;

    /**
     * 描述单位   type=1为动态 注解描述
     */
    public String description;

    /**
     * 描述单位   type=2为动态 注解描述
     */
    public String unit;
    public long id;
    public long specId;
    public long supplyId;
    public Double price;
    public Long minimum;
    public Long maxmum;
    public String freightTitle;
    public Long freightId;
    public String enhanceUnit;

    public FreightTemplate freightTemplateInfo;

    public static final long serialVersionUID = 1L;

    /**
     * 问题
     * see {@link #answer}
     */
    public String question;

    /**
     * Turns a null ans2Id into 0, so callers get a primitive without a null check.
     */
    public long getAns2Id() {
        return ans2Id == null ? 0: ans2Id;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same type, so all rows fall into one item type.
        return 1;
    }
}
