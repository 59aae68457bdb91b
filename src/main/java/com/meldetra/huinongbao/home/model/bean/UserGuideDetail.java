/*
 * Carries one entry of a UserGuide list as six string values (area, breed name, image URL, name,
 * orderNum and type), each with a plain getter and setter and no checks. orderNum is a String
 * rather than a number, so sorting on it as text would put "10" before "9".
 */
package com.meldetra.huinongbao.home.model.bean;

public class UserGuideDetail {

    private String area;
    private String breedName;
    private String imgUrl;
    private String name;
    private String orderNum;
    private String type;

    public String getArea() {
        return area;
    }

    public String getBreedName() {
        return breedName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getType() {
        return type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
