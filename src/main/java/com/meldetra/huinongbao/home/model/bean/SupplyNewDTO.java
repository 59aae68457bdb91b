/*
 * Holds one supply listing as a bean whose fields are filled from JSON and written back to it,
 * plus a few methods that derive values from those fields. The service-region logic shares two
 * public fields: changeResponseRegionForShow fills serviceRegions and sets regionRange for
 * display, and getRegionsForSave later reads both back into request beans, so the checked and
 * notAll flags left on the region beans decide what is saved. setAutoSpecifications rebuilds
 * selectedRequireSpecs from each list it receives. setUpdateTime keeps the millisecond updateTime
 * and its Date form in step. genearteTitle, getRequireSpecificationString and getGoodsName build
 * display text from the name and specification fields.
 */
package com.meldetra.huinongbao.home.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceViewBean;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新的发布供应对象DTO
 */

public class SupplyNewDTO extends Entity {
    /**
     * Must stay equal to the literal returned by getSerialVersionUID at the end of the class, so a
     * change here has to be made in both places.
     */
    private static final long serialVersionUID = -7989087926962731614L;
    private String specification;
    private String url400;
    private String url170;
    private String shopName;
    private String cateName;
    /**
     * Starts at 0, so getVipLevel returns 0 rather than null unless setVipLevel stores something
     * else, including null.
     */
    private Integer vipLevel = 0; //卖家用户等级
    private boolean bw = false;
    private String sname;
    private int isCarrier;
    private String tradeType;//交易方式
    private int type;
    private String biddingImage; //抢单图片
    public List<NetExtentionsBean> extensions;//扩展属性
    private String productPicUrl;//供应图片
    private Integer refresh;//是否刷新后下架: 1 是刷新后下架
    private List<String> specificList; //规格id
    private Integer isCollect;//是否收藏
    private Long shopCode; //店铺的code
    private String address;// 该供应的地址
    private Long cateId2; //二级分类id
    private Long cateId1; //一级分类id
    private String specificationName; //标准名称
    private String updateTimeStr;//更新时间字符串
    private Long shopId; //店铺id
    private int isTest; //是否测试数据
    private Long cateId; //分类id
    private Long cateId3;//三级分类id
    private Long breedId; //品种id
    private String breedName; //品种名称
    private int marketTimeType; //上市时间类型
    private Integer breedStatus; //品种的标签
    private List<SupplyPicDTO> pictures;//供应图片列表
    private String timeStr;// 供应对应的时间提示语
    private Long supplyId; //供应id
    private int partner;
    private Long hnUserId;//用户id
    private Integer state; //状态: 1 下架
    private String supplyPic; //供应的图片
    private String title; //供应标题
    private String customTitle;//用户自定义标题
    private String autoTitle; //自动生成的标题
    private String goodsName; //商品名称
    private String unit; //计量单位
    private Double minimum;//起订量
    private Long vistorCnt; //浏览量
    private Integer sellType;//销售方式
    private String sellTime;
    private Integer guaranteeTrade;//担保交易
    private Integer agencySell;//代销
    private Integer buyGoods;//求购
    /**
     * Read by getRequireSpecificationString, which keeps only the entries whose isRequire is true.
     */
    private List<SpecificationDetailDTO> specifications;
    private double lng;//经度
    private double lat;//纬度
    private String webCateName;//展示web应用的分类名称
    private String webBreedName;//展示web应用的品种名称
    private ArrayList<PublishSellPriceViewBean> prices;//供应价格规格列表
    private ArrayList<ServiceModeTagDTO> tags;//供应标签
    private ArrayList<String> tagTypeNames;//供应标签的编码
    private Integer personCertifition;//个人认证
    private Integer companyCertifition;//企业认证
    private Integer fieldCertifition; //田园认证
    private String linkMan;//联系人
    private Double price;//供应报价
    private Long priceEntityId; //报价的id
    // 发布供应第一步里面的联系人地址信息
    private String provinceId;
    private String cityId;
    private String areaId;
    private String detailAddress;
    private String fullAddress;
    /**
     * Primitive, so it reads 0 when never set, unlike the nullable Long ids above it.
     */
    private long supplyAddressId;

