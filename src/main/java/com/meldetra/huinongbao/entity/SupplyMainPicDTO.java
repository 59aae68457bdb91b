/*
 * Describes one main picture of a supply item: its own id, a numeric picture type, the supply id
 * it belongs to, and seven URL strings named by a number (60, 120, 170, 400, 600) or by Org. It
 * extends Entity and adds only fields and accessors, with no logic.
 */
package com.meldetra.huinongbao.entity;

public class SupplyMainPicDTO extends Entity{

	/**
	 * 供应商品主图
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
	
	/**
	 * Boxed fields such as pictureType, id and supplyId stay null when absent, so unboxing them to
	 * a primitive would throw a NullPointerException.
	 */
	private Integer pictureType;
	
	private Long supplyId;
	
	private String url120;
	
	private String url170;
	
	private String url400;
	
	private String url60;
	
	private String url600;
	
	private String urlOrg;

	public Long getId() {
		return id;
	}

	public Integer getPictureType() {
		return pictureType;
	}

	public Long getSupplyId() {
		return supplyId;
	}

	public String getUrl120() {
		return url120;
	}

	public String getUrl170() {
		return url170;
	}

	public String getUrl400() {
		return url400;
	}

	public String getUrl60() {
		return url60;
	}

	public String getUrl600() {
		return url600;
	}

	public String getUrlOrg() {
		return urlOrg;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPictureType(Integer pictureType) {
		this.pictureType = pictureType;
	}

	public void setSupplyId(Long supplyId) {
		this.supplyId = supplyId;
	}

	public void setUrl120(String url120) {
		this.url120 = url120;
	}

	public void setUrl170(String url170) {
		this.url170 = url170;
	}

	public void setUrl400(String url400) {
		this.url400 = url400;
	}

	public void setUrl60(String url60) {
		this.url60 = url60;
	}

	public void setUrl600(String url600) {
		this.url600 = url600;
	}

	public void setUrlOrg(String urlOrg) {
		this.urlOrg = urlOrg;
	}
	
	
}
