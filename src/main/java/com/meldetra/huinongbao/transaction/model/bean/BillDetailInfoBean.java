/*
 * Holds the details of one bill as plain serializable fields, each with a getter and a setter,
 * plus a nested list of BillDetailBean entries. Setters store values unchecked. The one piece of
 * logic is in getState, which falls back to outState when state is 0, so the state that is read
 * back can differ from the state that was set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单详情
 */
public class BillDetailInfoBean implements Serializable{

	/**
	 * These values and the times below are stored exactly as given; the class neither converts
	 * time units nor checks Strings for null.
	 */
	private String inAccount;
	private String accountType;
	private String inType; 
	private String serialNumber;
	private long inTime;

	private long createTime;

	// 订单号
	private String orderNo;

	// 进出类型
	private int inOutType;

	// 账户金额
	private double amt;

	// 状态
	private int state;
	/**
	 * The class keeps type apart from inOutType, incomeType and outType, and getState does not
	 * read it.
	 */
	private int type;

	// 订单摘要
	private String orderSummany;

	// 收入类型描述
	private String incomeTypeDes;
	/**
	 * This value is independent of state; getState never reads it.
	 */
	private int moneyState;
	private String remark;
	/**
	 * Besides its own getter, this value is what getState returns when state is 0.
	 */
	private int outState;
	private int outType;
	/**
	 * The getter for this field is isFreeze, not a get-prefixed name.
	 */
	private boolean freeze;
	
	private long applyTime;
	private int getAmtWay;
	private long handleTime;
	private String backCause;
	private long settleTime;
	/**
	 * This list is null until setList is called, and getList returns the same list object, so the
	 * caller and the bean share it.
	 */
	private List<BillDetailBean> list;

	private int incomeType;
 
	private long userId;
	
	/**
	 * The value is held as an int rather than a boolean, and getIsBuyer returns the raw number
	 * with no mapping.
	 */
	private int isBuyer;

	public String getAccountType() {
		return accountType;
	}
 

	public double getAmt() {
		return amt;
	} 

	public long getApplyTime() {
		return applyTime;
	}

	public String getBackCause() {
		return backCause;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getGetAmtWay() {
		return getAmtWay;
	}

	public long getHandleTime() {
		return handleTime;
	}

	public String getInAccount() {
		return inAccount;
	}

	public int getInOutType() {
		return inOutType;
	}

	public long getInTime() {
		return inTime;
	}

	public String getInType() {
		return inType;
	}

	public int getIncomeType() {
		return incomeType;
	}

	public String getIncomeTypeDes() {
		return incomeTypeDes;
	}
	
	public int getIsBuyer() {
		return isBuyer;
	}

	/**
	 * Returns the stored reference, not a copy, so changes made through it show up in the bean.
	 */
	public List<BillDetailBean> getList() {
		return list;
	}

	public int getMoneyState() {
		return moneyState;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderSummany() {
		return orderSummany;
	}

	public int getOutState() {
		return outState;
	}

	public int getOutType() {
		return outType;
	} 

	public String getRemark() {
		return remark;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public long getSettleTime() {
		return settleTime;
	}

	/**
	 * The method reads outState through getOutState, so a subclass that overrides that getter
	 * changes this result. Examples: state 0 and outState 3 gives 3; state 2 and outState 3 gives
	 * 2; both 0 gives 0.
	 */
	public int getState() {
		if(getOutState()!=0 && state==0){
			return getOutState();
		}
		return state;
	}

	
	public int getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isFreeze() {
		return freeze;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	} 

	public void setAmt(double amt) {
		this.amt = amt;
	} 
 

	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	public void setBackCause(String backCause) {
		this.backCause = backCause;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFreeze(boolean freeze) {
		this.freeze = freeze;
	}

	public void setGetAmtWay(int getAmtWay) {
		this.getAmtWay = getAmtWay;
	}

	public void setHandleTime(long handleTime) {
		this.handleTime = handleTime;
	}

	public void setInAccount(String inAccount) {
		this.inAccount = inAccount;
	}

	public void setInOutType(int inOutType) {
		this.inOutType = inOutType;
	}

	public void setInTime(long inTime) {
		this.inTime = inTime;
	}

	public void setInType(String inType) {
		this.inType = inType;
	}

	public void setIncomeType(int incomeType) {
		this.incomeType = incomeType;
	}

	public void setIncomeTypeDes(String incomeTypeDes) {
		this.incomeTypeDes = incomeTypeDes;
	}
	
	public void setIsBuyer(int isBuyer) {
		this.isBuyer = isBuyer;
	}

	public void setList(List<BillDetailBean> list) {
		this.list = list;
	}

	public void setMoneyState(int moneyState) {
		this.moneyState = moneyState;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderSummany(String orderSummany) {
		this.orderSummany = orderSummany;
	}

	public void setOutState(int outState) {
		this.outState = outState;
	}

	public void setOutType(int outType) {
		this.outType = outType;
	} 
 

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSettleTime(long settleTime) {
		this.settleTime = settleTime;
	}

	/**
	 * Stores the raw value. If it is 0, getState still reports a nonzero outState.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
