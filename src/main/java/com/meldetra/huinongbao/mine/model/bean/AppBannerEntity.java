/*
 * Carries one app banner record: a title, picture and link addresses, position, link type and
 * status codes, and publish, offline, create and modify times. Each private field is reached
 * through a getter and setter that read or write it directly, with no checks or conversion. It is
 * Serializable, so instances can travel as serialized objects.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.Date;

public class AppBannerEntity implements Serializable {
	
	    private Long id;
	   private String title;
	    private String pictureUrl;
	   private String linkUrl;
	    private Integer position;
	    private Integer linkType;
	    private Integer status;
	    /**
	     * The Date setters store the caller's Date object itself, not a copy, so changing that
	     * object later also changes the value this entity returns.
	     */
	    private Date publishDate;
	    private Date offlineDate;
	   private Date createTime;
	    private Date modifyTime;

	    /**
	     * Leaves every field null until its setter runs, so any getter can return null and callers
	     * must handle that.
	     */
	    public AppBannerEntity() {
	    }

	    //get属性
		public Date getCreateTime() {
			return this.createTime;
		}

		public Long getId() {
			return this.id;
		}

		public Integer getLinkType() {
			return this.linkType;
		}

		public String getLinkUrl() {
			return this.linkUrl;
		}

		public Date getModifyTime() {
			return this.modifyTime;
		}

		public Date getOfflineDate() {
			return this.offlineDate;
		}

		public String getPictureUrl() {
			return this.pictureUrl;
		}

		public Integer getPosition() {
			return this.position;
		}

		public Date getPublishDate() {
			return this.publishDate;
		}

		public Integer getStatus() {
			return this.status;
		}

		public String getTitle() {
			return this.title;
		}

		//set属性
		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setLinkType(Integer linkType) {
			this.linkType = linkType;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setModifyTime(Date modifyTime) {
			this.modifyTime = modifyTime;
		}

		public void setOfflineDate(Date offlineDate) {
			this.offlineDate = offlineDate;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}

		public void setPosition(Integer position) {
			this.position = position;
		}

		public void setPublishDate(Date publishDate) {
			this.publishDate = publishDate;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public void setTitle(String title) {
			this.title = title;
		}

}
