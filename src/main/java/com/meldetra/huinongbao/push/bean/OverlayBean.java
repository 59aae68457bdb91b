/*
 * Holds an overlay push: an icon, a tip level, a title and body, a list of key/value content rows
 * and a list of buttons, each row and button being a nested bean. It wraps private fields in
 * getters and setters and exposes the inherited msgId through getMsgId and setMsgId. No method
 * checks its input, and the lists stay null until set.
 */
package com.meldetra.huinongbao.push.bean;

import java.util.List;

/**
 * 弹层推送消息
 */

public class OverlayBean extends BasePushBean {

    private String icon;
    /**
     * A plain int with no range check; it is 0 until set.
     */
    private int tipLevel;
    private String title;
    private String body;
    private List<ContentBean> content;
    private List<ButtonBean> button;


    public String getBody() {
        return body;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Reads the public field from BasePushBean, since this class declares no msgId of its own, so
     * setMsgId and direct field access touch the same value.
     */
    public long getMsgId() {
        return msgId;
    }

    public int getTipLevel() {
        return tipLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setButton(List<ButtonBean> button) {
        this.button = button;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setTipLevel(int tipLevel) {
        this.tipLevel = tipLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One button: its title, a background colour held as text and a jump link. The colour string
     * is stored as given, and nothing here parses it.
     */
    public static class ButtonBean {

        private String title;
        private String bgColor;
        private String jumpLink;


        public String getBgColor() {
            return bgColor;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One content row: a key label, a value and the value's colour as an unparsed string.
     */
    public static class ContentBean {

        private String key;
        private String value;
        private String valueColor;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getValueColor() {
            return valueColor;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }
    }
}
