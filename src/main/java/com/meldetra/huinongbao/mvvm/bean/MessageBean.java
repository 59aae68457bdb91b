/*
 * Serializable message for messageLiveData; an unset id is 0 and an unset msg null.
 */
package com.meldetra.huinongbao.mvvm.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /* 消息id */
    public int id;

    /* 消息内容 */
    public String msg;

    public MessageBean() {

    }

    public MessageBean(int id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public MessageBean(String msg) {
        this.msg = msg;
    }

    public MessageBean(int id) {
        this.id = id;
    }
}
