/*
 * Generic page result with three alternative list fields and their page counts; the two checks use
 * only pageNum, pages, pageSize and total.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class BasePageBean<T> {

    //有些接口需要用这个接收
    public Integer pageKey;

    public int pageNum;      //页码
    public int pageSize;    //一页的数据条数
    public int size;        //当前页的数量
    public int total;       //按现有的查询条件，查询出来的数据量
    public List<T> list;    //最后展示的列表
    public int pages;       //总共页数


    //有些接口返回的不是list字段，也不是datas字段
    public List<T> lists;
    public int totalPages;  //总共页数

    public List<T> datas;   //数据列表
    public int totalPage;   //总共页数

    /**
     * True only when pageNum equals pages: page 3 of 3 is last, page 3 of 4 is not.
     */
    public boolean isLastPageByPages() {
        return pageNum == pages;
    }

    /**
     * Last once the pages so far cover total: pageNum 2 and pageSize 10 against total 15 gives 20
     * >= 15, so true.
     */
    public boolean isLastPageBySize() {
        return pageNum * pageSize >= total;
    }
}
