/*
 * Serializable pair of int appeal flags, existAppeal and isAppeal, each 0 until set and stored
 * with no range check.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderAppealInfoBean implements Serializable {

    private int existAppeal;
    private int isAppeal;

    public int getExistAppeal() {
        return existAppeal;
    }

    public int getIsAppeal() {
        return isAppeal;
    }

    public void setExistAppeal(int existAppeal) {
        this.existAppeal = existAppeal;
    }

    public void setIsAppeal(int isAppeal) {
        this.isAppeal = isAppeal;
    }
}
