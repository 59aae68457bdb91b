package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

/**
 * Header data for one question, copied field by field from NetPriceTypeBean without its answers.
 */
public class PriceTypeHeaderBean implements Serializable {
    public int queId;//问题ID
    public String pageKey;//页面的key
    public String supplyType;//问题分类
    public String question;//问题

    /**
     * 问题的回复类型
     * type=1 多选
     * type=2 单选
     * type=3 单选
     * type=4 单选
     */
    public int answerType;
    public int enabled;//0：不显示 1：显示
    public String descButton;//右侧按钮的描述

    public int descType;// 0: 没点击事件 1: dialog 显示文案
    public String description;// descType 为1使用的文案

    public PriceTypeHeaderBean() {
    }

    /**
     * Parameters are positional and several share a type, so reordering them still compiles but
     * swaps values; keep in step with NetPriceTypeBean.getPriceHeaderBean.
     */
    public PriceTypeHeaderBean(int queId, String pageKey, String supplyType, String question, int answerType, int enabled, String descButton, int descType, String description) {
        this.queId = queId;
        this.pageKey = pageKey;
        this.supplyType = supplyType;
        this.question = question;
        this.answerType = answerType;
        this.enabled = enabled;
        this.descButton = descButton;
        this.descType = descType;
        this.description = description;
    }
}
