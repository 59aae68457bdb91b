/*
 * Holds one ad record and persists it through the AdsBean DAO of DaoUtils' common database
 * manager. insertOrUpdate writes this object with insertOrReplace, and isShowBefore queries for a
 * stored row with the same id and modifyTime. Used together, a caller can test whether this exact
 * version is already stored and then store it. Once modifyTime changes for the same id,
 * isShowBefore turns false again. isEqual applies the same id-plus-modifyTime test in memory
 * against another instance and does not touch the database.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.dao.AdsBeanDao;

public class AdsBean {
    private String content; // 内容
    private String subContent; // 内容
    // 图片地址
    private String pictureUrl;
    // 跳转地址
    private String actionUrl;
    // FIRST_PAGE 首页轮播
    private String applyScene;
    /*
            INNER_INSIDE 内嵌式
            INNER_EXTERNAL 外链式
             */
    private String applyType;
    private String status;
    private String remark;
    private String createUserId; // 创建用户id
    private long createTime; // 创建时间
    private long modifyTime; // 更新时间
    /**
     * Forms the identity key together with modifyTime in both isEqual and isShowBefore. It is a
     * long, but setId(int) and the full constructor also take an int, which widens without loss.
     */
    private long id;

    public AdsBean() {
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getApplyScene() {
        return applyScene;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public long getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getSubContent() {
        return subContent;
    }

    /**
     * Looks up the session through DaoUtils on every call and does not catch anything, so any DAO
     * failure reaches the caller unchanged.
     */
    public void insertOrUpdate() {
        DaoUtils.getCommDbManager()
                .daoSession.getAdsBeanDao()
                .insertOrReplace(this);
    }

    /**
     * A null argument gives false. Otherwise the result is true only when id and modifyTime both
     * match; changes to content alone do not count. Example: id 7 with modifyTime 100 against id 7
     * with modifyTime 200 gives false.
     */
    public boolean isEqual(AdsBean o) {
        if (o == null) return false;
        return this.id == o.getId() && this.modifyTime == o.modifyTime;
    }

    /**
     * Passes the Id and ModifyTime conditions together to where, then loads the result list and
     * negates isEmpty. Example: a stored row (id 5, modifyTime 300) gives true for this(5, 300)
     * and false for this(5, 301).
     */
    public boolean isShowBefore() {
        return !DaoUtils.getCommDbManager()
                .daoSession.getAdsBeanDao()
                .queryBuilder()
                .where(AdsBeanDao.Properties.Id.eq(this.id),
                        AdsBeanDao.Properties.ModifyTime.eq(this.modifyTime))
                .build()
                .list()
                .isEmpty();
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setApplyScene(String applyScene) {
        this.applyScene = applyScene;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Overload of setId(long). An int argument selects this one, and both store into the same long
     * field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    @Override
    public String toString() {
        // Lists every field. String values are quoted, and a null string prints as the text null.
        return "AdsBean{" +
                "content='" + content + '\'' +
                ", subContent='" + subContent + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", applyScene='" + applyScene + '\'' +
                ", applyType='" + applyType + '\'' +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", id=" + id +
                '}';
    }

    /**
     * Assigns all twelve fields in declaration order. The int id widens into the long field.
     */
    public AdsBean(String content, String subContent, String pictureUrl, String actionUrl, String applyScene, String applyType, String status, String remark, String createUserId, long createTime, long modifyTime, int id) {
        this.content = content;
        this.subContent = subContent;
        this.pictureUrl = pictureUrl;
        this.actionUrl = actionUrl;
        this.applyScene = applyScene;
        this.applyType = applyType;
        this.status = status;
        this.remark = remark;
        this.createUserId = createUserId;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Sets only id, createTime and modifyTime. That is enough for isEqual and isShowBefore, and
     * every string field stays null.
     */
    public AdsBean(long createTime, long modifyTime, long id) {
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.id = id;
    }
}
