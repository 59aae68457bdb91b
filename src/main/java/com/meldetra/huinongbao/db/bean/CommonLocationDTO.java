/*
 * Holds one saved common location: province, city and district, each as an id and a name, plus a
 * type and an updateTime. Per the class comment, lists show these newest updateTime first. It has
 * a constructor taking every field and an empty one.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * 常用地点（省/市/区），按 updateTime 倒序展示
 */
public class CommonLocationDTO extends BaseDbDTO {

	private static final long serialVersionUID = 3216549870123456701L;
	/**
	 * A boxed Long, so the id can be null; the primitive type and updateTime start at 0 instead.
	 */
	private Long id;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String distId;
	private String distName;
	/**
	 * An int with no meaning defined in this class; it is stored as given.
	 */
	private int type;
	/**
	 * The sort key for display order; a larger value sorts earlier.
	 */
	private long updateTime;

	/**
	 * The arguments follow the field order, id first and updateTime last.
	 */
	public CommonLocationDTO(Long id, String provinceId, String provinceName, String cityId, String cityName, String distId, String distName, int type, long updateTime) {
		this.id = id;
		this.provinceId = provinceId;
		this.provinceName = provinceName;
		this.cityId = cityId;
		this.cityName = cityName;
		this.distId = distId;
		this.distName = distName;
		this.type = type;
		this.updateTime = updateTime;
	}

	/**
	 * Leaves the id and all ids and names null, and type and updateTime at 0.
	 */
	public CommonLocationDTO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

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

	public String getDistId() {
		return distId;
	}

	public void setDistId(String distId) {
		this.distId = distId;
	}

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