    private String description;//宝贝描述
    private String descriptionTxt;//宝贝描述文本版本, 没有html标签
    private Long oldsupplyId; //旧版的供应id
    private Integer sourceFrom;//来源
    private Integer releaseChannel; //发布渠道
    private Date createTime;//创建时间
    private Date marketTime;//上市时间
    private Date expirationTime;//过期时间
    private String createUser;//创建人
    /**
     * Left out of JSON output by the annotation and out of Java serialization by transient, so it
     * can be null after either round trip; getUpdateTimeDt rebuilds it from updateTime in that
     * case.
     */
    @JSONField(serialize = false)
    private transient Date updateTimeDt;//更新时间的Date形式
    /**
     * Milliseconds since the epoch, because setUpdateTime passes this value straight to new
     * Date(long).
     */
    private long updateTime;//更新时间
    private String updateUser;//更新人
    private String rejectReason;//供应审核被拒绝的理由
    private String aliasName; //供应别名
    /**
     * getGoodsName falls back to this category's name when goodsName is null or empty.
     */
    public CategoryDTO category;//供应分类
    public BreedDTO breed;//具体品种
    /**
     * Set it through setAutoSpecifications so that selectedRequireSpecs is rebuilt from the same
     * list; assigning the field any other way leaves the two out of step.
     */
    private ArrayList<AutoSpecification> autoSpecifications;//自动显示的标准数据, selected为1表示被选中
    /**
     * Never read from or written to JSON; it holds only what setAutoSpecifications derives, namely
     * the specificationName of each entry whose selected equals 1.
     */
    @JSONField(deserialize = false, serialize = false)
    public ArrayList<String> selectedRequireSpecs;
    /**
     * Excluded from JSON in both directions, so it holds only what local code assigns; toString
     * still prints it.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean hasChecked;

    private FreightBean freightTemplate;

    // 需要显示的地区
    public int regionRange; // 1 全部地区, 2 指定地区

    /**
     * One bean per province, with that province's cities as children. changeResponseRegionForShow
     * fills or replaces this list, and getRegionsForSave reads it. It is public, so other code may
     * change the checked and notAll flags between those two calls.
     */
    public ArrayList<FreightDetailBean.DetailsBean.RegionsBean> serviceRegions;

    /**
     * Prepares serviceRegions and regionRange for display. When serviceRegions already has
     * entries, regionRange becomes 2 and each province keeps its place. When it is null or empty,
     * regionRange becomes 1 and the list is rebuilt from every province that getProvinces returns,
     * each province checked and each of its cities checked. After either branch serviceRegions is
     * never null.
     */
    public void changeResponseRegionForShow() {
        // 设置服务地区的初始值
        if (serviceRegions != null && serviceRegions.size() > 0) {
            regionRange = 2;

            // Each incoming province is first marked checked with notAll true; only provinces
            // without cities are changed further below.
            for (FreightDetailBean.DetailsBean.RegionsBean regionsBean : serviceRegions) {
                regionsBean.setChecked(true);
                // A province that arrives with a non-empty city list keeps that list and its
                // cities' own checked flags. Because notAll stays true, getRegionsForSave later
                // sends only the cities that are still checked.
                regionsBean.setNotAll(true);
                List<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> children = regionsBean.getChildren();
                // A province that arrives without cities is treated as covering all of them.
                // notAll is cleared and the full city list is loaded, so the display shows every
                // city checked, while getRegionsForSave sends the province with no children.
                if (children == null || children.isEmpty()) {
                    regionsBean.setNotAll(false);
                    children = getProviceChildren(regionsBean.getAreaId());
                    regionsBean.setChildren(children);
                }
            }
        } else {
            regionRange = 1;
            // A new list replaces the null or empty one, so this branch never leaves
            // serviceRegions null even when no provinces are found.
            serviceRegions = new ArrayList<>();
            List<AreaBean> provinces = DaoUtils.getAreaDbManager().getProvinces();
            // If getProvinces returns null, serviceRegions stays empty and regionRange is still 1,
            // so getRegionsForSave returns null.
            if (provinces != null) {
                for (AreaBean areaBean : provinces) {
                    FreightDetailBean.DetailsBean.RegionsBean regionsBean =
                            new FreightDetailBean.DetailsBean.RegionsBean();
                    // The (Object) casts select the toInt overload that takes Object, whatever
                    // type the area bean's getters return.
                    regionsBean.setAreaId(StringUtils.toInt((Object) areaBean.getAreaId()));
                    regionsBean.setAreaParentId(StringUtils.toInt((Object) areaBean.getParentId()));
                    regionsBean.setAreaName(areaBean.getAreaName());
                    regionsBean.setEnable(true);//省enable都是true
                    regionsBean.setChecked(true);
                    // notAll false together with a full city list marks the whole province, which
                    // getRegionsForSave turns into a province entry with an empty children list.
                    regionsBean.setNotAll(false);
                    List<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> children = getProviceChildren(regionsBean.getAreaId());
                    regionsBean.setChildren(children);
                    serviceRegions.add(regionsBean);
                }
            }
        }
    }

