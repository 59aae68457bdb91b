/*
 * Builds and sends chat reminder messages about an order: ask the seller to edit it or ship it,
 * ask the buyer to pay, or ask the buyer to return goods. Each public remind method follows the
 * same path: null and empty checks, then a canRemind lookup in shared preferences keyed by a type
 * prefix plus the order code, then a custom chat attachment filled from the order detail, then a
 * send through MessageHelper. Only the send's onSuccess path shows a toast and calls markReminded,
 * which writes to shared preferences and then notifies the RemindCallback with true.
 */
package com.meldetra.huinongbao.transaction.util;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerPayOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindBuyerReturnGoodsAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindEditOrderAttachment;
import com.meldetra.huinongbao.chat.model.bean.RemindSellerSendGoodsAttachment;
import com.meldetra.huinongbao.chat.session.SendMessageCallback;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailMainCodeBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderReceiveAddressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundLogBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.SpUtils;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 订单提醒业务类
 * 用途：
 * 1) 提醒卖家修改订单
 * 2) 提醒卖家发货
 * 3) 提醒买家付款
 * 4) 提醒买家退货
 * 每种提醒每个订单每天只能发送一次
 */
public class RemindHelper {

    /**
     * Preference key prefixes; canRemind appends the order code directly, so order code "A1" gives
     * "remind_edit_order_A1".
     */
    public static final String REMIND_EDIT_ORDER_PREFIX="remind_edit_order_";
    public static final String REMIND_SEND_GOODS_PREFIX="remind_send_goods_order_";
    public static final String REMIND_PAY_ORDER_PREFIX="remind_pay_order_";
    /**
     * Unlike the three prefixes above it, this one has no trailing underscore, so order "A1" gives
     * "remind_return_goodsA1". It is also one of the two keys that make canRemind's toast point
     * the user to the buyer.
     */
    public static final  String REMIND_RETURN_GOODS_KEY="remind_return_goods";
    /**
     * Receives the outcome of a remind call. The remind methods in this class only call it with
     * true, after a successful send, so a caller that waits on it gets nothing on any early return
     * or failed send.
     */
    public interface RemindCallback {
        void onResult(boolean success);
    }

