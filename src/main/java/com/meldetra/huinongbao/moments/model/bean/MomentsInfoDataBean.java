/*
 * Holds the user bar data for the own-moments page: profile fields, the follow flag, a shop link,
 * labels, certificate codes and a nested statistics bean. The public fields are read and written
 * directly, and each private field is reached only through a getter and setter that return or
 * assign it.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 我的动态 页面的userbar信息
 */
public class MomentsInfoDataBean extends Entity {

	public int isVip;
	public int vipYear;
	public int safeguard;
	public int safeguardYear;
	private String avatar;
	private String userName;
	/**
	 * The getter and setter pass the int through unchanged, so nothing keeps it to 0 or 1.
	 */
	private int hasFollow;//0否　1是
	private String shopUrl;
	public String product;//没有传空
	private String identity;
	public String address;
	public String remark;
	public List<String> labs;
	/**
	 * Certificate codes are kept as an int array with no accessor, and the field stays null until
	 * something assigns it.
	 */
	public int[] certArray;
	private MyMomentsAttentionNumBean statistics;
	

	public String getAvatar() {
		return avatar;
	}
	public int getHasFollow() {
		return hasFollow;
	}
	public String getIdentity() {
		return identity;
	}
	public List<String> getLabs() {
		return labs;
	}

	public String getShopUrl() {
		return shopUrl;
	}
	public MyMomentsAttentionNumBean getStatistics() {
		return statistics;
	}
	public String getUserName() {
		return userName;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setHasFollow(int hasFollow) {
		this.hasFollow = hasFollow;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	public void setLabs(List<String> labs) {
		this.labs = labs;
	}
	
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	public void setStatistics(MyMomentsAttentionNumBean statistics) {
		this.statistics = statistics;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	

}
