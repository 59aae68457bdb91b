/*
 * Holds one line item of a sale order. It records the order code and seller it belongs to, the
 * product with its attributes and image path, quantity, original price, price and amounts. It also
 * carries fields filled when the buyer evaluates the item: a score type, text, a picture list and
 * three check flags. Accessors store and return values unchanged; nothing here multiplies qty by
 * price or derives amount or actualAmount, so those hold whatever the caller set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 订单明细
 */
public class SaleOrderDetailDTO extends Entity
{

	/**
	 * Java serialization compares this number when reading objects back, if the type is
	 * serializable through its superclass; changing it breaks reading older serialized data.
	 */
	private static final long serialVersionUID = 4883519471305494332L;

	/**
	 * Boxed id, null until assigned.
	 */
	private Long id;

	/** 订单号 */
	private String saleCode;

	/** 卖家用户ID */
	private Long saleUserId;

	/** 商品属性 */
	private String productAttr;

	/** 商品名 */
	private String productName;

	private String unit;

	/** 供应商 */
	private String supplyerName;

	/** 数量 */
	private double qty;

	/** 原商品价格 */
	private double orgPrice;

	/** 商品价格 */
	private double price;

	/** 实际价格 */
	private double actualAmount;

	/** 总价格 */
	private double amount;

	/** 商品图片路径 */
	private String picUrl;

	/** 商品ID */
	private long productId;

	/**
	 * A single String; this class does not split it into separate ids.
	 */
	private String ids;

	/**
	 * Integer, so an unscored line reads null rather than 0.
	 */
	private Integer scoreType;
	/** 前端字段 晒图时所用 */
	private String content;
	/**
	 * The getter returns this same list reference and the setter keeps the caller's list, so both
	 * share one list object.
	 */
	private List<String> pictures;
	/** 前端字段 */
	private boolean isCheckCommon;

	/** 前端字段 */
	private boolean isCheckGood;

	/** 前端字段 */
	private boolean isCheckNegative;

	public Long getId()
	{
		return id;
	}

	public double getAmount()
	{
		return amount;
	}

	public double getActualAmount()
	{
		return actualAmount;
	}

	public double getPrice()
	{
		return price;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public void setActualAmount(double actualAmount)
	{
		this.actualAmount = actualAmount;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getSaleCode()
	{
		return saleCode;
	}

	public double getOrgPrice()
	{
		return orgPrice;
	}

	public void setSaleCode(String saleCode)
	{
		this.saleCode = saleCode;
	}

	public void setOrgPrice(double orgPrice)
	{
		this.orgPrice = orgPrice;
	}

	/**
	 * Boxed Long here, while SaleOrderDTO uses a primitive long. Passing a null value from this
	 * getter into that class's setSaleUserId throws NullPointerException on unboxing.
	 */
	public Long getSaleUserId()
	{
		return saleUserId;
	}

	public String getProductAttr()
	{
		return productAttr;
	}

	public void setSaleUserId(Long saleUserId)
	{
		this.saleUserId = saleUserId;
	}

	public void setProductAttr(String productAttr)
	{
		this.productAttr = productAttr;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getSupplyerName()
	{
		return supplyerName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setSupplyerName(String supplyerName)
	{
		this.supplyerName = supplyerName;
	}

	public String getPicUrl()
	{
		return picUrl;
	}

	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}

	/**
	 * Primitive long, so an unset product id reads 0.
	 */
	public long getProductId()
	{
		return productId;
	}

	public void setProductId(long productId)
	{
		this.productId = productId;
	}

	public double getQty()
	{
		return qty;
	}

	public void setQty(double qty)
	{
		this.qty = qty;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public List<String> getPictures() {
		return pictures;
	}

	public void setPictures(List<String> pictures) {
		this.pictures = pictures;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIds()
	{
		return ids;
	}

	public void setIds(String ids)
	{
		this.ids = ids;
	}

	public Integer getScoreType()
	{
		return scoreType;
	}

	public void setScoreType(Integer scoreType)
	{
		this.scoreType = scoreType;
	}

	/**
	 * The accessors expose the properties checkCommon, checkGood and checkNegative. They are three
	 * independent booleans, and nothing stops more than one from being true at once.
	 */
	public boolean isCheckCommon()
	{
		return isCheckCommon;
	}

	public boolean isCheckGood()
	{
		return isCheckGood;
	}

	public boolean isCheckNegative()
	{
		return isCheckNegative;
	}

	public void setCheckCommon(boolean isCheckCommon)
	{
		this.isCheckCommon = isCheckCommon;
	}

	public void setCheckGood(boolean isCheckGood)
	{
		this.isCheckGood = isCheckGood;
	}

	public void setCheckNegative(boolean isCheckNegative)
	{
		this.isCheckNegative = isCheckNegative;
	}

}
