/*
 * Models a freight template: its id, owner, title, pricing mode, bearer code and region-range
 * code, plus a list of regions and a list of FreightTemplateDetail rows. Values are set one by one
 * through the setters. getHasSet combines the setup flag with freightId to decide whether the
 * template counts as configured.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 物流模版(运费模版)bean(大类)
 */
public class FreightTemplate extends Entity {
	private long freightId;//模板id
	private long hnUserId;
	private int deleted;
	private String title;//模板名称
	private int valuation;//计费方式   1表示按重量计费，2表示按体积计费
	private boolean setup;//模板是否设置过
	
	private int postage;//承担方 1表示卖家承担运费，2表示买家承担运费，3表示线下收费
	private int regionRange;//   1地域集合就是配送区域，2地域集合就不是配送区域
	private List<FreightRegion> regions;
	private List<FreightTemplateDetail> details;

	/**
	 * Leaves both lists null, freightId 0 and setup false, so a fresh instance reports getHasSet()
	 * as false.
	 */
	public FreightTemplate() {		}
	public int getDeleted() {
		return deleted;
	}

	public List<FreightTemplateDetail> getDetails() {
		return details;
	}

	public long getFreightId() {
		return freightId;
	}
	/** 
	 * setup为true或freightId＞0的模板都算设置过了。
	 */
	public boolean getHasSet(){
		return setup||freightId>0;
	}
	
	public long getHnUserId() {
		return hnUserId;
	}

	public int getPostage() {
		return postage;
	}

	public int getRegionRange() {
		return regionRange;
	}

	public List<FreightRegion> getRegions() {
		return regions;
	}

	public String getTitle() {
		return title;
	}

	public int getValuation() {
		return valuation;
	}

	/**
	 * Returns the raw flag only; use getHasSet when a saved template with a positive freightId
	 * should also count as set.
	 */
	public boolean isSetup() {
		return setup;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setDetails(List<FreightTemplateDetail> details) {
		this.details = details;
	}

	public void setFreightId(long freightId) {
		this.freightId = freightId;
	}

	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setPostage(int postage) {
		this.postage = postage;
	}

	public void setRegionRange(int regionRange) {
		this.regionRange = regionRange;
	}

	public void setRegions(List<FreightRegion> regions) {
		this.regions = regions;
	}

	public void setSetup(boolean setup) {
		this.setup = setup;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValuation(int valuation) {
		this.valuation = valuation;
	}
	
	
}
