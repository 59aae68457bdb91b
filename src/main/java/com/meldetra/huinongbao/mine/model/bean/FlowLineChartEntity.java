/*
 * Holds one chart point, a long dateTime and a float totalCount, each behind a plain get/set pair.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class FlowLineChartEntity extends Entity {

	/**
	 * If instances are serialized through Entity, this fixed value must stay unchanged for earlier
	 * serialized data to load.
	 */
	private static final long serialVersionUID = 8161931743993990064L;
	private long dateTime;
	/**
	 * As a float, totalCount keeps only about seven significant digits; for example, 16777217 is
	 * stored as 16777216.
	 */
	private float totalCount;
	
	
	public long getDateTime() {
		return dateTime;
	}
	public float getTotalCount() {
		return totalCount;
	}
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}
	public void setTotalCount(float totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
