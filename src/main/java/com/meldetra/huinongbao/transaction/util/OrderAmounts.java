/*
 * Static helpers that read display amounts from an OrderDetailBean, each returning 0.00 when the
 * bean, its OrderAmountDiffDetailBean or the list it needs is null. Scalar getters return one
 * field of the diff detail, and the list getters add up the amt of their DiscountInfoBean entries
 * in different ways. getDepositAmount instead reads the first deposit payment.
 */
package com.meldetra.huinongbao.transaction.util;

import com.meldetra.huinongbao.transaction.model.bean.DepositOrderPayInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.DiscountInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderAmountDiffDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import java.util.List;

public class OrderAmounts {
    //收款单
    public static double getDepositAmount(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        List<DepositOrderPayInfoBean> depositPayments = orderDetailBean.getDepositPayments();
        if (depositPayments == null || depositPayments.isEmpty())
            return 0.00;
        // Only the first payment counts: payments of 30 and 20 return 30.
        return depositPayments.get(0).getAmount();
    }

    //优惠
    public static double getDiscountAmountTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        double sum = 0.0;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail != null) {
            List<DiscountInfoBean> discountAmountList = orderAmtDiffDetail.getDiscountAmountList();
            if (discountAmountList != null && !discountAmountList.isEmpty()) {
                for (DiscountInfoBean bean : discountAmountList) {
                    // Null entries are skipped in this sum.
                    if (bean == null)
                        continue;
                    // Operator 0 subtracts and any other operator adds: 10 with operator 0 and 3
                    // with operator 1 give -10 + 3 = -7.
                    sum += bean.getOperator() == 0 ? -bean.getAmt() : bean.getAmt();
                }
            }
        }
        return sum;
    }

    //运费
    public static double getFreightTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null)
            return 0.00;
        // This and the other scalar getters pass the stored field through unchanged, with no
        // rounding or sign change.
        return orderAmtDiffDetail.getFreightAmount();
    }

    //粮票
    public static double getGrainTicketTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null)
            return 0.00;
        return orderAmtDiffDetail.getGrainTicketAmount();
    }

    //商家金额
    public static double getMerchantTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null)
            return 0.00;
        return orderAmtDiffDetail.getMerchantAmount();
    }


    //商家优惠券
    public static double getMerchantCouponTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return 0.00;
        }
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null) {
            return 0.00;
        }
        return orderAmtDiffDetail.getMerchantCouponAmount();
    }

    //其它费
    public static double getSundryFeeTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null)
            return 0.00;
        return orderAmtDiffDetail.getSundryFees();
    }

    //整单优惠，也可能是整单加价
    public static double getDiscountOriginalTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        double sum = 0.0;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail != null) {
            List<DiscountInfoBean> discountOriginalOrderList = orderAmtDiffDetail.getDiscountOriginalOrderList();
            if (discountOriginalOrderList != null && !discountOriginalOrderList.isEmpty()) {
                for (DiscountInfoBean bean : discountOriginalOrderList) {
                    // Amounts are added with their own signs and operator is not consulted, so a
                    // discount stored as -8 and a markup of 3 net to -5.
                    sum += bean.getAmt();
                }
            }
        }
        return sum;
    }

    //优惠，不计类型为3、4、5、6、8的项
    public static double getNonSubsidyDiscountTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        double sum = 0.0;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail != null) {
            List<DiscountInfoBean> discountAmountList = orderAmtDiffDetail.getDiscountAmountList();
            if (discountAmountList != null && discountAmountList.size() > 0) {
                for (DiscountInfoBean bean : discountAmountList) {
                    int type = bean.getType();
                    // Unlike getDiscountAmountTotal, operator is ignored here. For example, 10
                    // (type 1), 4 (type 3) and 2 (type 7) give 12, because the type 3 entry is
                    // dropped.
                    if (type != 3 && type != 4 && type != 5 && type != 6 && type != 8) {
                        sum += bean.getAmt();
                    }
                }
            }
        }
        return sum;
    }
    //平台优惠券
    public static double getPlatformCouponTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null)
            return 0.00;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail == null)
            return 0.00;
        return orderAmtDiffDetail.getPlatformCouponAmount();
    }

    //平台补贴
    public static double getDiscountPlatformTotal(OrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return 0.00;
        }
        double sum = 0.0;
        OrderAmountDiffDetailBean orderAmtDiffDetail = orderDetailBean.getOrderAmtDiffDetail();
        if (orderAmtDiffDetail != null) {
            List<DiscountInfoBean> discountPlatformList = orderAmtDiffDetail.getDiscountPlatformList();
            if (discountPlatformList != null && !discountPlatformList.isEmpty()) {
                for (DiscountInfoBean bean : discountPlatformList) {
                    // A plain sum of amt over the platform list, with no type filter and no
                    // operator sign.
                    sum += bean.getAmt();
                }
            }
        }
        return sum;
    }
}
