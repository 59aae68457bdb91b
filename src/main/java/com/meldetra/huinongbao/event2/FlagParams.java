/*
 * Carries a public, mutable boolean flag and text; the constructor stores its subject argument as
 * text.
 */
package com.meldetra.huinongbao.event2;

public class FlagParams {
    public boolean flag;
    public String text;

    public FlagParams(String subject, boolean flag) {
        this.text = subject;
        this.flag = flag;
    }
}
