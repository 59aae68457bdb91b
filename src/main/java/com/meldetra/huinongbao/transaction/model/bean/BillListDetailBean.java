/*
 * Groups one month's bill entries with that month's income and outlay totals.
 * BillListItemBean.wrapperBillList turns a list of these groups into a summary row followed by
 * that month's entry rows.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单按月分组Bean
 */
public class BillListDetailBean implements Serializable {
	
	//月份
	private String yearMonth;
	
	//本月收入
	private double incomeSum;
	
	//本月支出
	private double outlaySum;
	
	//详情
	private List<BillDetailBean> info;

	public double getIncomeSum() {
		return incomeSum;
	}

	/**
	 * This list may be null or empty; wrapperBillList then adds only the summary row for the
	 * month.
	 */
	public List<BillDetailBean> getInfo() {
		return info;
	}

	public double getOutlaySum() {
		return outlaySum;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setIncomeSum(double incomeSum) {
		this.incomeSum = incomeSum;
	}

	public void setInfo(List<BillDetailBean> info) {
		this.info = info;
	}

	public void setOutlaySum(double outlaySum) {
		this.outlaySum = outlaySum;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
}
