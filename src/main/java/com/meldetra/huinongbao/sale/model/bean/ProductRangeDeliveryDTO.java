/*
 * Links one product to one delivery range by id and carries the range's name, as a serializable
 * bean with plain accessors and no checks.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

public class ProductRangeDeliveryDTO implements Serializable{
	/**
	 * Set explicitly so adding fields does not change the serialized identity.
	 */
	private static final long serialVersionUID = -42892506205464023L;
	private Long id;
	private Long productId;
	private Long rangeDeliveryId;
	private String rangeDeliveryName;
	
	public Long getId() {
		return id;
	}
	public Long getProductId() {
		return productId;
	}
	public Long getRangeDeliveryId() {
		return rangeDeliveryId;
	}
	public String getRangeDeliveryName() {
		return rangeDeliveryName;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public void setRangeDeliveryId(Long rangeDeliveryId) {
		this.rangeDeliveryId = rangeDeliveryId;
	}
	public void setRangeDeliveryName(String rangeDeliveryName) {
		this.rangeDeliveryName = rangeDeliveryName;
	}

}
