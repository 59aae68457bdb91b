/*
 * Holds one order-list advertisement as an image URL and a jump link, both plain strings stored
 * without checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderListAdBean implements Serializable{
	private String guidePicUrl;
	private String jumpLink;
	public String getGuidePicUrl() {
		return guidePicUrl;
	}
	public String getJumpLink() {
		return jumpLink;
	}
	public void setGuidePicUrl(String guidePicUrl) {
		this.guidePicUrl = guidePicUrl;
	}
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
}
