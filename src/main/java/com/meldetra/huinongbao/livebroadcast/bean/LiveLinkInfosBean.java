/*
 * A list-item record for one link shown in a live room. Its ids, sort order and wish count are
 * boxed, so each can be absent, while liveId and the flags use primitives that default to 0 or
 * false. Only getWish turns a missing value into a number.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

/**
 * 直播间单品链接
 */
public class LiveLinkInfosBean {

    /**
     * id and linkId can be null. Unboxing them without a check throws.
     */
    private Long id;
    private Long linkId;
    /** 0: 供应 */
    private int linkType;
    private long liveId;
    private Integer sort;
    private boolean remove;
    private int supplyShowStyle;
    /** 想买人数 */
    private Long wish;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Takes a primitive and autoboxes it, so this setter can never put null back. getSort still
     * returns null if the value was never set.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public int getSupplyShowStyle() {
        return supplyShowStyle;
    }

    public void setSupplyShowStyle(int supplyShowStyle) {
        this.supplyShowStyle = supplyShowStyle;
    }

    /**
     * A missing count reads as 0L, e.g. unset gives 0. Callers can unbox the result without a null
     * check.
     */
    public Long getWish() {
        return wish == null ? 0L : wish;
    }

    public void setWish(Long wish) {
        this.wish = wish;
    }
}
