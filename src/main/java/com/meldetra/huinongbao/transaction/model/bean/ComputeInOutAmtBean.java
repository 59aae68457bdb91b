/*
 * Holds one month's income and outlay totals. It has the same three fields as BillListDetailBean
 * but no entry list, and it stores values without summing anything.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 计算月支出入金额及返回bean
 */

public class ComputeInOutAmtBean implements Serializable {	
	
	//月份
	private String yearMonth;
	
	//本月收入
	private double incomeSum;
	
	//本月支出
	private double outlaySum;

	public double getIncomeSum() {
		return incomeSum;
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

	public void setOutlaySum(double outlaySum) {
		this.outlaySum = outlaySum;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

}
