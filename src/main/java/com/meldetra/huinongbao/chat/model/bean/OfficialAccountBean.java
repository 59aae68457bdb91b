package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * An official account found by the IM search: its IM account, name, avatar and the last message shown for it.
 */
public class OfficialAccountBean implements Serializable {

    private String accid;
    private String name;
    private String image;
    private String lastMsg;

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
