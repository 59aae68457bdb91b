/*
 * Collects the criteria for searching an order list: buyer or seller side, keywords, receiver,
 * search state, state tags and a time value, all stored as given.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderFilterBean implements Serializable{
	/**
	 * The accessors are isBuyer() and setBuyer(), so accessor-based bean tools see a property
	 * named buyer.
	 */
	private boolean isBuyer;
	private String keyWords;
	//收货人信息
	private String receiver;
	private int searchState;
	private List<FilterTagBean> stateTags;
	private int time;
	public String getKeyWords() {
		return keyWords;
	}
	public String getReceiver() {
		return receiver;
	}
	public int getSearchState() {
		return searchState;
	}
	public List<FilterTagBean> getStateTags() {
		return stateTags;
	}
	public int getTime() {
		return time;
	}
	public boolean isBuyer() {
		return isBuyer;
	}
	public void setBuyer(boolean isBuyer) {
		this.isBuyer = isBuyer;
	}
	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public void setSearchState(int searchState) {
		this.searchState = searchState;
	}
	/**
	 * Keeps the caller's list reference, so later changes to that list show through getStateTags.
	 */
	public void setStateTags(List<FilterTagBean> stateTags) {
		this.stateTags = stateTags;
	}
	public void setTime(int time) {
		this.time = time;
	}
}
