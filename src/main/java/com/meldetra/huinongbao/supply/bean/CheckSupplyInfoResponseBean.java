/*
 * Serializable result of a completeness check on supply info: a position code for where the gap is
 * and a tip message to show.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

/** 类描述  检测发布信息完整性
 */
public class CheckSupplyInfoResponseBean implements Serializable{

    /**
     * Defaults to 0 when the response omits it.
     */
    private int position;// 1:主页 2： 规格+商圈 3：属性
    private String tipMsg;


    public int getPosition() {
        return position;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }


}
