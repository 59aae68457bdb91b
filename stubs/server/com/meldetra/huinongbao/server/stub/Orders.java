/*
 * Keeps orders, refunds, shipments and chat payment orders in memory and answers the app's order
 * requests, once register has attached each handler to its path on the StubServer. An order is
 * built by create from a supply's chosen specs and stored in byCode under a code drawn from the
 * same nextId counter that also numbers shipments. Most handlers find the order through mine,
 * which admits only its buyer or seller, or through sold, which admits only its seller, and then
 * change its state or its saleback refund. A refund moves from 0 to 1 (refused), 4 (paid, which
 * closes the order) or 5 (cancelled); a return (backType 3) passes through 20 and 30 first. Each
 * answer goes through view, which copies the order and adds the state title and buttons for the
 * asking side.
 */
package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): orders ("order-create/...",
 * "order-query/..."). An order is made from a released supply (Supplies) and kept in memory; it
 * stays unpaid (state 0) until a payment sets it, and no payment service here does. An order sent
 * without freight (运费待协商: the expense answered freightType 2) waits in state 10 until the
 * seller's 改价 sets its freight, which makes it unpaid.
 */
public class Orders {
    /** OrderStatus: 0 unpaid, 1 to send (paid), 2 to receive, 3 done, 4 closed, 6 paying (transfer proof awaits checking), 10 the seller sets the freight. */
    public static final int UNPAID = 0, PAID = 1, CLOSED = 4, PAYING = 6, UN_MODIFY = 10;
    private final AtomicLong nextId = new AtomicLong(1);
    /** Orders by orderCode (OrderDetailBean fields). */
    public final Map<String, JSONObject> byCode = new ConcurrentHashMap<>();
    /** Payment orders a seller sent in the chat (PaymentOrderAttachment fields), by outMsgCode. */
    public final Map<String, JSONObject> paymentOrders = new ConcurrentHashMap<>();
    /** The operator's reasons to cancel an order (OrderDictionaryBean fields, operator.json), by type: "wait_pament" unpaid, "wait_confirm" waiting for the seller's change. */
    public final Map<String, List<JSONObject>> cancelReasons = new ConcurrentHashMap<>();

