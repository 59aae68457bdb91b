/*
 * Pairs a label string with a number string; both can be replaced through setters after
 * construction.
 */
package com.meldetra.huinongbao.event;

public class LabelPair {
    private String label;
    private String number;

    /**
     * Leaves number null until setNumber is called or the two-argument constructor is used.
     */
    public LabelPair(String label) {
        this.label = label;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public String getNumber() {
        return number;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public LabelPair(String label, String number) {

        this.label = label;
        this.number = number;
    }
}
