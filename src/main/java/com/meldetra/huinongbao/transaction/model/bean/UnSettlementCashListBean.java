/*
 * Holds one page of unsettled bill entries together with a page count. List is null and pages is 0
 * until set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class UnSettlementCashListBean implements Serializable {

	// 账单列表
	private List<BillDetailBean> list;

	private int pages;

	public List<BillDetailBean> getList() {
		return list;
	}

	public int getPages() {
		return pages;
	}

	public void setList(List<BillDetailBean> list) {
		this.list = list;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

}
