package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * A notification type of the message centre: its type code and name.
 */
public class MyNotificationBean implements Serializable {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
