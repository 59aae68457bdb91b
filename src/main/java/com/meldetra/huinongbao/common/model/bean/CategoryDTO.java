/*
 * Holds one category node. Its id and parentId link nodes into a hierarchy, and level, display
 * flags, picture fields and audit strings sit alongside. Every member is a plain field with a
 * direct getter and setter; nothing is derived or checked. The fixed serialVersionUID keeps
 * Java-serialized copies readable as long as the fields stay compatible.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;

public class CategoryDTO implements Serializable {

    private static final long serialVersionUID = 666819258910190161L;

    /**
     * Kept as a raw string, not parsed into a Date, so any date format passes through unchanged.
     */
    private String createTime;
    private String createUserId;
    private Long existProduct;
    /**
     * Boxed Long, so an unset id is null; callers comparing ids must handle null.
     */
    private Long id;
    private Long idx;
    /**
     * Its accessors follow the boolean bean form isChecked()/setChecked(), so accessor-based tools
     * see a property named "checked", not "isChecked".
     */
    private boolean isChecked;
    /**
     * Accessed through isHotProduct()/setHotProduct(), following the same boolean naming as
     * isChecked.
     */
    private boolean isHotProduct;
    /**
     * This and isShowHome are boxed Integers, not booleans, so null, 0 and other values stay
     * distinct.
     */
    private Integer isShowFloor;
    private Integer isShowHome;
    private Integer level;
    private String name;
    private Long parentId;
    private int picResouse;//0：默认资源，1：自定义
    private String pictureUrl;
    private String pinyin;
    private String remark;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int required;
    private String shortName;
    private Integer status;
    private String updateTime;
    private String updateUserId;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public Long getExistProduct() {
        return existProduct;
    }

    public Long getId() {
        return id;
    }

    public Long getIdx() {
        return idx;
    }

    public Integer getIsShowFloor() {
        return isShowFloor;
    }

    public Integer getIsShowHome() {
        return isShowHome;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Long getParentId() {
        return parentId;
    }

    /**
     * Returns the value described at the field: 0 for the default resource and 1 for a custom one.
     * The getter does not check the range.
     */
    public int getPicResouse() {
        return picResouse;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getRemark() {
        return remark;
    }

    public int getRequired() {
        return required;
    }

    public String getShortName() {
        return shortName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHotProduct() {
        return isHotProduct;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setExistProduct(Long existProduct) {
        this.existProduct = existProduct;
    }

    public void setHotProduct(boolean isHotProduct) {
        this.isHotProduct = isHotProduct;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdx(Long idx) {
        this.idx = idx;
    }

    public void setIsShowFloor(Integer isShowFloor) {
        this.isShowFloor = isShowFloor;
    }

    public void setIsShowHome(Integer isShowHome) {
        this.isShowHome = isShowHome;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * @param picResouse
     *            the picResouse to set
     */
    public void setPicResouse(int picResouse) {
        this.picResouse = picResouse;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
