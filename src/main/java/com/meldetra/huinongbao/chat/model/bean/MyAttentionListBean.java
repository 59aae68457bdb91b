/*
 * Holds one page result: a list of AttentionUserBean entries plus totalPage. Both are set and read
 * directly, with no paging logic here.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.util.List;

public class MyAttentionListBean {

    private int totalPage;
    private List<AttentionUserBean> datas;

    public List<AttentionUserBean> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<AttentionUserBean> datas) {
        this.datas = datas;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