    /**
     * Builds the city list for one province id. Each row that getCitys returns becomes an enabled,
     * checked child bean that carries its own id, parent id and name. The result is an empty list,
     * never null, when getCitys returns null, so callers can store it directly as children.
     */
    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> getProviceChildren(int proviceId) {
        ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> result = new ArrayList<>();
        // String concatenation passes the id in decimal form; for example, province id 11 is
        // looked up as "11".
        List<AreaBean> daoCitys = DaoUtils.getAreaDbManager().getCitys("" + proviceId);
        if (daoCitys != null) {
            for (AreaBean city : daoCitys) {
                FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean bean = new FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean();
                bean.setAreaId(StringUtils.toInt((Object) city.getAreaId()));
                bean.setAreaParentId(StringUtils.toInt((Object) city.getParentId()));
                bean.setAreaName(city.getAreaName());
                bean.setEnable(true);
                bean.setChecked(true);
                result.add(bean);
            }
        }
        return result;
    }

    public String getAddress() {
        return address;
    }


    /**
     * Converts serviceRegions into request beans for saving. With regionRange 2, every province in
     * the list is sent whatever its own checked flag. Its children are its checked cities when
     * notAll is true, and empty when notAll is false. With regionRange 1 the result is null, and
     * any other value gives an empty list. For example, a province with notAll true and cities A
     * checked and B unchecked yields one bean with the single child A.
     */
    public List<RegionRequestBean> getRegionsForSave() {
        List<RegionRequestBean> result = new ArrayList<>();
        if (regionRange == 2) {
            // With regionRange 2 but no list, the method returns an empty list, not null.
            if (serviceRegions != null) {
                for (FreightDetailBean.DetailsBean.RegionsBean regionsBean : serviceRegions) {
                    RegionRequestBean regionRequestBean = new RegionRequestBean(regionsBean.getAreaId(), regionsBean.getAreaParentId());
                    List<RegionRequestBean> children = new ArrayList<>();
                    LogUtil.error("******: provice: " + regionsBean.getAreaName() + ": " + regionsBean.getAreaId());
                    if (regionsBean.isNotAll()) {
                        if (regionsBean.getChildren() != null) {
                            for (FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean childrenBean : regionsBean.getChildren()) { //市
                                if (childrenBean.isChecked()) {
                                    LogUtil.error("******: provice: " + childrenBean.getAreaName() + ": " + childrenBean.getAreaId() + ", pid: " + childrenBean.getAreaParentId());
                                    children.add(new RegionRequestBean(childrenBean.getAreaId(), childrenBean.getAreaParentId()));
                                }
                            }
                        }
                    }
                    // Assigned even when no city was added, so a whole-province entry carries an
                    // empty children list rather than null.
                    regionRequestBean.children = children;
                    result.add(regionRequestBean);
                }
            }
        } else if (regionRange == 1) {// all
            // Null and an empty list are different results here: null comes only from regionRange
            // 1, and callers that need to tell "all regions" from "none" must check for it.
            result = null;
        }
        return result;
    }

