/*
 * Holds one order's data as a serializable bean: parties, amounts, coupons, deadlines, logistics,
 * delivery address, and refund and comment flags. It is private fields with plain get/set pairs
 * and no validation. The only derived value is calPayAmount, which chooses between payAmount and
 * totalAmount according to fromType. Fields keep Java defaults (0, null, false), except state,
 * which starts at -1. List setters keep the caller's list object, so later changes to that list
 * show through the getter. isSettle can be reached directly as a public field as well as through
 * its accessors.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 代接收订单
 */

public class GenerationDeliveryOrderBean implements Serializable {

    /**
     * Numeric record id; it is 0 until set, since long fields default to zero and nothing here
     * assigns it otherwise.
     */
    private long id;
    private long deliveryId;//生产批次id
    private String orderCode;
    /**
     * Stored as a plain double and never combined with the other amounts here; calPayAmount
     * ignores it, so changing it never alters the payable figure.
     */
    private double backAmount;
    private int backType;

    private int backFlag;
    private String buyUserAccount;
    private long buyUserId;
    private String buyer;
    private String buyerPhone;
    private long createTime;
    private String createUserId;
    /**
     * Keeps the list reference passed to the setter, not a copy; it is null until set, so code
     * iterating it must check for null first.
     */
    private List<DepositOrderPayInfoBean> depositPaymentEntityList;//已支付定金
    private long endTime;
    private long expectTime;
    private int flowType;
    private double freightAmount;
    private int fromType;
    private long modifyTime;
    private String modifyUserId;
    private String mobile;
    private double payAmount;
    private int payChannel;//支付渠道
    private long payTime;
    private String paymentNo;

    /**
     * Reads orderProperty, which is declared just below; field order does not matter to methods in
     * Java, and the value is 0 until set.
     */
    public int getOrderProperty() {
        return orderProperty;
    }

    public void setOrderProperty(int orderProperty) {
        this.orderProperty = orderProperty;
    }

    private int orderProperty;//订单类型
    private String receiver;
    private String saleUserAccount;
    private long saleUserId;
    private String seller;
    private String sellerPhone;
    private String serviceType;
    private int sourceFrom;
    /**
     * Starts at -1, unlike every other int field here, which begin at 0; a bean built with the
     * no-argument constructor reports -1 until setState is called.
     */
    private int state = -1;
    private int cancelType;//卖家取消订单类型
    private double totalAmount;
    private long systemTime;
    private String buyerRemark;

    /**
     * Accessor placed before its field; sellerDealTime is a plain long that is 0 until set, and no
     * other method reads it.
     */
    public long getSellerDealTime() {
        return sellerDealTime;
    }

    public void setSellerDealTime(long sellerDealTime) {
        this.sellerDealTime = sellerDealTime;
    }

    private long sellerDealTime;
    private int sellerIdentity;//1档口卖家。2农资卖家

    private int isSale;//是否卖家下单，前端会用到

    private String cancelReason;
    private int cancelMark;
    private String cancelCaption;
    /**
     * Kept apart from totalAmount; calPayAmount reads only totalAmount, so setting this field
     * alone never changes the computed payable amount.
     */
    private double totalAmountOrg;
    private long merchantCouponId;//卖家优惠券
    private long couponId;//平台优惠券
    private String couponName;
    /**
     * 卖家取消或者拒绝订单的时间
     */
    private long saleAutoConfirmTime;
    private long saleAutoCancelTime;

    /**
     * 买家取消订单的时间
     */
    private long cancelTime;
    /**
     * 卖家（注意：拒绝）退货状态（1—买家已经申请退单；2—卖家已经同意退单；3—卖家已经拒绝退单；）
     */
    private int saleBackState;
    /**
     * 订单操作——退单申请
     */

    private long applyRefundTime;
    // 订单操作——申请退单截至时间
    private long autoRefundTime;
    //  服务类型-维权
    private int existAppeal;
    /**
     * 卖家审核（注意：拒绝）时间
     */

    private long sellerUpdateTime;

    /**
     * Separate int from existAppeal; the two have their own setters, and nothing here keeps them
     * in step.
     */
    private int isAppeal;
    /**
     * Never subtracted here; calPayAmount returns payAmount or totalAmount as stored, so any
     * coupon deduction must already be reflected in those values.
     */
    private double platformCouponAmount;
    /**
     * 卖家评论截至时间（后台使用）
     */
    private long commentDeadTime;

