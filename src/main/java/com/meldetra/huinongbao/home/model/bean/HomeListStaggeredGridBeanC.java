package com.meldetra.huinongbao.home.model.bean;

/**
 * Plain holder for one staggered-grid item. Nothing is checked or derived here, so every getter
 * may return null when the source left the field out.
 */
public class HomeListStaggeredGridBeanC {
	
	private String channel;
	private String channelDesc;
	private String channelImage;
	private String jumpLink;
	/**
	 * originalPrice and price are boxed Double, so either can be null. Unboxing a null into a
	 * double throws NullPointerException, so check both before arithmetic or formatting.
	 */
	private Double originalPrice;
	private Double price;
	private String productImage;
	private String productName;
	private String remark;
	/**
	 * remarkBgColor and remarkFontColor are kept as raw text. No colour parsing happens here, so a
	 * malformed value only fails where it is later parsed.
	 */
	private String remarkBgColor;
	private String remarkFontColor;
	private String tagImage;
	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}
	/**
	 * @return the channelDesc
	 */
	public String getChannelDesc() {
		return channelDesc;
	}
	/**
	 * @return the channelImage
	 */
	public String getChannelImage() {
		return channelImage;
	}
	/**
	 * @return the jumpLink
	 */
	public String getJumpLink() {
		return jumpLink;
	}
	/**
	 * @return the originalPrice
	 */
	public Double getOriginalPrice() {
		return originalPrice;
	}
	/**
	 * @return the price
	 */
	public Double getPrice() {
		return price;
	}
	/**
	 * @return the productImage
	 */
	public String getProductImage() {
		return productImage;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the remarkBgColor
	 */
	public String getRemarkBgColor() {
		return remarkBgColor;
	}
	/**
	 * @return the remarkFontColor
	 */
	public String getRemarkFontColor() {
		return remarkFontColor;
	}
	/**
	 * @return the tagImage
	 */
	public String getTagImage() {
		return tagImage;
	}
	/**
	 * @param channel the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}
	/**
	 * @param channelDesc the channelDesc to set
	 */
	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}
	/**
	 * @param channelImage the channelImage to set
	 */
	public void setChannelImage(String channelImage) {
		this.channelImage = channelImage;
	}
	/**
	 * @param jumpLink the jumpLink to set
	 */
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
	/**
	 * @param originalPrice the originalPrice to set
	 */
	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(Double price) {
		this.price = price;
	}
	/**
	 * @param productImage the productImage to set
	 */
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param remarkBgColor the remarkBgColor to set
	 */
	public void setRemarkBgColor(String remarkBgColor) {
		this.remarkBgColor = remarkBgColor;
	}
	/**
	 * @param remarkFontColor the remarkFontColor to set
	 */
	public void setRemarkFontColor(String remarkFontColor) {
		this.remarkFontColor = remarkFontColor;
	}
	/**
	 * @param tagImage the tagImage to set
	 */
	public void setTagImage(String tagImage) {
		this.tagImage = tagImage;
	}
	 
	
}
