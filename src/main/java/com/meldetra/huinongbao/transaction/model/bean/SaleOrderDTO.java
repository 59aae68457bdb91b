/*
 * Carries one sale order's data. This covers buyer and seller identity, the shop, money amounts,
 * address and phone parts, logistics, cancellation, complaint, evaluation and per-party deletion
 * markers. It also holds query-style inputs such as keyword, ids and an order-time range, and the
 * order's line items as a list of SaleOrderDetailDTO. The accessors store and return values
 * exactly as given: nothing is computed, validated or cross-checked, so amounts, states and times
 * are only as consistent as the code that fills them. Primitive fields read 0 or false until set,
 * while wrapper fields read null, and only the wrapper ones can show "never set".
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

/**
 * 订单信息类
 */
public class SaleOrderDTO extends Entity
{

	/**
	 * Java serialization compares this number when reading objects back, if the type is
	 * serializable through its superclass. Changing it makes previously serialized instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7946018076041196895L;

	private String keyword;

	private String flag;

	/**
	 * A primitive int defaults to 0, so an order whose state was never set cannot be told apart
	 * from one whose state is coded 0.
	 */
	private int state;

	/**
	 * Boxed, so it stays null until assigned; callers unboxing it into a long before it is set get
	 * a NullPointerException.
	 */
	private Long id;

	/** 实际支付金额 */
	private Double actualAmount;

	/** 订单总金额 */
	private Double amount;

	// 订单详细地址
	private String addressDetail;

	// 订单详细地址
	private String addressDetailFull;

	/**
	 * Times here are plain strings with no format imposed or parsed by this class, so any ordering
	 * or comparison done on them is text comparison.
	 */
	private String orderTime;

	private Long areaId;

	private String autoReceiveTime;

	/**
	 * Defaults to 0 when not set, like the other int flags in this class.
	 */
	private int backFlag;

	private String buyUserAccount;

	/**
	 * Primitive long defaults to 0. Passing a null Long into setBuyUserId unboxes it and throws
	 * NullPointerException before the setter runs.
	 */
	private long buyUserId;

	private Long cityId;

	private String commentFlag;

	private String createTime;

	private String createUserId;

	private Long deliveryId;

	/** 实际向农宝支付金额<br>虚拟账号支付时为0 */
	private Double merchantAmount;

	private String modifyUserId;

	private String orderAppOver;

	private Long orgBillId;

	// 支付时间
	private String payTime;

	private String paymentNo;

	/** 实际支付光币金额<br>虚拟账号支付时为订单总金额 */
	private Double platformAmount;

	private String productName;

	private String transportCompany;

	private String transportRemark;

	private String receiver;

	/**
	 * The complaint markers are Integer rather than int, so null ("not set") stays distinct from
	 * 0.
	 */
	private Integer buyerComplaint;

	private Integer sellerComplaint;

	private int evaluate;

	/**
	 * Stored independently of saleOrderDetailList; nothing here sums the line quantities into this
	 * value.
	 */
	private double qty;

	private String unit;

	private String shopCode;

	private Long shopId;

	/** 用户id */
	private Long hnUserId;
	/**
	 * 待处理售后单id
	 */
	private Long saleBackId;
	/**
	 * 用户类型
	 */
	private String userType;
	
	/**
	 * 优惠金额(原价-实际支付)
	 */
	private Double paymentDiscountAmount;
	
	/**
	 * 来源
	 */
	private Integer fromType;
	/**
	 * Because the accessors are isPartner and setPartner, accessor-based binding exposes this as
	 * the property "partner", while field-based access sees the name isPartner.
	 */
	private boolean isPartner;
	
	//买家名字
	private String buyer;
	//卖家名字
	private String seller;
	
	private String vipLevel;
	//运费
	private double freightAmount;
	//支付方式
	private int payWay;
	private String shopName;
	/**
	 * Kept apart from cancelTime, cancelReason and cancelCaption; nothing here requires them to be
	 * set together.
	 */
	private int cancelType;

	/**
	 * The phone number is held as three separate strings, zone, number and extension, and this
	 * class never joins them into one value.
	 */
	private String teleZone;

	public String getTeleZone() {
		return teleZone;
	}

