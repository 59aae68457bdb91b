/*
 * Describes one product line in a shopping cart: buyer, product, shop, unit price, quantity,
 * freight and source. It also holds server-set flags for price, shop and product state, a checkbox
 * mode, an error message, a total amount, a checked flag and a list of price entries. It extends
 * Entity and fixes serialVersionUID, so serialized forms stay compatible while that number is
 * unchanged. Each accessor reads or writes one field directly, and none validates input or
 * recalculates a value from other fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.entity.ProductPriceDTO;

import java.util.List;

public class CartProductDTO extends Entity {

    private static final long serialVersionUID = -8055101053938175696L;
    private Long id;                //  购物车ID
    private Long buyUserId;            //  购买者ID
    private Long productId;            //  产品ID
    private String productName;        //  产品名称
    private String intro;            //  产品剩余库存描述
    /**
     * price and qty are primitive doubles, so they read 0.0 when never set, and qty can hold a
     * fractional amount such as 2.5.
     */
    private double price;            //  产品单价
    private double qty;                //  购买数量
    private Long shopId;            //  商铺ID
    private String url60;            //  图片
    @SuppressWarnings("unused")
    private Integer fare;            //  是否包邮
    private String unit;            //  单位
    /**
     * freight is a boxed Double and may be null, unlike price; unboxing a null value into a double
     * throws NullPointerException.
     */
    private Double freight;            //  运费
    private Long sourceFrom;        //  来源：195天天惠农 211粮仓
    private String createTime;        //  创建时间

    /**
     * minBuyCount is never compared with qty in this class, so the caller has to enforce it.
     */
    private Long minBuyCount;            //  最少购买数量
    @SuppressWarnings("unused")
    private Long stockCount;            //  剩余库存数量

    /**
     * The three flag fields are boxed Integers, so a missing flag is null, not 0, and unboxing it
     * for a comparison such as == 0 throws.
     */
    private Integer priceFlag;            // 产品现价状态  0:正常 1:产品现价变化 2:阶梯价，不处理; 3产品报价失效
    private Integer shopFlag;            //  店铺状态   0:正常  1:已关闭状  2:店铺休假   3:无效店铺
    private Integer productFlag;        //  产品状态   0:正常   2:产品售罄  4:限购   6:区域限制 -100:营销品不能逛
    /**
     * checkbox sets how the selection box is shown, while checked holds whether the line is
     * selected; the two are set separately and nothing here keeps them consistent.
     */
    private Integer checkbox;            //  是否显示选择框;  0:不显示,  1:显示   2:修改中
    private String msg;                //  错误提示信息
    /**
     * totalAmount is stored as given, and setting price or qty does not update it. With price 3.0
     * and qty 2.0, totalAmount keeps whatever value was last set rather than 6.0.
     */
    private double totalAmount;            //  合计金额
    private boolean checked;            //  是否选中

    /**
     * The setter and getter pass the same list object, and it is null when never set.
     */
    private List<ProductPriceDTO> cartPdtPriceDtos;

    public Long getBuyUserId() {
        return buyUserId;
    }

    public List<ProductPriceDTO> getCartPdtPriceDtos() {
        return cartPdtPriceDtos;
    }

    public Integer getCheckbox() {
        return checkbox;
    }

    /**
     * Uses a get prefix on a boolean; JavaBeans introspection still accepts it as the reader of
     * the checked property.
     */
    public boolean getChecked() {
        return checked;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Integer getFare() {
        return fare;
    }

    public Double getFreight() {
        return this.freight;
    }

    public Long getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public Long getMinBuyCount() {
        return minBuyCount;
    }

    public String getMsg() {
        return msg;
    }

    public double getPrice() {
        return this.price;
    }

    public Integer getPriceFlag() {
        return priceFlag;
    }

    public Integer getProductFlag() {
        return productFlag;
    }

    public Long getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public double getQty() {
        return this.qty;
    }

    public Integer getShopFlag() {
        return shopFlag;
    }

    public Long getShopId() {
        return this.shopId;
    }

    public Long getSourceFrom() {
        return this.sourceFrom;
    }

    public Long getStockCount() {
        return stockCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getUrl60() {
        return this.url60;
    }

    public void setBuyUserId(Long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setCartPdtPriceDtos(List<ProductPriceDTO> cartPdtPriceDtos) {
        this.cartPdtPriceDtos = cartPdtPriceDtos;
    }

    public void setCheckbox(Integer checkbox) {
        this.checkbox = checkbox;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFare(Integer fare) {
        this.fare = fare;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMinBuyCount(Long minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceFlag(Integer priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setProductFlag(Integer productFlag) {
        this.productFlag = productFlag;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setShopFlag(Integer shopFlag) {
        this.shopFlag = shopFlag;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setSourceFrom(Long sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setStockCount(Long stockCount) {
        this.stockCount = stockCount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl60(String url60) {
        this.url60 = url60;
    }

}
