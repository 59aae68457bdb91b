/*
 * Carries a receive address in a public field that receivers may read or replace.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

/**
 * Description :地址事件
 */
public class AddressEvent {

    public ReceiveAddressBean address;

    public AddressEvent(ReceiveAddressBean address) {
        this.address = address;
    }
}
