/*
 * Models one selectable filter option: display text, an int value, an optional string value and a
 * checked flag that callers toggle through setChecked.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 筛选选项
 */
public class FilterTagBean implements Serializable {
	private String showContent;
	private int intValue;
	private String strValue;
	private boolean isChecked;

	/**
	 * Sets only the label and the int value, so strValue stays null and isChecked stays false
	 * until their setters run.
	 */
	public FilterTagBean(String showContent, int intValue) {
		this.showContent = showContent;
		this.intValue = intValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public String getShowContent() {
		return showContent;
	}

	public String getStrValue() {
		return strValue;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}

	public void setStrValue(String strValue) {
		this.strValue = strValue;
	}
}
