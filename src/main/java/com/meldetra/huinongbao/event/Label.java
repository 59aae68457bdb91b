/*
 * Wraps one label string, fixed at construction and read through getLabel.
 */
package com.meldetra.huinongbao.event;

public class Label {
    private String label;

    public Label(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
