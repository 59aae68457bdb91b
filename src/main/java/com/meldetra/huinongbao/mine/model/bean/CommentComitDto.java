/*
 * Packs one comment submission: a list of per-item CommentInfo entries, a list of per-shop
 * CommentShop ratings, the user id and a source string, all set through plain accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class CommentComitDto extends Entity{

	private static final long serialVersionUID = -3355861365250314177L;
	
	/**
	 * Both lists start null, unlike CommentInfo.pictures, so set them before any caller iterates.
	 */
	private List<CommentInfo> commentInfo;
	private List<CommentShop> commentShop;
	// 用户ID
	private String hnUserId;
	
	// 评论来源
	private String sourceFrom;

	public List<CommentInfo> getCommentInfo() {
		return commentInfo;
	}

	public List<CommentShop> getCommentShop() {
		return commentShop;
	}

	public String getHnUserId() {
		return hnUserId;
	}

	public String getSourceFrom() {
		return sourceFrom;
	}

	public void setCommentInfo(List<CommentInfo> commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setCommentShop(List<CommentShop> commentShop) {
		this.commentShop = commentShop;
	}

	public void setHnUserId(String hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	
	
}
