/*
 * Mutable bean for a shop-grade popup: title, description, mission, logo and picture, a button
 * caption with its jump URL, the current grade and a popup image size. Each value is stored and
 * returned unchanged.
 */
package com.meldetra.huinongbao.sale.model.bean;

/**
 * Description: 点开店铺等级
 */
public class ShopGradeBean {

    private String description;
    private String buttonCaption;
    /**
     * currentGrade is an int that reads 0 when unset, and no range is enforced.
     */
    private int currentGrade;
    private String picture;
    private String jumpUrl;
    /**
     * popImageSize is kept as a String and is not parsed into numbers here, so any format check
     * falls to the code that reads it.
     */
    private String popImageSize;
    private String logo;
    private String title;
    private String mission;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public int getCurrentGrade() {
        return currentGrade;

    }

    public void setCurrentGrade(int currentGrade) {
        this.currentGrade = currentGrade;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        // Stores the URL as given, without any check.
        this.jumpUrl = jumpUrl;
    }

    public String getPopImageSize() {
        return popImageSize;
    }

    public void setPopImageSize(String popImageSize) {
        this.popImageSize = popImageSize;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }
}
