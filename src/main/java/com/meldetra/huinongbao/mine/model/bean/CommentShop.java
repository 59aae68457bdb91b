/*
 * Holds one order's shop rating: buyer id, seller shop id, order id, and the rating and type
 * values, all kept as Strings with plain accessors.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class CommentShop extends Entity {
	private static final long serialVersionUID = -316327440966190477L;
	
	 private String buyUserId;
	 // 描述相符
	 private String commentScope;
	 // 评论类型
	 private String commentType;
	 // 订单编号
	 private String orderId;
	 // 卖家商铺编号
	 private String sellUserId;
	
	public String getBuyUserId() {
		return buyUserId;
	}
	/**
	 * commentScope and commentType are Strings, not numbers, so a caller that needs arithmetic
	 * must parse them and handle null first.
	 */
	public String getCommentScope() {
		return commentScope;
	}
	public String getCommentType() {
		return commentType;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getSellUserId() {
		return sellUserId;
	}
	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}
	public void setCommentScope(String commentScope) {
		this.commentScope = commentScope;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setSellUserId(String sellUserId) {
		this.sellUserId = sellUserId;
	}
	
	 
}
