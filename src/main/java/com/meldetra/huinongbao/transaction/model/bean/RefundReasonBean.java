/*
 * Describes one selectable refund or return reason: its id, main and extra text, refund type, and
 * whether goods must be sent back.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 描述：申请退款/退货原因
 * mainContent : 商品材质不符，
 * extraContent : 材料不符
 * backType : 2
 * id : 1
 * receiveGood : 1
 */
public class RefundReasonBean implements Serializable {

    /**
     * 退货类型
     */
    private int backType;
    /**
     * 附加内容
     */
    private String extraContent;
    /**
     * 退货原因id
     */
    private long id;
    /**
     * 主要内容，退款/退货原因
     */
    private String mainContent;
    /**
     * 是否需要退货，1是 2否
     */
    private int receiveGood;

    /**
     * The sample in the class comment has backType 2, the same value as RefundType.BACK_GOODS.
     */
    public int getBackType() {
        return backType;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public long getId() {
        return id;
    }

    public String getMainContent() {
        return mainContent;
    }

    /**
     * Holds 1 or 2 as the field comment states; an unset value reads 0 and matches neither.
     */
    public int getReceiveGood() {
        return receiveGood;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public void setReceiveGood(int receiveGood) {
        this.receiveGood = receiveGood;
    }
}
