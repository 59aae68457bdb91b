package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an IM list answer: the page number, the page count and the page's items.
 */
public class IMPagingBaseBean<T> implements Serializable {

    private int pageNo;
    private int totalPage;
    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
