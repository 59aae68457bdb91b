/*
 * Holds four display strings; the four-argument constructor sets text, hint, leftText and
 * rightText in that order, and the no-arg one leaves them all null.
 */
package com.meldetra.huinongbao.supply.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SupplyPriceIntroduceItemLayouteBean extends Entity {
    public String text;
    public String hint;
    public String leftText;
    public String rightText;

    public SupplyPriceIntroduceItemLayouteBean() {
    }

    public SupplyPriceIntroduceItemLayouteBean(String text, String hint, String leftText, String rightText) {

        this.text = text;
        this.hint = hint;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
