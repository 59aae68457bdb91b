/*
 * Carries no data; its explicit constructor takes no arguments and does nothing.
 */
package com.meldetra.huinongbao.shortvideo.event;

public class EmptyPlaceholder {

    public EmptyPlaceholder() {
    }

}
