/*
 * Pairs a String text with a boolean flag behind getters and setters. Both start from the
 * constructor arguments and can be replaced later, with no null check on text.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class TextFlag {

    private String text;
    private boolean enabled;


    public TextFlag(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }



    public String getText() {
        return text;
    }

    public boolean getEnabled() {
        return enabled;
    }


    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
