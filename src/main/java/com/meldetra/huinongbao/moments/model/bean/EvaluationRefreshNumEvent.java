/*
 * Carries a single int, given at construction and replaceable through setNumber.
 */
package com.meldetra.huinongbao.moments.model.bean;

public class EvaluationRefreshNumEvent {

    private int mNumber;

    public EvaluationRefreshNumEvent(int number) {
        this.mNumber = number;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }
}
