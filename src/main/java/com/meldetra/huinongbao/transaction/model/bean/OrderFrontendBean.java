package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * How the server says an order is shown: state name (an OrderDetailStateEnum name), title and
 * content text, the date lines and the buttons offered.
 */
public class OrderFrontendBean implements Serializable {

    private String status;
    private String title;
    private String content;
    private List<OrderTimeBean> dateArea;
    private List<ButtonInfoBean> buttons;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OrderTimeBean> getDateArea() {
        return dateArea;
    }

    public void setDateArea(List<OrderTimeBean> dateArea) {
        this.dateArea = dateArea;
    }

    public List<ButtonInfoBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonInfoBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * One button: type is an OrderBtnEnum name, text its label.
     */
    public static class ButtonInfoBean implements Serializable {

        private String type;
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
