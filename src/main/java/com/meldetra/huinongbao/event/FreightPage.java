/*
 * Bundles a page index, page size and freight bean into public mutable fields, storing each
 * constructor argument unchanged.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.logistics.model.bean.FreightBean;

public class FreightPage {
    public int pageIndex;
    public   int pageSize;
    public FreightBean freightBean;

    public FreightPage(int pageIndex, int pageSize, FreightBean freightBean) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.freightBean = freightBean;
    }
}
