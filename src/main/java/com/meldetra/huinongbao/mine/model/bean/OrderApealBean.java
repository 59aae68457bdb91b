package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <b>概述:</b><br> 订单申诉信息实体
 */
public class OrderApealBean implements Serializable {
    //用户ID
    public long buyUserId;
    //订单详情
    public OrderSupplyDetailBean orderDetail;
    //订单ID
    public long orderId;
    //申诉列表信息
    public ArrayList<AppealDetailBean> orderAppealList;
    //卖家名称
    public String seller;
    // 实付金额
    public double totalAmount;
}
