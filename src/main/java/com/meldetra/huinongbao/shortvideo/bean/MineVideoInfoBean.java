/*
 * Extends ShortVideoBean with four display strings for a user's own video list: a quality label, a
 * review-state name, a rejection reason and a category name. The four are free text stored and
 * returned unchanged, with no check tying noPassReason to stateName.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 *   用户视频列表信息
 */
public class MineVideoInfoBean extends ShortVideoBean{

    // 是否精品名称(精品  ,非精品,  空)
    private String isBestName;
    // 状态名称(待审核,审核通过,审核未通过)
    private String stateName;
    // 审核原因
    private String noPassReason;
    // 分类名称
    private String postTypeName;

    public String getIsBestName() {
        return isBestName;
    }

    public String getNoPassReason() {
        return noPassReason;
    }

    public String getPostTypeName() {
        return postTypeName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setIsBestName(String isBestName) {
        this.isBestName = isBestName;
    }

    public void setNoPassReason(String noPassReason) {
        this.noPassReason = noPassReason;
    }

    public void setPostTypeName(String postTypeName) {
        this.postTypeName = postTypeName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
