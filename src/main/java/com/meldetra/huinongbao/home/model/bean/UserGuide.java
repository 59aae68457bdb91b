/*
 * Holds one guide section: an image URL, a title description, a list-type string and a list of
 * UserGuideDetail entries, read and written through plain getters and setters. Nothing is
 * validated or derived, and setList keeps the caller's list object itself rather than a copy.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class UserGuide extends Entity{

    private String imgUrl;
    private List<UserGuideDetail> list;
    private String listType;
    private String titleDesc;

    public String getImgUrl() {
        return imgUrl;
    }

    public List<UserGuideDetail> getList() {
        return list;
    }

    public String getListType() {
        return listType;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setList(List<UserGuideDetail> list) {
        this.list = list;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }
}