    /**
     * 卖家已评论的状态（0 未评论; 1 评论通过; 2 评论不通过; 3 评论超期)
     */

    private int commenteditStatus;
    // 卖家是否拒绝评论 0（未拒绝评论）1（拒绝评论）
    private int commentReject;
    // 卖家是否回复评论 0（未回复评论）1（回复评论）
    private int commentReply;
    /**
     * Another stand-alone amount; no method here derives it from payAmount, freightAmount or
     * sundryFees, nor checks it against them.
     */
    private double receiveAmount;
    /**
     * Because it is a boolean, its reader follows the isX form (isCanCustomerService) rather than
     * getX; it is false until set.
     */
    private boolean canCustomerService;
    /**
     * 卖家发货延时达成标志: 0无，1达成
     */
    private int delayNum=0;
    /**
     * 支付渠道(0无，1支付宝):
     */

    private Integer payFlag;
    /**
     * 卖家发货区域期望发货时间
     */
    private int expectSendGoodsTime;

    /**
     * 物流信息
     */
    private String transportCompany;
    /**
     * Free-text field alongside transportCompany and transportWay; each is set on its own, and
     * none depends on the others.
     */
    private String transportRemark;
    /**
     * Plain long that is 0 until set; nothing here orders or checks receiveTime against sendTime
     * or the automatic deadline fields.
     */
    private long receiveTime;
    private long sendTime;
    /**
     * 订单明细列表
     */
    private List<OrderSupplyDetailBean> orderDetailList;
    /**
     * 订单完成时间
     */
    private long evaluateTime;

    /**
     *  订单完结标志: 0 订单进行中; 1 订单已完成
     */
    private int evaluate;
    /**
     *  订单优惠项信息
     */
    private List<DiscountInfoBean> offerList;
    /**
     * Same element type as offerList but a separate reference; filling one leaves the other null,
     * and neither is derived from the other.
     */
    private List<DiscountInfoBean> discountAmountList;
    /**
     *  杂费
     */
    private double sundryFees;
    /**
     *  运费备注
     */

    private String freightRemark;
    /**
     *  谁承担运费
     */
    private int freightOwner;
    /**
     *  订单被买家删除标志: 0 否
     */
    private int deleteByBuyUser;
    /**
     *  订单被卖家删除标志: 0 否
     */
    private int deleteBySaleUser;
    /**
     *  卖家自动确认订单收货时间
     */

    private long autoReceiveTime;
    /**
     *  卖家拒绝或者确认后自动取消订单的时间
     */

    private long autoCancelTime;
    /**
     *  物流运输方式
     */
    private String transportWay;
    /**
     * Stored apart from orderCode; no method here links or checks the two codes.
     */
    private String mainOrderCode;

    /**
     * 已结算标志: 0未结算; 1已结算
     */
    public int isSettle;
    private String  addressDetail;//卖家正常售货时的收货地址
    /**
     * The region ids are 0 until set, and nothing here checks that the province, city and area ids
     * belong together.
     */
    private long provinceId;
    private long areaId;
    private long cityId;
    /**
     * Separate from addressDetail and the region ids; setting those does not rebuild this string,
     * so each must be kept consistent by the code that sets them.
     */
    private String  addressDetailFull;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getAddressDetailFull() {
        return addressDetailFull;
    }

    public void setAddressDetailFull(String addressDetailFull) {
        this.addressDetailFull = addressDetailFull;
    }

    /**
     * 收货地址、收货人名称、收货人电话，收货人地址详情(包含省，市，县)。
     */
    private String generationName;
    /**
     * Paired with generationName; both are plain strings that are null until set, with no format
     * check on the phone value.
     */
    private String generationPhone;

    public String getGenerationName() {
        return generationName;
    }

    public void setGenerationName(String generationName) {
        this.generationName = generationName;
    }

    public String getGenerationPhone() {
        return generationPhone;
    }

    public void setGenerationPhone(String generationPhone) {
        this.generationPhone = generationPhone;
    }

    /**
     * Leaves every field at its default: numbers 0, references null, canCustomerService false and
     * state -1. Callers fill the bean through setters afterwards.
     */
    public GenerationDeliveryOrderBean() {
    }

