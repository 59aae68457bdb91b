/*
 * Serializable card data for a top visitor contact: a contact flag, user id, head picture, contact
 * name, influence text, main product, event and jump links, and a list of supply images, all
 * behind getters and setters.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class WeChatTopVisitorContactBean implements Serializable {

    private boolean contact;
    private String eventLink;
    private String headPic;
    /**
     * Influence is kept as text, not a number.
     */
    private String influencePower;
    private String jumpLink;
    private String linkMan;
    private String mainProduct;
    private long userId;
    /**
     * Null until set; elements are the inner SupplyImgList type below.
     */
    private List<SupplyImgList> supplyImgList;

    public String getEventLink() {
        return eventLink;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getInfluencePower() {
        return influencePower;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMainProduct() {
        return mainProduct;
    }


    public List<SupplyImgList> getSupplyImgList() {
        return supplyImgList;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setEventLink(String eventLink) {
        this.eventLink = eventLink;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setInfluencePower(String influencePower) {
        this.influencePower = influencePower;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMainProduct(String mainProduct) {
        this.mainProduct = mainProduct;
    }

    public void setSupplyImgList(List<SupplyImgList> supplyImgList) {
        this.supplyImgList = supplyImgList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * WeChatTopVisitorContactBean and must be created through one. Serializing it also writes that
     * enclosing bean.
     */
    public class SupplyImgList implements Serializable {

        public long supplyId;
        public String urlOrg;
    }
}
