/*
 * Serializable holder for a single double amount named sxfeeAmt, with one getter and setter.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class PayFeeResponseBean implements Serializable{
    private double sxfeeAmt;

    public double getSxfeeAmt() {
        return sxfeeAmt;
    }

    public void setSxfeeAmt(double sxfeeAmt) {
        this.sxfeeAmt = sxfeeAmt;
    }
}
