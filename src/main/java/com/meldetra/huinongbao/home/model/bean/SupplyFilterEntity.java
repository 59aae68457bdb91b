/*
 * Holds the filter choices for a supply list and turns the selected sales specs into a single
 * request string. Most fields are plain properties set through their setters. getSpecParams walks
 * the spec list and writes each checked attribute as specId_fieldId, comma-joined. hasNoneSelected
 * reads the string flags, the price and minimum-order bounds, the boolean switches, updateTime and
 * that spec string to tell whether the user has picked any filter at all. Because it is
 * Serializable through Entity, the whole object, including the spec list, can be written with Java
 * serialization.
 */
package com.meldetra.huinongbao.home.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.entity.Entity;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplyFilterEntity extends Entity {

    /**
     * Kept equal to the literal returned by getSerialVersionUID, so a change here needs the same
     * change there.
     */
    private static final long serialVersionUID = 0L;
    private Long cateId;// ID
    private String line2RightSelectValue;// 条目2 右边线选中值；

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getDistanceLow() {
        return distanceLow;
    }

    public void setDistanceLow(Integer distanceLow) {
        this.distanceLow = distanceLow;
    }

    /**
     * distance and distanceLow are nullable, and neither is read by hasNoneSelected, so setting
     * them alone still counts as no selection.
     */
    private Integer distance;// 距离
    private Integer distanceLow;// 距离

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Not read by hasNoneSelected.
     */
    private boolean isVideo;// 是否有视频

    /**
     * 是否在线交易
     */
    private String onlineTrade;
    /**
     * 高级企业
     */
    private String seniorCompany;
    /**
     * 高级个人
     */
    private String seniorPerson;

    /**
     * 高级个体户
     */
    private String seniorSelfEmploy;

    /**
     * 现货
     */
    private String spotGoods;

    /**
     * Like the other String flags, null and "" both count as unset in hasNoneSelected.
     */
    private String bestmall;

    /**
     * 是否抵扣
     */
    private String deduct;

    /**
     * 是否有样品
     */
    private String sample;

    private String supplyForward;

    /**
     * The two minimum-order bounds are nullable, and hasNoneSelected treats a set value in either
     * one as a selection.
     */
    private Long minimum;// 起订量
    private Long minimumLow;// 起订量
    /**
     * The two price bounds are nullable, and a non-null value in either one counts as a selection.
     */
    private Double minPrice;// 价格
    private Double maxPrice;// 价格

    /**
     * Primitive, so it starts at 0, and hasNoneSelected treats 0 as no time filter.
     */
    private int updateTime;// 时间筛选

    private boolean buyerGuarantee;// 保障服务筛选

    private boolean vip;

    /**
     * Not read by hasNoneSelected, so tags alone do not count as a selection.
     */
    private ArrayList<ServiceModeTagDTO> tags;

    /**
     * 销售规格 格式是以下字符串： “[规格ID]_[属性ID],[规格ID]_[属性ID]”  多个规格用英文逗号分割
     */
    private List<SupplySpecificDTO> supplySpecificList;

    /**
     * Builds the spec request string from the checked attributes only. For example, spec 5 with
     * attribute 12 checked and attribute 13 unchecked, plus spec 7 with attribute 2 checked, gives
     * "5_12,7_2". A null or empty list, or a list with nothing checked, gives "".
     */
    public static String getSpecParams(List<SupplySpecificDTO> supplySpecificList) {
        StringBuilder params = new StringBuilder();
        if (supplySpecificList != null && !supplySpecificList.isEmpty()) {
            for (SupplySpecificDTO specificDTO : supplySpecificList) {
                // Specs with a null or empty values list add nothing.
                List<SupplySpecificDTO.SupplySpecificAttrDTO> values = specificDTO.getValues();
                if (values != null && !values.isEmpty()) {
                    for (SupplySpecificDTO.SupplySpecificAttrDTO valueBean : values) {
                        // A null checked flag is treated the same as false.
                        if (valueBean.getChecked() != null && valueBean.getChecked()) {
                            params.append(StringUtils.toSafeString(specificDTO.getSpecificId()));
                            params.append("_");
                            params.append(StringUtils.toSafeString(valueBean.getFieldId()));
                            // A comma follows every pair, so a trailing comma is always left after
                            // the last one and is removed below.
                            params.append(",");
                        }
                    }
                }
            }
            // Drops that one trailing comma. With no pairs the builder is empty, so nothing is
            // deleted.
            if (StringUtils.toSafeString(params).endsWith(",")) {
                params.deleteCharAt(params.lastIndexOf(","));
            }
        }
        return params.toString();
    }

    public ArrayList<ServiceModeTagDTO> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ServiceModeTagDTO> tags) {
        this.tags = tags;
    }

    public Long getCateId() {
        return cateId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public String getOnlineTrade() {
        return onlineTrade;
    }

    public void setOnlineTrade(String onlineTrade) {
        this.onlineTrade = onlineTrade;
    }

    public String getSeniorCompany() {
        return seniorCompany;
    }

    public void setSeniorCompany(String seniorCompany) {
        this.seniorCompany = seniorCompany;
    }

    public String getSeniorPerson() {
        return seniorPerson;
    }

    public void setSeniorPerson(String seniorPerson) {
        this.seniorPerson = seniorPerson;
    }

    public String getSeniorSelfEmploy() {
        return seniorSelfEmploy;
    }

    public void setSeniorSelfEmploy(String seniorSelfEmploy) {
        this.seniorSelfEmploy = seniorSelfEmploy;
    }

    public String getSpotGoods() {
        return spotGoods;
    }

    public void setSpotGoods(String spotGoods) {
        this.spotGoods = spotGoods;
    }

    public String getBestmall() {
        return bestmall;
    }

    public void setBestmall(String bestmall) {
        this.bestmall = bestmall;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getSupplyForward() {
        return supplyForward;
    }

    public void setSupplyForward(String supplyForward) {
        this.supplyForward = supplyForward;
    }

    public Long getMinimum() {
        return minimum;
    }

    public void setMinimum(Long minimum) {
        this.minimum = minimum;
    }

    public Long getMinimumLow() {
        return minimumLow;
    }

    public void setMinimumLow(Long minimumLow) {
        this.minimumLow = minimumLow;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isBuyerGuarantee() {
        return buyerGuarantee;
    }

    public void setBuyerGuarantee(boolean buyerGuarantee) {
        this.buyerGuarantee = buyerGuarantee;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    /**
     * Not read by hasNoneSelected.
     */
    private String activityID;

    public void setSupplySpecificList(List<SupplySpecificDTO> supplySpecificList) {
        this.supplySpecificList = supplySpecificList;
    }

    public List<SupplySpecificDTO> getSupplySpecificList() {
        return supplySpecificList;
    }

    public String getLine2RightSelectValue() {
        return line2RightSelectValue;
    }

    public void setLine2RightSelectValue(String line2RightSelectValue) {
        this.line2RightSelectValue = line2RightSelectValue;
    }

    /**
     * Returns true only when every filter field it checks is unset: all nine String flags are null
     * or empty, both price bounds and both minimum bounds are null, buyerGuarantee and vip are
     * false, updateTime is 0, and getSpecParams yields an empty string. cateId, distance,
     * distanceLow, isVideo, tags, activityID and line2RightSelectValue are not checked.
     */
    public boolean hasNoneSelected() {
        return TextUtils.isEmpty(onlineTrade) && TextUtils.isEmpty(seniorCompany) && TextUtils.isEmpty(seniorPerson) && TextUtils.isEmpty(seniorSelfEmploy) && TextUtils.isEmpty(spotGoods) && TextUtils.isEmpty(bestmall) && TextUtils.isEmpty(deduct) && TextUtils.isEmpty(sample) && TextUtils.isEmpty(supplyForward) && minPrice == null && maxPrice == null && minimumLow == null && minimum == null && !buyerGuarantee && updateTime == 0 && !vip && StringUtils.isEmpty(getSpecParams(supplySpecificList));
    }

    /**
     * Returns the same 0L as serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return 0L;
    }

}
