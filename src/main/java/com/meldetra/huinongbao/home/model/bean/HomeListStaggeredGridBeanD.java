package com.meldetra.huinongbao.home.model.bean;

/**
 * Holder for one grid entry. The text fields may be null when the source omits them.
 */
public class HomeListStaggeredGridBeanD {
	private String bgUrl;
	/**
	 * id is a primitive int, so a missing value reads as 0 rather than null.
	 */
	private int id;
	private String imageUrl;
	private String jumpLink;
	private String title;
	/**
	 * @return the bgUrl
	 */
	public String getBgUrl() {
		return bgUrl;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * @return the jumpLink
	 */
	public String getJumpLink() {
		return jumpLink;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param bgUrl the bgUrl to set
	 */
	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @param jumpLink the jumpLink to set
	 */
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	 
}
