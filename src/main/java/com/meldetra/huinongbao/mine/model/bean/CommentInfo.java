/*
 * Describes one comment on an ordered product: buyer, seller, product, order and order-detail ids,
 * the text, an Integer score type and a list of ImageUrlDto pictures.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class CommentInfo extends Entity {
	private static final long serialVersionUID = 156672930424701752L;
	// 买家id
	private String buyUserId;
	
	// 评论内容
	private String content;
	
	// 交易订单id
	private String orderDetailId;
	
	// 评论所属订单
	private String orderId;
	
	// 图片
	private List<ImageUrlDto> pictures = new ArrayList<ImageUrlDto>();
	
	// 商品Id
	private String productId ;
	
	// 卖家id
	private String saleUserId;
	
	// 评论类型
	private Integer scoreType ;

	public String getBuyUserId() {
		return buyUserId;
	}

	public String getContent() {
		return content;
	}

	public String getOrderDetailId() {
		return orderDetailId;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * Returns the stored list itself, so items a caller adds land in this object; it starts as an
	 * empty ArrayList, but setPictures can replace it with any list, including null.
	 */
	public List<ImageUrlDto> getPictures() {
		return pictures;
	}

	public String getProductId() {
		return productId;
	}

	public String getSaleUserId() {
		return saleUserId;
	}

	/**
	 * Boxed, so it is null until set; unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	public Integer getScoreType() {
		return scoreType;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOrderDetailId(String orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPictures(List<ImageUrlDto> pictures) {
		this.pictures = pictures;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSaleUserId(String saleUserId) {
		this.saleUserId = saleUserId;
	}

	public void setScoreType(Integer scoreType) {
		this.scoreType = scoreType;
	}
	
	
}
