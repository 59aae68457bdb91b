/*
 * Collects the values sent to publish a short video: address parts, coordinates, topic, text,
 * mentions, optional linked goods and the video URL, with plain accessors and no validation. Apart
 * from isShowAddr, every field is a String, a wrapper type or a List, so an unset field is null
 * rather than 0. isShowAddr is the only primitive and always holds a value, 0 by default.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.util.List;

public class SubmitRequest {

    /**
     * The region and topic ids are Strings here, whereas ShortVideoBean stores them as ints and a
     * long, so a request built from a ShortVideoBean needs a conversion such as
     * String.valueOf(cityId).
     */
    private String areaId;
    private String cityId;
    private String fullAddress;
    private Long goodsId;
    private String introduce;
    private int isShowAddr;
    /**
     * Unboxing a null lat, lng, goodsId, publishType or relationGoodsType into a primitive, as in
     * double d = getLat(), throws NullPointerException, so check for null first.
     */
    private Double lat;
    private Double lng;
    private String proId;
    private Integer publishType;
    private Integer relationGoodsType;
    /**
     * Named remindRequestList, while the response beans use remindResponseList; both hold
     * RemindAitBean elements.
     */
    private List<RemindAitBean> remindRequestList;
    private String topicId;
    private String videoUrl;

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsShowAddr() {
        return isShowAddr;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getProId() {
        return proId;
    }

    public Integer getPublishType() {
        return publishType;
    }

    public Integer getRelationGoodsType() {
        return relationGoodsType;
    }

    public List<RemindAitBean> getRemindRequestList() {
        return remindRequestList;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsShowAddr(int isShowAddr) {
        this.isShowAddr = isShowAddr;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setRelationGoodsType(Integer relationGoodsType) {
        this.relationGoodsType = relationGoodsType;
    }

    public void setRemindRequestList(List<RemindAitBean> remindRequestList) {
        this.remindRequestList = remindRequestList;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
