/*
 * Holds one moments message: the sender, the date, the message text, an optional reply text, and a
 * link plus a snapshot of the original post. Every field is private and reached only through a
 * getter and setter that return or assign it without checks.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 食客圈消息
 */
public class MomentsMessageBean extends Entity{

	private String reason;
	
	private long userId;
	private String userName;
	private String avatar;
	private String messageDate;

	/**
	 * MomentsInfoDataBean keeps certificate codes in an int array, but this class keeps a List of
	 * Integer. getCertArray returns that stored list itself, so changes made through it change
	 * this bean.
	 */
	private List<Integer> certArray;
	
	private long sequence;
	private int postType;//分享帖什么的
	private String objectId;//原帖id
	private MomentsAttachmentBean postData;//原帖内容
	private String content;//食客圈消息正文
	
	private String linkUrl;//原帖链接
	/**
	 * Only the value 3 has a stated meaning, and the setter accepts any other int unchecked.
	 */
	private int messageType;//3为评论消息
	
	private String commentContent;//回复内容，没有则不显示
	
	/**
	 * When status is never set it stays 0, which matches neither of the two listed states.
	 */
	private int status;//1：下架 2：删除

	public String getAvatar() {
		return avatar;
	}
	public List<Integer> getCertArray() {
		return certArray;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public String getContent() {
		return content;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public String getMessageDate() {
		return messageDate;
	}
	public int getMessageType() {
		return messageType;
	}
	public String getObjectId() {
		return objectId;
	}
	public MomentsAttachmentBean getPostData() {
		return postData;
	}
	public int getPostType() {
		return postType;
	}
	public String getReason() {
		return reason;
	}
	public long getSequence() {
		return sequence;
	}
	public int getStatus() {
		return status;
	}
	public long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	
	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCertArray(List<Integer> certArray) {
		this.certArray = certArray;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setPostData(MomentsAttachmentBean postData) {
		this.postData = postData;
	}
	public void setPostType(int postType) {
		this.postType = postType;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setSequence(long sequence) {
		this.sequence = sequence;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	

}
