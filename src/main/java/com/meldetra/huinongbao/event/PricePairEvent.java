/*
 * Pairs an immutable name with an immutable long price.
 */
package com.meldetra.huinongbao.event;

public class PricePairEvent {

    public final String name;
    public final long price;

    public PricePairEvent(String name, long price) {
        this.name = name;
        this.price = price;
    }
}
