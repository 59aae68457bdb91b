/*
 * Holds one entry of an order request list: a delivery address and the list of supply spec entries
 * to ship there. Both fields start null and are stored as passed in.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单请求列表(orderInfoReqList)中的单条记录
 */
public class GenerationDeliveryCreateOrderInfoRepBean implements Serializable{
	
	private ReceiveAddressBean deliveryAddress;//收货地址
	/**
	 * Spec entries for this address only; each address needs its own record holding its own list.
	 */
	private List<CalculateExpenseSpecListParams> supplySpecList;
	public ReceiveAddressBean getDeliveryAddress() {
		return deliveryAddress;
	}
	public List<CalculateExpenseSpecListParams> getSupplySpecList() {
		return supplySpecList;
	}
	public void setDeliveryAddress(ReceiveAddressBean deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}
	public void setSupplySpecList(
			List<CalculateExpenseSpecListParams> supplySpecList) {
		this.supplySpecList = supplySpecList;
	}
	
}
