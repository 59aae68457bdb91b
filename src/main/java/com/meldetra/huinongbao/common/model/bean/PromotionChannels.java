package com.meldetra.huinongbao.common.model.bean;

/**
 * Interface fields are implicitly public static final. Values do not follow declaration order, 12
 * is unused, and SUPPLY_LIST_KEY_WORDS is 0; pick an unused number for a new channel.
 */
public interface PromotionChannels {
    //定义普遍的Channel值
    final int HOME = 1;//主页 1
    final int MARKET = 2;//市场（供应大厅）2
    final int SUPPLY_LIST = 3;//供应列表 3
    final int MOMENTS = 4;//朋友圈 4
    final int LEVEL_ONE_CHANNEL = 5;//一级链接 5
    //我的
    final int MINE = 6;//我的 6
    //购物车
    final int SHOPPING_CART = 7;//购物车 7
    //我的收藏
    final int MY_FAVORITE = 8;// 8
    //最近浏览
    final int BROWSING_HISTORY = 9;//最近浏览 9
    //历史订单
    final int MY_ORDER_LIST = 10;// 10
    //采购列表
    final int MY_PURCHASE_LIST = 11;//我的采购列表 11
    //供应列表关键词
    final int SUPPLY_LIST_KEY_WORDS = 0;
    //支付成功页
    final int PAY_SUCCESS = 14;
    //搜索为空（推广页）
    final int SEARCH_EMPTY = 15;
    // 我的订单评价成功
    final int EVALUATE_SUCCESS = 13;
    // My Sight List
    final int MY_SIGHT_LIST = 16;
    // 我的关注
    final int MY_ATTENTION = 17;
    // 供应详情
    final int SUPPLY_DETAIL = 18;
    // IM
    final int IM = 19;
}
