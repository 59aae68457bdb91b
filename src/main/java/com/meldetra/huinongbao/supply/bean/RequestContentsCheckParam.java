/*
 * Carries the fields of a content check request, each with a plain getter and setter: category id,
 * breed id, tag, the content text and a types string.
 */
package com.meldetra.huinongbao.supply.bean;

public class RequestContentsCheckParam {
    /**
     * cateId : 1002042
     * breedId : 11111
     * tag : seat
     * content : string
     * types : type01
     */

    private Long cateId;
    private String breedId;
    private String tag;
    private String content;
    private String types;

    public String getBreedId() {
        return breedId;
    }

    /**
     * cateId is a boxed Long, so it stays null until set; a primitive would read as zero.
     */
    public Long getCateId() {
        return cateId;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public String getTypes() {
        return types;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
