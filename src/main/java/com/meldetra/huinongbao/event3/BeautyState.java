/*
 * Holds a single BeautyBean that callers set and read; it is null until setBeauty is called.
 */
package com.meldetra.huinongbao.event3;

import com.meldetra.huinongbao.livebroadcast.bean.BeautyBean;

public class BeautyState {
    private BeautyBean beauty;

    public BeautyBean getBeauty() {
        return beauty;
    }

    public void setBeauty(BeautyBean beauty) {
        this.beauty = beauty;
    }
}
