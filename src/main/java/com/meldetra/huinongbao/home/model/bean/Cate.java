/*
 * A serializable product category. It carries an id, a name, a picture URL, pinyin, a level, a
 * parent id and the id of its top-level category, each with a plain getter and setter.
 * CateShowBean reads the name from it to build its display text.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class Cate implements Serializable {
    /**
     * Fixing the id means Java serialization keeps reading older serialized forms after compatible
     * field changes, rather than failing on a computed id mismatch.
     */
    private static final long serialVersionUID = 5349552507236223590L;
    private String cateId;
    private String cateName;
    private String catePicUrl;

    private String catePinyin;
    /**
     * Level and parentId are strings, while containingTopLevelCateId is an int, so comparing or
     * joining them needs a conversion.
     */
    private String level;
    private String parentId;
    private int containingTopLevelCateId;

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCatePicUrl() {
        return catePicUrl;
    }

    public String getCatePinyin() {
        return catePinyin;
    }

    public int getContainingTopLevelCateId() {
        return containingTopLevelCateId;
    }

    public String getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCatePicUrl(String catePicUrl) {
        this.catePicUrl = catePicUrl;
    }

    public void setCatePinyin(String catePinyin) {
        this.catePinyin = catePinyin;
    }

    public void setContainingTopLevelCateId(int containingTopLevelCateId) {
        this.containingTopLevelCateId = containingTopLevelCateId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * A static accessor that returns the fixed constant above. It never returns a per-instance
     * value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
