/*
 * Holds deal figures as two lists, counts and time labels, stored and returned by reference with
 * no check that their sizes match.
 */
package com.meldetra.huinongbao.entity;

import java.util.List;

/**
 * Description：成交情况VO
 */
public class ChartDTO extends Entity{
	private static final long serialVersionUID = 1320207062092291198L;
	
	private List<Long> 		counts ;//成交数量	
	
	private List<String> 	times	;//成交时间

	public List<Long> getCounts() {
		return counts;
	}

	public List<String> getTimes() {
		return times;
	}

	public void setCounts(List<Long> counts) {
		this.counts = counts;
	}

	public void setTimes(List<String> times) {
		this.times = times;
	}
	
	
	
}
