/*
 * Describes one picture of a purchase request: its id, the owning purchase id, a picture type and
 * the original-image path. Every field is a boxed number or a String, so any of them may be null.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 求购图片封装实体
 */
public class PurchasePictureListBean implements Serializable {
    private Long id;

    /**
     * 求购id(非必需)
     */
    private Long purchaseId;

    /**
     * 求购图片类型(非必需)
     */
    private Integer pictureType;

    /**
     * 求购图片原图路径(非必需)
     */
    private String urlOrg;

    public Long getId() {
        return id;
    }

    public Integer getPictureType() {
        return pictureType;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public String getUrlOrg() {
        return urlOrg;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPictureType(Integer pictureType) {
        this.pictureType = pictureType;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setUrlOrg(String urlOrg) {
        this.urlOrg = urlOrg;
    }

    /**
     * Builds a brace-wrapped line with urlOrg in single quotes. For id 1, purchaseId 2,
     * pictureType 3 and urlOrg a.jpg it yields {id=1, purchaseId=2, pictureType=3,
     * urlOrg='a.jpg'}, and a null urlOrg prints as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", purchaseId=" + purchaseId +
                ", pictureType=" + pictureType +
                ", urlOrg='" + urlOrg + '\'' +
                '}';
    }
}
