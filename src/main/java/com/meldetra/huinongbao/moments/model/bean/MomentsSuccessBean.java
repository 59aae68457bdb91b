/*
 * Carries the result of a moments operation as an Entity subclass: a numeric code, a message, a
 * list of prohibited words, and topic fields with a follow flag. Every member is a plain field
 * with a getter and setter; nothing is computed.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class MomentsSuccessBean extends Entity {
    /**
     * The result code is returned as stored; this class assigns no meaning to its values.
     */
    private int code;

    /**
     * topicDesc : 话题描述
     * topicName : 话题名称
     * topicId : 话题Id
     * hasfollow : 是否已经关注  true：已关注  false：未关注
     */

    // 对于用户昵称，用户简介，话题，贴文的违禁词
    private List<String> contraband;
    private String message;
    private String topicDesc;
    private String topicName;
    private String topicId;
    private boolean hasfollow;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getContraband() {
        return contraband;
    }

    public void setContraband(List<String> contraband) {
        this.contraband = contraband;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Boolean getter named isHasfollow after the field; the value is false until it is set.
     */
    public boolean isHasfollow() {
        return hasfollow;
    }

    public void setHasfollow(boolean hasfollow) {
        this.hasfollow = hasfollow;
    }
}
