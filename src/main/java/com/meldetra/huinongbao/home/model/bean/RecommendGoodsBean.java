/*
 * Public fields with no defaults, so each tab list is null and selectType is 0 until they are
 * assigned.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

/**
 * 首页推荐商品区（旧版买家首页头部）：默认选中的 tab 类型和三个 tab 的数据。
 */
public class RecommendGoodsBean {

    public int selectType;
    public List<RecommendTabBean> firstTab;
    public List<RecommendTabBean> secondTab;
    public List<RecommendTabBean> thirdTab;
}
