package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class AreaInfo implements Serializable {
	/**
	 * Also read and written through getAreaList and setAreaList. Both reach the same list, which
	 * may be null.
	 */
	public List<CityDbHotfix> areas;
	public String version;
	/**
	 * @return the areas
	 */
	public List<CityDbHotfix> getAreaList() {
		return areas;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param areas the areas to set
	 */
	public void setAreaList(List<CityDbHotfix> areas) {
		this.areas = areas;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	

}
