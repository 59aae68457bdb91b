/*
 * Holds one pricing row of a freight template: the regions it covers, how that region list is
 * read, and first and continued weight values with their units and fees. Rows link back to a
 * FreightTemplate through freightId. All values are stored as given, with no unit conversion or
 * calculation here.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 物流模版(运费模版)(明细)
 */
public class FreightTemplateDetail extends Entity {
	private long detailId;//计费标准id
	/**
	 * Expected to match the owning FreightTemplate's freightId; nothing in this class checks or
	 * enforces that link.
	 */
	private long freightId;//模板id
	/**
	 * 1表示满足regions的地域(集合)就是配送区域（regionRange值“ 1” 指选定的地域）
	 * 2表示不满足regions的地域(集合)就不是配送区域   （regionRange值“ 2” 指非选定的地域，即不配送的地域）
	 */
	private int regionRange;//同freightTemplate的regionRange
	/**
	 * Read together with regionRange, since that code decides whether these regions are the
	 * delivery area or the excluded area; null until setRegions is called.
	 */
	private List<FreightRegion> regions;
	private double firstHeavy;//首重值
	/**
	 * Units are free-form Strings kept apart from the numeric values, so a change of unit needs
	 * the matching value changed too.
	 */
	private String firstHeavyUnit;//首重单位
	private double continuedHeavy;//续重值
	private String continuedHeavyUnit;//续重单位
	/**
	 * A double fee; 0 means no charge, as noted, and no rounding or sign check is applied here.
	 */
	private double firstHeavyMoney;//首重费用(0表示该单位计费不产生费用)
	private double continuedHeavyMoney;//续重费用(0表示该单位计费不产生费用)

	public double getContinuedHeavy() {
		return continuedHeavy;
	}

	public double getContinuedHeavyMoney() {
		return continuedHeavyMoney;
	}

	public String getContinuedHeavyUnit() {
		return continuedHeavyUnit;
	}

	public long getDetailId() {
		return detailId;
	}

	public double getFirstHeavy() {
		return firstHeavy;
	}

	public double getFirstHeavyMoney() {
		return firstHeavyMoney;
	}

	public String getFirstHeavyUnit() {
		return firstHeavyUnit;
	}

	public long getFreightId() {
		return freightId;
	}

	public int getRegionRange() {
		return regionRange;
	}

	public List<FreightRegion> getRegions() {
		return regions;
	}

	public void setContinuedHeavy(double continuedHeavy) {
		this.continuedHeavy = continuedHeavy;
	}

	public void setContinuedHeavyMoney(double continuedHeavyMoney) {
		this.continuedHeavyMoney = continuedHeavyMoney;
	}

	public void setContinuedHeavyUnit(String continuedHeavyUnit) {
		this.continuedHeavyUnit = continuedHeavyUnit;
	}

	public void setDetailId(long detailId) {
		this.detailId = detailId;
	}

	public void setFirstHeavy(double firstHeavy) {
		this.firstHeavy = firstHeavy;
	}

	public void setFirstHeavyMoney(double firstHeavyMoney) {
		this.firstHeavyMoney = firstHeavyMoney;
	}

	public void setFirstHeavyUnit(String firstHeavyUnit) {
		this.firstHeavyUnit = firstHeavyUnit;
	}

	public void setFreightId(long freightId) {
		this.freightId = freightId;
	}

	public void setRegionRange(int regionRange) {
		this.regionRange = regionRange;
	}

	public void setRegions(List<FreightRegion> regions) {
		this.regions = regions;
	}
}
