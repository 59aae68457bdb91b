package com.meldetra.huinongbao.order.util;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the "order_create" statistics event for an order just created, with its first product and
 * source; extra entries, if any, are added to the event.
 */
public class OrderTrackHelper {

    public static void track(OrderDetailBean order, Map<String, String> extra) {
        if (order == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (order.getOrderDetails() != null && order.getOrderDetails().size() > 0) {
            map.put("supply_id", "" + order.getOrderDetails().get(0).getProductId());
        }
        map.put("from_type", "" + order.getFromType());
        if (extra != null) {
            map.putAll(extra);
        }
        StatisticsHelper.sendEventWithMap("order_create", map);
    }
}
