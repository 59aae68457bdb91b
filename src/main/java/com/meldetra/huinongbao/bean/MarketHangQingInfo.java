/*
 * One market quote holding area, time, and minimum, maximum and average price, all kept as
 * strings, so any numeric parsing or comparison is left to the caller.
 */
package com.meldetra.huinongbao.bean;

/**
 * 市场行情报价。
 */
public class MarketHangQingInfo {
	private String area;
	/**
	 * Kept exactly as given, with no parsing or format check.
	 */
	private String dateTime;
	private String minPrice;
	private String maxPrice;
	private String avgPrice;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}
}
