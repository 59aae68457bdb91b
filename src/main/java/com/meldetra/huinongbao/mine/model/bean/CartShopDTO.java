/*
 * Groups one shop's cart lines: shop identity and status values, seller contact details and level,
 * a source, a leaveMsg text, the list of product lines, a shop total, freight and several display
 * flags. It extends Entity with a fixed serialVersionUID. Accessors only read or write fields, and
 * nothing here sums cartDTOList into shopTotalAmount or freight, so those hold whatever was last
 * set.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class CartShopDTO extends Entity {

    private static final long serialVersionUID = -1589845699189117191L;

    private Long shopId;
    private String shopName;
    private Long saleUserId;            //  销售人员id
    /**
     * saleUserLevel, shopCode and shopFlag are boxed and read null when unset, so unboxing them
     * without a null check throws.
     */
    private Integer saleUserLevel;            //  销售人员等级：1金牌,2银牌
    private String shopUserName;            //  销售人员名字
    private String shopUserMobile;        //  销售人员电话
    private Integer shopCode;    //  店铺状态   1:正常  2:已关闭状  3:店铺休假   4:无效店铺
    private String shopAddress;        //  销售人员地址
    private String qq;                //  销售人员QQ
    private Integer shopFlag;
    private Long sourceFrom;            //  来源
    private String leaveMsg;

    /**
     * The list of CartProductDTO lines is stored and returned by reference and may be null.
     */
    private List<CartProductDTO> cartDTOList;
    /**
     * shopTotalAmount and freight are primitive doubles that read 0.0 when never set, unlike the
     * nullable Double freight on each product line.
     */
    private double shopTotalAmount;
    /**
     * For isPartner, isChecked and isChangeFreight, the accessor pairs such as
     * isPartner/setPartner name the JavaBeans properties partner, checked and changeFreight. Tools
     * that read accessors see those names, while tools that read fields see the is-prefixed ones.
     */
    private boolean isPartner;
    private double freight;            //  总运费
    private boolean viewCheckbox;            //  是否显示checkbox
    /**
     * The shop's isChecked is independent of the checked flags on the lines in cartDTOList, and
     * setting one does not change the others.
     */
    private boolean isChecked;
    private boolean isChangeFreight;
    /**
     * needFare and viewCheckbox have no is prefix on the field, so their field and property names
     * match.
     */
    private boolean needFare;

    public List<CartProductDTO> getCartDTOList() {
        return cartDTOList;
    }

    public double getFreight() {
        return freight;
    }

    public String getLeaveMsg() {
        return leaveMsg;
    }

    public String getQq() {
        return qq;
    }

    public Long getSaleUserId() {
        return saleUserId;
    }

    public Integer getSaleUserLevel() {
        return saleUserLevel;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public Integer getShopCode() {
        return shopCode;
    }

    public Integer getShopFlag() {
        return shopFlag;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public double getShopTotalAmount() {
        return shopTotalAmount;
    }

    public String getShopUserMobile() {
        return shopUserMobile;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public Long getSourceFrom() {
        return sourceFrom;
    }

    public boolean isChangeFreight() {
        return isChangeFreight;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNeedFare() {
        return needFare;
    }

    public boolean isPartner() {
        return isPartner;
    }

    public boolean isViewCheckbox() {
        return viewCheckbox;
    }

    public void setCartDTOList(List<CartProductDTO> cartDTOList) {
        this.cartDTOList = cartDTOList;
    }

    public void setChangeFreight(boolean isChangeFreight) {
        this.isChangeFreight = isChangeFreight;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
    }

    public void setNeedFare(boolean needFare) {
        this.needFare = needFare;
    }

    public void setPartner(boolean isPartner) {
        this.isPartner = isPartner;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSaleUserId(Long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSaleUserLevel(Integer saleUserLevel) {
        this.saleUserLevel = saleUserLevel;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCode(Integer shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopFlag(Integer shopFlag) {
        this.shopFlag = shopFlag;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTotalAmount(double shopTotalAmount) {
        this.shopTotalAmount = shopTotalAmount;
    }

    public void setShopUserMobile(String shopUserMobile) {
        this.shopUserMobile = shopUserMobile;
    }

    public void setShopUserName(String shopUserName) {
        this.shopUserName = shopUserName;
    }

    public void setSourceFrom(Long sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setViewCheckbox(boolean viewCheckbox) {
        this.viewCheckbox = viewCheckbox;
    }

}
