/*
 * Holds a payment order as a chat attachment: buyer and seller ids, product and spec, money
 * amounts, and a delivery address split into parts. The no-arg constructor tags it payment_order,
 * and the String constructor passes any type name instead. Either way, packData flattens all
 * thirty fields into a JSONObject keyed by field name, and parseData reads the same keys back.
 * Every numeric field is a primitive, so an instance never carries a null id or amount. The class
 * is also the element type of PaymentOrderHistoryListBean's list.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class PaymentOrderAttachment extends CustomAttachment {

    /**
     * The ids are primitive longs, so an unset buyer or seller reads as 0 and packData always
     * emits a number, never null.
     */
    private long buyUserId;

    private long saleUserId;

    private long productId;

    /**
     * The money values (price, freightAmount, merchantAmount, orderAmount, sundryFees, depositAmt)
     * are doubles; this class stores and copies them but performs no arithmetic on them.
     */
    private double price;

    /**
     * Quantity is an int here, while PaymentOrderDetailBean keeps its qty as a long.
     */
    private int qty;

    private int expectSendGoodsTime;

    private double freightAmount;

    private double merchantAmount;

    /**
     * outMsgCode has the same name and type as the field in PaymentOrderDetailBean.
     */
    private String outMsgCode;

    private String supplyTitle;

    private String supplyPic;

    private double orderAmount;

    /**
     * The specification id is a String here, whereas PaymentOrderDetailBean holds specId as a
     * long, so moving it between the two needs a conversion.
     */
    private String specificationId;

    private String specName;

    private String unit;

    private String remark;

    private double sundryFees;

    /**
     * The full address text travels alongside its parts (street, zipCode, province, city and area
     * ids and names). packData sends all of them, and nothing in this class keeps the full text
     * consistent with the parts.
     */
    private String addressDetailFull;

    private String addressStreet;

    private String linkMan;

    private String mobile;

    private String zipCode;

    /**
     * The region ids are primitive longs, read with getLongValue, so a payload missing one of them
     * leaves it at 0.
     */
    private long provinceId;

    private long cityId;

    private long areaId;

    private String provinceName;

    private String cityName;

    private String areaName;

    private double depositAmt;

    /**
     * tailMoneyPayTime is a long, while expectSendGoodsTime is an int; both come back as 0 when
     * their keys are absent.
     */
    private long tailMoneyPayTime;

    /**
     * Fixes the attachment type to payment_order for orders built locally.
     */
    public PaymentOrderAttachment() {
        super("payment_order");
    }

    /**
     * Hands the given type to CustomAttachment unchanged; this class does not check it. The packed
     * payload is the same whatever type is chosen.
     */
    public PaymentOrderAttachment(String type) {
        super(type);
    }


    public String getAddressDetailFull() {
        return addressDetailFull;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getBuyUserId() {
        return buyUserId;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getDepositAmt() {
        return depositAmt;
    }

    public int getExpectSendGoodsTime() {
        return expectSendGoodsTime;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public double getMerchantAmount() {
        return merchantAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOutMsgCode() {
        return outMsgCode;
    }

    public double getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getQty() {
        return qty;
    }

    public String getRemark() {
        return remark;
    }

    public long getSaleUserId() {
        return saleUserId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public double getSundryFees() {
        return sundryFees;
    }

    public String getSupplyPic() {
        return supplyPic;
    }

    public String getSupplyTitle() {
        return supplyTitle;
    }

    public long getTailMoneyPayTime() {
        return tailMoneyPayTime;
    }

    public String getUnit() {
        return unit;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Writes each of the thirty fields under its own name. Example: with only price 2.5 and qty 4
     * set, the object holds price 2.5 and qty 4, every other number 0 and every String key null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("buyUserId", buyUserId);
        data.put("saleUserId", saleUserId);
        data.put("productId", productId);
        data.put("price", price);
        data.put("qty", qty);
        data.put("expectSendGoodsTime", expectSendGoodsTime);
        data.put("freightAmount", freightAmount);
        data.put("merchantAmount", merchantAmount);
        data.put("outMsgCode", outMsgCode);
        data.put("supplyTitle", supplyTitle);
        data.put("supplyPic", supplyPic);
        data.put("orderAmount", orderAmount);
        data.put("specificationId", specificationId);
        data.put("specName", specName);
        data.put("unit", unit);
        data.put("remark", remark);
        data.put("sundryFees", sundryFees);
        data.put("addressDetailFull", addressDetailFull);
        data.put("addressStreet", addressStreet);
        data.put("linkMan", linkMan);
        data.put("mobile", mobile);
        data.put("zipCode", zipCode);
        data.put("provinceId", provinceId);
        data.put("cityId", cityId);
        data.put("areaId", areaId);
        data.put("provinceName", provinceName);
        data.put("cityName", cityName);
        data.put("areaName", areaName);
        data.put("depositAmt", depositAmt);
        data.put("tailMoneyPayTime", tailMoneyPayTime);
        return data;
    }

    /**
     * Mirrors packData key for key and assigns every field, so values set before a parse never
     * survive it. For a missing key, getString gives null while getLongValue, getIntValue and
     * getDoubleValue give 0. A payload lacking depositAmt therefore yields depositAmt 0.0, which
     * cannot be told apart from an explicit zero deposit.
     */
    @Override
    protected void parseData(JSONObject data) {
        buyUserId = data.getLongValue("buyUserId");
        saleUserId = data.getLongValue("saleUserId");
        productId = data.getLongValue("productId");
        price = data.getDoubleValue("price");
        qty = data.getIntValue("qty");
        expectSendGoodsTime = data.getIntValue("expectSendGoodsTime");
        freightAmount = data.getDoubleValue("freightAmount");
        merchantAmount = data.getDoubleValue("merchantAmount");
        outMsgCode = data.getString("outMsgCode");
        supplyTitle = data.getString("supplyTitle");
        supplyPic = data.getString("supplyPic");
        orderAmount = data.getDoubleValue("orderAmount");
        specificationId = data.getString("specificationId");
        specName = data.getString("specName");
        unit = data.getString("unit");
        remark = data.getString("remark");
        sundryFees = data.getDoubleValue("sundryFees");
        addressDetailFull = data.getString("addressDetailFull");
        addressStreet = data.getString("addressStreet");
        linkMan = data.getString("linkMan");
        mobile = data.getString("mobile");
        zipCode = data.getString("zipCode");
        provinceId = data.getLongValue("provinceId");
        cityId = data.getLongValue("cityId");
        areaId = data.getLongValue("areaId");
        provinceName = data.getString("provinceName");
        cityName = data.getString("cityName");
        areaName = data.getString("areaName");
        depositAmt = data.getDoubleValue("depositAmt");
        tailMoneyPayTime = data.getLongValue("tailMoneyPayTime");

    }

    public void setAddressDetailFull(String addressDetailFull) {
        this.addressDetailFull = addressDetailFull;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDepositAmt(double depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setExpectSendGoodsTime(int expectSendGoodsTime) {
        this.expectSendGoodsTime = expectSendGoodsTime;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMerchantAmount(double merchantAmount) {
        this.merchantAmount = merchantAmount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOutMsgCode(String outMsgCode) {
        this.outMsgCode = outMsgCode;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleUserId(long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public void setSundryFees(double sundryFees) {
        this.sundryFees = sundryFees;
    }

    public void setSupplyPic(String supplyPic) {
        this.supplyPic = supplyPic;
    }

    public void setSupplyTitle(String supplyTitle) {
        this.supplyTitle = supplyTitle;
    }

    public void setTailMoneyPayTime(long tailMoneyPayTime) {
        this.tailMoneyPayTime = tailMoneyPayTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
