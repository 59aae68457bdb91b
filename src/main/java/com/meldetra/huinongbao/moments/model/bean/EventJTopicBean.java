/*
 * Holds a topic record with a second linked topic's id, name and text, a display sequence, a check
 * flag and a pair of label colours. The fields have package-private access, so classes in this
 * package can read and write them directly as well as through the accessors. Every accessor is a
 * plain read or write with no checks, and the class extends Entity.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.io.Serializable;

public class EventJTopicBean extends Entity {

    String id;
    String topicName;
    /**
     * counts and sequence are strings rather than numbers, so no arithmetic or ordering is applied
     * to them here.
     */
    String counts;
    String description;
    String summary;
    String secondId;
    int linkType;
    String secondTopicName;
    String secondTescription;
    String sequence;
    /**
     * The isCheck/setCheck pair gives this flag the bean property name check. It starts false.
     */
    boolean  isCheck;

    LableColorInfo lableColorInfo;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Inner (non-static) class, so every instance holds a reference to an enclosing
     * EventJTopicBean and outside code must create it as outer.new LableColorInfo().
     * FollowInfoBean also uses this type.
     */
    public class LableColorInfo implements Serializable {
        /**
         * Colours are kept as raw strings and are not parsed or validated.
         */
        String fontColor;
        String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }
    }

    public String getCounts() {
        return counts;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public LableColorInfo getLableColorInfo() {
        return lableColorInfo;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getSecondTescription() {
        return secondTescription;
    }

    public String getSecondTopicName() {
        return secondTopicName;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLableColorInfo(LableColorInfo lableColorInfo) {
        this.lableColorInfo = lableColorInfo;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setSecondId(String secondId) {
        this.secondId = secondId;
    }

    public void setSecondTescription(String secondTescription) {
        this.secondTescription = secondTescription;
    }

    public void setSecondTopicName(String secondTopicName) {
        this.secondTopicName = secondTopicName;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
