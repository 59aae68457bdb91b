package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * Result of the text check before sending: code 0 allowed, 1 replaced (content holds the text to send), 2 blocked.
 */
public class IMCheckMsgBean implements Serializable {

    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
