/*
 * Holds a public mutable content string; the no-argument constructor leaves it null.
 */
package com.meldetra.huinongbao.event;

public class TextBox {
    public String content;

    public TextBox() {
    }

    public TextBox(String content) {
        this.content = content;
    }
}
