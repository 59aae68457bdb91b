/*
 * Wraps a single int quantity, fixed at construction and read through getQuantity.
 */
package com.meldetra.huinongbao.event;

public class QuantityHolder {
    private int quantity;

    public QuantityHolder(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }
}
