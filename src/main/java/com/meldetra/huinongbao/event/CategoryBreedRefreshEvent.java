/*
 * An immutable event carrying the cateId and cateName of a breed that was picked or added, plus a
 * refresh flag. All three are set once in the constructor and have no setters.
 */
package com.meldetra.huinongbao.event;

/**
 * A breed (category) was picked or added.
 */
public class CategoryBreedRefreshEvent {

    private final long cateId;
    private final String cateName;
    /**
     * Final with no setter, so a different refresh value needs a new event.
     */
    private final boolean refresh;

    public CategoryBreedRefreshEvent(long cateId, String cateName, boolean refresh) {
        this.cateId = cateId;
        this.cateName = cateName;
        this.refresh = refresh;
    }

    public long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
