/*
 * Turns server refund-reason beans into ChooseItemBean lists for selection UIs, and builds display
 * strings from selections and coupons. The three build methods map each reason's main content to
 * an item. When currentValue is given, they check the items whose text equals it; two of them keep
 * only reasons with a given receiveGood value. getExtraReasonItemsById expands one reason's
 * '#'-separated extra content into items. joinCheckedContents and buildCouponText join texts with
 * a full-width comma.
 */
package com.meldetra.huinongbao.transaction.util;

import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundReasonBean;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonUtils {

    /**
     * 填充退款原因
     */
    public static List<ChooseItemBean> buildReasonItems(List<RefundReasonBean> list, String currentValue) {
        // A null or empty input list gives an empty new list, never null.
        List<ChooseItemBean> tempList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (RefundReasonBean bean : list) {
                ChooseItemBean itemBean = new ChooseItemBean(bean.getId(), StringUtils.toSafeString(bean.getMainContent()));
                // With a null currentValue, each item keeps the checked state its constructor gave
                // it. Otherwise the text must match exactly, so several reasons with the same text
                // would all be checked.
                if (currentValue != null) { //有当前值时，选中与之相同的项
                    itemBean.setChecked(StringUtils.toSafeString(bean.getMainContent()).equals(currentValue));
                }
                tempList.add(itemBean);
            }
        }
        return tempList;
    }

    /**
     * receiveGood 为 2 的退款原因
     */
    public static List<ChooseItemBean> buildReceivedReasonItems(List<RefundReasonBean> list, String currentValue){
        List<ChooseItemBean> tempList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (RefundReasonBean bean : list) {
                // Only receiveGood == 2 is kept; every other value, including 1, is dropped.
                if (bean.getReceiveGood() == 2) {
                    ChooseItemBean itemBean = new ChooseItemBean(bean.getId(), StringUtils.toSafeString(bean.getMainContent()));
                    if (currentValue != null) { //有当前值时，选中与之相同的项
                        itemBean.setChecked(StringUtils.toSafeString(bean.getMainContent()).equals(currentValue));
                    }
                    tempList.add(itemBean);
                }
            }
        }
        return tempList;
    }

    /**
     * receiveGood 为 1 的退款原因
     */
    public static List<ChooseItemBean> buildUnreceivedReasonItems(List<RefundReasonBean> list, String currentValue) {
        List<ChooseItemBean> tempList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (RefundReasonBean bean : list) {
                // Only receiveGood == 1 is kept, the opposite filter to buildReceivedReasonItems.
                if (bean.getReceiveGood() == 1) {
                    ChooseItemBean itemBean = new ChooseItemBean(bean.getId(), StringUtils.toSafeString(bean.getMainContent()));
                    if (currentValue != null) { //有当前值时，选中与之相同的项
                        itemBean.setChecked(StringUtils.toSafeString(bean.getMainContent()).equals(currentValue));
                    }
                    tempList.add(itemBean);
                }
            }
        }
        return tempList;
    }

    /**
     * 填充退款原因额外选择项
     */
    public static ArrayList<ChooseItemBean> getExtraReasonItemsById(List<RefundReasonBean> list, long parentContentId) {
        ArrayList<ChooseItemBean> extraReasons = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (RefundReasonBean bean : list) {
                // Every bean with a matching id adds its extras, so duplicate ids add their items
                // one after another. Each extra item carries the parent reason's id.
                if (bean.getId() == parentContentId) {
                    if (!StringUtils.isEmpty(bean.getExtraContent())) {
                        // Example: "a#b#c" gives three items. "a##b" gives "a", "" and "b",
                        // because String.split keeps inner empty strings and drops only trailing
                        // ones.
                        String[] reasons = StringUtils.toSafeString(bean.getExtraContent()).split("#");
                        if (reasons != null && reasons.length > 0) {
                            for (int i = 0; i < reasons.length; i++) {
                                extraReasons.add(new ChooseItemBean(bean.getId(), StringUtils.toSafeString(reasons[i])));
                            }
                        }
                    }
                }
            }
        }
        return extraReasons;
    }

    /**
     * 合并已选中项的内容
     */
    public static String joinCheckedContents(List<ChooseItemBean> tempList) {
        // Example: items A (checked), B (unchecked) and C (checked) give "A，C". No checked items
        // give "".
        String strs = "";
        if (tempList == null || tempList.size() == 0) {
            return strs;
        }
        for (ChooseItemBean bean : tempList) {
            if (bean.isChecked()) {
                strs += StringUtils.toSafeString(bean.getContent()) + "，";
            }
        }
        //去掉末尾的逗号
        if (strs != null && strs.endsWith("，")) {
            strs = strs.substring(0, strs.length() - 1);
        }
        return strs;
    }

    /**
     * 显示的优惠券
     */
    public static String buildCouponText(RefundDetailBean detailBean) {
        if (detailBean == null) {
            return "";
        }
        // The comma is added only when both names are non-empty. Merchant "M" and platform "P"
        // give "M，P", while a single name comes back alone and no names give "".
        StringBuilder couponSb = new StringBuilder(StringUtils.toSafeString(detailBean.getMerchantCouponName()));
        if (!StringUtils.isEmpty(couponSb.toString()) && !StringUtils.isEmpty(detailBean.getPlatformCouponName())) {
            couponSb.append("，");
        }
        couponSb.append(StringUtils.toSafeString(detailBean.getPlatformCouponName()));
        return couponSb.toString();
    }
}
