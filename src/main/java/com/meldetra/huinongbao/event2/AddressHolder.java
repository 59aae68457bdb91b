/*
 * Wraps one mutable ReceiveAddressBean reference, set at construction and replaceable through
 * setAddress; neither the constructor nor the setter rejects null.
 */
package com.meldetra.huinongbao.event2;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

// 地址持有者
public class AddressHolder {
    private ReceiveAddressBean address;

    public AddressHolder(ReceiveAddressBean address) {
        this.address = address;
    }

    public ReceiveAddressBean getAddress() {
        return address;
    }

    public void setAddress(ReceiveAddressBean address) {
        this.address = address;
    }
}
