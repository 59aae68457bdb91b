/*
 * Describes one supply listing through plain accessors: its titles, category and breed, location,
 * seller, price, unit, pictures, specifications and trade-mode tags. It extends Entity and carries
 * @Keep, so code shrinking leaves the class in place. Boxed fields such as hnUserId, price,
 * sellType, supplyId and vipLevel stay null when unset. Primitive fields such as breedId, cateId,
 * lat and lng default to zero instead.
 */
package com.meldetra.huinongbao.webview.model;

import androidx.annotation.Keep;

import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.entity.SupplyMainPicDTO;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SupplyItemHistoryDTO extends Entity {
	private static final long serialVersionUID = 1L;

    private String autoTitle;//自动标题
    private long breedId;//品种id
    private String breedName;//品种名称
    private long cateId;//分类id
    private String cateName;//分类名称
    private String certTag;//交易保障标识
    /**
     * Null until setCertify is called.
     */
    private int[] certify;//认证
    private String customTitle;//自定标题
    private String fullAddress;//详细地址
    /**
     * Boxed, so unboxing a null value, as in long id = getHnUserId(), throws NullPointerException.
     */
    private Long hnUserId;//用户编号
    /**
     * Primitive with no unset state: an unset latitude reads as 0.0, which callers cannot tell
     * apart from a real zero coordinate.
     */
    private double lat;//纬度
    private String linkMan;//联系人
    private double lng;//经度
    /**
     * Null means no price was set, which is distinct from 0.0; arithmetic on getPrice() must check
     * for null first.
     */
    private Double price;//供应单价
    private Integer sellType;//销售类型
    private String shopName;//商铺名称
    private Long supplyId;//供应信息编号
    private SupplyMainPicDTO supplyMainPic;//主图地址
    private SupplyMainPicDTO supplyPictureList;//所有图片
    /**
     * Typed as the List interface, so any List implementation or null can be stored.
     */
    private List<SpecificationDetailDTO> supplySpecs;//供应规格
    /**
     * Declared as a concrete ArrayList, so setSupplyTag accepts only ArrayList instances, unlike
     * supplySpecs.
     */
    private ArrayList<ServiceModeTagDTO> supplyTag;//供应标签（交易模式）
    private String title;//供应信息的标题
    private String unit;//计量单位
    /**
     * Kept as raw text; this class does no parsing or format check.
     */
    private String updateTime;//更新时间
    private Integer vipLevel;//vip级别

    public String getAutoTitle() {
        return autoTitle;
    }

    public long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCertTag() {
        return certTag;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this object.
     */
    public int[] getCertify() {
        return certify;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public double getLat() {
        return lat;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public double getLng() {
        return lng;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getSellType() {
        return sellType;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * May return null; compare values with equals, because == on two Long objects above 127
     * compares references.
     */
    public Long getSupplyId() {
        return supplyId;
    }

    public SupplyMainPicDTO getSupplyMainPic() {
        return supplyMainPic;
    }

    public SupplyMainPicDTO getSupplyPictureList() {
        return supplyPictureList;
    }

    /**
     * Returns the stored list instance, not a copy, so changes made through it reach this object.
     */
    public List<SpecificationDetailDTO> getSupplySpecs() {
        return supplySpecs;
    }

    public ArrayList<ServiceModeTagDTO> getSupplyTag() {
        return supplyTag;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setAutoTitle(String autoTitle) {
        this.autoTitle = autoTitle;
    }

    public void setBreedId(long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCertTag(String certTag) {
        this.certTag = certTag;
    }

    /**
     * Stores the caller's array without copying, so later writes by the caller show through
     * getCertify.
     */
    public void setCertify(int[] certify) {
        this.certify = certify;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSellType(Integer sellType) {
        this.sellType = sellType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setSupplyMainPic(SupplyMainPicDTO supplyMainPic) {
        this.supplyMainPic = supplyMainPic;
    }

    public void setSupplyPictureList(SupplyMainPicDTO supplyPictureList) {
        this.supplyPictureList = supplyPictureList;
    }

    /**
     * Keeps the given reference as is; getSupplySpecs hands back the same instance.
     */
    public void setSupplySpecs(List<SpecificationDetailDTO> supplySpecs) {
        this.supplySpecs = supplySpecs;
    }

    public void setSupplyTag(ArrayList<ServiceModeTagDTO> supplyTag) {
        this.supplyTag = supplyTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
}
