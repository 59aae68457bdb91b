/*
 * Plain holder for a county with the names and codes of its city and province; all fields are
 * strings that start null, and nothing here checks them.
 */
package com.meldetra.huinongbao.bean;

/**
 * 区县及其所属城市、省份。
 */
public class County {
	private String countyId;
	private String countyName;
	private String cityName;
	private String cityCode;
	private String provinceName;
	private String provinceCode;

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	/**
	 * The cityCode field is set through setCidyCode and read through getCityCode; code that maps
	 * setters by name must use this spelling.
	 */
	public void setCidyCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
}
