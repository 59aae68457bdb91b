package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * A user's recommend-menu tag: its id, name and the tag page it opens.
 */
public class IMTagMenuDetailsBean implements Serializable {

    private String id;
    private String name;
    private IMTagMenuBean tagPage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public IMTagMenuBean getTagPage() {
        return tagPage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagPage(IMTagMenuBean tagPage) {
        this.tagPage = tagPage;
    }
}
