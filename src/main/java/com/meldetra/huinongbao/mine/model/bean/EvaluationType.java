/*
 * Lists the evaluation sources, each with an int code from 1 to 5 and a label.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * 评论来源
 */
public enum EvaluationType {

    /**
     * 来源：1:订单评价,2:线下订单,3:通话评价,4:聊天评价,5:看货评价
     */
    ONLINE_ORDER(1, "订单评价"),
    OFFLINE_ORDER(2, "线下订单"),
    TEL(3, "通话评价"),
    CHAT(4, "聊天评价"),
    OFFLINE_GOODS(5, "看货评价");

    /**
     * Codes start at 1 while ordinals start at 0, so ONLINE_ORDER has ordinal 0 but type 1; use
     * getType, not ordinal, for the code.
     */
    private int type;
    private String typeStr;


    EvaluationType(int type, String typeStr) {
        this.type = type;
        this.typeStr = typeStr;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