    /**
     * Joins cateName and breedName. A space is appended only after a non-empty cateName. So
     * "Apple" and "Fuji" give "Apple Fuji", null and "Fuji" give "Fuji", "Apple" with no breed
     * gives "Apple " with a trailing space, and both empty give "".
     */
    public String genearteTitle() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(cateName)) {
            builder.append(cateName);
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        if (!TextUtils.isEmpty(breedName)) {
            builder.append(breedName);
        }
        return builder.toString();
    }

    public Integer getAgencySell() {
        return agencySell;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getAreaId() {
        return areaId;
    }

    public ArrayList<AutoSpecification> getAutoSpecifications() {
        return autoSpecifications;
    }

    public String getAutoTitle() {
        return autoTitle;
    }

    public String getBiddingImage() {
        return biddingImage;
    }

    public Long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public Integer getBreedStatus() {
        return breedStatus;
    }

    public Integer getBuyGoods() {
        return buyGoods;
    }

    public Long getCateId() {
        return cateId;
    }

    public Long getCateId1() {
        return cateId1;
    }

    public Long getCateId2() {
        return cateId2;
    }

    public Long getCateId3() {
        return cateId3;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCityId() {
        return cityId;
    }

    public Integer getCompanyCertifition() {
        return companyCertifition;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionTxt() {
        return descriptionTxt;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public Integer getFieldCertifition() {
        return fieldCertifition;
    }

    public FreightBean getFreightTemplate() {
        return freightTemplate;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * Returns the category's name only when goodsName is null or empty and category is set;
     * otherwise returns goodsName as stored, which may itself be null or empty.
     */
    public String getGoodsName() {
        if (TextUtils.isEmpty(goodsName) && category != null) {
            return category.getName();
        }
        return goodsName;
    }

    public Integer getGuaranteeTrade() {
        return guaranteeTrade;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    /**
     * Primitive, so it returns 0 when the value was never set.
     */
    public int getIsCarrier() {
        return isCarrier;
    }

    public Integer getIsCollect() { //是否被收藏的标记
        return isCollect;
    }

    public int getIsTest() {
        return isTest;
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

    public Date getMarketTime() {
        return marketTime;
    }

    public int getMarketTimeType() {
        return marketTimeType;
    }

    public Double getMinimum() {
        return minimum;
    }

    public Long getOldsupplyId() {
        return oldsupplyId;
    }

    public int getPartner() {
        return partner;
    }

    public Integer getPersonCertifition() {
        return personCertifition;
    }

    public List<SupplyPicDTO> getPictures() {
        return pictures;
    }

    public Double getPrice() {
        return price;
    }

    public Long getPriceEntityId() {
        return priceEntityId;
    }

    public ArrayList<PublishSellPriceViewBean> getPrices() {
        return prices;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * Unboxes the nullable field, returning 0 when it was never set instead of throwing on
     * unboxing.
     */
    public int getReleaseChannel() {
        return releaseChannel != null ? releaseChannel : 0;
    }

    /**
     * Joins the field values of the specifications whose isRequire is true, with one space between
     * values and none at either end. For example, required "5kg", non-required "red" and required
     * "A" give "5kg A". The result is "" when specifications is null or none is required.
     */
    public String getRequireSpecificationString() {
        StringBuilder builder = new StringBuilder();
        if (specifications != null) {
            for (SpecificationDetailDTO detailDTO : specifications) {
                if (detailDTO.isRequire()) {
                    // The separator goes before every value except the first, which avoids a
                    // leading space.
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(detailDTO.getFieldValue());
                }
            }
        }
        return builder.toString();
    }

    public String getSellTime() {
        return sellTime;
    }

    public Integer getSellType() {
        return sellType;
    }

    public Long getShopCode() {
        return shopCode;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSname() {
        return sname;
    }

    public Integer getSourceFrom() {
        return sourceFrom;
    }

    public List<String> getSpecificList() {
        return specificList;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public List<SpecificationDetailDTO> getSpecifications() {
        return specifications;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Primitive, so it returns 0 when never set.
     */
    public long getSupplyAddressId() {
        return supplyAddressId;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public String getSupplyPic() {
        return supplyPic;
    }

    public ArrayList<String> getTagTypeNames() {
        return tagTypeNames;
    }

    public ArrayList<ServiceModeTagDTO> getTags() {
        return tags;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getTradeType() {
        return tradeType;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Rebuilds the Date lazily through setUpdateTime, which also rewrites updateTime with its own
     * value. The return is therefore never null; with updateTime still 0 it is the epoch instant.
     */
    public Date getUpdateTimeDt() {
        if (updateTimeDt == null) {
            setUpdateTime(updateTime);
        }
        return updateTimeDt;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUrl170() {
        return url170;
    }

    public String getUrl400() {
        return url400;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public Long getVistorCnt() {
        return vistorCnt;
    }

    public String getWebBreedName() {
        return webBreedName;
    }

    public String getWebCateName() {
        return webCateName;
    }

    /**
     * The null check comes first because comparing a null Integer with 1 would throw on unboxing.
     * Only a state of exactly 1 counts as off shelf; null or any other value gives false.
     */
    public boolean isOffShelf() { //是否下架
        return state != null && state == 1;
    }

    /**
     * Same null-safe test as isOffShelf: only refresh equal to 1 gives true, and null gives false.
     */
    public boolean isRefresh() {
        return refresh != null && refresh == 1;
    }

    public boolean isBw() {
        return bw;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencySell(Integer agencySell) {
        this.agencySell = agencySell;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Rebuilds selectedRequireSpecs on every call, replacing the previous list rather than adding
     * to it. A null argument leaves selectedRequireSpecs empty, not null. For example, entries
     * with selected 1, 0 and 1 yield the two names of the first and third. The argument list
     * itself is stored by reference.
     */
    public void setAutoSpecifications(ArrayList<AutoSpecification> autoSpecifications) {
        selectedRequireSpecs = new ArrayList<>();
        if (autoSpecifications != null) {
            for (AutoSpecification autoSpecification : autoSpecifications) {
                if (autoSpecification.selected == 1) {
                    selectedRequireSpecs.add(autoSpecification.specificationName);
                }
            }
        }
        this.autoSpecifications = autoSpecifications;
    }

    public void setAutoTitle(String autoTitle) {
        this.autoTitle = autoTitle;
    }

    public void setBiddingImage(String biddingImage) {
        this.biddingImage = biddingImage;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setBreedStatus(Integer breedStatus) {
        this.breedStatus = breedStatus;
    }

    public void setBuyGoods(Integer buyGoods) {
        this.buyGoods = buyGoods;
    }

    public void setBw(boolean bw) {
        this.bw = bw;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setCateId1(Long cateId1) {
        this.cateId1 = cateId1;
    }

    public void setCateId2(Long cateId2) {
        this.cateId2 = cateId2;
    }

    public void setCateId3(Long cateId3) {
        this.cateId3 = cateId3;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyCertifition(Integer companyCertifition) {
        this.companyCertifition = companyCertifition;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTxt(String descriptionTxt) {
        this.descriptionTxt = descriptionTxt;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFieldCertifition(Integer fieldCertifition) {
        this.fieldCertifition = fieldCertifition;
    }

    public void setFreightTemplate(FreightBean freightTemplate) {
        this.freightTemplate = freightTemplate;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGuaranteeTrade(Integer guaranteeTrade) {
        this.guaranteeTrade = guaranteeTrade;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setIsCarrier(int isCarrier) {
        this.isCarrier = isCarrier;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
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

    public void setMarketTime(Date marketTime) {
        this.marketTime = marketTime;
    }

    public void setMarketTimeType(int marketTimeType) {
        this.marketTimeType = marketTimeType;
    }

    public void setMinimum(Double minimum) {
        this.minimum = minimum;
    }

    public void setOldsupplyId(Long oldsupplyId) {
        this.oldsupplyId = oldsupplyId;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public void setPersonCertifition(Integer personCertifition) {
        this.personCertifition = personCertifition;
    }

    public void setPictures(List<SupplyPicDTO> pictures) {
        this.pictures = pictures;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceEntityId(Long priceEntityId) {
        this.priceEntityId = priceEntityId;
    }

    public void setPrices(ArrayList<PublishSellPriceViewBean> prices) {
        this.prices = prices;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRefresh(Integer refresh) {
        this.refresh = refresh;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Takes a primitive and boxes it, so after this call getReleaseChannel no longer falls back to
     * 0.
     */
    public void setReleaseChannel(int releaseChannel) {
        this.releaseChannel = releaseChannel;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    public void setSellType(Integer sellType) {
        this.sellType = sellType;
    }

    public void setShopCode(Long shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSourceFrom(Integer sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setSpecificList(List<String> specificList) {
        this.specificList = specificList;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public void setSpecifications(List<SpecificationDetailDTO> specifications) {
        this.specifications = specifications;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSupplyAddressId(long supplyAddressId) {
        this.supplyAddressId = supplyAddressId;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setSupplyPic(String supplyPic) {
        this.supplyPic = supplyPic;
    }

    public void setTagTypeNames(ArrayList<String> tagTypeNames) {
        this.tagTypeNames = tagTypeNames;
    }

    public void setTags(ArrayList<ServiceModeTagDTO> tags) {
        this.tags = tags;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Writes both time fields together, which is how the serialized millisecond value and the
     * unserialized Date stay in step.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        this.updateTimeDt = new Date(updateTime);
    }

    /**
     * Changes only the Date and leaves updateTime alone. After this call the two can disagree, and
     * only updateTime is written to JSON.
     */
    public void setUpdateTimeDt(Date updateTimeDt) {
        this.updateTimeDt = updateTimeDt;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUrl170(String url170) {
        this.url170 = url170;
    }

    public void setUrl400(String url400) {
        this.url400 = url400;
    }

    /**
     * Accepts null, which replaces the 0 default that getVipLevel would otherwise return.
     */
    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVistorCnt(Long vistorCnt) {
        this.vistorCnt = vistorCnt;
    }

    public void setWebBreedName(String webBreedName) {
        this.webBreedName = webBreedName;
    }

    public void setWebCateName(String webCateName) {
        this.webCateName = webCateName;
    }

    /**
     * Prints string fields in single quotes and the others bare, with nulls shown as null. It
     * leaves out autoSpecifications, selectedRequireSpecs, regionRange and serviceRegions, so
     * region and selection state does not show up in this output.
     */
    @Override
    public String toString() {
        return "SupplyNewDTO{" +
                "specification='" + specification + '\'' +
                ", url400='" + url400 + '\'' +
                ", url170='" + url170 + '\'' +
                ", shopName='" + shopName + '\'' +
                ", cateName='" + cateName + '\'' +
                ", vipLevel=" + vipLevel +
                ", bw=" + bw +
                ", sname='" + sname + '\'' +
                ", isCarrier=" + isCarrier +
                ", tradeType='" + tradeType + '\'' +
                ", type=" + type +
                ", biddingImage='" + biddingImage + '\'' +
                ", extensions=" + extensions +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", refresh=" + refresh +
                ", specificList=" + specificList +
                ", isCollect=" + isCollect +
                ", shopCode=" + shopCode +
                ", address='" + address + '\'' +
                ", cateId2=" + cateId2 +
                ", cateId1=" + cateId1 +
                ", specificationName='" + specificationName + '\'' +
                ", updateTimeStr='" + updateTimeStr + '\'' +
                ", shopId=" + shopId +
                ", isTest=" + isTest +
                ", cateId=" + cateId +
                ", cateId3=" + cateId3 +
                ", breedId=" + breedId +
                ", breedName='" + breedName + '\'' +
                ", marketTimeType=" + marketTimeType +
                ", breedStatus=" + breedStatus +
                ", pictures=" + pictures +
                ", timeStr='" + timeStr + '\'' +
                ", supplyId=" + supplyId +
                ", partner=" + partner +
                ", hnUserId=" + hnUserId +
                ", state=" + state +
                ", supplyPic='" + supplyPic + '\'' +
                ", title='" + title + '\'' +
                ", customTitle='" + customTitle + '\'' +
                ", autoTitle='" + autoTitle + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", unit='" + unit + '\'' +
                ", minimum=" + minimum +
                ", vistorCnt=" + vistorCnt +
                ", sellType=" + sellType +
                ", sellTime='" + sellTime + '\'' +
                ", guaranteeTrade=" + guaranteeTrade +
                ", agencySell=" + agencySell +
                ", buyGoods=" + buyGoods +
                ", specifications=" + specifications +
                ", lng=" + lng +
                ", lat=" + lat +
                ", webCateName='" + webCateName + '\'' +
                ", webBreedName='" + webBreedName + '\'' +
                ", prices=" + prices +
                ", tags=" + tags +
                ", tagTypeNames=" + tagTypeNames +
                ", personCertifition=" + personCertifition +
                ", companyCertifition=" + companyCertifition +
                ", fieldCertifition=" + fieldCertifition +
                ", linkMan='" + linkMan + '\'' +
                ", price=" + price +
                ", priceEntityId=" + priceEntityId +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", fullAddress='" + fullAddress + '\'' +
                ", supplyAddressId=" + supplyAddressId +
                ", description='" + description + '\'' +
                ", descriptionTxt='" + descriptionTxt + '\'' +
                ", oldsupplyId=" + oldsupplyId +
                ", sourceFrom=" + sourceFrom +
                ", releaseChannel=" + releaseChannel +
                ", createTime=" + createTime +
                ", marketTime=" + marketTime +
                ", expirationTime=" + expirationTime +
                ", createUser='" + createUser + '\'' +
                ", updateTimeDt=" + updateTimeDt +
                ", updateTime=" + updateTime +
                ", updateUser='" + updateUser + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", aliasName='" + aliasName + '\'' +
                ", category=" + category +
                ", breed=" + breed +
                ", hasChecked=" + hasChecked +
                ", freightTemplate=" + freightTemplate +
                '}';
    }

    /**
     * Static, and returns the same literal as the serialVersionUID field; the two must change
     * together.
     */
    public static long getSerialVersionUID() {
        return -7989087926962731614L;
    }
}
