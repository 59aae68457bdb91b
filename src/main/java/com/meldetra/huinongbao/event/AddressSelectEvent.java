/*
 * Carries a chosen receive address, set once by the constructor and exposed only through a getter.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

/**
 * Description : 选中的地址事件
 */
public class AddressSelectEvent {

    private ReceiveAddressBean address;

    public AddressSelectEvent(ReceiveAddressBean address) {
        this.address = address;
    }

    public ReceiveAddressBean getAddress() {
        return address;
    }
}
