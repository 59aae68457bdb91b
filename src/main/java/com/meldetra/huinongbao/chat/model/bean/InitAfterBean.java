/*
 * Flags and ids read after initialization: whether supply or order records exist, whether the
 * other user has supply, and the anchor, user and live ids.
 */
package com.meldetra.huinongbao.chat.model.bean;

public class InitAfterBean {

    private boolean existSupply;
    private boolean existOrder;
    /**
     * These ids are strings here, while the profile bean holds hnUserId and liveId as ints, so
     * values from the two beans must be converted before they are compared.
     */
    private String anchorId;
    private boolean toUserExistSupply;
    private String hnUserId;
    private String liveId;

    public String getAnchorId() {
        return anchorId;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public String getLiveId() {
        return liveId;
    }

    public boolean isExistOrder() {
        return existOrder;
    }

    public boolean isExistSupply() {
        return existSupply;
    }

    public boolean isToUserExistSupply() {
        return toUserExistSupply;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setExistOrder(boolean existOrder) {
        this.existOrder = existOrder;
    }

    public void setExistSupply(boolean existSupply) {
        this.existSupply = existSupply;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setToUserExistSupply(boolean toUserExistSupply) {
        this.toUserExistSupply = toUserExistSupply;
    }
}
