package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Area tree node. Its fields are public as well as having accessors. state is a string ("1" or
 * "2"), not a number. id, parentId and level are primitives, so when absent they read as 0.
 */
public class CityDbHotfix implements Serializable {
    /**
     * @return the areaName
     */
    public String getAreaName() {
        return areaName;
    }

    /**
     * @return the areaNo
     */
    public String getAreaNo() {
        return areaNo;
    }

    /**
     * @return the children
     */
    public List getChildren() {
        // A raw List. The element type is not checked, so casts happen at the caller.
        return children;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * @return the parentId
     */
    public long getParentId() {
        return parentId;
    }

    /**
     * @return the py
     */
    public String getPy() {
        return py;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * @return the szm
     */
    public String getSzm() {
        return szm;
    }

    /**
     * @return the lastLevel
     */
    public boolean isLastLevel() {
        // The field is lastLevel, while the setter's parameter is named isLastLevel.
        return lastLevel;
    }

    /**
     * @param areaName the areaName to set
     */
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * @param areaNo the areaNo to set
     */
    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    /**
     * @param children the children to set
     */
    public void setChildren(List children) {
        this.children = children;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param isLastLevel the lastLevel to set
     */
    public void setLastLevel(boolean isLastLevel) {
        this.lastLevel = isLastLevel;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * @param py the py to set
     */
    public void setPy(String py) {
        this.py = py;
    }

    /**
     * @param shortName the shortName to set
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @param szm the szm to set
     */
    public void setSzm(String szm) {
        this.szm = szm;
    }

    public String areaName;
    public String areaNo;
    /**
     * Raw type. Nested entries are not guaranteed to be CityDbHotfix.
     */
    public List children;
    public String description;

    /**
     * 0 means the value was not set. It is never null.
     */
    public long id;

    public boolean lastLevel;

    /**
     * 1:省级，2：地级，3：县（市）级，4：镇级
     */
    public int level;

    /**
     * 上级ID
     */
    public long parentId;

    /**
     * 拼音首字母
     */
    public String py;

    public String shortName;

    /**
     * 状态：1：正常，2：失效
     */
    public String state;

    /**
     * 简拼（完整汉字全拼首字母）
     */
    public String szm;


}
