/*
 * Holds one recommend-tab entry as private fields with matching getter and setter pairs, and
 * carries no logic of its own. Each getter returns exactly what its setter last stored. A value
 * that was never set reads as the Java default: 0 for the int and long fields, false for hot, and
 * null for the strings.
 */
package com.meldetra.huinongbao.home.model.bean;

public class RecommendTabBean {

    private int categoryId;
    /**
     * createTime, expireTime, startTime and updateTime are long values stored as given. Nothing
     * here converts their units or checks that startTime comes before expireTime.
     */
    private long createTime;
    private long expireTime;
    private String goodsDesc;
    private String goodsIcon;
    /**
     * This flag is read through isHot rather than getHot, following the JavaBeans naming rule for
     * boolean accessors.
     */
    private boolean hot;
    private int id;
    private String jumpLink;
    private String operation;
    /**
     * pit and position are independent ints. The class never relates one to the other and never
     * checks their range.
     */
    private int pit;
    private int position;
    private long startTime;
    private int state;
    private long updateTime;

    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public int getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getOperation() {
        return operation;
    }

    public int getPit() {
        return pit;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isHot() {
        return hot;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPit(int pit) {
        this.pit = pit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
