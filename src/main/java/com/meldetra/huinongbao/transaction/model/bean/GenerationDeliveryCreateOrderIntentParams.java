/*
 * Collects the inputs for creating an order: a total amount, the supply information, the sender's
 * address and one GenerationDeliveryCreateOrderInfoRepBean per destination record. Each part is
 * set separately, and nothing here checks that the parts agree with each other.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * 代办求购创建订单接口params
 * 
 *  "orderInfoReqList":{			订单请求列表，有多个供应商的话，就有多条记录，
 *  
 */
public class GenerationDeliveryCreateOrderIntentParams implements Serializable{
		/**
		 * Set independently of the request list; no code here totals the records, so callers must
		 * keep this figure consistent with them.
		 */
		private double orderTotalAmount;
		private OrderSupplyBean supply;
		private ReceiveAddressBean deliverySendAddress;//发货地址
		/**
		 * One record per supplier, as the class comment describes; null until setOrderInfoReqList
		 * is called, and the list passed in is stored as is.
		 */
		private List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoReqList;
		
		public ReceiveAddressBean getDeliverySendAddress() {
			return deliverySendAddress;
		}

		public List<GenerationDeliveryCreateOrderInfoRepBean> getOrderInfoReqList() {
			return orderInfoReqList;
		}

		public double getOrderTotalAmount() {
			return orderTotalAmount;
		}

		public OrderSupplyBean getSupply() {
			return supply;
		}

		public void setDeliverySendAddress(ReceiveAddressBean deliverySendAddress) {
			this.deliverySendAddress = deliverySendAddress;
		}

		public void setOrderInfoReqList(
				List<GenerationDeliveryCreateOrderInfoRepBean> orderInfoReqList) {
			this.orderInfoReqList = orderInfoReqList;
		}

		public void setOrderTotalAmount(double orderTotalAmount) {
			this.orderTotalAmount = orderTotalAmount;
		}

		public void setSupply(OrderSupplyBean supply) {
			this.supply = supply;
		}


}
