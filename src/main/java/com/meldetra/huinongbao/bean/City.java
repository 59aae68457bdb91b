/*
 * Plain holder pairing a city id with its display name; both start null.
 */
package com.meldetra.huinongbao.bean;

/**
 * 城市。
 */
public class City {
	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