	public void setTeleZone(String teleZone) {
		this.teleZone = teleZone;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	public String getTeleExt() {
		return teleExt;
	}

	public void setTeleExt(String teleExt) {
		this.teleExt = teleExt;
	}

	/**
	 * Declared after the accessors that use it; Java resolves fields across the whole class body,
	 * so declaration order does not matter here.
	 */
	private String telePhone;


	private String teleExt;

	public int getCancelType() {
		return cancelType;
	}

	public void setCancelType(int cancelType) {
		this.cancelType = cancelType;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * cancelTime and cancelReason are set only through their setters and are not filled in when
	 * cancelType changes.
	 */
	private String cancelTime;
	private String cancelReason;

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	private String zipCode;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	/**
	 * Returns false until setPartner(true) is called, since a primitive boolean field defaults to
	 * false.
	 */
	public boolean isPartner() {
		return isPartner;
	}

	public void setPartner(boolean isPartner) {
		this.isPartner = isPartner;
	}

	/**
	 * fromType and sourceFrom are separate Integer fields with their own accessors, so setting one
	 * leaves the other unchanged.
	 */
	public Integer getFromType()
	{
		return fromType;
	}
	
	public void setFromType(Integer fromType)
	{
		this.fromType = fromType;
	}

	public Double getPaymentDiscountAmount() {
		return paymentDiscountAmount;
	}

	public void setPaymentDiscountAmount(Double paymentDiscountAmount) {
		this.paymentDiscountAmount = paymentDiscountAmount;
	}

	/**
	 * Stored as given. The relation to platformAmount and amount described in the field notes is
	 * not enforced or recomputed by this setter.
	 */
	public Double getMerchantAmount()
	{
		return merchantAmount;
	}

	public void setMerchantAmount(Double merchantAmount)
	{
		this.merchantAmount = merchantAmount;
	}

	/** 买家备注 */
	private String sendRemark;

	/** 买家联系人 */
	private String linkMan;

	/** 订单号 */
	private String saleCode;

	/** 平台总额 */
	private double totalAmount;

	/** 平台原总额 */
	private Double totalAmountOrg;

	/** 省ID */
	private Long provinceId;

	/** 卖家用户ID */
	private long saleUserId;

	/** 卖家账号 */
	private String saleUserAccount;

	/**
	 * A single String; this class does not split it into individual ids.
	 */
	private String ids;

	/** 订单明细 */
	private List<SaleOrderDetailDTO> saleOrderDetailList;

	private String sendTime;

	/**
	 * Separate from mobile and from the telePhone parts; each is set and read independently.
	 */
	private String sellMobile;

	/** 修改订单状态状态原因 */
	private String cancelCaption;

	/** 下单开始时间 */
	private String startOrderTimeStr;

	/** 下单结束时间 */
	private String endOrderTimeStr;
	
	/** 支付状态 */
	private Integer payFlag;

	public Double getActualAmount()
	{
		return actualAmount;
	}

	public String getAddressDetail()
	{
		return addressDetail;
	}

	public String getAddressDetailFull() {
		return addressDetailFull;
	}

	public Double getAmount()
	{
		return amount;
	}

	public Long getAreaId()
	{
		return areaId;
	}

	public String getAutoReceiveTime()
	{
		return autoReceiveTime;
	}

	public int getBackFlag()
	{
		return backFlag;
	}

	public String getBuyUserAccount()
	{
		return buyUserAccount;
	}

	public long getBuyUserId()
	{
		return buyUserId;
	}

	public String getCommentFlag()
	{
		return commentFlag;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public String getCreateUserId()
	{
		return createUserId;
	}

	public Long getCityId()
	{
		return cityId;
	}

	public Long getDeliveryId()
	{
		return deliveryId;
	}

	public String getModifyUserId()
	{
		return modifyUserId;
	}

	public String getOrderTime()
	{
		return orderTime;
	}

	public Long getOrgBillId()
	{
		return orgBillId;
	}

	public String getPaymentNo()
	{
		return paymentNo;
	}

	public Double getPlatformAmount()
	{
		return platformAmount;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getSaleCode()
	{
		return saleCode;
	}

	/**
	 * Returns 0.0 when never set because the field is a primitive double, whereas
	 * getTotalAmountOrg returns null in the same situation.
	 */
	public double getTotalAmount()
	{
		return totalAmount;
	}

	public long getSaleUserId()
	{
		return saleUserId;
	}

	public String getSellMobile()
	{
		return sellMobile;
	}

	/**
	 * Accepts null; a caller that later unboxes getActualAmount() into a double then gets a
	 * NullPointerException.
	 */
	public void setActualAmount(Double actualAmount)
	{
		this.actualAmount = actualAmount;
	}

	public void setAddressDetail(String addressDetail)
	{
		this.addressDetail = addressDetail;
	}

	public void setAddressDetailFull(String addressDetailFull) {
		this.addressDetailFull = addressDetailFull;
	}


	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	public void setAreaId(Long areaId)
	{
		this.areaId = areaId;
	}

	public void setAutoReceiveTime(String autoReceiveTime)
	{
		this.autoReceiveTime = autoReceiveTime;
	}

	public void setBackFlag(int backFlag)
	{
		this.backFlag = backFlag;
	}

	public void setBuyUserAccount(String buyUserAccount)
	{
		this.buyUserAccount = buyUserAccount;
	}

	public void setBuyUserId(long buyUserId)
	{
		this.buyUserId = buyUserId;
	}

	public void setCommentFlag(String commentFlag)
	{
		this.commentFlag = commentFlag;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public void setCreateUserId(String createUserId)
	{
		this.createUserId = createUserId;
	}

	public void setCityId(Long cityId)
	{
		this.cityId = cityId;
	}

	public void setDeliveryId(Long deliveryId)
	{
		this.deliveryId = deliveryId;
	}

	public void setModifyUserId(String modifyUserId)
	{
		this.modifyUserId = modifyUserId;
	}

	public void setOrderTime(String orderTime)
	{
		this.orderTime = orderTime;
	}

	public void setOrgBillId(Long orgBillId)
	{
		this.orgBillId = orgBillId;
	}

	public void setPaymentNo(String paymentNo)
	{
		this.paymentNo = paymentNo;
	}

	public void setPlatformAmount(Double platformAmount)
	{
		this.platformAmount = platformAmount;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setSaleCode(String saleCode)
	{
		this.saleCode = saleCode;
	}

	public void setTotalAmount(double totalAmount)
	{
		this.totalAmount = totalAmount;
	}

	public void setSaleUserId(long saleUserId)
	{
		this.saleUserId = saleUserId;
	}

	public void setSellMobile(String sellMobile)
	{
		this.sellMobile = sellMobile;
	}

	public String getSendRemark()
	{
		return sendRemark;
	}

	public void setSendRemark(String sendRemark)
	{
		this.sendRemark = sendRemark;
	}

	public String getSendTime()
	{
		return sendTime;
	}

	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}

	public String getLinkMan()
	{
		return linkMan;
	}

	public void setLinkMan(String linkMan)
	{
		this.linkMan = linkMan;
	}

	public int getState()
	{
		return state;
	}

	public Long getId()
	{
		return id;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public String getShopCode()
	{
		return shopCode;
	}

	public void setShopCode(String shopCode)
	{
		this.shopCode = shopCode;
	}

	public Long getShopId()
	{
		return shopId;
	}

	public void setShopId(Long shopId)
	{
		this.shopId = shopId;
	}

	public String getKeyword()
	{
		return keyword;
	}

	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	/**
	 * Returns the stored list reference itself, not a copy, so changes made through it alter this
	 * DTO's line items. Returns null until a list is set.
	 */
	public List<SaleOrderDetailDTO> getSaleOrderDetailList()
	{
		return saleOrderDetailList;
	}

	/**
	 * Keeps the caller's list object as is, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setSaleOrderDetailList(List<SaleOrderDetailDTO> saleOrderDetailList)
	{
		this.saleOrderDetailList = saleOrderDetailList;
	}

	public String getIds()
	{
		return ids;
	}

	public void setIds(String ids)
	{
		this.ids = ids;
	}

	public Long getProvinceId()
	{
		return provinceId;
	}

	public void setProvinceId(Long provinceId)
	{
		this.provinceId = provinceId;
	}

	public String getBuyer()
	{
		return buyer;
	}

	public String getSeller()
	{
		return seller;
	}

	public String getSaleUserAccount()
	{
		return saleUserAccount;
	}

	public void setBuyer(String buyer)
	{
		this.buyer = buyer;
	}

	public void setSeller(String seller)
	{
		this.seller = seller;
	}

	public void setSaleUserAccount(String saleUserAccount)
	{
		this.saleUserAccount = saleUserAccount;
	}

	public int getEvaluate()
	{
		return evaluate;
	}

	public void setEvaluate(int evaluate)
	{
		this.evaluate = evaluate;
	}

	public double getFreightAmount()
	{
		return freightAmount;
	}

	public double getQty()
	{
		return qty;
	}

	public void setFreightAmount(double freightAmount)
	{
		this.freightAmount = freightAmount;
	}

	public void setQty(double qty)
	{
		this.qty = qty;
	}

	public Integer getSellerComplaint()
	{
		return sellerComplaint;
	}

	public Integer getBuyerComplaint()
	{
		return buyerComplaint;
	}

	public void setSellerComplaint(Integer sellerComplaint)
	{
		this.sellerComplaint = sellerComplaint;
	}

	public void setBuyerComplaint(Integer buyerComplaint)
	{
		this.buyerComplaint = buyerComplaint;
	}

	public String getReceiver()
	{
		return receiver;
	}

	public void setReceiver(String receiver)
	{
		this.receiver = receiver;
	}

	public String getTransportCompany()
	{
		return transportCompany;
	}

	public String getTransportRemark()
	{
		return transportRemark;
	}

	public void setTransportCompany(String transportCompany)
	{
		this.transportCompany = transportCompany;
	}

	public void setTransportRemark(String transportRemark)
	{
		this.transportRemark = transportRemark;
	}

	public String getCancelCaption()
	{
		return cancelCaption;
	}

	public void setCancelCaption(String cancelCaption)
	{
		this.cancelCaption = cancelCaption;
	}

	public String getOrderAppOver()
	{
		return orderAppOver;
	}

	public void setOrderAppOver(String orderAppOver)
	{
		this.orderAppOver = orderAppOver;
	}

	public String getStartOrderTimeStr()
	{
		return startOrderTimeStr;
	}

	public String getEndOrderTimeStr()
	{
		return endOrderTimeStr;
	}

	/**
	 * The start and end order-time strings are stored independently; nothing checks that both are
	 * present or that start precedes end.
	 */
	public void setStartOrderTimeStr(String startOrderTimeStr)
	{
		this.startOrderTimeStr = startOrderTimeStr;
	}

	public void setEndOrderTimeStr(String endOrderTimeStr)
	{
		this.endOrderTimeStr = endOrderTimeStr;
	}

	public String getPayTime()
	{
		return payTime;
	}

	public void setPayTime(String payTime)
	{
		this.payTime = payTime;
	}

	/**
	 * Reads the mobile field declared further down the class.
	 */
	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public Integer getPayFlag()
	{
		return payFlag;
	}

	public void setPayFlag(Integer payFlag)
	{
		this.payFlag = payFlag;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public String getUserType()
	{
		return userType;
	}

	public void setUserType(String userType)
	{
		this.userType = userType;
	}

	public Double getTotalAmountOrg()
	{
		return totalAmountOrg;
	}

	public void setTotalAmountOrg(Double totalAmountOrg)
	{
		this.totalAmountOrg = totalAmountOrg;
	}

	/**
	 * Null until set, because sourceFrom is an Integer.
	 */
	public Integer getSourceFrom()
	{
		return sourceFrom;
	}

	public void setSourceFrom(Integer sourceFrom)
	{
		this.sourceFrom = sourceFrom;
	}

	public String getSupplierName()
	{
		return supplierName;
	}

	public void setSupplierName(String supplierName)
	{
		this.supplierName = supplierName;
	}

	public String getVipLevel()
	{
		return vipLevel;
	}

	public void setVipLevel(String vipLevel)
	{
		this.vipLevel = vipLevel;
	}

	public Long getHnUserId()
	{
		return hnUserId;
	}

	public void setHnUserId(Long hnUserId)
	{
		this.hnUserId = hnUserId;
	}

	public Long getSaleBackId()
	{
		return saleBackId;
	}

	public void setSaleBackId(Long saleBackId)
	{
		this.saleBackId = saleBackId;
	}

	/**
	 * 手机号
	 */
	private String mobile;

	// 供应商
	private String supplierName;
	
	public Integer getDeleteByBuyUser() {
		return deleteByBuyUser;
	}

	public void setDeleteByBuyUser(Integer deleteByBuyUser) {
		this.deleteByBuyUser = deleteByBuyUser;
	}

	public Integer getDeleteBySaleUser() {
		return deleteBySaleUser;
	}

	public void setDeleteBySaleUser(Integer deleteBySaleUser) {
		this.deleteBySaleUser = deleteBySaleUser;
	}

	public Integer getDeleteBySystem() {
		return deleteBySystem;
	}

	public void setDeleteBySystem(Integer deleteBySystem) {
		this.deleteBySystem = deleteBySystem;
	}

	/**
	 * The three deletion markers are independent Integers, null until set, so marking deletion for
	 * one party changes neither of the other two markers.
	 */
	private Integer deleteByBuyUser; // 买家删除标识
	private Integer deleteBySaleUser; // 卖家删除标识
	private Integer deleteBySystem; // 系统删除标识
	

    /** 订单来源 */
    private Integer sourceFrom;
}
