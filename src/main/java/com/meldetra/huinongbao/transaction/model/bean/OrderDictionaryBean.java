/*
 * Pairs a numeric id with a display name, forming a plain id-to-label entry with a getter and
 * setter for each.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderDictionaryBean implements Serializable{

	private int id;
	private String showName;
	public int getId() {
		return id;
	}
	public String getShowName() {
		return showName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
}
