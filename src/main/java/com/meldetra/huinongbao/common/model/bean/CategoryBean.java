/*
 * Pairs a breed id and name with a category id and name.
 */
package com.meldetra.huinongbao.common.model.bean;

public class CategoryBean {
	/**
	 * Both ids are primitive longs, so an unset id reads as 0 rather than null.
	 */
	private long breedId;
	private String breedName;
	private long cateId;
	private String cateName;

	public long getBreedId() {
		return breedId;
	}

	public String getBreedName() {
		return breedName;
	}

	public long getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public void setBreedId(long breedId) {
		this.breedId = breedId;
	}

	public void setBreedName(String breedName) {
		this.breedName = breedName;
	}

	public void setCateId(long cateId) {
		this.cateId = cateId;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	@Override
	public String toString() {
		// Quotes the two names and leaves the two ids bare, so a null name prints as 'null'.
		return "CategoryBean{" + "breedId=" + breedId + ", breedName='" + breedName + '\'' + ", cateId=" + cateId + ", cateName='" + cateName
				+ '\'' + '}';
	}
}
