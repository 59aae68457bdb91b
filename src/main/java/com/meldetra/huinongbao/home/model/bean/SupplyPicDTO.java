/*
 * Describes one picture of a supply: its ID, the ID of the owning supply, a picture type, a title,
 * the original URL and several sized URL variants. Everything is reached through plain getters and
 * setters, with nothing derived.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SupplyPicDTO extends Entity {
	/**
	 * Fixed value for Java serialization, which Entity brings in.
	 */
	private static final long serialVersionUID = 7917454429505199344L;

	private Long id;
	/**
	 * Primitive, so it is 0 until set.
	 */
	private int pictureType;
	private Long supplyId;
	private String urlOrg;
	private String title;
	private String url600;
	private String url400;
	private String url170;
	private String url120;
	private String url60;

	public SupplyPicDTO() {

	}

	/**
	 * Sets only the type and the original URL. The id, supplyId, title and all sized URLs stay
	 * null.
	 */
	public SupplyPicDTO(int type,String url) {
		this.pictureType = type;
		this.urlOrg = url;
	}

	public Long getId() {
		return id;
	}

	public int getPictureType() {
		return pictureType;
	}

	public Long getSupplyId() {
		return supplyId;
	}

	public String getTitle() {
		return title;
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

	public void setPictureType(int pictureType) {
		this.pictureType = pictureType;
	}

	public void setSupplyId(Long supplyId) {
		this.supplyId = supplyId;
	}

	public void setTitle(String title) {
		this.title = title;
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
