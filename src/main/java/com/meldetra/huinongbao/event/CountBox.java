/*
 * Holds a public mutable count; the no-argument constructor leaves it 0.
 */
package com.meldetra.huinongbao.event;

public class CountBox {
    public int count;

    public CountBox() {
    }

    public CountBox(int count) {
        this.count = count;
    }
}
