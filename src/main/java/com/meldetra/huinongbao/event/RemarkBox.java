/*
 * Holds a public mutable content string that starts null; the class declares no constructor.
 */
package com.meldetra.huinongbao.event;

public class RemarkBox {
    public String content;
}