    /**
     * Picks the amount to charge from fromType alone. When fromType is 8 it returns payAmount,
     * otherwise totalAmount; freight, sundry fees and coupons are never added or subtracted.
     * Example: payAmount 90 and totalAmount 100 give 90 when fromType is 8, and 100 when fromType
     * is 0 or any other value.
     */
    public double calPayAmount(){
        if(8 == this.fromType){
            return  this.payAmount;
        }else{
            return  this.totalAmount;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public int getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    public String getBuyUserAccount() {
        return buyUserAccount;
    }

    public void setBuyUserAccount(String buyUserAccount) {
        this.buyUserAccount = buyUserAccount;
    }

    public long getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Returns the stored list itself, or null when nothing was set; changes made through the
     * returned list change this bean's data.
     */
    public List<DepositOrderPayInfoBean> getDepositPaymentEntityList() {
        return depositPaymentEntityList;
    }

    public void setDepositPaymentEntityList(List<DepositOrderPayInfoBean> depositPaymentEntityList) {
        this.depositPaymentEntityList = depositPaymentEntityList;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public int getFlowType() {
        return flowType;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * calPayAmount compares this value with 8 to decide whether payAmount or totalAmount is
     * returned.
     */
    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw stored value; callers wanting the amount actually charged should use
     * calPayAmount, which returns this only when fromType is 8.
     */
    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSaleUserAccount() {
        return saleUserAccount;
    }

    public void setSaleUserAccount(String saleUserAccount) {
        this.saleUserAccount = saleUserAccount;
    }

    public long getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /**
     * Returns -1 for a bean whose state was never assigned, since the field starts at -1 rather
     * than 0.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    /**
     * Raw stored total; calPayAmount returns it for every fromType except 8.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public int getSellerIdentity() {
        return sellerIdentity;
    }

    public void setSellerIdentity(int sellerIdentity) {
        this.sellerIdentity = sellerIdentity;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelMark() {
        return cancelMark;
    }

    public void setCancelMark(int cancelMark) {
        this.cancelMark = cancelMark;
    }

    public String getCancelCaption() {
        return cancelCaption;
    }

    public void setCancelCaption(String cancelCaption) {
        this.cancelCaption = cancelCaption;
    }

    public double getTotalAmountOrg() {
        return totalAmountOrg;
    }

    public void setTotalAmountOrg(double totalAmountOrg) {
        this.totalAmountOrg = totalAmountOrg;
    }

    public long getMerchantCouponId() {
        return merchantCouponId;
    }

    public void setMerchantCouponId(long merchantCouponId) {
        this.merchantCouponId = merchantCouponId;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getSaleAutoConfirmTime() {
        return saleAutoConfirmTime;
    }

    public void setSaleAutoConfirmTime(long saleAutoConfirmTime) {
        this.saleAutoConfirmTime = saleAutoConfirmTime;
    }

    public long getSaleAutoCancelTime() {
        return saleAutoCancelTime;
    }

    public void setSaleAutoCancelTime(long saleAutoCancelTime) {
        this.saleAutoCancelTime = saleAutoCancelTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getSaleBackState() {
        return saleBackState;
    }

    public void setSaleBackState(int saleBackState) {
        this.saleBackState = saleBackState;
    }

    public long getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(long applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public long getAutoRefundTime() {
        return autoRefundTime;
    }

    public void setAutoRefundTime(long autoRefundTime) {
        this.autoRefundTime = autoRefundTime;
    }

    public int getExistAppeal() {
        return existAppeal;
    }

    public void setExistAppeal(int existAppeal) {
        this.existAppeal = existAppeal;
    }

    public long getSellerUpdateTime() {
        return sellerUpdateTime;
    }

    public void setSellerUpdateTime(long sellerUpdateTime) {
        this.sellerUpdateTime = sellerUpdateTime;
    }

    public int getIsAppeal() {
        return isAppeal;
    }

    public void setIsAppeal(int isAppeal) {
        this.isAppeal = isAppeal;
    }

    public double getPlatformCouponAmount() {
        return platformCouponAmount;
    }

    public void setPlatformCouponAmount(double platformCouponAmount) {
        this.platformCouponAmount = platformCouponAmount;
    }

    public long getCommentDeadTime() {
        return commentDeadTime;
    }

    public void setCommentDeadTime(long commentDeadTime) {
        this.commentDeadTime = commentDeadTime;
    }

    public int getCommenteditStatus() {
        return commenteditStatus;
    }

    public void setCommenteditStatus(int commenteditStatus) {
        this.commenteditStatus = commenteditStatus;
    }

    public int getCommentReject() {
        return commentReject;
    }

    public void setCommentReject(int commentReject) {
        this.commentReject = commentReject;
    }

    public int getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(int commentReply) {
        this.commentReply = commentReply;
    }

    public double getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(double receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public int getDelayNum() {
        return delayNum;
    }

    public void setDelayNum(int delayNum) {
        this.delayNum = delayNum;
    }

    /**
     * Returns an Integer wrapper that is null until set; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    public Integer getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(Integer payFlag) {
        this.payFlag = payFlag;
    }

    public int getExpectSendGoodsTime() {
        return expectSendGoodsTime;
    }

    public void setExpectSendGoodsTime(int expectSendGoodsTime) {
        this.expectSendGoodsTime = expectSendGoodsTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getTransportCompany() {
        return transportCompany;
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public String getTransportRemark() {
        return transportRemark;
    }

    public void setTransportRemark(String transportRemark) {
        this.transportRemark = transportRemark;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Returns the list object held by the bean, or null when unset; adding to or removing from it
     * alters this order's detail lines.
     */
    public List<OrderSupplyDetailBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderSupplyDetailBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Reader for the boolean canCustomerService, named in the isX form; it is false until the
     * setter is called.
     */
    public boolean isCanCustomerService() {
        return canCustomerService;
    }

    public void setCanCustomerService(boolean canCustomerService) {
        this.canCustomerService = canCustomerService;
    }

    public List<DiscountInfoBean> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<DiscountInfoBean> offerList) {
        this.offerList = offerList;
    }

    public List<DiscountInfoBean> getDiscountAmountList() {
        return discountAmountList;
    }

    public void setDiscountAmountList(List<DiscountInfoBean> discountAmountList) {
        this.discountAmountList = discountAmountList;
    }

    public double getSundryFees() {
        return sundryFees;
    }

    public void setSundryFees(double sundryFees) {
        this.sundryFees = sundryFees;
    }

    public String getFreightRemark() {
        return freightRemark;
    }

    public void setFreightRemark(String freightRemark) {
        this.freightRemark = freightRemark;
    }

    public int getFreightOwner() {
        return freightOwner;
    }

    public void setFreightOwner(int freightOwner) {
        this.freightOwner = freightOwner;
    }

    public int getDeleteByBuyUser() {
        return deleteByBuyUser;
    }

    public void setDeleteByBuyUser(int deleteByBuyUser) {
        this.deleteByBuyUser = deleteByBuyUser;
    }

    public int getDeleteBySaleUser() {
        return deleteBySaleUser;
    }

    public void setDeleteBySaleUser(int deleteBySaleUser) {
        this.deleteBySaleUser = deleteBySaleUser;
    }

    /**
     * Reads deleteBySystem, which is declared after this pair; like the other delete flags, it is
     * 0 until set.
     */
    public int getDeleteBySystem() {
        return deleteBySystem;
    }

    public void setDeleteBySystem(int deleteBySystem) {
        this.deleteBySystem = deleteBySystem;
    }

    private int deleteBySystem;


    public long getAutoReceiveTime() {
        return autoReceiveTime;
    }

    public void setAutoReceiveTime(long autoReceiveTime) {
        this.autoReceiveTime = autoReceiveTime;
    }

    public long getAutoCancelTime() {
        return autoCancelTime;
    }

    public void setAutoCancelTime(long autoCancelTime) {
        this.autoCancelTime = autoCancelTime;
    }

    public String getTransportWay() {
        return transportWay;
    }

    public void setTransportWay(String transportWay) {
        this.transportWay = transportWay;
    }

    public String getMainOrderCode() {
        return mainOrderCode;
    }

    public void setMainOrderCode(String mainOrderCode) {
        this.mainOrderCode = mainOrderCode;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    /**
     * The isSettle field is also public, so it can be read or written directly, without going
     * through these accessors.
     */
    public int getIsSettle() {
        return isSettle;
    }

    public void setIsSettle(int isSettle) {
        this.isSettle = isSettle;
    }
}
