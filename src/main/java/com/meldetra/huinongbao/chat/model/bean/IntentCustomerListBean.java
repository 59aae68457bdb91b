/*
 * One page of intended customers together with the total page count; datas is null until set.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class IntentCustomerListBean implements Serializable {

    private List<IntentCustomerBean> datas;

    /**
     * Reads 0 until set, which a pager would see as having no pages.
     */
    private int totalPage;

    public List<IntentCustomerBean> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<IntentCustomerBean> datas) {
        this.datas = datas;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
