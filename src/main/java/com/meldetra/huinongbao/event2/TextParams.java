/*
 * Carries one public, mutable text field that the constructor sets from its subject argument.
 */
package com.meldetra.huinongbao.event2;

public class TextParams {
    public String text;

    public TextParams(String subject) {
        this.text = subject;
    }
}
