/*
 * Holds a name and two text strings in public mutable fields, each stored from the matching
 * constructor argument.
 */
package com.meldetra.huinongbao.event;

public class TripleText {
    public String name;
    public String firstText;
    public String secondText;

    public TripleText(String name, String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.name = name;
    }
}