    void register(StubServer s) {
        registerRefunds(s);
        registerLogistics(s);
        registerCounts(s);
        s.on("order-create/api/auth/order/v502/create", this::create);
        s.on("order-query/api/auth/v502/page/order/list", this::page);
        s.on("order-query/api/auth/v502/order/queryImOrderHistoryPage", this::imHistory);
        s.on("order-query/api/auth/v502/order/supply/detail", c -> {
            c.requireUser();
            JSONObject supply = c.server.supplies.byId.get(c.params.getLongValue("supplyId"));
            if (supply == null || supply.getIntValue("state") != 1) {
                throw Fail.business("商品已下架");
            }
            JSONObject answer = new JSONObject(new java.util.LinkedHashMap<>(supply)); // OrderSupplyBean: with the price range of its tiers
            java.util.DoubleSummaryStatistics prices = supply.getJSONArray("specs").stream()
                    .map(spec -> ((JSONObject) spec).getJSONArray("prices")).filter(java.util.Objects::nonNull)
                    .flatMap(List::stream).mapToDouble(p -> ((JSONObject) p).getDoubleValue("price")).summaryStatistics();
            if (prices.getCount() > 0) {
                answer.put("minPrice", prices.getMin());
                answer.put("maxPrice", prices.getMax());
            }
            return answer;
        });
        s.on("order-create/api/auth/order/v513/saveOrderImInfo", this::savePaymentOrder);
        // PaymentOrderDetailBean: a payment order its seller or buyer opens from the chat's card (no order is made from one here).
        s.on("order-query/api/auth/v513/order/getOrderImInfo", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject order = paymentOrders.get(String.valueOf(c.param("outMsgCode")));
            if (order == null || order.getLongValue("saleUserId") != me && order.getLongValue("buyUserId") != me) {
                throw Fail.business("付款单不存在");
            }
            JSONObject bean = new JSONObject(new java.util.LinkedHashMap<>(order));
            String[] names = {"supplyTitle", "productName", "supplyPic", "productImg", "specificationId", "specId", "linkMan", "receiver",
                    "addressStreet", "addressDetail", "buyUserId", "buyerId", "saleUserId", "sellerId", "orderAmount", "totalAmount"};
            for (int i = 0; i < names.length; i += 2) {
                bean.put(names[i + 1], bean.remove(names[i]));
            }
            return bean;
        });
        s.on("imcore-poly/api/auth/message/queryLast30DaysOrderPayMsgs", this::recentPaymentOrders);
        s.on("order-query/api/auth/v502/order/detail", c -> {
            JSONObject order = view(mine(c), c.requireUser().hnUserId);
            order.put("systemTime", System.currentTimeMillis());
            order.put("appealInfo", c.server.appeals.info(mine(c), c.requireUser().hnUserId));
            return order;
        });
        s.on("order-create/api/auth/order/v514/updateOrderSellerRemark", c -> {
            JSONObject order = sold(c);
            order.getJSONObject("orderExpand").put("sellerRemark", c.required("remark"));
            return null;
        });
        s.on("order-create/api/auth/order/v502/changeOrderPrice", c -> {
            JSONObject order = sold(c);
            if (order.getIntValue("state") != UNPAID && order.getIntValue("state") != UN_MODIFY) {
                throw Fail.business("订单状态已变更，不能改价");
            }
            double total = c.params.getDoubleValue("totalAmount");
            if (total <= 0) {
                throw Fail.business("订单总金额必须大于0");
            }
            order.put("state", UNPAID); // the freight is set: the buyer may pay
            order.put("totalAmount", total);
            order.put("freightRemark", c.param("freightRemark"));
            order.put("expectSendGoodsTime", c.params.getIntValue("expectSendGoodsTime"));
            order.getJSONObject("orderExpand").put("changePriceType", c.params.getIntValue("type"));
            JSONObject diff = new JSONObject(); // OrderAmountDiffDetailBean, as OrderAmounts reads it
            diff.put("freightAmount", c.params.getDoubleValue("totalFreightAmount"));
            diff.put("sundryFees", c.params.getDoubleValue("additionAmount"));
            diff.put("merchantAmount", c.params.getDoubleValue("changeAmount"));
            diff.put("merchantAmountOperator", c.params.getIntValue("operaor")); // 1 less, 0 more
            order.put("orderAmtDiffDetail", diff);
            return view(order, order.getLongValue("saleUserId"));
        });
        s.on("order-query/api/auth/getOrderDictionaryList", c -> {
            c.requireUser();
            return cancelReasons.getOrDefault(String.valueOf(c.param("type")), new ArrayList<>());
        });
        s.on("order-create/api/auth/order/v502/cancelOrder", c -> {
            JSONObject order = mine(c);
            if (order.getIntValue("state") != UNPAID && order.getIntValue("state") != UN_MODIFY) {
                throw Fail.business("订单状态已变更");
            }
            order.put("state", CLOSED);
            order.put("cancelReason", c.param("cancelReason"));
            return null;
        });
        // 删除订单: a finished or closed order leaves the lists of the user who deletes it.
        s.on("order-create/api/auth/order/v502/deleteOrder", c -> {
            JSONObject order = mine(c);
            if (order.getIntValue("state") != 3 && order.getIntValue("state") != CLOSED) {
                throw Fail.business("订单未完成，不能删除");
            }
            if (order.getJSONArray("deletedBy") == null) {
                order.put("deletedBy", new JSONArray());
            }
            order.getJSONArray("deletedBy").add(c.requireUser().hnUserId);
            return null;
        });
        // 修改收货地址: the seller changes the receive address (ReceiveAddressBean fields) of an order not yet sent.
        s.on("order-create/api/auth/order/v514/updateOrderAddress", c -> {
            JSONObject order = sold(c);
            JSONObject address = c.params.getJSONObject("deliveryAddress");
            if (!canChangeAddress(order) || address == null) {
                throw Fail.business("订单已发货，不能修改收货地址");
            }
            JSONObject delivery = order.getJSONObject("orderDelivery");
            receiver(delivery, address);
            return null;
        });
        // 延长收货, from the order or from its 售后's detail.
        s.on("order-create/api/auth/order/v512/delayReceiveGoods", this::delayReceipt);
        s.on("order-poly/api/auth/saleback/delayReceiveGoods", this::delayReceipt);
    }

    private void registerCounts(StubServer s) {
        // OrderStatusNumberBean: the user's orders as buyer (userType 1) or seller (2), counted by state.
        s.on("order-query/api/auth/v502/order/statistics", c -> counts(c.requireUser().hnUserId, c.params.getIntValue("userType") == 2 ? "saleUserId" : "buyUserId"));
        // MineRedInfoBean: the buyer's order counts; no menu red point is kept, so none is shown.
        s.on("operation-support/api/transform/operation-support/v507/owner/redpoint/query", c -> {
            JSONObject red = new JSONObject();
            red.put("orderRedPoint", counts(c.requireUser().hnUserId, "buyUserId"));
            red.put("menuRedPoint", new JSONObject());
            red.put("topMenuRedPoint", new JSONArray());
            return red;
        });
        s.on("order-query/api/auth/v502/order/unpay/count", c -> {
            long me = c.requireUser().hnUserId;
            return byCode.values().stream().filter(o -> o.getLongValue("buyUserId") == me && o.getIntValue("state") == UNPAID).count();
        });
        // OrderInfoBean: up to num orders between buyUserId and saleUserId in the states of stateList, newest first.
        s.on("order-query/api/auth/v512/order/getUserOrderInfo", c -> {
            long me = c.requireUser().hnUserId;
            long buyer = c.params.getLongValue("buyUserId"), seller = c.params.getLongValue("saleUserId");
            if (buyer != me && seller != me) {
                throw Fail.business("无权查看");
            }
            JSONArray states = c.params.getJSONArray("stateList");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : byCode.values()) {
                if (o.getLongValue("buyUserId") == buyer && o.getLongValue("saleUserId") == seller
                        && (states == null || states.contains(o.getIntValue("state")))) {
                    list.add(view(o, me));
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            List<JSONObject> shown = list.subList(0, Math.min(list.size(), Math.max(1, c.params.getIntValue("num"))));
            JSONObject page = new JSONObject();
            page.put("list", shown);
            page.put("size", shown.size());
            page.put("total", list.size());
            page.put("pageNum", 1);
            page.put("pageSize", shown.size());
            page.put("pages", list.isEmpty() ? 0 : 1);
            return page;
        });
        // UnHandleOrderInfoBean: the seller's paid orders still to send, and the product of the newest.
        s.on("banana/order/query/unhandler", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject newest = null;
            int count = 0;
            for (JSONObject o : byCode.values()) {
                if (o.getLongValue("saleUserId") == me && o.getIntValue("state") == PAID) {
                    count++;
                    newest = newest == null || o.getLongValue("createTime") > newest.getLongValue("createTime") ? o : newest;
                }
            }
            JSONObject info = new JSONObject();
            info.put("noHandlerQty", count);
            info.put("name", newest == null ? null : newest.getJSONArray("orderDetails").getJSONObject(0).getString("productName"));
            return info;
        });
        s.on("order-query/api/auth/v509/order/getOrderListEnterAd", c -> null); // ad service: nothing to show
        // The buyer's received orders they have not evaluated yet (evaluations in Comments, by the order's id), newest first.
        s.on("order-query/api/auth/v502/order/unevaluate/list", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : byCode.values()) {
                if (o.getLongValue("buyUserId") == me && o.getIntValue("state") == 3 && !deleted(o, me) && c.server.comments.byId.values().stream()
                        .noneMatch(e -> e.getLongValue("relId") == o.getLongValue("id") && e.getLongValue("hnUserId") == me)) {
                    list.add(view(o, me));
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return list;
        });
    }

    /** OrderStatusNumberBean: the user's orders in the role ("buyUserId" or "saleUserId"), counted by state. */
    private JSONObject counts(long me, String role) {
        int[] states = new int[UN_MODIFY + 1];
        int all = 0, refunds = 0;
        for (JSONObject o : byCode.values()) {
            if (o.getLongValue(role) == me && !deleted(o, me)) {
                all++;
                states[o.getIntValue("state")]++;
                JSONObject refund = o.getJSONObject("saleback");
                refunds += open(refund) ? 1 : 0;
            }
        }
        JSONObject counts = new JSONObject();
        counts.put("allCount", all);
        counts.put("payingCount", states[UNPAID]);
        counts.put("nofixCount", states[UN_MODIFY]);
        counts.put("sendingCount", states[PAID]);
        counts.put("receiveingCount", states[2]);
        counts.put("successCount", states[3]);
        counts.put("cancelCount", states[CLOSED]);
        counts.put("backCount", refunds);
        return counts;
    }

    /** Refund reasons (RefundReasonBean): id, text, and 1 not received / 2 received. */
    private static final Object[][] REFUND_REASONS = {{1, "不想要了", 1}, {2, "卖家未按约定时间发货", 1}, {3, "商品质量问题", 2}, {4, "数量不符", 2}};

    private void registerRefunds(StubServer s) {
        s.on("order-poly/api/auth/saleback/getRefundReasonList", c -> {
            c.requireUser();
            JSONArray list = new JSONArray();
            for (Object[] r : REFUND_REASONS) {
                JSONObject reason = new JSONObject();
                reason.put("id", r[0]);
                reason.put("mainContent", r[1]);
                reason.put("receiveGood", r[2]);
                reason.put("backType", c.params.getIntValue("backType"));
                list.add(reason);
            }
            return list;
        });
        // Whether the goods of a received order may be sent back (申请售后 then offers 退货退款): those of a known supply.
        s.on("order-poly/api/auth/saleback/isSuportRefundGoods", c -> {
            c.requireUser();
            return c.server.supplies.byId.containsKey(c.params.getLongValue("supplyId"));
        });
        s.on("order-poly/api/auth/saleback/createSaleback", c -> {
            JSONObject order = mine(c);
            long me = c.requireUser().hnUserId;
            if (order.getLongValue("buyUserId") != me) {
                throw Fail.business("只有买家可以申请退款");
            }
            if (order.getIntValue("state") != PAID && order.getIntValue("state") != 2) {
                throw Fail.business("订单当前状态不能申请退款");
            }
            if (open(order.getJSONObject("saleback"))) {
                throw Fail.business("退款申请处理中");
            }
            if (c.server.payments.receiptAccounts.getOrDefault(me, new ArrayList<>()).isEmpty()) {
                throw new Fail(714074, "请先绑定收款账号");
            }
            double amount = c.params.getDoubleValue("amount");
            if (amount <= 0 || amount > order.getDoubleValue("totalAmount")) {
                throw Fail.business("退款金额不能超过订单金额");
            }
            String reason = null;
            for (Object[] r : REFUND_REASONS) {
                if (r[0].equals(c.params.getIntValue("backReasonType"))) {
                    reason = (String) r[1];
                }
            }
            if (reason == null) {
                throw Fail.business("请选择退款原因");
            }
            JSONObject refund = new JSONObject();
            refund.put("salebackCode", "SB" + order.getString("orderCode"));
            refund.put("saleBackState", 0);
            refund.put("backType", c.params.getIntValue("backType")); // 3 退货退款: the buyer sends the goods back first
            refund.put("sale", order.getIntValue("state") == 2); // 售后: asked for once the goods were sent
            refund.put("backReason", reason);
            refund.put("backRemark", c.param("backRemark"));
            refund.put("buyerRefundAmount", amount);
            refund.put("backAmount", amount);
            refund.put("applyRefundTime", System.currentTimeMillis());
            refund.put("saleOrderPayAmount", order.getDoubleValue("totalAmount"));
            refund.put("operateLogDtoList", new JSONArray());
            order.put("saleback", refund);
            order.put("backFlag", 1);
            return refund;
        });
        s.on("order-poly/api/auth/saleback/getSalebackDetail", c -> {
            JSONObject order = mine(c);
            JSONObject refund = order.getJSONObject("saleback");
            JSONObject answer = new JSONObject();
            answer.put("orderCode", order.getString("orderCode"));
            answer.put("buyerId", order.getLongValue("buyUserId"));
            answer.put("sellerId", order.getLongValue("saleUserId"));
            answer.put("fromType", order.getIntValue("fromType"));
            JSONArray list = new JSONArray();
            if (refund != null) {
                JSONObject detail = new JSONObject(new java.util.LinkedHashMap<>(refund));
                detail.put("serverTime", System.currentTimeMillis());
                list.add(detail);
            }
            answer.put("saleDetailDtoList", list);
            answer.put("salebackDetailFrontendResp", refundView(order, c.requireUser().hnUserId));
            return answer;
        });
        // 退货退款: the seller agrees to the return with the address the goods go back to (SELLER_AGREE, 20).
        s.on("order-poly/api/auth/saleback/agreeRefundGoods", c -> {
            JSONObject refund = pending(sold(c));
            JSONObject delivery = c.params.getJSONObject("refundDeliveryDto");
            if (refund.getIntValue("backType") != 3 || delivery == null) {
                throw Fail.business("请选择退货地址");
            }
            JSONObject address = new JSONObject(); // RefundLogBean.RefundAddressBean
            address.put("name", delivery.getString("receiver"));
            address.put("mobile", delivery.getString("mobile"));
            address.put("address", delivery.getString("addressDetailFull"));
            refund.put("saleBackState", 20);
            log(refund, "卖家同意退货", null).put("refundAddressDto", address);
            return true;
        });
        // The seller agrees to a refund, or (退货退款) confirms the returned goods arrived: the refund is paid.
        s.on("order-poly/api/auth/saleback/sellerAgreeRefund", c -> {
            JSONObject order = sold(c);
            JSONObject refund = order.getJSONObject("saleback");
            if (refund == null || refund.getIntValue("saleBackState") != (refund.getIntValue("backType") == 3 ? 30 : 0)) {
                throw new Fail(713159, "退款申请状态已变更");
            }
            long me = c.requireUser().hnUserId;
            String password = c.server.payments.payPasswords.get(me);
            if (password == null) {
                throw new Fail(714098, "请先设置支付密码");
            }
            if (!password.equals(c.param("password"))) {
                throw Fail.business("支付密码错误");
            }
            refund.put("saleBackState", 4);
            refund.put("sellerRefundAmount", refund.getDoubleValue("buyerRefundAmount"));
            log(refund, "卖家同意退款", null);
            order.put("backFlag", 2);
            order.put("state", CLOSED);
            return null;
        });
        s.on("order-poly/api/auth/saleback/disAgreeSaleback", c -> {
            JSONObject refund = pending(sold(c));
            String reason = c.required("refuseReason");
            refund.put("saleBackState", 1);
            log(refund, "卖家拒绝退款", reason).put("refuseReason", reason);
            return null;
        });
        s.on("order-poly/api/auth/saleback/saveRefundVoucher", c -> {
            JSONObject order = mine(c);
            JSONObject refund = order.getJSONObject("saleback");
            if (refund == null) {
                throw Fail.business("没有退款申请");
            }
            log(refund, c.params.getIntValue("userType") == 1 ? "买家补充说明" : "卖家补充说明", c.required("remark"))
                    .put("salesVouchers", c.params.getJSONArray("refundVoucherList"));
            return null;
        });
        s.on("order-poly/api/auth/saleback/cancelSaleback", c -> {
            JSONObject order = mine(c);
            JSONObject refund = order.getJSONObject("saleback");
            if (refund == null || refund.getIntValue("saleBackState") != 0 || order.getLongValue("buyUserId") != c.requireUser().hnUserId) {
                throw Fail.business("没有可撤销的退款申请");
            }
            refund.put("saleBackState", 5);
            order.put("backFlag", 2);
            return null;
        });
    }

    /** Transport ways (TransportWayBean): 1 a logistics company with a tracking number, 2 a carrier with phone and plate. */
    private static final String[] TRANSPORT_WAYS = {"物流公司", "车辆运输"};
    /** Logistics companies (LogisticCompanyBean): code, name. */
    private static final String[][] COMPANIES = {{"ZTO", "中通快递"}, {"YTO", "圆通速递"}, {"SF", "顺丰速运"}};

    private void registerLogistics(StubServer s) {
        s.on("order-poly/api/auth/logistics/v510/getTransportWayList", c -> {
            c.requireUser();
            JSONArray list = new JSONArray();
            for (int i = 0; i < TRANSPORT_WAYS.length; i++) {
                JSONObject way = new JSONObject();
                way.put("id", i + 1);
                way.put("name", TRANSPORT_WAYS[i]);
                list.add(way);
            }
            return list;
        });
        s.on("paradise/api/transportCompany/list", c -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < COMPANIES.length; i++) {
                JSONObject company = new JSONObject();
                company.put("id", i + 1);
                company.put("code", COMPANIES[i][0]);
                company.put("name", COMPANIES[i][1]);
                list.add(company);
            }
            JSONObject page = new JSONObject();
            page.put("list", list);
            page.put("total", list.size());
            page.put("pages", 1);
            return page;
        });
        s.on("order-poly/api/auth/logistics/v510/sendGoods", c -> {
            if (c.params.getIntValue("type") == 1) { // the buyer sends back the goods of a 退货退款 the seller agreed to
                JSONObject order = mine(c);
                JSONObject refund = order.getJSONObject("saleback");
                if (refund == null || refund.getIntValue("saleBackState") != 20 || order.getLongValue("buyUserId") != c.requireUser().hnUserId) {
                    throw Fail.business("没有待退货的退款申请");
                }
                JSONArray back = transports(c, order);
                order.put("returnTransports", back);
                order.put("returnGoodsTime", System.currentTimeMillis());
                JSONArray shown = new JSONArray(); // the log's copy, with its traces (LogisticsProgressBean)
                for (Object t : back) {
                    ((JSONObject) t).put("hnUserId", order.getLongValue("buyUserId"));
                    JSONObject item = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) t));
                    item.put("traces", traces(order, item));
                    shown.add(item);
                }
                refund.put("saleBackState", 30);
                log(refund, "买家已退货", null).put("transportDtoList", shown);
                return null;
            }
            JSONObject order = sold(c);
            if (order.getIntValue("state") != PAID) {
                throw Fail.business("订单当前状态不能发货");
            }
            JSONObject refund = order.getJSONObject("saleback");
            if (refund != null && refund.getIntValue("saleBackState") == 0) {
                throw new Fail(713163, "买家申请了退款，请先处理退款");
            }
            order.put("transports", transports(c, order));
            order.put("state", 2);
            order.put("sendGoodsTime", System.currentTimeMillis());
            order.put("autoReceiveTime", System.currentTimeMillis() + 10L * 24 * 3600 * 1000); // the automatic receipt, shown 10 days on (nothing here confirms it),
            order.put("delayNum", 1); // which the buyer may put off once
            return null;
        });
        s.on("order-poly/api/auth/logistics/v510/updateTransport", c -> {
            JSONObject order = sold(c);
            if (order.getIntValue("state") != 2) {
                throw new Fail(713164, "订单当前状态不能修改物流");
            }
            order.put("transports", transports(c, order));
            return null;
        });
        s.on("order-poly/api/auth/logistics/v510/getTransportDetail", c -> {
            JSONObject order = mine(c);
            String transportId = c.param("transportId");
            String kept = c.params.getIntValue("type") == 1 ? "returnTransports" : "transports"; // 1: the buyer's return
            JSONArray list = new JSONArray();
            for (Object t : order.getJSONArray(kept) == null ? new JSONArray() : order.getJSONArray(kept)) {
                JSONObject item = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) t));
                if (transportId != null && !transportId.isEmpty() && !transportId.equals(item.getString("transportId"))) {
                    continue;
                }
                item.put("orderStatus", String.valueOf(order.getIntValue("state")));
                JSONObject refund = order.getJSONObject("saleback");
                item.put("salebackState", refund == null ? null : refund.getString("saleBackState"));
                list.add(item);
            }
            return list;
        });
        s.on("order-poly/api/auth/logistics/v510/getLogisticTrackList", c -> {
            JSONObject order = mine(c);
            JSONArray list = new JSONArray();
            for (Object t : order.getJSONArray("transports") == null ? new JSONArray() : order.getJSONArray("transports")) {
                JSONObject item = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) t));
                item.put("traces", traces(order, item));
                item.put("queryTime", System.currentTimeMillis());
                list.add(item);
            }
            return list;
        });
        s.on("order-create/api/auth/order/v502/comfirmReceiptOrder", c -> {
            JSONObject order = mine(c);
            long me = c.requireUser().hnUserId;
            if (order.getLongValue("buyUserId") != me) {
                throw Fail.business("只有买家可以确认收货");
            }
            String password = c.server.payments.payPasswords.get(me);
            if (password == null) {
                throw new Fail(714098, "请先设置支付密码");
            }
            if (!password.equals(c.param("password"))) {
                throw Fail.business("支付密码错误");
            }
            if (order.getIntValue("state") != 2) {
                throw Fail.business("订单当前状态不能确认收货");
            }
            order.put("state", 3);
            c.server.accounts.credit(order.getLongValue("saleUserId"), order.getDoubleValue("totalAmount"), "货款", order.getString("orderCode"));
            return null;
        });
    }

    /** The order's receiver (OrderDeliveryBean fields) from a receive address as the app sends it. */
    private static void receiver(JSONObject delivery, JSONObject address) {
        delivery.put("receiver", address.getString("linkMan"));
        delivery.put("mobile", address.getString("mobile"));
        delivery.put("provinceId", address.getLongValue("province"));
        delivery.put("cityId", address.getLongValue("city"));
        delivery.put("areaId", address.getLongValue("area"));
        delivery.put("addressDetail", address.getString("street"));
        delivery.put("addressDetailFull", address.getString("addressFull"));
    }

    /** A kept transport's traces (TracesBean fields): its sending, with the company and number, at the order's send (or the buyer's return) time. */
    static List<JSONObject> traces(JSONObject order, JSONObject transport) {
        boolean back = transport.getLongValue("hnUserId") == order.getLongValue("buyUserId");
        JSONObject trace = new JSONObject();
        trace.put("acceptStation", (back ? "买家已退货，" : "卖家已发货，") + transport.getString("company") + " " + transport.getString("code"));
        trace.put("acceptTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(order.getLongValue(back ? "returnGoodsTime" : "sendGoodsTime"))));
        return java.util.Collections.singletonList(trace);
    }

    /** The buyer of a sent order puts its automatic receipt off by 3 days, as often as delayNum allows. */
    private Object delayReceipt(Call c) throws Fail {
        JSONObject order = mine(c);
        if (order.getLongValue("buyUserId") != c.requireUser().hnUserId || order.getIntValue("state") != 2) {
            throw Fail.business("订单当前状态不能延长收货");
        }
        if (order.getIntValue("delayNum") <= 0) {
            throw Fail.business("延长收货次数已用完");
        }
        order.put("delayNum", order.getIntValue("delayNum") - 1);
        order.put("autoReceiveTime", order.getLongValue("autoReceiveTime") + 3L * 24 * 3600 * 1000);
        return null;
    }

    /** The transports the seller sent (LogisticInfoBean fields), each checked as the send screen checks it. */
    private JSONArray transports(Call c, JSONObject order) throws Fail {
        JSONArray sent = c.params.getJSONArray("transportDtoList");
        if (sent == null || sent.isEmpty()) {
            throw Fail.business("请填写物流信息");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < sent.size(); i++) {
            JSONObject t = sent.getJSONObject(i);
            int way = t.getIntValue("transportWayId");
            if (way < 1 || way > TRANSPORT_WAYS.length) {
                throw Fail.business("请选择物流方式");
            }
            if (isEmpty(t.getString("code"))) {
                throw Fail.business(way == 1 ? "请输入物流单号" : "请输入车牌号");
            }
            if (isEmpty(t.getString("company"))) {
                throw Fail.business(way == 1 ? "请选择物流公司" : "请输入承运公司/个人");
            }
            JSONObject item = new JSONObject();
            item.put("transportId", String.valueOf(nextId.getAndIncrement()));
            item.put("transportWayId", way);
            item.put("transportWay", TRANSPORT_WAYS[way - 1]);
            for (String key : new String[]{"code", "company", "companyCode", "phone", "lastFourMobile"}) {
                item.put(key, t.getString(key));
            }
            item.put("orderNo", order.getString("orderCode"));
            item.put("sellerId", String.valueOf(order.getLongValue("saleUserId")));
            item.put("buyerId", String.valueOf(order.getLongValue("buyUserId")));
            item.put("hnUserId", order.getLongValue("saleUserId"));
            list.add(item);
        }
        return list;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A refund not yet ended: waiting for the seller (0), for the buyer's return (20) or for the seller to receive it (30). */
    private static boolean open(JSONObject refund) {
        int state = refund == null ? -1 : refund.getIntValue("saleBackState");
        return state == 0 || state == 20 || state == 30;
    }

    /** The refund the seller has still to answer. */
    private static JSONObject pending(JSONObject order) throws Fail {
        JSONObject refund = order.getJSONObject("saleback");
        if (refund == null || refund.getIntValue("saleBackState") != 0) {
            throw new Fail(713159, "退款申请状态已变更");
        }
        return refund;
    }

    /** Adds a RefundLogBean entry (newest first) to the refund's history. */
    private static JSONObject log(JSONObject refund, String desc, String remark) {
        JSONObject entry = new JSONObject();
        entry.put("desc", desc);
        entry.put("backRemark", remark);
        entry.put("operateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        refund.getJSONArray("operateLogDtoList").add(0, entry);
        return entry;
    }

    /** The refund detail's state title and buttons (the detail screen's *_BUTTON actions). */
    private static JSONObject refundView(JSONObject order, long me) {
        JSONObject refund = order.getJSONObject("saleback");
        boolean seller = order.getLongValue("saleUserId") == me;
        int state = refund == null ? -1 : refund.getIntValue("saleBackState");
        boolean sale = refund != null && refund.getBooleanValue("sale");
        String[] buttons = state == 20 ? (seller ? new String[0] : new String[]{"GO_REFUND_GOODS_BUTTON"}) // 退货退款: the buyer sends the goods back,
                : state == 30 ? (seller ? new String[]{"COMFIRM_GOODS_BUTTON"} : new String[0]) // then the seller confirms they arrived
                : state != 0 ? new String[0] : seller ? (sale ? new String[]{"REFUSE_SALE_BUTTON", "AGREE_SALE_BUTTON", "ADD_DESC_BUTTON"}
                : new String[]{"REFUSE_REFUND_BUTTON", "AGREE_REFUND_BUTTON", "ADD_DESC_BUTTON"})
                : new String[]{sale ? "CANCEL_SALE_BUTTON" : "CANCEL_REFUND_BUTTON", "ADD_DESC_BUTTON"};
        if (!seller && sale && (state == 0 || state == 20) && order.getIntValue("state") == 2 && order.getIntValue("delayNum") > 0) {
            buttons = java.util.Arrays.copyOf(buttons, buttons.length + 1); // the goods' automatic receipt runs on while the 售后 waits
            buttons[buttons.length - 1] = "DELAY_RECEIVE_BUTTON";
        }
        String[] titles = {"待卖家处理", "卖家拒绝退款", "", "", "退款成功", "退款已取消"}; // OrderRefundStatus, and 20, 30 below
        JSONArray list = new JSONArray();
        for (String b : buttons) {
            JSONObject button = new JSONObject();
            button.put("type", b);
            button.put("text", REFUND_BUTTON_TEXTS.get(b));
            list.add(button);
        }
        JSONObject frontend = new JSONObject();
        frontend.put("status", "REFUND");
        frontend.put("title", state == 20 ? "卖家同意,待买家退货" : state == 30 ? "买家发货，待卖家确认收货" : state >= 0 && state < titles.length ? titles[state] : "");
        frontend.put("buttons", list);
        return frontend;
    }

    private static final Map<String, String> REFUND_BUTTON_TEXTS = new java.util.HashMap<>();
    static {
        String[] b = {"REFUSE_REFUND_BUTTON", "拒绝退款", "AGREE_REFUND_BUTTON", "同意退款", "ADD_DESC_BUTTON", "提交说明", "CANCEL_REFUND_BUTTON", "取消退款",
                "REFUSE_SALE_BUTTON", "拒绝售后", "AGREE_SALE_BUTTON", "同意售后", "CANCEL_SALE_BUTTON", "取消售后", "GO_REFUND_GOODS_BUTTON", "去退货",
                "COMFIRM_GOODS_BUTTON", "确认收货", "DELAY_RECEIVE_BUTTON", "延长收货"};
        for (int i = 0; i < b.length; i += 2) {
            REFUND_BUTTON_TEXTS.put(b[i], b[i + 1]);
        }
    }

    private Object create(Call c) throws Fail {
        Users.User buyer = c.requireUser();
        JSONArray specs = c.params.getJSONArray("supplySpecList");
        if (specs == null || specs.isEmpty()) {
            throw Fail.business("请选择规格");
        }
        if (c.params.getJSONObject("deliveryAddress") == null) {
            throw Fail.business("请先添加收货地址！");
        }
        List<JSONObject> details = new ArrayList<>();
        double total = 0;
        double freightTotal = 0;
        long seller = 0;
        boolean freightBySeller = false;
        for (int i = 0; i < specs.size(); i++) {
            JSONObject item = specs.getJSONObject(i);
            JSONObject supply = c.server.supplies.byId.get(item.getLongValue("productId"));
            JSONObject spec = supply == null ? null : c.server.supplies.spec(supply, item.getLongValue("specificationId"));
            if (spec == null || supply.getIntValue("state") != 1) {
                throw Fail.business("商品已下架");
            }
            if (supply.getLongValue("hnUserId") == buyer.hnUserId) {
                throw Fail.business("不能购买自己的商品");
            }
            long qty = item.getLongValue("qty");
            if (qty <= 0) {
                throw Fail.business("购买数量不能为0");
            }
            seller = supply.getLongValue("hnUserId");
            double price = item.getDoubleValue("price");
            double freight = item.getDoubleValue("freightAmount");
            freightBySeller |= item.getString("freightAmount") == null; // none sent: the seller sets it (submitOrder's freightAmount -1)
            JSONObject detail = new JSONObject();
            detail.put("productId", supply.getLongValue("supplyId"));
            detail.put("productName", supply.getString("title"));
            detail.put("specId", spec.getLongValue("specId"));
            detail.put("specName", spec.getString("spec"));
            detail.put("unit", spec.getString("unit"));
            detail.put("qty", qty);
            detail.put("price", price);
            detail.put("freight", freight);
            detail.put("amount", fen(price * qty + freight));
            total = fen(total + price * qty + freight);
            freightTotal = fen(freightTotal + freight);
            details.add(detail);
        }
        String code = String.format("HN%08d", nextId.getAndIncrement());
        JSONObject address = c.params.getJSONObject("deliveryAddress");
        JSONObject delivery = new JSONObject();
        delivery.put("orderCode", code);
        receiver(delivery, address);
        JSONObject order = new JSONObject();
        order.put("id", nextId.get());
        order.put("orderCode", code);
        order.put("payOrderCode", code);
        order.put("buyUserId", buyer.hnUserId);
        order.put("saleUserId", seller);
        order.put("state", freightBySeller ? UN_MODIFY : UNPAID);
        order.put("payFlag", 0);
        order.put("createTime", System.currentTimeMillis());
        order.put("totalAmount", total);
        order.put("buyerRemark", c.param("remark"));
        order.put("expectSendGoodsTime", c.params.getIntValue("expectSendGoodsTime"));
        order.put("fromType", c.params.getIntValue("fromType"));
        order.put("orderDetails", details);
        JSONObject expand = new JSONObject();
        expand.put("firstTotalAmount", total);
        expand.put("changePriceType", 0);
        order.put("orderExpand", expand);
        order.put("orderDelivery", delivery);
        JSONObject diff = new JSONObject(); // the freight, where OrderAmounts reads it
        diff.put("freightAmount", freightTotal);
        order.put("orderAmtDiffDetail", diff);
        JSONObject main = new JSONObject();
        main.put("mainOrderCode", code);
        main.put("payAmount", 0); // what the buyer has paid: nothing until a payment
        order.put("mainOrder", main);
        byCode.put(code, order);
        return order;
    }

    /** BasePageBean of the user's orders as buyer (userType 1) or seller (2), by search status. */
    private Object page(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        boolean seller = c.params.getIntValue("userType") == 2;
        int status = c.params.getIntValue("statusCode");
        String productName = c.param("productName");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : byCode.values()) {
            if (o.getLongValue(seller ? "saleUserId" : "buyUserId") != me || deleted(o, me)
                    || status == 4 && o.getJSONObject("saleback") == null // 退款售后: the orders with a refund
                    || status != 0 && status != 4 && !matches(o.getIntValue("state"), status)
                    || productName != null && !productName.isEmpty()
                    && !o.getJSONArray("orderDetails").getJSONObject(0).getString("productName").contains(productName)) {
                continue;
            }
            list.add(view(o, me));
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int pageSize = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
        int pageNum = Math.max(1, c.params.getIntValue("pageNum"));
        JSONObject page = new JSONObject();
        page.put("list", list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize)));
        page.put("total", list.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", (list.size() + pageSize - 1) / pageSize);
        return page;
    }

    /**
     * A seller's payment order for one of their supplies, kept under its outMsgCode. One sent to a buyer
     * reaches the chat as the IM server's delivery (the NIM stand-in's MsgService.receiveCustom) of the card
     * the app's CustomAttachParser reads (PaymentOrderAttachment fields).
     */
    private Object savePaymentOrder(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject supply = c.server.supplies.byId.get(c.params.getLongValue("productId"));
        if (supply == null || supply.getLongValue("hnUserId") != me) {
            throw Fail.business("只能为自己的货品开付款单");
        }
        if (c.server.supplies.spec(supply, c.params.getLongValue("specId")) == null || c.params.getIntValue("qty") <= 0) {
            throw Fail.business("请选择规格和数量");
        }
        JSONObject order = new JSONObject(new java.util.LinkedHashMap<>(c.params));
        String[] names = {"productName", "supplyTitle", "productImg", "supplyPic", "specId", "specificationId",
                "receiver", "linkMan", "addressDetail", "addressStreet"};
        for (int i = 0; i < names.length; i += 2) {
            order.put(names[i + 1], order.remove(names[i]));
        }
        order.put("saleUserId", me);
        order.put("orderAmount", fen(order.getDoubleValue("price") * order.getIntValue("qty") + order.getDoubleValue("freightAmount")
                + order.getDoubleValue("sundryFees") - order.getDoubleValue("merchantAmount")));
        order.put("createTime", System.currentTimeMillis());
        paymentOrders.put(c.required("outMsgCode"), order);
        long buyer = order.getLongValue("buyUserId");
        if (buyer != 0) { // sent to a buyer (not shared): the order's card goes to both sides of their chat
            JSONObject card = new JSONObject();
            card.put("customType", order.getDoubleValue("depositAmt") > 0 ? "deposit_order" : "payment_order");
            card.put("data", order);
            NIMClient.getService(MsgService.class).receiveCustom(IM_ACCOUNT_PREFIX + me, IM_ACCOUNT_PREFIX + buyer, card.toJSONString());
        }
        return null;
    }

    /** Before the user id in an IM account (misc.ServerUrls.hnwKey). */
    private static final String IM_ACCOUNT_PREFIX = "hnw";

    /** PaymentOrderHistoryListBean: the payment orders the user sent toUserId in the last 30 days, newest first. */
    private Object recentPaymentOrders(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : paymentOrders.values()) {
            if (o.getLongValue("saleUserId") == me && o.getLongValue("buyUserId") == c.params.getLongValue("toUserId")
                    && o.getLongValue("createTime") >= since) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int size = Math.max(1, c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNo")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("totalPage", (list.size() + size - 1) / size);
        page.put("datas", list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return page;
    }

    /** IMOrderHistoryBean list: the orders between the user (buyer, userType 1, or seller, 2) and otherUserId, newest first. */
    private Object imHistory(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        boolean seller = c.params.getIntValue("userType") == 2;
        long other = c.params.getLongValue("otherUserId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : byCode.values()) {
            if (o.getLongValue(seller ? "saleUserId" : "buyUserId") == me && o.getLongValue(seller ? "buyUserId" : "saleUserId") == other) {
                JSONObject item = view(o, me);
                JSONObject detail = o.getJSONArray("orderDetails").getJSONObject(0);
                for (String key : new String[]{"productName", "specName", "unit", "qty", "price"}) {
                    item.put(key, detail.get(key));
                }
                item.put("freightAmount", detail.getDoubleValue("freight"));
                item.put("payAmount", o.getJSONObject("mainOrder").getDoubleValue("payAmount"));
                item.put("receiver", o.getJSONObject("orderDelivery").getString("receiver"));
                item.put("systemTime", System.currentTimeMillis());
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int pageSize = Math.max(1, c.params.getIntValue("pageSize"));
        int pageNum = Math.max(1, c.params.getIntValue("pageNum"));
        return list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize));
    }

    /** OrderSearchStatus (1 unpaid, 2 to send, 3 to receive, 5 to modify, 6 done) against OrderStatus. */
    private static boolean matches(int state, int searchStatus) {
        switch (searchStatus) {
            case 1: return state == UNPAID;
            case 2: return state == 1;
            case 3: return state == 2;
            case 5: return state == UN_MODIFY;
            case 6: return state == 3;
            default: return false;
        }
    }

    /** The order as the buyer or the seller sees it: userType and the state with the buttons each may use. */
    static JSONObject view(JSONObject o, long me) {
        boolean seller = o.getLongValue("saleUserId") == me;
        JSONObject item = new JSONObject(new java.util.LinkedHashMap<>(o));
        item.put("userType", seller ? 2 : 1);
        item.put("canChangeAddress", seller && canChangeAddress(o));
        String status;
        String[] buttons;
        switch (o.getIntValue("state")) {
            case UN_MODIFY:
                status = "WAIT_SELLER_MODIFY";
                buttons = seller ? new String[]{"SELLER_UPDATE"} : new String[]{"REMIND_SELLER_UPDATE", "CANCEL_ORDER"};
                break;
            case UNPAID:
                status = "WAIT_PAYMENT";
                buttons = seller ? new String[]{"SELLER_UPDATE", "REMIND_BUYER_GOTO_PAY"} : new String[]{"GOTO_PAY", "CANCEL_ORDER"};
                break;
            case PAYING:
                status = "PAYMENT_CONFIRM";
                buttons = new String[0];
                break;
            case PAID:
                status = "WAIT_SEND_GOODS";
                buttons = seller ? new String[]{"GOTO_SEND_GOOD"} : new String[]{"APPLY_REFUND", "REMIND_SELLER_SEND_GOOD"};
                break;
            case 2:
                status = "WAIT_RECEIVE_GOODS";
                buttons = seller ? new String[]{"VIEW_LOGISTICS"} : o.getIntValue("delayNum") > 0
                        ? new String[]{"BUYER_CONFIRM_RECEIVE_GOOD", "VIEW_LOGISTICS", "APPLY_SALE_BACK", "EXTENDED_RECEIVE_GOOD"} // the 4th under 更多
                        : new String[]{"BUYER_CONFIRM_RECEIVE_GOOD", "VIEW_LOGISTICS", "APPLY_SALE_BACK"};
                break;
            case 3:
                status = "ORDER_FINISH";
                buttons = new String[]{"DELETE_ORDER"};
                break;
            default:
                status = "ORDER_CANCEL_WAIT_PAYMENT";
                buttons = new String[]{"DELETE_ORDER"};
        }
        JSONObject refund = o.getJSONObject("saleback");
        if (open(refund)) {
            boolean sale = refund.getBooleanValue("sale");
            status = "REFUND";
            buttons = refund.getIntValue("saleBackState") != 0 ? new String[]{sale ? "POST_SALE_DETAIL" : "REFUND_DETAIL"}
                    : seller ? (sale ? new String[]{"AGREE_POST_SALE", "REFUSE_POST_SALE"} : new String[]{"AGREE_REFUND", "REFUSE_REFUND"})
                    : sale ? new String[]{"POST_SALE_DETAIL", "CANCEL_POST_SALE"} : new String[]{"REFUND_DETAIL", "CANCEL_REFUND"};
        }
        JSONArray list = new JSONArray();
        for (String b : buttons) {
            JSONObject button = new JSONObject();
            button.put("type", b);
            button.put("text", BUTTON_TEXTS.get(b));
            list.add(button);
        }
        JSONObject frontend = new JSONObject();
        frontend.put("status", status);
        frontend.put("title", STATE_TITLES.get(status));
        frontend.put("buttons", list);
        item.put("orderFrontend", frontend);
        return item;
    }

    private static final Map<String, String> BUTTON_TEXTS = new java.util.HashMap<>();
    private static final Map<String, String> STATE_TITLES = new java.util.HashMap<>();
    static {
        String[] b = {"SELLER_UPDATE", "改价", "REMIND_BUYER_GOTO_PAY", "提醒买家支付", "GOTO_PAY", "去支付", "CANCEL_ORDER", "取消订单",
                "GOTO_SEND_GOOD", "去发货", "APPLY_REFUND", "申请退款", "REMIND_SELLER_SEND_GOOD", "提醒卖家发货", "VIEW_LOGISTICS", "查看物流",
                "BUYER_CONFIRM_RECEIVE_GOOD", "确认收货", "EXTENDED_RECEIVE_GOOD", "延长收货", "DELETE_ORDER", "删除订单", "AGREE_REFUND", "同意退款", "REFUSE_REFUND", "拒绝退款",
                "REFUND_DETAIL", "退款详情", "CANCEL_REFUND", "取消退款", "REMIND_SELLER_UPDATE", "提醒卖家修改", "APPLY_SALE_BACK", "申请售后",
                "AGREE_POST_SALE", "同意售后", "REFUSE_POST_SALE", "拒绝售后", "POST_SALE_DETAIL", "售后详情", "CANCEL_POST_SALE", "取消售后"};
        for (int i = 0; i < b.length; i += 2) {
            BUTTON_TEXTS.put(b[i], b[i + 1]);
        }
        String[] t = {"WAIT_PAYMENT", "待支付", "PAYMENT_CONFIRM", "支付确认中", "WAIT_SEND_GOODS", "待发货", "WAIT_RECEIVE_GOODS", "待收货",
                "ORDER_FINISH", "订单完成", "ORDER_CANCEL_WAIT_PAYMENT", "订单已取消", "REFUND", "退款中", "WAIT_SELLER_MODIFY", "待卖家修改"};
        for (int i = 0; i < t.length; i += 2) {
            STATE_TITLES.put(t[i], t[i + 1]);
        }
    }

    /** Whether the order's goods are not yet sent, so its receive address may change. */
    private static boolean canChangeAddress(JSONObject order) {
        int state = order.getIntValue("state");
        return state == UN_MODIFY || state == UNPAID || state == PAID;
    }

    /** Whether the user deleted the order from their lists. */
    private static boolean deleted(JSONObject order, long me) {
        JSONArray by = order.getJSONArray("deletedBy");
        return by != null && by.contains(me);
    }

    /** An amount in yuan rounded to the fen, as the order and bill amounts are kept (a double sum gives 38.400000000000006). */
    static double fen(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    /** The order of the signed-in seller. */
    private JSONObject sold(Call c) throws Fail {
        JSONObject order = mine(c);
        if (order.getLongValue("saleUserId") != c.requireUser().hnUserId) {
            throw Fail.business("只有卖家可以操作");
        }
        return order;
    }

    JSONObject mine(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject order = byCode.get(String.valueOf(c.param("orderCode")));
        if (order == null || order.getLongValue("buyUserId") != me && order.getLongValue("saleUserId") != me) {
            throw Fail.business("订单不存在");
        }
        return order;
    }
}
