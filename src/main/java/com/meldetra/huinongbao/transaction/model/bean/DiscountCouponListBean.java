/*
 * Splits coupons into two lists, availableList and disableList, of DiscountCouponBean entries.
 * Both lists start null and are stored as passed in, so callers must handle a missing list.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠劵list
 */
public class DiscountCouponListBean implements Serializable {
	private List<DiscountCouponBean> availableList;
	private List<DiscountCouponBean> disableList;

	public List<DiscountCouponBean> getAvailableList() {
		return availableList;
	}

	public List<DiscountCouponBean> getDisableList() {
		return disableList;
	}

	public void setAvailableList(List<DiscountCouponBean> availableList) {
		this.availableList = availableList;
	}

	public void setDisableList(List<DiscountCouponBean> disableList) {
		this.disableList = disableList;
	}
}
