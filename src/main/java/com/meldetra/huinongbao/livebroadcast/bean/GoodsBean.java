/*
 * One page of SelectGoodsBean results with page-number, page-size and total-page counters.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.util.List;

public class GoodsBean {
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public List<SelectGoodsBean> datas;


}