    /**
     * 提醒卖家修改订单
     * @param orderDetail 订单详情
     * @param callback  结果回调
     */
    public static void remindEditOrder(OrderDetailBean orderDetail,RemindCallback callback){
        if (orderDetail == null) {
            return;
        }
        // StringUtils.toStr turns the order code into a string for the preference key before any
        // item checks run.
        String orderCode = StringUtils.toStr(orderDetail.getOrderCode());
        // Passing true for showToast means a blocked repeat reminder tells the user why nothing
        // was sent.
        if (!canRemind(orderCode,REMIND_EDIT_ORDER_PREFIX,true)) {
            return;
        }
        // With no line items there is nothing to show in the card, so the method returns quietly
        // with no toast and no callback.
        List<OrderSupplyDetailBean> orderSupplyDetailBeans = orderDetail.getOrderDetails();
        if (orderSupplyDetailBeans == null || orderSupplyDetailBeans.isEmpty()) {
            return;
        }
        OrderSupplyDetailBean orderSupplyDetailBean = orderSupplyDetailBeans.get(0);
        if (orderSupplyDetailBean == null) {
            return;
        }
        RemindEditOrderAttachment attachment=new RemindEditOrderAttachment();
        attachment.setOrderId(StringUtils.toStr(orderDetail.getOrderCode()));
        attachment.setIntentId(StringUtils.toStr(orderDetail.getId()));
        attachment.setImageUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr(orderSupplyDetailBean.getProductImg())));
        attachment.setSupplyTitle(StringUtils.toStr(orderSupplyDetailBean.getProductName()));
        attachment.setSpec(StringUtils.toStr(orderSupplyDetailBean.getSpecName()));
        // Null entries are skipped, so quantities 3, null and 2 give a buy count of 5.
        int buyCount = 0;
        for (OrderSupplyDetailBean bean : orderSupplyDetailBeans) {
            if (bean == null) {
                continue;
            }
            buyCount += bean.getQty();
        }
        attachment.setBuyCount(buyCount);
        attachment.setUnit(StringUtils.toStr(orderSupplyDetailBean.getUnit()));
        attachment.setTotalAmount(StringUtils.toStr(orderDetail.getTotalAmount()));
        OrderReceiveAddressBean receiveAddressBean = orderDetail.getOrderDelivery();
        if (receiveAddressBean != null) {
            attachment.setBuyerName(StringUtils.toStr(receiveAddressBean.getReceiver()));
            attachment.setBuyerMobile(StringUtils.toStr(receiveAddressBean.getMobile()));
            attachment.setBuyerAddress(StringUtils.toStr(receiveAddressBean.getAddressDetailFull()));
        }
        // The recipient account is ServerUrls.hnwKey followed by the seller user id as a string.
        MessageHelper.getInstance().sendCustomAttachment(
                ServerUrls.hnwKey+StringUtils.toStr(orderDetail.getSaleUserId()),
                attachment,
                new SendMessageCallback() {

                    @Override
                    public void onSuccess(Void aVoid, IMMessage iMMessage) {
                        UiUtil.showToast("已提醒卖家，请耐心等待！");
                        // The reminder is recorded only after the server confirms the send, so a
                        // failed send does not use up the order's reminder.
                        markReminded(StringUtils.toStr(orderDetail.getOrderCode()),REMIND_EDIT_ORDER_PREFIX,callback);
                    }

                    // Failures and exceptions do nothing: no toast, no record and no callback.
                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * 买家：提醒卖家发货
     * @param orderDetail 订单详情
     * @param callback  结果回调
     */
    public static void remindSendGoods(OrderDetailBean orderDetail,RemindCallback callback){
        // Same flow as remindEditOrder, but the card also carries a price breakdown and the
        // buyer's delivery contact, and there is no intent id.
        if (orderDetail == null) {
            return;
        }
        String orderCode = StringUtils.toStr(orderDetail.getOrderCode());
        if (!canRemind(orderCode, REMIND_SEND_GOODS_PREFIX,true)) {
            return;
        }
        RemindSellerSendGoodsAttachment attachment=new RemindSellerSendGoodsAttachment();
        // The order id is set before the item checks, so on an empty or null first item this
        // partly filled attachment is simply dropped.
        attachment.setOrderId(StringUtils.toStr(orderDetail.getOrderCode()));
        List<OrderSupplyDetailBean> orderSupplyDetailBeans = orderDetail.getOrderDetails();
        if (orderSupplyDetailBeans == null || orderSupplyDetailBeans.isEmpty()) {
            return;
        }
        OrderSupplyDetailBean orderSupplyDetailBean = orderSupplyDetailBeans.get(0);
        if (orderSupplyDetailBean == null) {
            return;
        }
        attachment.setImageUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr(orderSupplyDetailBean.getProductImg())));
        attachment.setSupplyTitle(StringUtils.toStr(orderSupplyDetailBean.getProductName()));
        attachment.setSpec(StringUtils.toStr(orderSupplyDetailBean.getSpecName()));
        int buyCount = 0;
        for (OrderSupplyDetailBean bean : orderSupplyDetailBeans) {
            if (bean == null) {
                continue;
            }
            buyCount += bean.getQty();
        }
        attachment.setBuyCount(buyCount);
        attachment.setUnit(StringUtils.toStr(orderSupplyDetailBean.getUnit()));
        attachment.setTotalAmount(StringUtils.toStr(orderDetail.getTotalAmount()));
        // The goods amount is quantity times price of the first line item only. For example, a
        // first item with qty 4 at price 2.5 gives 10.0, whatever the other items hold.
        attachment.setGoodsAmount(StringUtils.toStr(orderSupplyDetailBean.getQty()*orderSupplyDetailBean.getPrice()));
        // The sundry fee, freight and discount totals are all computed by OrderAmounts from the
        // whole order detail.
        attachment.setOtherPrice(StringUtils.toStr(OrderAmounts.getSundryFeeTotal(orderDetail)));
        attachment.setFreightPrice(StringUtils.toStr(OrderAmounts.getFreightTotal(orderDetail)));
        attachment.setOfferPrice(StringUtils.toStr(OrderAmounts.getDiscountAmountTotal(orderDetail)));
        OrderReceiveAddressBean receiveAddressBean = orderDetail.getOrderDelivery();
        if (receiveAddressBean != null) {
            attachment.setLinkMan(StringUtils.toStr(receiveAddressBean.getReceiver()));
            attachment.setMobile(StringUtils.toStr(receiveAddressBean.getMobile()));
            attachment.setAddress(StringUtils.toStr(receiveAddressBean.getAddressDetailFull()));
        }

         // Sent to the seller, whose id is prefixed with ServerUrls.hnwKey as in remindEditOrder.
         MessageHelper.getInstance().sendCustomAttachment(
                ServerUrls.hnwKey+ StringUtils.toStr(orderDetail.getSaleUserId()),
                attachment,
                new SendMessageCallback() {
                    @Override
                    public void onSuccess(Void aVoid, IMMessage iMMessage) {
                        UiUtil.showToast("已提醒卖家，请耐心等待！");
                        markReminded(StringUtils.toStr(orderDetail.getOrderCode()),REMIND_SEND_GOODS_PREFIX,callback);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * 卖家：提醒买家付款
     * @param orderDetail 订单详情
     * @param callback  结果回调
     * @param needCheck 是否先检查今天是否已提醒过
     */
    public static void remindBuyerPay(OrderDetailBean orderDetail,RemindCallback callback,boolean needCheck){
        // Sent from the seller side to the buyer.
        if (orderDetail == null) {
            return;
        }
        String orderCode = StringUtils.toStr(orderDetail.getOrderCode());
        // When needCheck is false, the once-per-day lookup is skipped entirely and the reminder is
        // sent even if one was recorded today. A successful send still calls markReminded.
        if (needCheck && !canRemind(orderCode, REMIND_PAY_ORDER_PREFIX,true)) {
            return;
        }
        List<OrderSupplyDetailBean> orderSupplyDetailBeans = orderDetail.getOrderDetails();
        if (orderSupplyDetailBeans == null || orderSupplyDetailBeans.isEmpty()) {
            return;
        }
        OrderSupplyDetailBean orderSupplyDetailBean = orderSupplyDetailBeans.get(0);
        if (orderSupplyDetailBean == null) {
            return;
        }
        // The string passed to the constructor picks the attachment variant: a deposit-payment
        // card for deposit orders, and a normal order-payment card otherwise.
        final RemindBuyerPayOrderAttachment attachment;
        // fromType 8 为定金订单
        if(orderDetail.getFromType()==8){
            attachment=new RemindBuyerPayOrderAttachment("deposit_order_pay");
        }else{
            attachment=new RemindBuyerPayOrderAttachment("order_pay");
        }
        attachment.setOrderId(StringUtils.toStr(orderDetail.getOrderCode()));
        attachment.setIntentId(StringUtils.toStr(orderDetail.getId()));
        attachment.setImageUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr(orderSupplyDetailBean.getProductImg())));
        attachment.setSupplyTitle(StringUtils.toStr(orderSupplyDetailBean.getProductName()));
        attachment.setSpec(StringUtils.toStr(orderSupplyDetailBean.getSpecName()));
        int buyCount = 0;
        for (OrderSupplyDetailBean bean : orderSupplyDetailBeans) {
            if (bean == null) {
                continue;
            }
            buyCount += bean.getQty();
        }
        attachment.setBuyCount(buyCount);
        attachment.setUnit(StringUtils.toStr(orderSupplyDetailBean.getUnit()));
        attachment.setTotalAmount(StringUtils.toStr(orderDetail.getTotalAmount()));
        // Only the payment card carries the freight remark. The other reminder types do not set
        // it.
        attachment.setFreightRemark(StringUtils.toStr(orderDetail.getFreightRemark()));
        attachment.setGoodsAmount(StringUtils.toStr(orderSupplyDetailBean.getQty()*orderSupplyDetailBean.getPrice()));
        attachment.setOtherPrice(StringUtils.toStr(OrderAmounts.getSundryFeeTotal(orderDetail)));
        attachment.setFreightPrice(StringUtils.toStr(OrderAmounts.getFreightTotal(orderDetail)));
        attachment.setOfferPrice(StringUtils.toStr(OrderAmounts.getDiscountAmountTotal(orderDetail)));
        // The amount already paid and the pay channel come from the main order. Without one, those
        // fields are left as the attachment's defaults.
        OrderDetailMainCodeBean mainCodeBean = orderDetail.getMainOrder();
        if (mainCodeBean != null) {
            attachment.setAlreadyMoney(StringUtils.toStr(mainCodeBean.getPayAmount()));
            attachment.setPayChannel(StringUtils.toStr(mainCodeBean.getPayChannel()));
        }
        // Deposit details are filled only for fromType 8 with at least two payment records. Index
        // 0 is read as the deposit and index 1 as the tail payment, and any further records are
        // ignored.
        if (orderDetail.getFromType() == 8 && orderDetail.getDepositPayments()!=null && orderDetail.getDepositPayments().size()>=2) {
            DepositOrderPayInfoBean depositOrderPayInfoBean=orderDetail.getDepositPayments().get(0);
            DepositOrderPayInfoBean depositOrderPayInfoBean2=orderDetail.getDepositPayments().get(1);
            if (depositOrderPayInfoBean != null) {
                attachment.setDepositAmt(depositOrderPayInfoBean.getAmount());
                attachment.setDepositState(depositOrderPayInfoBean.getState());
            }
            if (depositOrderPayInfoBean2 != null) {
                attachment.setTailMoneyState(depositOrderPayInfoBean2.getState());
                attachment.setTailAmt(depositOrderPayInfoBean2.getAmount());
            }
        }
        // Unlike the seller reminders, this one goes to the buyer user id.
        MessageHelper.getInstance().sendCustomAttachment(
                ServerUrls.hnwKey+StringUtils.toStr(orderDetail.getBuyUserId()),
                attachment,
                new SendMessageCallback() {

                    @Override
                    public void onSuccess(Void aVoid, IMMessage iMMessage) {
                        // The toast is shown before markReminded runs, so it appears even when the
                        // order code is empty and nothing gets recorded.
                        UiUtil.showToast("已提醒买家，请耐心等待！");
                        markReminded(StringUtils.toStr(orderDetail.getOrderCode()),REMIND_PAY_ORDER_PREFIX,callback);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * 提醒买家退货
     * @param orderDetail 订单详情
     * @param sellerInfoBean 卖家收货信息
     * @param callback 结果回调
     */
    public static void remindBuyerReturn(OrderDetailBean orderDetail,RefundLogBean.RefundAddressBean sellerInfoBean,RemindCallback callback){
        // The seller's return address comes from sellerInfoBean, not from the order's delivery
        // address, because the buyer needs to know where to send the goods.
        if (orderDetail == null) {
            return;
        }
        String orderCode = StringUtils.toStr(orderDetail.getOrderCode());
        // Uses the return-goods key, so a repeat reminder on the same day shows the toast that
        // suggests contacting the buyer.
        if (!canRemind(orderCode, REMIND_RETURN_GOODS_KEY,true)) {
            return;
        }
        RemindBuyerReturnGoodsAttachment attachment = new RemindBuyerReturnGoodsAttachment();
        attachment.setOrderNo(StringUtils.toStr(orderDetail.getOrderCode()));
        List<OrderSupplyDetailBean> orderSupplyDetailBeans = orderDetail.getOrderDetails();
        if (orderSupplyDetailBeans == null || orderSupplyDetailBeans.isEmpty()) {
            return;
        }
        OrderSupplyDetailBean orderSupplyDetailBean = orderSupplyDetailBeans.get(0);
        if (orderSupplyDetailBean == null) {
            return;
        }
        attachment.setImageUrl(FilePrefixUtil.getImageUrl(StringUtils.toStr(orderSupplyDetailBean.getProductImg())));
        attachment.setSupplyTitle(StringUtils.toStr(orderSupplyDetailBean.getProductName()));
        attachment.setSpec(StringUtils.toStr(orderSupplyDetailBean.getSpecName()));
        int buyCount = 0;
        for (OrderSupplyDetailBean bean : orderSupplyDetailBeans) {
            if (bean == null) {
                continue;
            }
            buyCount += bean.getQty();
        }
        attachment.setBuyCount(buyCount);
        attachment.setUnit(StringUtils.toStr(orderSupplyDetailBean.getUnit()));
        attachment.setTotalAmount(StringUtils.toStr(orderDetail.getTotalAmount()));
        // With a null sellerInfoBean, the card is still sent but without contact, mobile or
        // address.
        if (sellerInfoBean != null) {
            attachment.setLinkMan(StringUtils.toStr(sellerInfoBean.getName()));
            attachment.setMobile(StringUtils.toStr(sellerInfoBean.getMobile()));
            attachment.setAddress(StringUtils.toStr(sellerInfoBean.getAddress()));
        }
        // Goes to the buyer's account built from ServerUrls.hnwKey and the buyer user id.
        MessageHelper.getInstance().sendCustomAttachment(
                ServerUrls.hnwKey+StringUtils.toStr(orderDetail.getBuyUserId()),
                attachment,
                new SendMessageCallback() {

                    @Override
                    public void onSuccess(Void aVoid, IMMessage iMMessage) {
                        UiUtil.showToast("已提醒买家退货");
                        markReminded(StringUtils.toStr(orderDetail.getOrderCode()),REMIND_RETURN_GOODS_KEY,callback);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }



    /**
     * 判断当前是否可以提醒，判断依据为本地保存的key存储了上一次点击提醒的日期
     * @param orderCode 订单号
     * @param key 提醒类型前缀
     * @param showToast 是否显示toast
     * @return true 可提醒 false不可提醒
     */
    public static boolean canRemind(String orderCode,String key,boolean showToast) {
        // Reads the last reminder day stored under the type prefix plus order code. An empty order
        // code still forms a key, made of the prefix alone.
        String lastDate = (String) SpUtils.get(HnApplicationLike.getAppContext(), key + orderCode);
        // No stored value means this order and type were never reminded, so the reminder is
        // allowed.
        if (StringUtils.isEmpty(lastDate)) {
            return true;
        }
        // The stored value is compared with today's day string from DateUtils2.formatDay. Any
        // different string, including one from an earlier day, allows the reminder again.
        String currentDate = DateUtils2.formatDay(System.currentTimeMillis());
        if (!lastDate.equals(currentDate)) {
            return true;
        }
        // Only a same-day match reaches this point. The pay and return-goods reminders are sent by
        // the seller, so they suggest contacting the buyer, and every other key suggests
        // contacting the seller.
        if (showToast) {
            if (REMIND_RETURN_GOODS_KEY.equals(key) || REMIND_PAY_ORDER_PREFIX.equals(key)) {
                UiUtil.showToast("已提醒过了，你还可以主动联系买家哦！");
            }else{
                UiUtil.showToast("已提醒过了，你还可以主动联系卖家哦！");
            }

        }
        return false;
    }

    /**
     * 在本地保存本次提醒的日期，并回调结果
     * @param orderCode 订单号
     * @param key 提醒类型前缀
     * @param callback 结果回调
     */
    public static void markReminded(String orderCode,String key,RemindCallback callback) {
        // An empty order code skips both the write and the callback, so the caller is never told
        // about the success.
        if (StringUtils.isEmpty(orderCode)) {
            return;
        }
        // Formats today with the same DateUtils2.formatDay call that canRemind uses for its
        // comparison.
        String currentDate = DateUtils2.formatDay(System.currentTimeMillis());
        // Passes the day string as the second argument and the prefix plus order code as the third
        // to SpUtils.put.
        SpUtils.put(HnApplicationLike.getAppContext(),currentDate, key+orderCode);
        // The callback is optional. When it is given, it is always told true, because this method
        // is only reached from a successful send.
        if (callback != null) {
            callback.onResult(true);
        }

    }
}
