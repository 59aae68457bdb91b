/*
 * Holds one tag page as plain Serializable data with no logic of its own: each of the six fields
 * is read through a getter, and every field except the id can also be changed through a setter.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * A tag page of the IM recommend menu: its name, preview image, default name, description and the link it opens.
 */
public class IMTagMenuBean implements Serializable {

    private String id;
    private String name;
    private String imgUrl;
    private String defaultName;
    private String description;
    private String linkUrl;

    /**
     * No setter exists for id, so these methods alone never assign it and it reads null unless
     * something outside them fills it.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
